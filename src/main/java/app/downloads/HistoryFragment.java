/*
 * Shows the fixed video-site list above the visited pages from SearchStore, with row actions and a
 * native ad. Site taps and "open_this_tab" both go through openInThisTab, which casts the parent
 * fragment to BrowserFragment. This page must therefore sit inside a browser tab. While the view
 * exists, refresh is registered on SearchStore.listeners. As a result, bookmarking, deleting a row
 * and clearing the history each redraw the page through the store's write.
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

import app.databinding.HistoryBinding;
import app.download.twitter.BrowserFragment;
import app.history.SearchStore;
import app.ui.FragmentNavigator;
import app.ui.ads.NativeAdManager;
import app.video.downloader.history.entries.BookmarkEntry;
import app.video.downloader.history.entries.HistoryEntry;

/**
 * The "Video sites" page of a browser tab's home pager: the fixed video sites, then the visited
 * pages with their row menus, and a native ad.
 */
public final class HistoryFragment extends Fragment {
    public HistoryBinding binding;
    public HistoryAdapter adapter;
    private final Runnable refresh = this::refresh;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.history_page_a, container, false);
        // A tap on a fixed site opens it in this tab, the same way a history row's "open_this_tab"
        // does.
        binding.defaultSites.setAdapter(new VideoSiteAdapter(url -> {
            openInThisTab(this, url);
            return u.j.a;
        }));
        adapter = new HistoryAdapter(new ArrayList<>(), (item, action) -> {
            HistoryEntry entry = (HistoryEntry) item;
            switch (action) {
                case "open_this_tab":
                    openInThisTab(this, entry.url);
                    break;
                case "open_new_tab":
                    FragmentNavigator.Companion.openUrlInNewTab(entry.url);
                    break;
                case "bookmark_tab":
                    // Bookmarking copies the title and url into a new entry, which the store gives
                    // a fresh bookmark key. The history row stays.
                    SearchStore.addBookmark(new BookmarkEntry(entry.title, entry.url));
                    break;
                case "delete_tab":
                    // Removes every stored history row that has this key.
                    SearchStore.deleteHistory(entry.key);
                    break;
            }
            return u.j.a;
        });
        binding.historyRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.historyRecyclerView.setAdapter(adapter);
        // Clearing writes an empty array, which runs refresh and so shows the no-history note.
        binding.deleteHistory.setOnClickListener(view -> SearchStore.clearHistory());
        NativeAdManager.Companion.showNativeAd(binding.facebookNativeAd.adView, requireContext());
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
        List<HistoryEntry> history = SearchStore.history();
        adapter.setItems(history);
        binding.noHistory.setVisibility(history.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /** Loads the url in the browser tab whose home pager holds this page. */
    static void openInThisTab(Fragment page, String url) {
        ((BrowserFragment) page.requireParentFragment()).getHelper().openUrl(url, false);
    }
}
