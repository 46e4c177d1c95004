package app.video.core.ui.browser

import android.view.View
import androidx.fragment.app.Fragment
import app.video.core.adapter.SelectionAdapter
import app.video.core.item.SelectableItem
import com.etech.downloadvideo.allvideodownloader.R
import unnamed.SelectionClickListener

/** A list screen with a selection bar; [SelectionClickListener] carries out the bar's buttons. */
abstract class SelectionFragment : Fragment() {
    lateinit var adapter: SelectionAdapter
    lateinit var selectionBar: View

    abstract fun deleteItem(item: SelectableItem)

    /** Shows the bar and the rows' check boxes; the bar's close button leaves [mode] and clears the picks. */
    fun startMode(mode: String) {
        adapter.startMode(mode)
        selectionBar.visibility = View.VISIBLE
        selectionBar.findViewById<View>(R.id.selection_close)!!
            .setOnClickListener(SelectionClickListener(if (mode == "copy_mode") 1 else 4, this))
    }

    private fun exitMode() {
        selectionBar.visibility = View.GONE
        adapter.startMode("normal_mode")
    }

    companion object {
        @JvmStatic
        fun adapterOf(fragment: SelectionFragment) = fragment.adapter

        @JvmStatic
        fun exitCopyMode(fragment: SelectionFragment) = fragment.exitMode()

        @JvmStatic
        fun exitDeleteMode(fragment: SelectionFragment) = fragment.exitMode()
    }
}
