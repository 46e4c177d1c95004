/*
 * Supplies a two-page pager: a BookmarkFragment at position 0 and a HistoryFragment at any other
 * position. With a count of two, that other position is 1.
 */
package app.downloads;

import android.os.Parcelable;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public final class TabsAdapter extends FragmentPagerAdapter {
    public TabsAdapter(FragmentManager fm) {
        super(fm);
        if (fm == null) {
            u.q.c.g.f("fm");
            throw null;
        }
    }

    @Override
    public Fragment getItem(int position) {
        return position == 0 ? new BookmarkFragment() : new HistoryFragment();
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Position 0 gives (1 ^ 1) = 0, which picks "Bookmarks". Position 1 gives (0 ^ 1) = 1,
        // which picks "Video sites".
        return ((position == 0 ? 1 : 0) ^ 1) == 0 ? "Bookmarks" : "Video sites";
    }

    @Override
    public Parcelable saveState() {
        return null;
    }
}
