package app.video.core.adapter

import androidx.recyclerview.widget.RecyclerView
import app.storage.VideoItem

/** A list whose rows show a check box while [mode] is not "normal_mode". */
abstract class SelectionAdapter(@JvmField var items: MutableList<VideoItem>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    @JvmField var mode = "normal_mode"

    fun startMode(newMode: String) {
        mode = newMode
        // Every row rebinds, since each one shows or hides its check box.
        notifyDataSetChanged()
    }

    /** Back to the plain list, with nothing selected. */
    fun resetMode() {
        // Clears selection before the redraw, so no row shows as checked.
        items.forEach { it.selected = false }
        startMode("normal_mode")
    }

    override fun getItemCount() = items.size
}
