/*
 * Hides (type 0) or shows (type 1) the download floating button of the owner reached through an
 * ActivityBinding target, then returns u.j.a; any other type throws.
 */
package unnamed;

import app.browser.ui.ActivityBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DownloadButtonToggle extends Lambda<u.j> implements Function0<u.j> {
    public final Object target;
    public final int type;

    public DownloadButtonToggle(int i, Object obj) {
        super(0);
        this.type = i;
        this.target = obj;
    }

    @Override
    public final u.j invoke() {
        int i = this.type;
        if (i == 0) {
            FloatingActionButton floatingActionButton = ((ActivityBinding) this.target).owner.binding.downloadBtn;
            u.q.c.g.b(floatingActionButton, "binding.downloadBtn");
            // 4 is View.INVISIBLE, so the button keeps its layout space rather than collapsing as
            // GONE (8) would.
            floatingActionButton.setVisibility(4);
        } else if (i == 1) {
            FloatingActionButton floatingActionButton2 = ((ActivityBinding) this.target).owner.binding.downloadBtn;
            u.q.c.g.b(floatingActionButton2, "binding.downloadBtn");
            // 0 is View.VISIBLE.
            floatingActionButton2.setVisibility(0);
        } else {
            throw null;
        }
        return u.j.a;
    }
}
