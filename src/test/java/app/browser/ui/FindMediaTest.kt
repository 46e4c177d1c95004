/*
 * Runs the main screen under Robolectric against a local HTTP server and checks that a browser tab
 * finds the media on a page and carries it through the download dialogs to a queued or finished
 * download. serve resets the shared static state and serves byte bodies from the files map. start
 * launches MainActivityA, grants storage permission and idles past the startup delays before
 * returning the current tab. waitFor alternates main-looper idling with real sleeps, because page
 * fetches and file writes happen off the main thread.
 */
package app.browser.ui

import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.app.AlertDialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.download.twitter.BrowserFragment
import app.download.twitter.DownloadConfirmDialog
import app.download.twitter.DownloadTask
import app.download.twitter.FastDownloadDialog
import app.download.twitter.TwitterDownloadDialog
import app.model.MediaItem
import app.ui.FragmentNavigator
import app.ui.ImageLoader
import app.ui.ServiceFactory
import app.ui.manager.DownloadManager
import com.elrivia.videodownloader.activities.MainActivityA
import com.etech.downloadvideo.allvideodownloader.R
import com.sun.net.httpserver.HttpServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.net.InetSocketAddress
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class FindMediaTest {
    /**
     * Maps a request path to its response body; any path not in the map answers 404. Tests add
     * entries before they start the activity.
     */
    private val files = HashMap<String, ByteArray>()
    private lateinit var server: HttpServer
    private lateinit var base: String
    private lateinit var activity: MainActivityA

    @Before
    fun serve() {
        // These statics outlive a single test, so each test starts with an empty fragment cache
        // and the splash gate closed, as on a real launch.
        FragmentNavigator.defaultFactory = ServiceFactory()
        FragmentNavigator.tabCounter = 0
        ImageLoader.isSplashShowing = true
        ImageLoader.pendingActions.clear()
        // Port 0 lets the system pick a free port, and base is then built from the port actually
        // bound.
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { exchange ->
            val body = files[exchange.requestURI.path]
            // A length of -1 sends no body, which the 404 case needs; a 200 reply declares its
            // exact byte count.
            exchange.sendResponseHeaders(if (body == null) 404 else 200, body?.size?.toLong() ?: -1)
            body?.let { exchange.responseBody.write(it) }
            exchange.close()
        }
        server.start()
        base = "http://127.0.0.1:${server.address.port}"
        // 30000 and 60000 bytes are what the Twitter test later reads as 0.03 MB and 0.06 MB.
        files["/sd.mp4"] = ByteArray(30000)
        files["/hd.mp4"] = ByteArray(60000)
        // The post page names the SD file first, and the HD one JSON-escaped.
        files["/twitter.com/u/status/1"] = ("<video src=\"$base/sd.mp4\"></video><script>{\"v\":\"" +
            "$base/hd.mp4?tag=1".replace("/", "\\/") + "\"}</script>").toByteArray()
    }

    /**
     * A delay of 0 closes the server at once, without waiting for open exchanges.
     */
    @After
    fun stop() = server.stop(0)

    private fun start(clip: String = ""): BrowserFragment {
        val app = RuntimeEnvironment.getApplication()
        // The clip is set before the activity is built so that the copied-link test finds it
        // already there at launch.
        if (clip.isNotEmpty()) (app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager)
            .setPrimaryClip(ClipData.newPlainText("link", clip))
        activity = Robolectric.buildActivity(MainActivityA::class.java, Intent(Intent.ACTION_MAIN)).setup().get()
        // Grants the permission the activity just asked for, both in the shadow application and
        // through the result callback.
        val request = shadowOf(activity).lastRequestedPermission
        shadowOf(app).grantPermissions(WRITE_EXTERNAL_STORAGE)
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            intArrayOf(PackageManager.PERMISSION_GRANTED))
        // Advances 11 seconds of fake time, so tasks the activity posted with delays up to that
        // long have run before the current tab is read.
        shadowOf(Looper.getMainLooper()).idleFor(11, TimeUnit.SECONDS)
        return FragmentNavigator.currentFrag
    }

    /**
     * Polls what for up to 10 seconds of real time. Each round advances the main looper by 100 ms
     * of fake time, and the real sleep gives worker threads and the server time to work. Once the
     * limit passes, the test fails with "timed out".
     */
    private fun waitFor(what: () -> Boolean) {
        val end = System.currentTimeMillis() + 10000
        // The main looper runs first, so what the code posted before the wait has run when it ends.
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS)
            if (what()) return
            assertTrue("timed out", System.currentTimeMillis() < end)
            Thread.sleep(50)
        }
    }

    /**
     * Finds a fragment by the tag the app shows it under; the result is null while that fragment
     * is not added.
     */
    private inline fun <reified T : Fragment> shown(tag: String): T? =
        activity.supportFragmentManager.findFragmentByTag(tag) as T?

    private fun queued() = (FragmentNavigator.defaultFactory.createFragment(DownloadTask::class.java, false, "", "") as DownloadTask).items

    /**
     * The !! makes a missing view fail the test at that point.
     */
    private fun text(view: View, id: Int) = view.findViewById<TextView>(id)!!.text.toString()

    /**
     * Waits until the dialog's view exists, so that its binding can be read.
     */
    private fun twitterDialog(): TwitterDownloadDialog {
        waitFor { shown<TwitterDownloadDialog>("twitter_download")?.view != null }
        return shown("twitter_download")!!
    }

    /**
     * Loading clip.mp4 as a resource of a page should size it (20000 bytes reads as 0.02) and show
     * the download button. The confirm and fast-download dialogs should then write the whole file
     * into the download folder.
     */
    @Test
    fun mp4LoadIsOfferedAndItsConfirmDialogDownloadsIt() {
        files["/clip.mp4"] = ByteArray(20000)
        val tab = start()
        val client = shadowOf(tab.binding.web).webViewClient
        // Navigating to the page and then starting it puts the tab on $base/page before the
        // resource is seen, as in a real load.
        client.shouldOverrideUrlLoading(tab.binding.web, "$base/page")
        client.onPageStarted(tab.binding.web, "$base/page", null)
        client.onLoadResource(tab.binding.web, "$base/clip.mp4")
        waitFor { tab.helper.defaultItem.size == "0.02" }
        assertEquals(View.VISIBLE, tab.binding.downloadBtn.visibility)

        tab.binding.downloadBtn.performClick()
        waitFor { shown<DownloadConfirmDialog>("cnfrm_download")?.view != null }
        val confirm = shown<DownloadConfirmDialog>("cnfrm_download")!!.requireView()
        assertEquals("clip.mp4", text(confirm, R.id.confirm_name))
        assertEquals("0.02 MB", text(confirm, R.id.confirm_size))
        confirm.findViewById<View>(R.id.confirm_download).performClick()
        waitFor { shown<FastDownloadDialog>("fast_download")?.view != null }
        shown<FastDownloadDialog>("fast_download")!!.requireView().findViewById<View>(R.id.fast_dwonload).performClick()
        val file = File(DownloadManager.downloadPath, "clip.mp4")
        // Success is measured on disk: the written file must match the 20000 served bytes.
        waitFor { file.length() == 20000L }
    }

    /**
     * The post page gives an SD src and a JSON-escaped HD url with a query. Both sizes should
     * show, while the low row has no source and is disabled.
     */
    @Test
    fun twitterPostOffersItsQualitiesAndDownloadsTheCheckedOne() {
        val tab = start()
        tab.helper.requestDownload("$base/twitter.com/u/status/1")
        val dialog = twitterDialog()
        assertEquals("0.06 MB", dialog.binding.twitterHdSize.text.toString())
        assertEquals("0.03 MB", dialog.binding.twitterSdSize.text.toString())
        assertEquals("Unavailable", dialog.binding.twitterLowSize.text.toString())
        assertFalse(dialog.binding.twitterLow.isEnabled)

        dialog.binding.twitterSd.performClick()
        dialog.binding.downloadButton.performClick()
        // queued reads the DownloadTask cached by the factory, which is the same instance the app
        // queued into, because non-browser screens are built once.
        assertEquals("$base/sd.mp4", queued().last().download.url)
        // The dialog dismisses itself after queuing, so its dialog becomes null.
        waitFor { dialog.dialog == null }

        // One quality of unknown size ("0"): the other rows can't be chosen.
        TwitterDownloadDialog.factory.newInstance(listOf(MediaItem("0", "v.mp4", "$base/hd.mp4", "$base/t", "00:10")), "")
            .show(activity.supportFragmentManager, "twitter_download")
        // A single model, even with size "0", goes to the HD row, so the SD and low rows read
        // Unavailable.
        val unknown = twitterDialog()
        assertEquals("Unavailable", unknown.binding.twitterSdSize.text.toString())
        assertFalse(unknown.binding.twitterSd.isEnabled)
        assertEquals("Unavailable", unknown.binding.twitterLowSize.text.toString())
    }

    @Test
    fun renamedTitleReachesTheQueuedDownload() {
        start()
        TwitterDownloadDialog.factory.newInstance(listOf(MediaItem("0.06", "hd.mp4", "$base/hd.mp4", "$base/t", "00:10")), "")
            .show(activity.supportFragmentManager, "twitter_download")
        val dialog = twitterDialog()
        dialog.binding.renameButton.performClick()
        // The latest dialog shown is the rename prompt opened by the button.
        val rename = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        findEdit(rename.window!!.decorView)!!.setText("holiday.mp4")
        rename.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Runs the posted work so the new name reaches the dialog's name field.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("holiday.mp4", dialog.binding.twiterName.text.toString())

        dialog.binding.hdRadioButton.performClick()
        dialog.binding.downloadButton.performClick()
        // The renamed title, not the file name from the model, must be the one that reaches the
        // queued download.
        assertEquals("holiday.mp4", queued().last().download.title)
    }

    /**
     * Searches the view tree depth first for the first EditText, since the rename input is found
     * only by type.
     */
    private fun findEdit(view: View): EditText? = view as? EditText
        ?: (0 until ((view as? ViewGroup)?.childCount ?: 0)).firstNotNullOfOrNull { findEdit((view as ViewGroup).getChildAt(it)) }

    /**
     * A post link on the clipboard at launch should open the Twitter dialog with the unescaped HD
     * url, query intact, first. The tab should stay in normal mode with its web view shown.
     */
    @Test
    fun copiedTwitterLinkAtStartOpensTheTwitterDialog() {
        start("$base/twitter.com/u/status/1")
        assertEquals("$base/hd.mp4?tag=1", twitterDialog().models[0].url)
        assertEquals("normal_mode", FragmentNavigator.currentFrag.helper.displayMode)
        assertEquals(View.VISIBLE, FragmentNavigator.currentFrag.binding.web.visibility)
    }

    /**
     * An unknown page that links HD and then SD should ask for a quality; the second choice leads
     * to the confirm dialog for sd.mp4.
     */
    @Test
    fun downloadButtonOnAnUnknownPageAsksForAQualityThenOffersThatVideo() {
        files["/page"] = "<a href=\"$base/hd.mp4\">HD</a> <a href=\"$base/sd.mp4\">SD</a>".toByteArray()
        val tab = start()
        shadowOf(tab.binding.web).webViewClient.shouldOverrideUrlLoading(tab.binding.web, "$base/page")
        tab.binding.downloadBtn.performClick()
        waitFor { shown<QualityDialog>("s-1")?.dialog != null }
        // Item 1 is the second entry, which the link order on this page makes the SD one.
        shadowOf(shown<QualityDialog>("s-1")!!.dialog as AlertDialog).clickOnItem(1)
        waitFor { shown<DownloadConfirmDialog>("cnfrm_download")?.view != null }
        assertEquals("sd.mp4", text(shown<DownloadConfirmDialog>("cnfrm_download")!!.requireView(), R.id.confirm_name))
    }

    /**
     * A post page with no video should show the error toast and open no Twitter dialog.
     */
    @Test
    fun postPageWithoutVideoShowsTheError() {
        files["/twitter.com/u/status/2"] = "<p>text only</p>".toByteArray()
        start().helper.requestDownload("$base/twitter.com/u/status/2")
        waitFor { ShadowToast.getTextOfLatestToast() == "Error Finding the video" }
        assertEquals(null, shown<TwitterDownloadDialog>("twitter_download"))
    }

    /**
     * A Facebook page in download mode shows the error toast when no report arrives in time.
     * Otherwise the JS bridge's first report that holds a src opens the confirm dialog for that
     * video and returns the tab to normal mode.
     */
    @Test
    fun facebookPageInDownloadModeReportsItsVideoOrTimesOut() {
        val tab = start()
        tab.helper.displayMode = "download_mode"
        val client = shadowOf(tab.binding.web).webViewClient
        client.onPageFinished(tab.binding.web, "https://m.facebook.com/watch")
        // Two seconds of fake time pass with no bridge report, and the tab then reports the error.
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS)
        assertEquals("Error Finding the video", ShadowToast.getTextOfLatestToast())

        // The failed attempt does not leave the tab in download mode, so download mode is set
        // again for the second try.
        tab.helper.displayMode = "download_mode"
        client.onPageFinished(tab.binding.web, "https://m.facebook.com/watch")
        val bridge = shadowOf(tab.binding.web).getJavascriptInterface("JSInterface") as BrowserController.JsUrlBridge
        // Each report is an index, " : ", then a JSON value; a null value carries no video and
        // must be passed over.
        bridge.informUrl("0 : null")
        bridge.informUrl("1 : {\"src\":\"" + "$base/hd.mp4?x=1".replace("/", "\\/") + "\"}")
        waitFor { shown<DownloadConfirmDialog>("cnfrm_download")?.view != null }
        assertEquals("hd.mp4", text(shown<DownloadConfirmDialog>("cnfrm_download")!!.requireView(), R.id.confirm_name))
        assertEquals("normal_mode", tab.helper.displayMode)
    }

    /**
     * A Facebook load whose url has user=0, seen in download mode, should ask the user to log in
     * and return the tab to normal mode.
     */
    @Test
    fun loggedOutFacebookLoadInDownloadModeAsksToLogIn() {
        val tab = start()
        tab.helper.displayMode = "download_mode"
        shadowOf(tab.binding.web).webViewClient.onLoadResource(tab.binding.web, "https://m.facebook.com/x?user=0")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Please login Facebook to continue downloading", ShadowToast.getTextOfLatestToast())
        assertEquals("normal_mode", tab.helper.displayMode)
    }
}
