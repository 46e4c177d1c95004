/*
 * Shows the finished download files and lists them again each time the fragment resumes. onResume
 * makes onLoaded the single CacheRegistry listener and starts a CacheScanner unless one is already
 * running. The scan's list arrives through onLoaded, which puts it into the adapter on the UI
 * thread via controller. onCreateView must run before any result arrives, because onLoaded uses
 * the controller and adapter it creates. Deleting an item removes the file, its recorded source
 * page and its row.
 */
package app.download.twitter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.browser.ui.ActionModeController
import app.downloads.FileListAdapter
import app.storage.CacheRegistry
import app.storage.CacheScanner
import app.storage.VideoItem
import app.ui.AppExecutors
import app.video.core.item.SelectableItem
import app.video.core.ui.browser.SelectionFragment
import com.etech.downloadvideo.allvideodownloader.R
import u.j
import u.q.b.l
import unnamed.SelectionClickListener
import java.io.File

/** The finished downloads: the files in the download folder, listed again each time it shows. */
class FinishedFragment : SelectionFragment() {
    /**
     * Created in onCreateView. onLoaded posts through it, so the view must exist before a scan
     * result is delivered.
     */
    lateinit var controller: ActionModeController

    private val onLoaded = object : l<List<VideoItem>, j> {
        override fun d(value: List<VideoItem>): j {
            // The listener is called from the scan thread, so the adapter is touched only inside
            // runOnUi.
            controller.runOnUi {
                adapter.items = value as MutableList<VideoItem>
                adapter.notifyDataSetChanged()
            }
            return j.a
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_finished_a, container, false)
        controller = ActionModeController(this)
        adapter = FileListAdapter(ArrayList(), controller::onAction)
        val list = view.findViewById<RecyclerView>(R.id.finished_list)!!
        list.layoutManager = LinearLayoutManager(context)
        list.adapter = adapter
        selectionBar = view.findViewById<View>(R.id.selection_bar)!!
        view.findViewById<View>(R.id.selection_all)!!.setOnClickListener(SelectionClickListener(3, this))
        view.findViewById<View>(R.id.selection_delete)!!.setOnClickListener(SelectionClickListener(2, this))
        // Closing leaves delete mode and clears the picks.
        view.findViewById<View>(R.id.selection_close)!!.setOnClickListener(SelectionClickListener(4, this))
        return view
    }

    override fun onResume() {
        super.onResume()
        // Taken over on every resume, because the player may have held the listener slot while
        // this screen was hidden.
        CacheRegistry.listener = onLoaded
        // A scan already running hands its list to this listener.
        if (!CacheRegistry.isScanning) AppExecutors.instance.run(CacheScanner(requireContext().applicationContext))
    }

    override fun onPause() {
        super.onPause()
        // The check compares identity, so a listener that another screen installed in the meantime
        // stays in place.
        if (CacheRegistry.listener === onLoaded) CacheRegistry.listener = null
    }

    /** Deletes the file and its row. */
    override fun deleteItem(item: SelectableItem) {
        val file = item as VideoItem
        // The file goes first, then its source entry keyed by path, so a new file saved under the
        // same path starts with an empty source page.
        File(file.path).delete()
        CacheRegistry.sources(requireContext()).edit().remove(file.path).apply()
        val position = adapter.items.indexOf(file)
        adapter.items.removeAt(position)
        adapter.notifyItemRemoved(position)
    }
}
