/*
 * Drives the copy and delete selection modes of a SelectionFragment target through its adapter,
 * chosen by type. Type 0 exits whichever mode the adapter's mode names, types 1 and 4 exit copy or
 * delete mode and reset the adapter, type 2 deletes every selected item, and type 3 selects every
 * item. Any other type throws.
 */
package unnamed;

import app.video.core.adapter.SelectionAdapter;
import app.video.core.item.SelectableItem;
import app.video.core.ui.browser.SelectionFragment;

import android.view.View;

import java.util.ArrayList;

public final class SelectionClickListener implements View.OnClickListener {
    public final Object target;
    public final int type;

    public SelectionClickListener(int i, Object obj) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        int i = this.type;
        if (i == 0) {
            // Any mode other than "copy_mode" is handled as delete mode.
            if (u.q.c.g.a(SelectionFragment.adapterOf((SelectionFragment) this.target).mode, "copy_mode")) {
                SelectionFragment.exitCopyMode((SelectionFragment) this.target);
            } else {
                SelectionFragment.exitDeleteMode((SelectionFragment) this.target);
            }
        } else if (i == 1) {
            // The fragment leaves the mode first; resetMode on the adapter follows.
            SelectionFragment.exitCopyMode((SelectionFragment) this.target);
            SelectionFragment.adapterOf((SelectionFragment) this.target).resetMode();
        } else if (i == 2) {
            SelectionFragment fragment = (SelectionFragment) this.target;
            Iterable items = SelectionFragment.adapterOf(fragment).items;
            // Selected items are copied into a separate list first, so deleteItem is never called
            // while the adapter's items are being iterated.
            ArrayList arrayList = new ArrayList();
            for (Object obj : items) {
                // Entries that are not SelectableItem count as unselected and are never deleted.
                if (obj instanceof SelectableItem ? ((SelectableItem) obj).selected : false) {
                    arrayList.add(obj);
                }
            }
            if (fragment != null) {
                for (Object obj2 : arrayList) {
                    if (obj2 instanceof SelectableItem) {
                        fragment.deleteItem((SelectableItem) obj2);
                    }
                }
            } else {
                throw null;
            }
        } else if (i == 3) {
            SelectionAdapter adapter = SelectionFragment.adapterOf((SelectionFragment) this.target);
            for (Object item : adapter.items) {
                if (item instanceof SelectableItem) {
                    ((SelectableItem) item).selected = true;
                }
            }
            // One full refresh after all flags are set, rather than one per item.
            adapter.notifyDataSetChanged();
        } else if (i == 4) {
            SelectionFragment.exitDeleteMode((SelectionFragment) this.target);
            SelectionFragment.adapterOf((SelectionFragment) this.target).resetMode();
        } else {
            throw null;
        }
    }
}
