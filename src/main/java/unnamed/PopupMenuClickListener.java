/*
 * Opens a popup menu anchored on the clicked row view for a HistoryAdapter target. Type 0 inflates
 * history_menu_a and routes choices to HistoryMenuListener, and type 1 inflates bookmark_menu_a
 * and routes them to BookmarkMenuListener. Both listeners receive the adapter and the row position
 * fixed at construction. Any other type throws.
 */
package unnamed;

import app.downloads.BookmarkMenuListener;
import app.downloads.HistoryAdapter;
import app.downloads.HistoryMenuListener;

import android.view.View;
import android.widget.PopupMenu;

import com.etech.downloadvideo.allvideodownloader.R;

public final class PopupMenuClickListener implements View.OnClickListener {
    public final Object target;
    public final int type;
    public final int position;

    /**
     * Arguments are type, position and target, in that order.
     */
    public PopupMenuClickListener(int i, int i2, Object obj) {
        this.type = i;
        this.position = i2;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        int i = this.type;
        if (i == 0) {
            HistoryAdapter adapter = (HistoryAdapter) this.target;
            u.q.c.g.b(view, "it");
            int position = this.position;
            // A null adapter throws before any menu is built or shown.
            if (adapter != null) {
                PopupMenu popupMenu = new PopupMenu(view.getContext(), view);
                popupMenu.getMenuInflater().inflate(R.menu.history_menu_a, popupMenu.getMenu());
                // The position is the one captured at construction, not read from the view, so the
                // menu acts on that index even if rows have since moved.
                popupMenu.setOnMenuItemClickListener(new HistoryMenuListener(adapter, position));
                popupMenu.show();
                return;
            }
            throw null;
        } else if (i == 1) {
            HistoryAdapter adapter2 = (HistoryAdapter) this.target;
            u.q.c.g.b(view, "it");
            int position2 = this.position;
            if (adapter2 != null) {
                PopupMenu popupMenu2 = new PopupMenu(view.getContext(), view);
                popupMenu2.getMenuInflater().inflate(R.menu.bookmark_menu_a, popupMenu2.getMenu());
                popupMenu2.setOnMenuItemClickListener(new BookmarkMenuListener(adapter2, position2));
                popupMenu2.show();
                return;
            }
            throw null;
        } else {
            throw null;
        }
    }
}
