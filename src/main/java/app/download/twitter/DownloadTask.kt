package app.download.twitter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.model.DownloadItem
import app.storage.CacheRegistry
import app.ui.FragmentNavigator
import com.etech.downloadvideo.allvideodownloader.R

/**
 * The downloads in progress (bottom nav "progress"). One instance comes from ServiceFactory, so
 * what the dialogs enqueue is what this screen lists; a finished download leaves the list for the
 * finished screen.
 */
class DownloadTask : Fragment() {
    /**
     * Row N shows items[N], so every change to this list is followed by the matching adapter
     * notify call.
     */
    @JvmField val items = ArrayList<DownloadItem>()
    private val adapter = RowAdapter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_progress_a, container, false)
        val list = view.findViewById<RecyclerView>(R.id.progress_list)!!
        list.layoutManager = LinearLayoutManager(context)
        list.adapter = adapter
        return view
    }

    /** Lists the item, starts it and counts it on the progress badge. */
    fun enqueue(item: DownloadItem) {
        // Set before the download starts, because the completion callback reports back through
        // item.task.
        item.task = this
        items.add(item)
        // The new item is last, so its row is size - 1. With 2 items listed, the third goes to row
        // 2.
        adapter.notifyItemInserted(items.size - 1)
        FragmentNavigator.setProgressBadge(items.size)
        item.restartDownload()
    }

    /** Takes the item's row away. */
    fun remove(item: DownloadItem) {
        val position = items.indexOf(item)
        // An item that is not listed, such as one already removed, changes nothing.
        if (position < 0) return
        items.removeAt(position)
        adapter.notifyItemRemoved(position)
        FragmentNavigator.setProgressBadge(items.size)
    }

    /** A completed download: off this list, one more on the finished badge, finished list read again. */
    fun finished(item: DownloadItem) {
        remove(item)
        // The finished count builds on what the badge already shows, or 0 without a badge. A badge
        // of 3 becomes 4.
        val shown = FragmentNavigator.navigationView.getBadge(R.id.nav_finished)?.number ?: 0
        FragmentNavigator.setFinishedBadge(shown + 1)
        CacheRegistry.downloadFinished(item.context, item.file.path, item.referer)
    }

    private inner class RowAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.progress_item_a, parent, false)) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) = items[position].bind(holder.itemView)

        override fun getItemCount() = items.size
    }
}
