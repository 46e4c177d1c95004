/*
 * Turns a click in a history row's popup menu into a call to HistoryAdapter's onAction. The call
 * carries the entry at a fixed position and one of the action strings "bookmark_tab", "delete_tab"
 * or "open_new_tab". It mirrors the bookmark menu listener but offers adding a bookmark instead of
 * editing one.
 */
package app.downloads;

import android.view.MenuItem;
import android.widget.PopupMenu;

import com.etech.downloadvideo.allvideodownloader.R;

import u.q.b.p_2;

public final class HistoryMenuListener implements PopupMenu.OnMenuItemClickListener {
    public final HistoryAdapter adapter;
    /**
     * Captured when the menu is set up. The entry is read at click time, so this index must still
     * be in range for the adapter's current list.
     */
    public final int position;

    public HistoryMenuListener(HistoryAdapter historyAdapter, int i) {
        this.adapter = historyAdapter;
        this.position = i;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        String str;
        Object item;
        HistoryAdapter historyAdapter;
        p_2 callback;
        u.q.c.g.b(menuItem, "it");
        int itemId = menuItem.getItemId();
        boolean handled = true;
        switch (itemId) {
            case R.id.history_add_bookmarks:
                historyAdapter = this.adapter;
                callback = historyAdapter.onAction;
                item = historyAdapter.items.get(this.position);
                str = "bookmark_tab";
                break;
            case R.id.history_delete:
                historyAdapter = this.adapter;
                callback = historyAdapter.onAction;
                item = historyAdapter.items.get(this.position);
                str = "delete_tab";
                break;
            case R.id.history_open_new:
                historyAdapter = this.adapter;
                callback = historyAdapter.onAction;
                item = historyAdapter.items.get(this.position);
                str = "open_new_tab";
                break;
            default:
                // Unknown menu ids are reported as not handled, and the callback is not called.
                return false;
        }
        callback.b(item, str);
        return handled;
    }
}
