/*
 * Two-argument callback that forwards an integer and a string to updateItem on the host of a
 * ViewHolderHost target. Types 0, 1 and 2 run the same code.
 */
package unnamed;

import app.ui.ViewHolderHost;

import kotlin.jvm.internal.Lambda;

import u.q.b.p_2;

public final class ItemUpdateCallback extends Lambda<u.j> implements p_2<Integer, String, u.j> {
    public final Object target;
    public final int type;

    public ItemUpdateCallback(int i, Object obj) {
        super(2);
        this.type = i;
        this.target = obj;
    }

    @Override
    public final u.j b(Integer obj, String obj2) {
        int i = this.type;
        if (i == 0) {
            // The first argument is read through Number, so any Integer, including a negative one,
            // is passed on unchecked.
            int intValue = ((Number) obj).intValue();
            String str = (String) obj2;
            // A null string is rejected before updateItem is reached, so the host never receives
            // null.
            if (str == null) {
                u.q.c.g.f("s");
                throw null;
            } else {
                ((ViewHolderHost) this.target).host.updateItem(intValue, str);
                return u.j.a;
            }
        } else if (i == 1) {
            int intValue2 = ((Number) obj).intValue();
            String str2 = (String) obj2;
            if (str2 == null) {
                u.q.c.g.f("s");
                throw null;
            } else {
                ((ViewHolderHost) this.target).host.updateItem(intValue2, str2);
                return u.j.a;
            }
        } else if (i == 2) {
            int intValue3 = ((Number) obj).intValue();
            String str3 = (String) obj2;
            if (str3 == null) {
                u.q.c.g.f("s");
                throw null;
            } else {
                ((ViewHolderHost) this.target).host.updateItem(intValue3, str3);
                return u.j.a;
            }
        } else {
            // Only types 0 to 2 are handled; a callback built with any other type throws on its
            // first call.
            throw null;
        }
    }
}
