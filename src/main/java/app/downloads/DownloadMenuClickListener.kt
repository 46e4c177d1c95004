/*
 * Handles clicks in a downloaded file's popup menu by turning the chosen entry into an action key
 * and passing it, with the item at the stored position, to the adapter's callback.
 */
package app.downloads

import android.view.MenuItem
import android.widget.PopupMenu
import app.storage.VideoItem as FileModel
import com.etech.downloadvideo.allvideodownloader.R

class DownloadMenuClickListener(val adapter: FileListAdapter, val pos: Int) : PopupMenu.OnMenuItemClickListener {
    /**
     * Returns true only for the five listed ids; any other id returns false without calling the
     * adapter.
     */
    override fun onMenuItemClick(item: MenuItem): Boolean {
        // Maps the chosen popup entry to the action key handed to the adapter's callback
        val action = when (item.itemId) {
            R.id.download_website -> "open_new_tab"
            R.id.download_location -> "open_this_tab"
            R.id.download_share -> "bookmark_tab"
            R.id.download_rename -> "bookmark_edit"
            R.id.download_delete -> "delete_tab"
            else -> return false
        }
        // pos is fixed when the listener is built, so it must still index the same entry in
        // adapter.items when clicked.
        adapter.callback(adapter.items[pos] as FileModel, action, pos)
        return true
    }
}
