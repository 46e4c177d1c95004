/*
 * Runs one of three actions for a SiteActionsHelper target, chosen by the type given at
 * construction. Type 0 reports the helper's site to its informer with the text "continue
 * browsing". Type 1 opens another app picked from the site name, and type 2 starts
 * HelpTipsActivityA with an integer list built from the site. Any other type throws when clicked.
 */
package unnamed;

import app.video.core.home.SiteActionsHelper;
import app.video.core.ui.ListUtils;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.elrivia.videodownloader.activities.HelpTipsActivityA;

import kotlin.text.StringsKt;

import u.q.b.p_2;

public final class ActionClickListener implements View.OnClickListener {
    public final Object target;
    public final int type;

    public ActionClickListener(int i, Object obj) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        int i = this.type;
        if (i == 0) {
            SiteActionsHelper helper = (SiteActionsHelper) this.target;
            p_2 informer = helper.informer;
            // A null informer means the click never returns normally.
            if (informer != null) {
                informer.b(helper.site, "continue browsing");
            } else {
                u.q.c.g.g("informer");
                throw null;
            }
        } else if (i == 1) {
            SiteActionsHelper siteHelper = (SiteActionsHelper) this.target;
            // Checks run in this order and ignore case, so a site containing both "facebook" and
            // "twitter" picks the Facebook package. A site matching none of them, e.g.
            // "example.com", falls through to the Instagram package.
            String str = StringsKt.contains(siteHelper.site, "facebook", true) ? "com.facebook.katana" : StringsKt.contains(siteHelper.site, "twitter", true) ? "com.twitter.android" : StringsKt.contains(siteHelper.site, "tiktok", true) ? "com.zhiliaoapp.musically" : "com.instagram.android";
            siteHelper.openApp(str);
        } else if (i == 2) {
            SiteActionsHelper tipsHelper = (SiteActionsHelper) this.target;
            Context context = tipsHelper.context;
            Intent intent = new Intent(tipsHelper.context, HelpTipsActivityA.class);
            intent.putIntegerArrayListExtra("adapter_array", ListUtils.toIntegerList(tipsHelper.site));
            context.startActivity(intent);
        } else {
            throw null;
        }
    }
}
