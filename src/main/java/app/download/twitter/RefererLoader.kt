package app.download.twitter

import android.content.Context
import android.net.Uri
import android.view.View
import android.widget.Toast
import app.databinding.SitePanelBinding
import com.etech.downloadvideo.allvideodownloader.R
import u.j
import u.q.b.p_2
import unnamed.ActionClickListener

typealias RefererLoader = SiteActionsHelper

/**
 * The panel a tab shows in place of a video site that has its own app: continue in the browser
 * ([informer] gets the site and "continue browsing"), open the app, or see how to download.
 */
class SiteActionsHelper(@JvmField val context: Context, @JvmField val site: String, panel: SitePanelBinding) {
    @JvmField
    var informer: p_2<String, String, j>? = null
    var listener by ::informer

    init {
        panel.siteTitle.text = Uri.parse(site).host
        panel.continueBrowsing.setOnClickListener(ActionClickListener(0, this))
        panel.openApp.setOnClickListener(ActionClickListener(1, this))
        panel.helpTips.setOnClickListener(ActionClickListener(2, this))
        panel.root.visibility = View.VISIBLE
    }

    fun openApp(packageName: String) {
        val launch = context.packageManager.getLaunchIntentForPackage(packageName)
        if (launch != null) context.startActivity(launch)
        else Toast.makeText(context, R.string.browser_no_app, Toast.LENGTH_SHORT).show()
    }
}
