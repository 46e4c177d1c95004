/*
 * Drives a browser tab through MainActivityA under Robolectric. Each test first calls start(),
 * which grants the storage permission the activity asked for and idles the main looper past
 * startup, then takes FragmentNavigator.currentFrag as the tab under test. The tests act on the
 * tab's binding views and on the clients the tab set on its WebView. They read the outcome from
 * the shadow WebView's last loaded URL, view visibility, drawable resource ids, drawer rows and
 * tab helper state. reset() must run before start(), because FragmentNavigator, ImageLoader and
 * AdBlocker hold static state that would otherwise carry from one test into the next.
 */
package app.download.twitter

import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.content.ClipData
import android.content.ClipboardManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewTreeObserver
import android.view.inputmethod.EditorInfo
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.RelativeLayout
import androidx.core.view.GravityCompat
import androidx.recyclerview.widget.RecyclerView
import app.browser.ui.BrowserChromeClient
import app.browser.ui.ClipboardChangeListener
import app.browser.ui.QualityDialog
import app.prefs.AppPrefs
import app.ui.FragmentNavigator
import app.ui.ImageLoader
import app.ui.ServiceFactory
import app.ui.ServiceLocator
import app.ui.adblock.AdBlocker
import com.elrivia.videodownloader.activities.HelpTipsActivityA
import com.elrivia.videodownloader.activities.MainActivityA
import com.etech.downloadvideo.allvideodownloader.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowClipboardManager
import java.util.concurrent.TimeUnit

/** A browser tab's jobs, from the tab MainActivityA shows after the splash. */
@RunWith(RobolectricTestRunner::class)
class BrowserFragmentTest {
    /**
     * start() sets both fields. The controller lets a test run the activity through pause, stop
     * and destroy. The activity gives access to its bindings, fragment manager and started
     * intents.
     */
    private lateinit var controller: ActivityController<MainActivityA>
    private lateinit var activity: MainActivityA

    /**
     * Resets static state that outlives an activity: a fresh ServiceFactory, the tab counter back
     * at zero, the splash flag raised with no queued actions, and no cached ad verdicts.
     */
    @Before
    fun reset() {
        FragmentNavigator.defaultFactory = ServiceFactory()
        FragmentNavigator.tabCounter = 0
        ImageLoader.isSplashShowing = true
        ImageLoader.pendingActions.clear()
        AdBlocker.checkedUrls.clear()
    }

    /**
     * Builds and resumes the activity, then answers the permission request it made during setup
     * with a grant. The shadow application is granted first so later permission checks agree with
     * the answer. The activity must have requested a permission during setup, or request is null
     * and the next line fails. Idling 11 seconds runs delayed startup work, and the tab returned
     * is whatever the navigator shows after that.
     */
    private fun start(): BrowserFragment {
        val app = RuntimeEnvironment.getApplication()
        controller = Robolectric.buildActivity(MainActivityA::class.java, Intent(Intent.ACTION_MAIN)).setup()
        activity = controller.get()
        val request = shadowOf(activity).lastRequestedPermission
        shadowOf(app).grantPermissions(WRITE_EXTERNAL_STORAGE)
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            intArrayOf(PackageManager.PERMISSION_GRANTED))
        idle(11)
        return FragmentNavigator.currentFrag
    }

    /**
     * Advances the paused main looper by the given time and runs every task due within it; idle(0)
     * runs only tasks already due.
     */
    private fun idle(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(seconds, TimeUnit.SECONDS)

    /**
     * The URL last passed to the WebView's loadUrl, or null when nothing has been loaded yet.
     */
    private fun loaded(tab: BrowserFragment) = shadowOf(tab.binding.web).lastLoadedUrl

    /**
     * The resource id the view's current drawable was created from, so icons compare directly with
     * R.drawable constants.
     */
    private fun icon(view: android.widget.ImageView) = shadowOf(view.drawable).createdFromResId

    /**
     * Fires the IME search action after filling the box, which is how a keyboard submit reaches
     * the tab.
     */
    private fun type(tab: BrowserFragment, text: String) {
        tab.binding.searchView.setText(text)
        tab.binding.searchView.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
    }

    @Test
    fun addressBarOpensDomainsUrlsAndSearches() {
        val tab = start()
        val pager = tab.binding.pager
        val adapter = pager.adapter
        // An empty submit keeps the home pager shown. After a looper pass the pager holds a new
        // adapter instance, which the identity check against the earlier adapter detects.
        type(tab, "")
        idle(1)
        assertEquals(View.VISIBLE, pager.visibility)
        assertTrue(adapter !== pager.adapter)
        type(tab, "example.com")
        assertEquals("https://www.example.com", loaded(tab))
        assertEquals(View.GONE, pager.visibility)
        type(tab, "www.example.com")
        assertEquals("https://www.example.com", loaded(tab))
        type(tab, "http://m.example.com/a.html")
        assertEquals("http://m.example.com/a.html", loaded(tab))
        AppPrefs.pref.edit().putString("pref_search_engine", "https://search.test/?q=").apply()
        tab.binding.searchView.setText("funny cats")
        tab.binding.searchButton.performClick()
        assertEquals("https://search.test/?q=funny+cats", loaded(tab))
        tab.helper.openUrl("cats & dogs", true) // a bookmark or history row: the search box keeps its text
        // & is escaped as %26 while spaces still become +.
        assertEquals("https://search.test/?q=cats+%26+dogs", loaded(tab))
    }

    @Test
    fun newTabFollowsHomePagePreference() {
        val first = start()
        assertEquals(View.VISIBLE, first.binding.pager.visibility)
        // With the home page set to Blank, a tab opened with an empty URL hides its pager and does
        // not show the home pages.
        AppPrefs.pref.edit().putString("pref_home_page", "Blank").apply()
        FragmentNavigator.openTab(activity, "")
        idle(1)
        assertEquals(View.GONE, FragmentNavigator.currentFrag.binding.pager.visibility)
        // A URL home page is loaded into a new tab opened with an empty URL. An explicit URL
        // passed to openTab is loaded in its place.
        AppPrefs.pref.edit().putString("pref_home_page", "https://home.test/").apply()
        FragmentNavigator.openTab(activity, "")
        idle(1)
        assertEquals("https://home.test/", loaded(FragmentNavigator.currentFrag))
        FragmentNavigator.openTab(activity, "https://asked.test/")
        idle(1)
        assertEquals("https://asked.test/", loaded(FragmentNavigator.currentFrag))
        FragmentNavigator.replaceFragment(activity, first, "1-tab")
        idle(1)
        // Back on the first tab: its pager holds the title strip and its two pages, once each.
        assertEquals(3, first.binding.pager.childCount)
    }

    @Test
    fun homeTabsAndDownloadButtons() {
        val tab = start()
        type(tab, "example.com")
        (shadowOf(tab.binding.web).webChromeClient as BrowserChromeClient).onReceivedTitle(tab.binding.web, "Example")
        // The home button swaps the WebView out for the pager and sets the first drawer row's
        // title to Home, replacing Example.
        tab.binding.tabHome.performClick()
        idle(1)
        assertEquals(View.VISIBLE, tab.binding.pager.visibility)
        assertEquals(View.GONE, tab.binding.web.visibility)
        assertEquals("Home", ServiceLocator.drawerAdapter.sites[0].title)
        tab.binding.tabsButton.performClick()
        idle(1)
        // The drawer opens by settling over time: computeScroll advances it, and the zero-length
        // idle runs what that posted, after which the start drawer reports open.
        activity.binding.drawerLayout.computeScroll()
        idle(0)
        assertTrue(activity.binding.drawerLayout.isDrawerOpen(GravityCompat.START))
        // The download button shows a QualityDialog under the tag s-1.
        tab.binding.downloadBtn.performClick()
        idle(1)
        assertTrue(activity.supportFragmentManager.findFragmentByTag("s-1") is QualityDialog)
    }

    @Test
    fun pageEventsSetIconProgressAndDrawerRow() {
        val tab = start()
        val web = tab.binding.web
        val client = shadowOf(web).webViewClient
        type(tab, "example.com")
        // Page events are fed straight into the tab's own WebViewClient. A started page shows the
        // cross icon and the progress bar. A finished page shows the refresh icon, hides the bar
        // and leaves the WebView visible.
        client.onPageStarted(web, "https://www.example.com/", null)
        idle(0)
        assertEquals(R.drawable.cross_icon, icon(tab.binding.actionButton))
        assertEquals(View.VISIBLE, tab.binding.loadedProgress.visibility)
        (shadowOf(web).webChromeClient as BrowserChromeClient).onReceivedTitle(web, "Example")
        // The received title lands in the first drawer row.
        assertEquals("Example", ServiceLocator.drawerAdapter.sites[0].title)
        client.onPageFinished(web, "https://www.example.com/")
        idle(0)
        assertEquals(R.drawable.refresh_icon, icon(tab.binding.actionButton))
        assertEquals(View.GONE, tab.binding.loadedProgress.visibility)
        assertEquals(View.VISIBLE, web.visibility)
    }

    @Test
    fun videoSitePanelContinuesOpensAppAndShowsTips() {
        val tab = start()
        val pager = tab.binding.pager
        // The home pager has two titled pages. Page 1 hosts the HistoryFragment whose
        // default_sites list is tapped below.
        assertEquals("Bookmarks", pager.adapter!!.getPageTitle(0))
        assertEquals("Video sites", pager.adapter!!.getPageTitle(1))
        pager.currentItem = 1
        idle(1)
        // single() fails on zero or several HistoryFragment children, so page 1 must have been
        // created during the idle above.
        val sites = tab.childFragmentManager.fragments.filterIsInstance<app.downloads.HistoryFragment>()
            .single().requireView().findViewById<RecyclerView>(R.id.default_sites)
        // Tapping the first site shows the middleForView panel in place of the pager, titled with
        // the site's host.
        sites.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val panel = tab.binding.middleForView
        assertEquals(View.VISIBLE, panel.root.visibility)
        assertEquals(View.GONE, pager.visibility)
        assertEquals("www.tiktok.com", panel.siteTitle.text.toString())

        // Registers a launcher activity for the site's app package in the shadow package manager,
        // so openApp can resolve and start it.
        val app = shadowOf(RuntimeEnvironment.getApplication().packageManager)
        val launcher = ComponentName("com.zhiliaoapp.musically", "com.zhiliaoapp.musically.Main")
        app.addActivityIfNotPresent(launcher)
        app.addIntentFilterForActivity(launcher, IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
        panel.openApp.performClick()
        assertEquals("com.zhiliaoapp.musically", shadowOf(activity).nextStartedActivity.component!!.packageName)
        // Tips open HelpTipsActivityA with adapter_array holding drawable ids, the first being the
        // site's open-app tip.
        panel.helpTips.performClick()
        val tips = shadowOf(activity).nextStartedActivity
        assertEquals(HelpTipsActivityA::class.java.name, tips.component!!.className)
        assertEquals(R.drawable.tip_open_tiktok, tips.getIntegerArrayListExtra("adapter_array")!![0])
        // Continue browsing hides the panel and loads the site's page in the WebView.
        panel.continueBrowsing.performClick()
        assertEquals(View.GONE, panel.root.visibility)
        assertEquals("https://www.tiktok.com/trending/", loaded(tab))
    }

    /** The page scrolls; the window reports it to the scroll listeners as its next draw would. */
    private fun scroll(web: WebView, y: Int) {
        web.scrollTo(0, y)
        // dispatchOnScrollChanged is not public, so reflection with setAccessible reaches it;
        // without this call the listeners never learn the new scroll position.
        ViewTreeObserver::class.java.getDeclaredMethod("dispatchOnScrollChanged")
            .apply { isAccessible = true }.invoke(web.viewTreeObserver)
    }

    @Test
    fun toolbarHidesOnScrollDownAndShowsOnScrollUp() {
        val tab = start()
        val b = tab.binding
        // The download button starts visible so the scroll can be seen hiding it.
        b.downloadBtn.visibility = View.VISIBLE
        // The toolbar must already be laid out. A zero height would make both translation checks
        // pass without anything moving.
        val height = b.toolbar.height
        assertTrue(height > 0)
        // Scrolling down to 400 slides the toolbar up by its full height, drops secondryLayout's
        // top margin to 0 and makes the download button invisible. idle(2) gives animations time
        // to end.
        scroll(b.web, 400)
        idle(2)
        assertEquals(-height.toFloat(), b.toolbar.translationY, 0.5f)
        assertEquals(0, (b.secondryLayout.layoutParams as RelativeLayout.LayoutParams).topMargin)
        assertEquals(View.INVISIBLE, b.downloadBtn.visibility)
        // Going from 400 back to 100 counts as scrolling up: the toolbar returns to 0, the margin
        // returns to the toolbar height, and the button shows again.
        scroll(b.web, 100)
        idle(2)
        assertEquals(0f, b.toolbar.translationY, 0.5f)
        assertEquals(height, (b.secondryLayout.layoutParams as RelativeLayout.LayoutParams).topMargin)
        assertEquals(View.VISIBLE, b.downloadBtn.visibility)
    }

    /**
     * A minimal subresource GET with no headers, gesture or redirect, enough for
     * shouldInterceptRequest to read its URL.
     */
    private fun request(url: String) = object : WebResourceRequest {
        override fun getUrl() = Uri.parse(url)
        override fun isForMainFrame() = false
        override fun isRedirect() = false
        override fun hasGesture() = false
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = emptyMap<String, String>()
    }

    @Test
    fun listedAdHostsGetAnEmptyResponseOnceDecided() {
        val tab = start()
        val end = System.currentTimeMillis() + 5000
        // The ad list becomes ready asynchronously. This polls every 20 ms and fails the test if
        // it is not ready within 5 seconds.
        while (!AdBlocker.isReady) Thread.sleep(20).also { assertTrue(System.currentTimeMillis() < end) }
        val client = shadowOf(tab.binding.web).webViewClient
        val ad = "https://googleads.g.doubleclick.net/pagead/ad.js"
        // A listed host gets a non-null response with an empty body, where the first read returns
        // -1. The verdict true is cached under the full URL.
        val response = client.shouldInterceptRequest(tab.binding.web, request(ad))
        assertEquals(-1, response!!.data.read())
        assertEquals(true, AdBlocker.checkedUrls[ad])
        // An unlisted URL passes through as null and is cached as false.
        assertNull(client.shouldInterceptRequest(tab.binding.web, request("https://www.example.com/app.js")))
        assertEquals(false, AdBlocker.checkedUrls["https://www.example.com/app.js"])
        // The cached verdict is used as it stands: forcing false for the ad URL lets it through.
        AdBlocker.checkedUrls[ad] = false
        assertNull(client.shouldInterceptRequest(tab.binding.web, request(ad)))
        // With the block-ads preference off and the cache emptied, the ad URL is not intercepted
        // either.
        AppPrefs.pref.edit().putBoolean("pref_block_ads", false).apply()
        AdBlocker.checkedUrls.clear()
        assertNull(client.shouldInterceptRequest(tab.binding.web, request(ad)))
    }

    @Test
    fun copiedSiteLinkOpensInDownloadModeOtherTextIsIgnored() {
        val tab = start()
        val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // Plain words on the clipboard leave the tab in normal_mode with nothing loaded.
        clipboard.setPrimaryClip(ClipData.newPlainText("text", "just some words"))
        assertEquals("normal_mode", tab.helper.displayMode)
        assertNull(loaded(tab))
        val link = "https://www.facebook.com/watch/1"
        // A copied site link switches the tab to download_mode and loads it, also writing it into
        // the search box and the helper's url.
        clipboard.setPrimaryClip(ClipData.newPlainText("link", link))
        assertEquals("download_mode", tab.helper.displayMode)
        assertEquals(link, loaded(tab))
        assertEquals(link, tab.binding.searchView.text.toString())
        assertEquals(link, tab.helper.url)
        // After destroy, the shadow clipboard's static listener collection is read by reflection.
        // It must hold no ClipboardChangeListener, so the listener was removed during teardown.
        controller.pause().stop().destroy()
        val listeners = ShadowClipboardManager::class.java.getDeclaredField("listeners").apply { isAccessible = true }
        assertTrue((listeners.get(null) as Collection<*>).none { it is ClipboardChangeListener })
    }
}
