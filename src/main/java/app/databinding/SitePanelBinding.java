/*
 * Looks up the panel's title and three buttons once, by id, inside the given root; bind is the
 * only way to make one, since the constructor is private.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.etech.downloadvideo.allvideodownloader.R;

/** View binding of site_panel_a, the site panel a browser tab includes as middleForView. */
public final class SitePanelBinding implements ViewBinding {

	public final LinearLayout rootLayout;
	public final TextView siteTitle;
	public final Button continueBrowsing;
	public final Button openApp;
	public final Button helpTips;

	private SitePanelBinding(LinearLayout rootLayout) {
		this.rootLayout = rootLayout;
		// findViewById gives null for an id the layout lacks, and the field then stays null.
		this.siteTitle = rootLayout.findViewById(R.id.site_title);
		this.continueBrowsing = rootLayout.findViewById(R.id.continue_browsing);
		this.openApp = rootLayout.findViewById(R.id.open_app);
		this.helpTips = rootLayout.findViewById(R.id.help_tips);
	}

	public static SitePanelBinding bind(View root) {
		// The root must be a LinearLayout, or the cast throws.
		return new SitePanelBinding((LinearLayout) root);
	}

	@Override
	public LinearLayout getRoot() {
		return rootLayout;
	}
}
