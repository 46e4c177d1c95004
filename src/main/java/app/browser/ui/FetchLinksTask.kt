package app.browser.ui

import android.app.AlertDialog
import android.util.Log
import app.browser.ui.BrowserController.Companion.fileNameFromUrl
import app.download.twitter.TwitterDownloadDialog
import app.model.MediaItem
import java.net.URL

/** Shows that the post's video links are being fetched; FetchLinksTask closes it. */
class RequestDownloadAction(private val b: BrowserController, private val postUrl: String) : () -> Unit {
    /**
     * Stored on the controller so the fetch can dismiss it; it cannot be cancelled, so it stays
     * until then.
     */
    override fun invoke() {
        b.dialog = AlertDialog.Builder(b.fragment.requireContext())
            .setTitle("Finding the video")
            .setMessage(postUrl)
            .setCancelable(false)
            .show()
    }
}

/**
 * Reads the post page with the session cookie, collects its video links with their sizes and
 * offers them (at most three, best first) in the quality dialog.
 */
class FetchLinksTask(private val b: BrowserController, private val postUrl: String) : () -> Unit {
    override fun invoke() {
        // Any failure, such as no network, a bad url or an unparsable size, counts as no links and
        // ends in the error message.
        val links = try {
            findVideos(b, postUrl)
        } catch (e: Exception) {
            Log.d("fetch-links", "post page failed: $e")
            emptyList<MediaItem>()
        }
        // The dialog and the views are touched only inside postTask.
        b.postTask {
            BrowserController.getDialog(b).dismiss()
            // The fetch ends a download: back to the page, as DownloadWebViewClient does.
            b.displayMode = "normal_mode"
            BrowserController.postUpdate(b)
            if (links.isEmpty()) {
                b.showError("Error Finding the video")
            } else {
                TwitterDownloadDialog.factory.newInstance(links, b.historyStore.cookies)
                    .show(b.fragment.requireActivity().supportFragmentManager, "twitter_download")
            }
        }
    }

    companion object {
        // JSON escapes the slashes of a link and HTML its ampersands.
        private val VIDEO_LINK = Regex("""https?:[^"'\s<>]+?\.mp4[^"'\s<>]*""")

        /** The page's .mp4 links as media items, largest file first, at most three. */
        fun findVideos(b: BrowserController, pageUrl: String): List<MediaItem> {
            // Sends the stored cookies, so the page is asked for with the tab's session.
            val connection = URL(pageUrl).openConnection()
            connection.setRequestProperty("Cookie", b.historyStore.cookies)
            // The whole page is read into memory; use closes the stream.
            val page = connection.getInputStream().bufferedReader().use { it.readText() }
            return VIDEO_LINK.findAll(page)
                .map { it.value.replace("\\/", "/").replace("&amp;", "&") }
                .distinct()
                .map { MediaItem(b.fileSizeMb(it, true).toString(), fileNameFromUrl(b, it), it, pageUrl) }
                .sortedByDescending { it.size.toDouble() }
                .take(3)
                .toList()
        }
    }
}
