/*
 * Rebuilds the media item from the five strings newInstance stores, shows its title and size, and
 * keeps the title in step with renames. The download button opens FastDownloadDialog, whose choice
 * returns to startDownload; that method asks the navigator's factory for the DownloadTask, queues
 * the item with the cookie stored for its page and closes the dialog.
 */
package app.download.twitter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import app.media.source.MediaSource
import app.model.DownloadItem
import app.model.MediaItem
import app.ui.FragmentNavigator
import app.ui.ImageLoader
import com.etech.downloadvideo.allvideodownloader.R
import u.q.b.l

/**
 * Offers one found media file: its name (renamable) and size. Download opens the choice of a
 * plain or a fast download; either queues the file into the downloads in progress.
 */
class DownloadConfirmDialog : DialogFragment() {
    lateinit var item: MediaItem

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val args = requireArguments()
        // Each !! throws when a key is missing or was stored as null, so the dialog must come from
        // newInstance with an item whose five strings, duration included, are set.
        item = MediaItem(args.getString("size")!!, args.getString("title")!!, args.getString("url")!!,
            args.getString("web_url")!!, args.getString("duration")!!)
        val view = inflater.inflate(R.layout.fragment_download_confirm_a, container, false)
        val name = view.findViewById<TextView>(R.id.confirm_name)!!
        name.text = item.title
        view.findViewById<TextView>(R.id.confirm_size)!!.text = getString(R.string.media_size_mb, item.size)
        view.findViewById<View>(R.id.confirm_rename)!!.setOnClickListener {
            // The rename dialog starts from the current title; its result updates both the item
            // that will be queued and the label.
            ImageLoader.showRenameDialog(requireContext(), item.title) { title ->
                item.title = title
                name.text = title
            }
        }
        view.findViewById<View>(R.id.confirm_download)!!.setOnClickListener {
            val choice = FastDownloadDialog()
            choice.downloadListener = l<String, u.j> { action ->
                startDownload(action)
                u.j.a
            }
            choice.show(parentFragmentManager, "fast_download")
        }
        return view
    }

    override fun onStart() {
        super.onStart()
        // In onStart the dialog's window exists, so it is widened to the screen's width while its
        // height follows the content.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    /** Either choice ("download", "fast_download") queues the file with the page's cookie; then the dialog goes. */
    fun startDownload(action: String) {
        val task = FragmentNavigator.defaultFactory.createFragment(DownloadTask::class.java, false, "", "", false) as DownloadTask
        // getCookie gives null when no cookie is stored for the page, and the item is then queued
        // with an empty string.
        val cookie = CookieManager.getInstance().getCookie(item.webUrl) ?: ""
        task.enqueue(DownloadItem(requireContext(), MediaSource(item), cookie))
        dismiss()
    }

    companion object {
        @JvmStatic
        fun newInstance(item: MediaItem) = DownloadConfirmDialog().apply {
            arguments = Bundle().apply {
                putString("size", item.size)
                putString("title", item.title)
                putString("url", item.url)
                putString("web_url", item.webUrl)
                putString("duration", item.duration)
            }
        }
    }
}
