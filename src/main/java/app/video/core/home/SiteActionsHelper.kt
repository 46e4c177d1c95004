package app.video.core.home

import android.content.Context
import android.net.Uri
import android.view.View
import app.databinding.SitePanelBinding
import u.j
import u.q.b.p_2
import unnamed.ActionClickListener

/**
 * The panel a tab shows in place of a video site that has its own app: continue in the browser
 * ([informer] gets the site and "continue browsing"), open the app, or see how to download.
 */
class SiteActionsHelper(@JvmField val context: Context, @JvmField val site: String, panel: SitePanelBinding) {
    @JvmField
    var informer: p_2<String, String, j>? = null
    /**
     * Delegates to informer, so setting either one sets both.
     */
    var listener by ::informer

    init {
        // The host is null for a site without a scheme, which leaves the title empty.
        panel.siteTitle.text = Uri.parse(site).host
        panel.continueBrowsing.setOnClickListener(ActionClickListener(0, this))
        panel.openApp.setOnClickListener(ActionClickListener(1, this))
        panel.helpTips.setOnClickListener(ActionClickListener(2, this))
        // The panel is shown only after every button has its listener.
        panel.root.visibility = View.VISIBLE
    }

    /** Starts the site's app; nothing happens when it is not installed. */
    fun openApp(packageName: String) {
        // The launch intent is null when the app is missing or has no launcher activity; then
        // nothing starts.
        context.packageManager.getLaunchIntentForPackage(packageName)?.let { context.startActivity(it) }
    }
}
