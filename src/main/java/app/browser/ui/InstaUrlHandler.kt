package app.browser.ui

import android.net.Uri
import android.webkit.WebView
import app.browser.ui.BrowserController.Companion.fileNameFromUrl
import app.browser.ui.BrowserController.Companion.postUpdate
import app.model.MediaItem
import app.ui.MediaHolder
import org.json.JSONException
import org.json.JSONObject

/**
 * Instagram page script (download mode): reports each post image's src, then "the-end". The
 * first image is offered, unless a video has already been found for the page.
 */
class InstaUrlHandler(private val web: WebView, private val b: BrowserController) : (String) -> Unit {
    /**
     * Each src is appended to the shared MediaHolder.pMedia; nothing here clears it.
     */
    override fun invoke(url: String) {
        if (url != "the-end") {
            // A url with no path segment is named instagram.jpg.
            val name = Uri.parse(url).lastPathSegment ?: "instagram.jpg"
            MediaHolder.pMedia.add(MediaItem(b.fileSizeMb(url).toString(), name, url, b.defaultItem.webUrl))
            return
        }
        // The end is handled on the view's thread through post.
        web.post {
            // Only a pending download ends here; otherwise "the-end" changes nothing.
            if (b.displayMode == "download_mode" || b.autoDownload) {
                b.displayMode = "normal_mode"
                b.autoDownload = false
                postUpdate(b)
                val found = MediaHolder.pMedia.firstOrNull()
                // Takes whatever was added to the list first.
                if (found == null) b.showError("Error Finding the video") else b.showDownload(found)
            }
        }
    }
}

/**
 * Facebook page script (download mode): reports "index : data-store" for every div. The first
 * data-store holding a video src ends download mode and opens that video's download dialog.
 */
class JsUrlHandler(private val web: WebView, private val b: BrowserController) : (String) -> Unit {
    override fun invoke(text: String) {
        val src = try {
            // "3 : {...}" parses the JSON after " : "; without that separator the whole text is
            // parsed. Bad JSON or a missing src gives "".
            JSONObject(text.substringAfter(" : ")).optString("src")
        } catch (e: JSONException) {
            ""
        }
        // && binds tighter than ||, so this returns on an empty src, or when neither download mode
        // nor autoDownload is set.
        if (src.isEmpty() || b.displayMode != "download_mode" && !b.autoDownload) return
        // The flags are cleared at once, outside the post, so the later divs that carry a src are
        // ignored.
        b.displayMode = "normal_mode"
        b.autoDownload = false
        val item = MediaItem(b.fileSizeMb(src).toString(), fileNameFromUrl(b, src), src, b.defaultItem.webUrl)
        web.post {
            b.defaultItem = item
            postUpdate(b)
            b.showDownload(item)
        }
    }
}
