package app.downloads;

import android.os.Parcelable;

import p.o.d.r_2;
import p.o.d.y_2;

/**
 * Pager with exactly two tabs: Bookmarks first, then Video sites.
 */
public final class TabsAdapter extends y_2 {
    public TabsAdapter(r_2 fm) {
        super(fm);
        if (fm == null) {
            u.q.c.g.f("fm");
            throw null;
        }
    }

    @Override
    public int c() {
        return 2;
    }

    @Override
    public CharSequence d(int position) {
        // Position 0 gives "Bookmarks"; every other position, including any out of range, gives
        // "Video sites".
        return ((position == 0 ? 1 : 0) ^ 1) != 0 ? "Bookmarks" : "Video sites";
    }

    @Override
    public Parcelable h() {
        // Returning null means no pager state is saved.
        return null;
    }
}
