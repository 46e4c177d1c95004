/*
 * Lists the saved bookmarks from SearchStore and carries out the action picked from each row's
 * menu. onCreateView builds the adapter with a handler that switches on the action string. It then
 * adds refresh to SearchStore.listeners and fills the list once. Every store write runs the
 * listeners, so deletes and edits redraw this page without any direct adapter calls. onDestroyView
 * removes refresh again, so a store change after the view is gone does not reach the old binding.
 */
package app.downloads;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.etech.downloadvideo.allvideodownloader.R;

import java.util.ArrayList;
import java.util.List;

import app.databinding.BookmarkBinding;
import app.download.twitter.EditBookmarkDialog;
import app.history.SearchStore;
import app.ui.FragmentNavigator;
import app.video.downloader.history.entries.BookmarkEntry;

/**
 * The "Bookmarks" page of a browser tab's home pager: the bookmarks with their row menus, or a
 * note when there are none.
 */
public final class BookmarkFragment extends Fragment {
    public BookmarkBinding binding;
    public HistoryAdapter adapter;
    /**
     * The Runnable is kept in one field so that the same object is added and later removed. A
     * fresh method reference each time would not match on remove.
     */
    private final Runnable refresh = this::refresh;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.bookmark_page_a, container, false);
        adapter = new HistoryAdapter(new ArrayList<>(), (item, action) -> {
            BookmarkEntry entry = (BookmarkEntry) item;
            switch (action) {
                case "open_this_tab":
                    HistoryFragment.openInThisTab(this, entry.url);
                    break;
                case "open_new_tab":
                    FragmentNavigator.Companion.openUrlInNewTab(entry.url);
                    break;
                case "delete_tab":
                    // Nothing is removed from the adapter here: the store's write runs refresh,
                    // which redraws the list. Any action string not named in this switch does
                    // nothing.
                    SearchStore.deleteBookmark(entry.key);
                    break;
                case "bookmark_edit":
                    // The dialog receives the current title, url and key. The key is what
                    // updateBookmark matches when it overwrites the stored row.
                    Bundle args = new Bundle();
                    args.putString("title", entry.title);
                    args.putString("url", entry.url);
                    args.putInt("key", entry.key);
                    EditBookmarkDialog dialog = new EditBookmarkDialog();
                    dialog.setArguments(args);
                    // The edited entry goes back to the store, which rewrites the row with the
                    // same key and redraws this page through refresh.
                    dialog.editListener = edited -> {
                        SearchStore.updateBookmark(edited);
                        return u.j.a;
                    };
                    dialog.show(getChildFragmentManager(), "edit_bookmark");
                    break;
            }
            return u.j.a;
        });
        binding.bookmarkRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.bookmarkRecyclerView.setAdapter(adapter);
        SearchStore.listeners.add(refresh);
        refresh();
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        SearchStore.listeners.remove(refresh);
        super.onDestroyView();
    }

    private void refresh() {
        List<BookmarkEntry> bookmarks = SearchStore.bookmarks();
        adapter.setItems(bookmarks);
        // An empty list shows both views; a single bookmark hides them.
        int empty = bookmarks.isEmpty() ? View.VISIBLE : View.GONE;
        binding.bookmarkTag.setVisibility(empty);
        binding.bookmarkLayout.setVisibility(empty);
    }
}
