/*
 * Lists a mixed list of HistoryEntry and BookmarkEntry objects, showing each one's title, URL and
 * a menu button. Every user action goes through the single onAction callback as an item plus an
 * action string; a row tap sends "open_this_tab". The menu button's listener is built from
 * unnamed.PopupMenuClickListener with a flag of 0 for history entries or 1 for bookmarks, plus the
 * row index and this adapter. The menu listeners read items and onAction from this adapter, so
 * both fields are shared state.
 */
package app.downloads;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.etech.downloadvideo.allvideodownloader.R;

import java.util.List;

import kotlin.collections.CollectionsKt;

import app.video.downloader.history.entries.BookmarkEntry;
import app.video.downloader.history.entries.HistoryEntry;
import u.q.b.p_2;

public final class HistoryAdapter extends RecyclerView.Adapter {
    public p_2<Object, ? super String, u.j> onAction;
    /**
     * Typed as Object because it mixes two entry types. Only HistoryEntry and BookmarkEntry are
     * drawn.
     */
    public List<Object> items;

    public final class HistoryHolder extends RecyclerView.ViewHolder {
        public ImageView menu;
        public TextView title;
        public TextView url;

        public HistoryHolder(View view) {
            super(view);
            View findViewById = view.findViewById(R.id.history_menu);
            u.q.c.g.b(findViewById, "view.findViewById(R.id.history_menu)");
            this.menu = (ImageView) findViewById;
            findViewById = view.findViewById(R.id.history_title);
            u.q.c.g.b(findViewById, "view.findViewById(R.id.history_title)");
            this.title = (TextView) findViewById;
            findViewById = view.findViewById(R.id.history_url);
            u.q.c.g.b(findViewById, "view.findViewById(R.id.history_url)");
            this.url = (TextView) findViewById;
            // Tapping the row opens the entry in the current tab
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View clicked) {
                    // The position is read at tap time, so the entry passed on matches the list as
                    // it is now.
                    onAction.b(items.get(HistoryHolder.this.getAdapterPosition()), "open_this_tab");
                }
            });
        }
    }

    public HistoryAdapter(List<Object> list, p_2<Object, ? super String, u.j> onAction) {
        this.items = list;
        this.onAction = onAction;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        if (parent != null) {
            View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.history_item_a, parent, false);
            u.q.c.g.b(inflate, "LayoutInflater.from(pare…ry_item_a, parent, false)");
            return new HistoryHolder(inflate);
        }
        u.q.c.g.f("parent");
        throw null;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        HistoryHolder historyHolder = (HistoryHolder) viewHolder;
        if (historyHolder == null) {
            u.q.c.g.f("viewHolder");
            throw null;
        }
        Object obj = this.items.get(i);
        // An item of any other type sets nothing, so a recycled holder keeps the text and menu
        // listener of the row it last showed.
        if (obj instanceof HistoryEntry) {
            HistoryEntry entry = (HistoryEntry) obj;
            historyHolder.title.setText(entry.title);
            historyHolder.url.setText(entry.url);
            historyHolder.menu.setOnClickListener(new unnamed.PopupMenuClickListener(0, i, this));
        } else if (obj instanceof BookmarkEntry) {
            BookmarkEntry entry = (BookmarkEntry) obj;
            historyHolder.title.setText(entry.title);
            historyHolder.url.setText(entry.url);
            historyHolder.menu.setOnClickListener(new unnamed.PopupMenuClickListener(1, i, this));
        }
    }

    /**
     * Copies the given list into a new mutable list before storing it, so later edits to the
     * caller's list do not reach the adapter, and the menu listeners index the copy. Every row is
     * then redrawn. A null argument ends in an exception.
     */
    public final void setItems(List<? extends Object> history) {
        if (history != null) {
            this.items = CollectionsKt.toMutableList(history);
            notifyDataSetChanged();
            return;
        }
        u.q.c.g.f("history");
        throw null;
    }
}
