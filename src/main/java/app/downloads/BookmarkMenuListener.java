/*
 * Turns a click in a bookmark row's popup menu into an action on HistoryAdapter's shared onAction
 * callback. The listener keeps the adapter and the row position it was made for. Each of the three
 * known menu ids picks the item at that position and an action string, and a single call to
 * onAction's b method passes both on.
 */
package app.downloads;

import android.view.MenuItem;
import android.widget.PopupMenu;

import com.etech.downloadvideo.allvideodownloader.R;

import u.q.b.p_2;

public final class BookmarkMenuListener implements PopupMenu.OnMenuItemClickListener {
    public final HistoryAdapter adapter;
    /**
     * Fixed when the listener is made, but the item is looked up at click time, so it is whatever
     * the adapter's list holds at this index then.
     */
    public final int position;

    public BookmarkMenuListener(HistoryAdapter historyAdapter, int i) {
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
        switch (menuItem.getItemId()) {
            case R.id.bookmark_delete:
                historyAdapter = this.adapter;
                callback = historyAdapter.onAction;
                item = historyAdapter.items.get(this.position);
                str = "delete_tab";
                break;
            case R.id.bookmark_edit_bookmarks:
                historyAdapter = this.adapter;
                callback = historyAdapter.onAction;
                item = historyAdapter.items.get(this.position);
                str = "bookmark_edit";
                break;
            case R.id.bookmark_open_new:
                historyAdapter = this.adapter;
                callback = historyAdapter.onAction;
                item = historyAdapter.items.get(this.position);
                str = "open_new_tab";
                break;
            default:
                // Any other menu id returns false, so the click is not consumed here and onAction
                // is not called.
                return false;
        }
        callback.b(item, str);
        return true;
    }
}
