package app.browser.ui

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.download.twitter.DownloadConfirmDialog
import app.ui.FragmentNavigator
import com.etech.downloadvideo.allvideodownloader.R
import kotlin.concurrent.thread

/**
 * For a page where no video was spotted: reads the page for its video links and offers the one of
 * the quality picked in QualityDialog (0 best; a missing quality falls back to the lowest found).
 */
class QualityChooser(private val context: Context, val fragmentManager: FragmentManager, private val pageUrl: String?) {
    fun choose(quality: Int) {
        // The controller of the tab on screen at the moment choose is called.
        val controller = FragmentNavigator.currentFrag.helper
        thread {
            val links = try {
                // A null url becomes "", which fails to parse and ends in the error toast.
                FetchLinksTask.findVideos(controller, pageUrl ?: "")
            } catch (e: Exception) {
                emptyList()
            }
            // The toast and the dialog need the main thread.
            Handler(Looper.getMainLooper()).post {
                if (links.isEmpty()) {
                    Toast.makeText(context, "Error Finding the video", Toast.LENGTH_SHORT).show()
                } else {
                    // Links come largest first, so 0 is the best. Quality 2 with only two links
                    // found picks links[1].
                    DownloadConfirmDialog.newInstance(links[minOf(quality, links.size - 1)])
                        .show(fragmentManager, "cnfrm_download")
                }
            }
        }
    }
}

/** Lists the qualities; the picked position goes to [listener]. */
class QualityDialog : DialogFragment() {
    /**
     * Not kept when the dialog is recreated; it must be set on each new instance before an item is
     * picked.
     */
    lateinit var listener: (Int) -> Unit

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.media_choose_quality)
            .setItems(R.array.media_qualities) { _, which -> listener(which) }
            .create()
}

class QualityDialogListener(private val chooser: QualityChooser) : (Int) -> Unit {
    /**
     * The position in the qualities array is passed on as the quality.
     */
    override fun invoke(quality: Int) = chooser.choose(quality)
}
