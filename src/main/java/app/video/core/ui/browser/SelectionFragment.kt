package app.video.core.ui.browser

import android.view.View
import androidx.fragment.app.Fragment
import app.video.core.adapter.SelectionAdapter
import app.video.core.item.SelectableItem

/** A list screen with a selection bar; unnamed.SelectionClickListener carries out the bar's buttons. */
abstract class SelectionFragment : Fragment() {
    /**
     * Both must be set before any mode call, or lateinit throws.
     */
    lateinit var adapter: SelectionAdapter
    lateinit var selectionBar: View

    abstract fun deleteItem(item: SelectableItem)

    /** Shows the bar and the rows' check boxes. */
    fun startMode(mode: String) {
        adapter.startMode(mode)
        selectionBar.visibility = View.VISIBLE
    }

    private fun exitMode() {
        selectionBar.visibility = View.GONE
        // Leaves each item's selected flag as it is, unlike SelectionAdapter.resetMode.
        adapter.startMode("normal_mode")
    }

    companion object {
        @JvmStatic
        fun adapterOf(fragment: SelectionFragment) = fragment.adapter

        @JvmStatic
        fun exitCopyMode(fragment: SelectionFragment) = fragment.exitMode()

        /**
         * Copy mode and delete mode are left the same way.
         */
        @JvmStatic
        fun exitDeleteMode(fragment: SelectionFragment) = fragment.exitMode()
    }
}
