/*
 * Click listener for one DrawerAdapter row whose position is fixed at construction. Both actions
 * write the adapter's selection fields before calling toggleListener, so the listener sees the new
 * value.
 */
package unnamed;

import app.downloads.DrawerAdapter;

import android.view.View;

/**
 * Type selects the action for a DrawerAdapter row at a fixed position: 0 records it as selected, 1
 * records its URL; both report the site to toggleListener.
 */
public final class ItemSelectClickListener implements View.OnClickListener {
    public final Object target;
    public final int type;
    public final int position;

    public ItemSelectClickListener(int i, int i2, Object obj) {
        this.type = i;
        this.position = i2;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        int i = this.type;
        if (i == 0) {
            DrawerAdapter adapter = (DrawerAdapter) this.target;
            // Stores the position first and then reads the site back through selectedPosition, so
            // TRUE is reported for the just-selected row.
            adapter.selectedPosition = this.position;
            adapter.toggleListener.b(adapter.sites.get(adapter.selectedPosition), Boolean.TRUE);
        } else if (i == 1) {
            DrawerAdapter adapter2 = (DrawerAdapter) this.target;
            String str = adapter2.sites.get(this.position).url;
            // A null URL leaves selectedUrl unchanged, skips the listener and never returns
            // normally.
            if (str != null) {
                adapter2.selectedUrl = str;
                DrawerAdapter adapter3 = (DrawerAdapter) this.target;
                adapter3.toggleListener.b(adapter3.sites.get(this.position), Boolean.FALSE);
                return;
            }
            u.q.c.g.f("<set-?>");
            throw null;
        } else {
            throw null;
        }
    }
}
