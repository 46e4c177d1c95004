/*
 * Binds the finished files to rows that hold a checkbox, a title and a menu button, and reacts
 * according to the adapter's mode string. In "normal_mode" the checkbox is hidden and a tap
 * reports "open" to callback. In any other mode the checkbox shows, and a tap flips the item's
 * selected flag and redraws that row. A long press reports "select" whatever the mode.
 */
package app.downloads

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.PopupMenu
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.storage.VideoItem
import app.video.core.adapter.SelectionAdapter
import com.etech.downloadvideo.allvideodownloader.R

/**
 * The finished files. A tap hands "open" to [callback], a long press "select"; the row menu goes
 * through [DownloadMenuClickListener]. While a selection mode is on, a tap picks the row instead.
 */
class FileListAdapter(items: MutableList<VideoItem>, val callback: (VideoItem, String, Int) -> Unit) :
    SelectionAdapter(items) {

    class FileHolder(view: View) : RecyclerView.ViewHolder(view) {
        val check: CheckBox = view.findViewById<CheckBox>(R.id.finished_check)!!
        val title: TextView = view.findViewById<TextView>(R.id.finished_title)!!
        val menu: View = view.findViewById<View>(R.id.finished_menu)!!
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        FileHolder(LayoutInflater.from(parent.context).inflate(R.layout.finished_item_a, parent, false))

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as FileHolder
        val item = items[position]
        holder.title.text = item.title
        // The checkbox is visible whenever mode is anything other than "normal_mode".
        holder.check.visibility = if (mode == "normal_mode") View.GONE else View.VISIBLE
        holder.check.isChecked = item.selected
        holder.itemView.setOnClickListener {
            // adapterPosition is read when the click happens, so a row shifted by later inserts or
            // removals reports where it is now, not where it was bound.
            if (mode == "normal_mode") callback(item, "open", holder.adapterPosition)
            else {
                item.selected = !item.selected
                // Only this row is redrawn. Rebinding it sets the checkbox from the flipped flag.
                notifyItemChanged(holder.adapterPosition)
            }
        }
        holder.itemView.setOnLongClickListener {
            callback(item, "select", holder.adapterPosition)
            true
        }
        holder.menu.setOnClickListener { view ->
            val popup = PopupMenu(view.context, view)
            popup.menuInflater.inflate(R.menu.finished_menu_a, popup.menu)
            // The position is taken when the menu opens, so the menu's listener acts on the row at
            // that moment.
            popup.setOnMenuItemClickListener(DownloadMenuClickListener(this, holder.adapterPosition))
            popup.show()
        }
    }
}
