/*
 * Holds one download's state and progress, and draws them into whichever row view the progress
 * list last bound to it. restartDownload starts the transfer through DownloadTasks, sending the
 * cookie and the page url as headers. The engine's listener updates state and progress, then calls
 * render. On completion it hands the item to the owning DownloadTask's finished, which drops the
 * row and records the file. If task is unset, completion only changes state and progress.
 */
package app.model

import android.content.Context
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import app.download.twitter.DownloadTask
import app.media.source.MediaSource
import app.ui.manager.DownloadManager
import com.etech.downloadvideo.allvideodownloader.R
import lib.download.DownloadTasks
import unnamed.DownloadClickListener
import java.io.File

/**
 * One download in progress and the row that shows it. The state is "normal_mode" (not running),
 * "resume" (running), "pause" or "handleError"; the request carries the cookie and the page as
 * referer.
 */
class DownloadItem(@JvmField val context: Context, @JvmField val download: MediaSource, @JvmField val cookie: String) {
    @JvmField var state = "normal_mode"
    @JvmField var progress = 0
    var task: DownloadTask? = null
    private var row: View? = null
    private lateinit var icon: ImageView

    val referer: String get() = download.webUrl
    val file: File get() = File(DownloadManager.downloadPath, download.title)

    /** Shows this item in [view] and wires its icon (pause/resume), delete and source controls. */
    fun bind(view: View) {
        row = view
        // The tag marks which item the reused view currently belongs to, and render checks it
        // before drawing.
        view.tag = this
        icon = view.findViewById<ImageView>(R.id.progress_icon)!!
        icon.setOnClickListener(DownloadClickListener(0, this))
        view.findViewById<View>(R.id.progress_delete)!!.setOnClickListener(DownloadClickListener(1, this))
        view.findViewById<View>(R.id.progress_source)!!.setOnClickListener(DownloadClickListener(2, this))
        render()
    }

    private fun render() {
        // RecyclerView reuses row views. If this view has since been bound to another item, its
        // tag differs and this item draws nothing.
        val view = row?.takeIf { it.tag === this } ?: return
        view.findViewById<TextView>(R.id.progress_name)!!.text = download.title
        view.findViewById<ProgressBar>(R.id.progress_bar)!!.progress = progress
        view.findViewById<TextView>(R.id.progress_text)!!.text = when (state) {
            "pause" -> context.getString(R.string.engine_paused, progress)
            "handleError" -> context.getString(R.string.engine_failed)
            else -> context.getString(R.string.engine_percent, progress)
        }
        // icon is assigned in bind together with row, so by this point it has been set.
        icon.setImageResource(when (state) {
            "resume" -> R.drawable.web_icon_orange
            "handleError" -> R.drawable.engine_error_icon
            else -> R.drawable.engine_play_icon
        })
    }

    /** Starts the download from scratch under a new id. */
    fun restartDownload() {
        state = "resume"
        progress = 0
        // Empty values are dropped, so an empty cookie, for example, sends only the Referer
        // header.
        val headers = mapOf("Cookie" to cookie, "Referer" to referer).filterValues { it.isNotEmpty() }
        // Each start returns a new engine id, which replaces the previous one in download.id.
        download.id = DownloadTasks.start(download.url, DownloadManager.downloadPath, download.title, headers,
            object : DownloadTasks.Listener {
                override fun onProgress(downloaded: Long, total: Long) {
                    // An unknown total of 0 or less keeps the last percentage. For example, 512 of
                    // 2048 bytes gives 25.
                    if (total > 0) progress = (downloaded * 100 / total).toInt()
                    render()
                }

                override fun onPause() {
                    state = "pause"
                    render()
                }

                // There is no render here: finished takes the row away. State goes back to
                // normal_mode with progress at 100.
                override fun onComplete(file: File) {
                    state = "normal_mode"
                    progress = 100
                    task?.finished(this@DownloadItem)
                }

                override fun onError(message: String) {
                    Log.d("tracker-d", "${download.title}: $message")
                    state = "handleError"
                    render()
                }
            })
        // Shows the running state at 0% right away, before the first progress report.
        render()
    }

    /**
     * iconOf gives code outside the class the row icon. bind must have run first, because icon is
     * lateinit.
     */
    companion object {
        @JvmStatic
        fun iconOf(item: DownloadItem): ImageView = item.icon
    }
}
