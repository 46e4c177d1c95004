/*
 * A WebViewClient that spots video URLs among loaded resources and intercepted requests, stores
 * the match in controller.defaultItem, and then, if the controller is in download mode or auto
 * download, switches back to normal mode and opens the download dialog. It recognises ".mp4"
 * resources, Dailymotion metadata, the Vimeo player and TikTok CDN requests. Page start clears the
 * previous item and sets up the toolbar. Page finish saves cookies and history and injects
 * per-site scripts. All of these steps share state through controller.displayMode, autoDownload
 * and defaultItem. UI work is posted with postTask, because resource and request callbacks can
 * arrive off the UI thread. Ads are answered with an empty body, and each decision is cached per
 * URL.
 */
package app.browser.ui

import app.history.SearchStore
import app.video.downloader.history.entries.HistoryEntry
import app.model.MediaItem
import app.browser.ui.BrowserController.Companion.fileNameFromUrl
import app.browser.ui.BrowserController.Companion.postPrompt
import app.browser.ui.BrowserController.Companion.postUpdate
import app.prefs.AppPrefs
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.webkit.CookieManager
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.RelativeLayout
import app.ui.MediaHolder
import app.ui.ServiceLocator
import app.ui.adblock.AdBlocker
import com.etech.downloadvideo.allvideodownloader.R
import okhttp3.HttpUrl
import java.io.ByteArrayInputStream
import kotlin.concurrent.thread

class DownloadWebViewClient(
    private val webView: WebView,
    private val controller: BrowserController
) : WebViewClient() {

    override fun onLoadResource(view: WebView?, url: String?) {
        super.onLoadResource(view, url)
        Log.d("marlo-twitter-handle", "load url: ${url}}")
        // The match is case-insensitive and can fall anywhere in the URL, so "clip.MP4?x=1"
        // counts.
        if (url!!.contains(".mp4", true)) {
            if (controller.displayMode == "normal_mode") {
                // The prompt is posted only in normal mode, before the size is known.
                controller.postTask { postPrompt(controller) }
            }
            // The size and name lookups run on a worker thread, so this callback returns without
            // waiting for them.
            thread {
                val size = controller.fileSizeMb(url).toString()
                val title = fileNameFromUrl(controller, url)
                // Download mode and auto download are cleared before posting the switch task, under
                // the controller's lock, so a second ".mp4" load for the same page does not post it
                // again.
                synchronized(controller) {
                    // Every ".mp4" resource replaces the item, so the last one loaded wins; the
                    // same URL fills both URL fields.
                    controller.defaultItem = MediaItem(size, title, url, url)
                    if (controller.displayMode == "download_mode" || controller.autoDownload) {
                        controller.displayMode = "normal_mode"
                        controller.autoDownload = false
                        controller.postTask(ModeSwitchTask(url))
                    }
                }
            }
        } else if (url.contains("user=0", true)) {
            if (controller.displayMode == "download_mode") {
                controller.postTask {
                    postUpdate(controller)
                    controller.displayMode = "normal_mode"
                    controller.showError("Please login Facebook to continue downloading")
                }
            }
        }
        Log.d("marlo-load", "model: $url")
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        Log.d("page-finished", "url: $url")
        // The cross icon set in onPageStarted goes back to refresh, and the progress bar is
        // hidden.
        controller.postTask {
            controller.binding.actionButton.setImageResource(R.drawable.refresh_icon)
            controller.binding.loadedProgress.visibility = View.GONE
        }
        if (controller.currentMode == "searching_mode") {
            val cookieManager = CookieManager.getInstance()
            val cookie = cookieManager?.getCookie(url)
            // The cookies for this URL are kept in historyStore only when the cookie manager
            // returns some.
            cookie?.let { controller.historyStore.cookies = it }
            if (controller.displayMode == "normal_mode") {
                controller.binding.searchView.setText(url)
                SearchStore.addSearchHistory(HistoryEntry(view?.title, url))
                view?.requestFocus()
                controller.postTask {
                    controller.binding.loadedProgress.visibility = View.GONE
                    // displayMode is read again inside the task, because it can change between
                    // posting and running.
                    controller.binding.web.visibility =
                        if (controller.displayMode == "normal_mode") {
                            View.VISIBLE
                        } else {
                            View.GONE
                        }
                }
            }
            // webUrl is updated in searching mode whatever displayMode is.
            controller.defaultItem.webUrl = url!!
            if (url == "about:blank") {
                controller.postTask {
                    // about:blank is recorded as the home entry, with an empty url, the title
                    // "Home" and no favicon, and the search box is cleared.
                    ServiceLocator.siteRepository().upsertSite(
                        controller.currentPageInfo()
                            .apply { this.url = ""; title = "Home"; favicon = null }
                    )
                    controller.binding.searchView.setText("")
                }
            }
        } else {
            // Every mode other than searching_mode resets the controller.
            controller.resetToDefault()
        }
        // Runs after every page load. If the page has no video element, the script throws inside
        // the page and nothing else happens here.
        view?.loadUrl("javascript:(function() { document.getElementsByTagName('video')[0].muted= true;document.getElementsByTagName('video')[0].play(); })()")
        if (controller.displayMode == "download_mode" || controller.autoDownload) {
            if (url?.contains("instagram.com", true)!!) {
                Log.d("marlo-instagram", "this is called from instagram calling")
                // The image sources under the matched element are sent one by one to
                // InstaInterface.informUrl, and "the-end" follows as the end marker.
                controller.binding.web.loadUrl("javascript:(function() {javascript:var elm = document.getElementsByClassName('_97aPb wKWK0')[0].getElementsByTagName('img'); for(i=0;i<elm.length;++i){window.InstaInterface.informUrl(elm[i].getAttribute('src'));} window.InstaInterface.informUrl('the-end')})()")
            }
        }
        if (controller.displayMode == "download_mode" || controller.autoDownload) {
            if (url?.contains("facebook.com", true)!!) {
                // For every div on the page, its index and data-store attribute go to
                // JSInterface.informUrl, e.g. "12 : null" for a div without one.
                controller.binding.web.loadUrl("javascript:(function() {javascript:var elm = document.getElementsByTagName('div'); for(i=0;i<elm.length;++i){window.JSInterface.informUrl(i + ' : ' + elm[i].getAttribute('data-store'));}})()")
                Log.d("page-finished", "script is executed for facebook with value ${controller.displayMode}")
                // Still in download mode two seconds later means no video was reported
                Handler().postDelayed({
                    // A video reported within 2000 ms will already have set normal mode, so this
                    // error shows only when download mode or auto download is still on.
                    if (controller.displayMode == "download_mode" || controller.autoDownload) {
                        controller.displayMode = "normal_mode"
                        controller.autoDownload = false
                        controller.postTask {
                            postUpdate(controller)
                            controller.showError("Error Finding the video")
                        }
                    }
                }, 2000)
            }
        }
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        Log.d("marlo-load", "model: on page started $url")
        val isTwitter = url?.contains("twitter.com", true)
        // The previous page's video is cleared, so it cannot be offered for the new page.
        controller.defaultItem.apply { title = ""; fileSize = ""; downloadUrl = ""; duration = "00:00"; this.url = "" }
        // The shared media list starts empty for each page.
        MediaHolder.pMedia = ArrayList()
        if (controller.displayMode == "normal_mode") {
            controller.postTask {
                with(controller.binding) {
                    downloadBtn.visibility = View.VISIBLE
                    tabHome.visibility = View.VISIBLE
                    actionButton.setImageResource(R.drawable.cross_icon)
                    loadedProgress.visibility = View.VISIBLE
                    (downloadBtn.layoutParams as RelativeLayout.LayoutParams)
                        .apply {
                            // On Twitter pages the download button moves to the start edge, and to
                            // the end edge elsewhere; each branch removes the opposite rule so
                            // both are never set.
                            if (isTwitter!!) {
                                addRule(RelativeLayout.ALIGN_PARENT_START)
                                removeRule(RelativeLayout.ALIGN_PARENT_END)
                            } else {
                                addRule(RelativeLayout.ALIGN_PARENT_END)
                                removeRule(RelativeLayout.ALIGN_PARENT_START)
                            }
                        }
                }
            }
        }
    }

    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        Log.d("marlo-override", "this is url $url")
        // Every navigation is loaded in this same WebView, and returning true stops the system
        // from handling it.
        url?.let { view?.loadUrl(it) }
        return true
    }

    override fun shouldInterceptRequest(
        view: WebView?,
        request: WebResourceRequest?
    ): WebResourceResponse? {
        if (Build.VERSION.SDK_INT >= 21) {
            Log.d("marlo-twitter-handle", "intercepted url: ${request?.url}}")
            // Matching is by substring, so this prefix may appear anywhere in the URL, query
            // included.
            if (request?.url.toString().contains("https://www.dailymotion.com/player/metadata/video/")) {
                postPrompt(controller)
                controller.defaultItem.downloadUrl = request?.url.toString()
            }
            else if (request?.url.toString().contains("https://player.vimeo.com/video/")) {
                postPrompt(controller)
                controller.defaultItem.downloadUrl = request?.url.toString()
            }
            else if (request?.url.toString().let { it.contains("muscdn.com/") ||
                        it.contains("tiktokcdn.com/") } && request?.url.toString().contains("video") ) {
                postPrompt(controller)
                lateinit var videoUrl: String
                lateinit var pageUrl: String
                // The URLs are read inside a posted task because view.url must be read on the UI
                // thread; the size lookup then moves to a new thread.
                controller.postTask {
                    videoUrl = request?.url.toString()
                    pageUrl = view?.url!!
                    thread(block = VideoFetchTask(webView, videoUrl, pageUrl))
                }
            }
            // A null from super lets the WebView load the request normally.
            var response = super.shouldInterceptRequest(view, request)
            val url = request?.url.toString()
            // Blocking is on unless the preference is switched off, and it waits until AdBlocker
            // has loaded its list.
            if (AppPrefs.pref.getBoolean("pref_block_ads", true) && AdBlocker.isReady) {
                var isAd = false
                // The decision is cached per URL
                if (!AdBlocker.checkedUrls.containsKey(url)) {
                    val httpUrl = HttpUrl.parse(url)
                    // A URL that HttpUrl cannot parse gives an empty host and is cached as not an
                    // ad.
                    val host = if (httpUrl != null) httpUrl.host() else ""
                    if (!TextUtils.isEmpty(host)) {
                        Log.d("marlo-ad", "this is host $host")
                        // Binary search expects the host list to be sorted
                        if (AdBlocker.adHosts.binarySearch { it.compareTo(host) } >= 0) {
                            isAd = true
                        }
                    }
                    AdBlocker.checkedUrls[url] = isAd
                } else {
                    AdBlocker.checkedUrls[url]?.let { isAd = it }
                }
                if (isAd) {
                    val nothing = "".toByteArray()
                    // The page gets an empty text/plain body instead of the real resource.
                    response = WebResourceResponse("text/plain", "utf-8", ByteArrayInputStream(nothing))
                }
            }
            return response
        }
        return super.shouldInterceptRequest(view, request)
    }

    /** Posted when a video turns up in download mode: back to the page and open its download dialog. */
    inner class ModeSwitchTask(private val url: String) : () -> Unit {
        /**
         * Callers set normal mode before running this; it clears autoDownload, refreshes the UI,
         * then calls showDownload.
         */
        override fun invoke() {
            Log.d("marlo-mode", "video found in download mode: $url")
            controller.autoDownload = false
            postUpdate(controller)
            controller.showDownload()
        }
    }

    /** A TikTok video request: sized over HTTP, named after the page's video id, then offered. */
    inner class VideoFetchTask(
        private val web: WebView,
        private val videoUrl: String,
        private val pageUrl: String
    ) : () -> Unit {
        override fun invoke() {
            // Runs on the worker thread started in shouldInterceptRequest, so the size lookup
            // stays off the UI thread.
            val size = controller.fileSizeMb(videoUrl).toString()
            // The name comes from the page's last path segment, e.g. ".../video/123" gives
            // "123.mp4"; with no segment it is "tiktok.mp4".
            val title = (Uri.parse(pageUrl).lastPathSegment ?: "tiktok") + ".mp4"
            // Replacing the item and switching mode are posted to the WebView's UI thread, without
            // the controller lock taken in onLoadResource.
            web.post {
                controller.defaultItem = MediaItem(size, title, videoUrl, pageUrl)
                if (controller.displayMode == "download_mode" || controller.autoDownload) {
                    controller.displayMode = "normal_mode"
                    ModeSwitchTask(videoUrl).invoke()
                }
            }
        }
    }
}
