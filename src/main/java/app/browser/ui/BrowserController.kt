/*
 * Drives one browser tab: it configures the tab's WebView, JavaScript bridges, toolbar, search
 * box, clipboard watch and pager of tab fragments. Typed text flows through openUrl into search,
 * which loads it as an address or as a search-engine query; urls carrying the referer marker go to
 * RefererLoader instead. Download requests flow through showDownload and requestDownload, which
 * defer their work through ImageLoader.whenReady, the main-thread queue and background threads.
 * The strings currentMode and displayMode are shared state, and displayMode decides whether a
 * search hides the pager and whether download calls clear the search box.
 */
package app.browser.ui

import app.ui.session.SessionStore
import app.model.MediaItem
import app.model.PageInfo
import app.prefs.AppPrefs
import android.app.AlertDialog
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.widget.Toast
import android.webkit.CookieManager
import android.webkit.JavascriptInterface
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import app.databinding.BrowserBinding
import app.download.twitter.DownloadConfirmDialog
import app.download.twitter.RefererLoader
import app.downloads.TabsAdapter
import app.ui.ControllerCallbacks
import app.ui.ImageLoader
import app.ui.ServiceLocator
import com.etech.downloadvideo.allvideodownloader.R
import java.math.BigDecimal
import java.math.RoundingMode
import java.net.URL
import java.net.URLEncoder
import kotlin.concurrent.thread

class BrowserController(@JvmField var binding: BrowserBinding,var fragment: Fragment,private var id:String,var autoDownload:Boolean, var  url:String) {

    /**
     * Must be assigned before getDialog reads it, or the read throws.
     */
    lateinit var  dialog : AlertDialog
    private lateinit var clipboardListener: ClipboardChangeListener
    /**
     * Empty sentinel. showDownload treats any item whose url, title and extension are all empty as
     * "nothing chosen" and opens the quality chooser instead.
     */
    var defaultItem =
        MediaItem(
            mediaUrl = "",
            title = "",
            extension = "",
            referer = ""
        )
    private var userAgentMode = "mobile_version"

    private var pageLoadedState = "page_loaded"
    var currentMode = "default_mode"
    /**
     * Compared with "normal_mode" and "download_mode". In normal mode a search hides the pager; in
     * download mode download calls clear the search box.
     */
    var displayMode = "normal_mode"
    private var foundLinks : MutableList<MediaItem> = mutableListOf()
    private var mediaItems : MutableList<MediaItem>  = mutableListOf()
    /**
     * Its cookies are sent by fileSizeMb when addcookies is true.
     */
    var historyStore = SessionStore()
    /**
     * The toolbar hide and show callbacks are indexes 0 and 1 of BrowserActionLambda.
     */
    val callbacks = ControllerCallbacks().apply {
        hideToolbar =  BrowserActionLambda(0,this@BrowserController)
        showToolbar = BrowserActionLambda(1,this@BrowserController)
    }

    init {
            setupTabs()
            fragment.apply {
                binding.web.run {
                    setOnCreateContextMenuListener(fragment)

                    val webSettings = settings
                    webViewClient = DownloadWebViewClient(this, this@BrowserController)
                    val webChromeClient = BrowserChromeClient(this, this@BrowserController)
                    setWebChromeClient(webChromeClient)
                    val prefs = AppPrefs.pref
                    // Password saving follows pref_save_passwords and is on when that preference
                    // is unset.
                    webSettings.setSavePassword(prefs.getBoolean("pref_save_passwords", true))
                    webSettings.setJavaScriptEnabled(true)
                    webSettings.setJavaScriptCanOpenWindowsAutomatically(true)
                    webSettings.setDomStorageEnabled(true)
                    webSettings.setAllowContentAccess(false)

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        // This call exists only from Lollipop on, so older versions keep the
                        // WebView's default cookie behaviour.
                        CookieManager.getInstance().setAcceptThirdPartyCookies(binding.web, true)
                    }
                    // Both bridges share one class but get different handlers. Page scripts reach
                    // them as window.InstaInterface and window.JSInterface, and each handler must
                    // be set before a script calls informUrl.
                    val instaInterface = JsUrlBridge()
                    instaInterface.onUrlFound = InstaUrlHandler (this, this@BrowserController)
                    addJavascriptInterface(instaInterface, "InstaInterface")

                    // JS Interface For getting all Urls
                    val jsInterface = JsUrlBridge()
                    jsInterface.onUrlFound =  JsUrlHandler   (this, this@BrowserController)
                    addJavascriptInterface(jsInterface, "JSInterface")

                    //User Agent Selection
                    webSettings.setUserAgentString(
                        if (userAgentMode== "desktop_version") {
                            "Mozilla/5.0 (X11; Linux x86_64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/37.0.2049.0 Safari/537.36"
                        } else { "Mozilla/5.0 (Linux; Android 7.0; SM-G930VC Build/NRD90M; wv)" +
                                " AppleWebKit/537.36 (KHTML, like Gecko) Version/4.0 Chrome/58.0.3029.83 Mobile Safari/537.36" })
                }

                binding.web.viewTreeObserver.addOnScrollChangedListener (ScrollListener(binding.web, this@BrowserController))

                binding.tabHome.setOnClickListener(ClickHandler (0, this@BrowserController))
                binding.tabsButton.setOnClickListener (ClickHandler (1, this@BrowserController))

                binding.downloadBtn.setOnClickListener (ClickHandler (2, this@BrowserController))

                //clipboard
                val clipboardManager = context?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                // The lookup above needs the fragment to be attached, because a null context fails
                // the cast. The listener is kept in a field so removeClipboardListener can
                // unregister it from the same ClipboardManager.
                clipboardListener = ClipboardChangeListener (this@BrowserController, clipboardManager)
                clipboardManager.addPrimaryClipChangedListener(clipboardListener)

                // Search configuration input
                binding.searchView.setOnEditorActionListener(SearchEditorActionListener (this@BrowserController))
                binding.searchButton.setOnClickListener(SearchButtonListener (this@BrowserController))

                    // The home page action is posted, so it runs after the constructor returns.
                    // The auto-download check runs right away, before it, and the focus move
                    // posted next runs after the home page action.
                    postToMain(BrowserActionLambda(2,this@BrowserController))
                    checkAutoDownload()

                postToMain(BrowserActionLambda(3,this@BrowserController))
            }
        }

    // Size of the file in MB rounded to two decimals, 0 on failure
    fun fileSizeMb(fileUrl: String, addcookies: Boolean = false): Double {
        // Opens a connection only to read the content length, and blocks while connecting, so it
        // belongs off the main thread. Any exception, such as a malformed url or a network
        // failure, returns 0.0.
        try {
            val url = URL(fileUrl)
            val urlc = url.openConnection()
            if (addcookies){
                    urlc.setRequestProperty("Cookie", historyStore.cookies)
                }
            urlc.connect()
            // For 1,000,000 bytes: 1,000,000/1024/1024 = 0.9536743..., which rounds half-even to
            // 0.95. An unknown length of -1 gives a tiny negative value that rounds to zero.
            return BigDecimal((urlc.contentLength.toDouble()/1024.0/1024.0).toString())
                .setScale(2, RoundingMode.HALF_EVEN)
                .toDouble()
        } catch (e: Exception) {
            return 0.0
        }
    }

    private fun postToMain(action:()->Unit)
    {
        // Each call makes a new Handler on the main looper. The action always runs later, even
        // when called from the main thread, and posts run in the order they were made.
        Handler(Looper.getMainLooper()).post(MainThreadRunnable(action))
    }

    fun postTask(action: () -> Unit) = postToMain(action)

    fun showError(message: String) = Toast.makeText(fragment.context, message, Toast.LENGTH_SHORT).show()
    /**
     * Page JavaScript calls informUrl on a WebView background thread, and onUrlFound runs on that
     * same thread. onUrlFound must be set before the first call, or the call throws.
     */
    class JsUrlBridge {
        lateinit var onUrlFound: (str : String) -> Unit
        @JavascriptInterface
        fun informUrl(url: String) {
            this.onUrlFound(url)
        }
    }

     companion object
    {
        fun postUpdate(b:BrowserController){
            b.postToMain(UpdateAction(b))
        }

         fun postPrompt(b:BrowserController){
            // PromptAction is queued on the main thread while PromptWorker starts on a new thread
            // at once, so the worker may run before the action does.
            b.postToMain(PromptAction(b))
            thread(block = PromptWorker(b))
        }
        fun fileNameFromUrl(b:BrowserController,url: String?): String {
            // Takes the first path segment containing .mp4 in any case and keeps it up to the
            // first lowercase .mp4. For "a/b/clip.mp4?tag=1", the segment "clip.mp4?tag=1" gives
            // "clip.mp4". With no such segment the result is an empty string, and a null url
            // throws.
            for (urlItem in url!!.split("/")) {
                if (urlItem.contains(".mp4", ignoreCase = true)) {
                    return urlItem.split(".mp4")[0] + ".mp4"
                }
            }
            return ""
        }

         fun runWhenReady(b:BrowserController){
            // LoadImagesAction is posted only while ImageLoader is not ready; otherwise nothing
            // happens.
            if (!ImageLoader.ready){
                b.postToMain(LoadImagesAction(b))
            }
        }

        fun getDialog(b:BrowserController):AlertDialog
        {
            return b.dialog
        }

    }

    // A url containing "--%--referer" is loaded through RefererLoader instead of the web view
    fun openUrl(url:String,loadOnly:Boolean=false)
        {
            // A url without the marker goes to search, which may add a scheme or turn the text
            // into a search query. With loadOnly true, the tab fragments and the search text are
            // left untouched.
            if (!url.contains("--%--referer")) {
                if (!loadOnly)
                {
                    binding.tabFragmentsHb.visibility = View.GONE
                    binding.searchView.setText(url)
                }
                Log.d("load","url loaded: " + url )
                search(url)
            } else {
                // Everything except the marker is the referer handed to RefererLoader, which draws
                // into middleForView. Its listener is set right after construction.
                val referer = url.replace("--%--referer","")
                binding.pager.visibility = View.GONE
                binding.tabHome.visibility = View.VISIBLE
                val refererLoader =
                    RefererLoader(
                        fragment.context!!,
                        referer,
                        binding.middleForView
                    )
                refererLoader.listener = RefererCallback (this)
           }
        }

    fun shareUrl(url: String)
        {
            val shareIntent = Intent(Intent.ACTION_SEND)
            shareIntent.type = "text/plain"
            shareIntent.putExtra(Intent.EXTRA_TEXT, url)
            fragment.startActivity(Intent.createChooser(shareIntent, "Share"))
        }

    fun search(input:String)
        {
            var query = input
            currentMode = "searching_mode"
            Log.d("mira-search", "this is searched " + query)
            if (query.trim().length > 0) {
                val domain = query.split(".")
                if (domain.isNotEmpty() && domain.size > 1 && domain[1].length >= 2) {
                    if (!query.startsWith("http://") && !query.startsWith("https://") && !query.startsWith(
                            "ftp://"
                        )
                    ) {
                        Log.d("mira-search", "this is else else " + query)
                        val prefixWww = if (query.startsWith("www.", true)) "https://" else "https://www."
                        query = prefixWww + query
                        binding.web.loadUrl(query)

                    } else {
                        Log.d("mira-search", "this is else if " + query)
                        binding.web.loadUrl(query)
                    }
                } else {
                    Log.d("mira-search", "this is searched first if " + query)
                    binding.web.loadUrl(
                        AppPrefs.pref.getString(
                            "pref_search_engine",
                            "https://www.google.com/search?q="
                        ) + URLEncoder.encode(query, "UTF-8")
                    )
                }

                //pagerVisibility

                if (displayMode == "normal_mode") {
                    // Only normal mode hides the pager; in other modes it keeps its current
                    // visibility.
                    binding.pager.visibility = View.GONE
                }

                Log.d(
                    "mira-pagerVisibility",
                    "this is visibility " + binding.pager.visibility
                )
            } else {
                if (binding.pager.visibility == View.VISIBLE) {
                    binding.clearTabs()
                    setupTabs()
                }
            }
        }

    //Change current mode to default
    fun resetToDefault()
        {
            currentMode = "default_mode"
            binding.tabFragmentsHb.visibility = View.GONE
            binding.middleForView.root.visibility = View.GONE
            binding.downloadBtn.visibility = View.GONE
            binding.tabHome.visibility = View.GONE
            binding.web.stopLoading()
            // Runs later on the main thread. It keeps this tab's id but replaces the url, title
            // and icon, so the drawer lists the tab as Home and the search box ends up empty.
            Handler(Looper.getMainLooper()).post {
                val drawer = ServiceLocator.drawerAdapter()
                val pageInfo = this@BrowserController.currentPageInfo()
                pageInfo.url = ""
                pageInfo.title = "Home"
                pageInfo.favicon = null
                drawer.upsertSite(pageInfo)
                binding.searchView.setText("")

            }

            // Loading this script empties the current document before the WebView is hidden and
            // the pager is shown again.
            binding.web.loadUrl("javascript:document.open();document.close();")
            binding.web.stopLoading()
            binding.web.visibility = View.GONE
            binding.pager.visibility = View.VISIBLE
            binding.pager.adapter?.notifyDataSetChanged()
            Log.d("mira-t", "mira default is called")
        }

    fun showDownload(mm: MediaItem = defaultItem)
        {
            if (displayMode == "download_mode") {
                binding.searchView.setText("")
            }

            // The rest runs through ImageLoader.whenReady. An item with empty url, title and
            // extension, like defaultItem, opens the quality chooser for the current page. Any
            // other item gets the page url as its webUrl and opens the confirm dialog; an
            // exception there is swallowed, and no dialog appears.
            ImageLoader.whenReady {
                Log.d("mira-showdownload", "its empty")
                if (mm.mediaUrl.isEmpty() && mm.title.isEmpty() && mm.extension.isEmpty()) {
                    val qualityChooser = QualityChooser (fragment.context!!,
                        fragment.activity?.supportFragmentManager!!,
                        binding.web.url)
                    val qualityDialog = QualityDialog()
                    qualityDialog.listener = QualityDialogListener(qualityChooser)
                    qualityDialog.show(qualityChooser.fragmentManager, "s-1")
                } else {
                        try {
                            Log.d("mira-showdownload", mm.toString())

                        mm.webUrl =binding.web.url ?: "";

                            val dialog = DownloadConfirmDialog.newInstance( mm)
                            dialog.show(fragment.activity?.supportFragmentManager!!,"cnfrm_download")
                        }catch (e:Exception){
                        }
                    } } }

    // Check Auto Download
    fun checkAutoDownload()
        {
            // Only urls containing twitter.com, in any case, qualify. The flag is cleared, so an
            // auto download fires at most once, but in download mode the check passes again on
            // every call.
            if ((autoDownload || displayMode == "download_mode") && url.contains("twitter.com", true)) {
                autoDownload = false
                runWhenReady(this)
                requestDownload(url)
            }
        }

    private fun setupTabs() {
        // Replaces the pager adapter with a new one on the fragment's child manager. It is called
        // at start-up and when a blank search clears the tabs.
        binding.setTabsAdapter(
            TabsAdapter(fragment.childFragmentManager))
    }

    public fun isPagerHidden():Boolean{
        // INVISIBLE counts as shown; only GONE returns true.
        return binding.pager.visibility==View.GONE
    }
    fun currentPageInfo(): PageInfo {
        // id comes from the constructor. A null or empty page title becomes Home, and a null url
        // becomes an empty string.
        val pageInfo = PageInfo(
            id = id,

            favicon = binding.web.favicon,
            title = if (binding.web.title.isNullOrEmpty()) "Home" else binding.web.title  ,
            url = binding.web.url ?: ""
        )
        return pageInfo
    }

    // Called when the tab's fragment is destroyed
    fun removeClipboardListener() = clipboardListener.clipboard.removePrimaryClipChangedListener(clipboardListener)

    fun applyDownloadTint() {
        // Needs the fragment to be attached; a null context throws.
        binding.downloadBtn.backgroundTintList = ContextCompat.getColorStateList(fragment.context!!, R.color.grey_color)
    }

    // Requests a download for the given post url
    fun requestDownload( postUrl:String) {
        if (displayMode == "download_mode") {
            binding.searchView.setText("")
        }

        // Inside ImageLoader.whenReady, RequestDownloadAction is queued on the main thread and
        // FetchLinksTask starts on a new thread at once, so the two can run in either order.
        ImageLoader.whenReady {
            postToMain(RequestDownloadAction(this@BrowserController, postUrl))
            thread(block = FetchLinksTask(this@BrowserController, postUrl))
        }

    }


    }
