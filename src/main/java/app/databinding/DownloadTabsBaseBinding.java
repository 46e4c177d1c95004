/*
 * Declares the view references for a screen with tabs: toolbar icons, a title, a list, a TabLayout
 * and two RelativeLayouts. A subclass finds the views and passes them in. The constructor stores
 * each one in a final field and passes the local field count to ViewDataBinding, which uses it to
 * size its per-field tracking.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

public abstract class DownloadTabsBaseBinding extends ViewDataBinding {

	public final ImageView leftIcon;

	public final ImageView rightIcon;

	public final ImageView menuIcon;

	public final TextView titleText;

	public final ImageView searchIcon;

	public final RecyclerView tabsRecyclerView;

	public final TabLayout tabLayout;

	public final RelativeLayout contentLayout;

	/**
	 * The layout's root, stored separately from contentLayout.
	 */
	public final RelativeLayout rootLayout;

	public DownloadTabsBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView leftIcon
			, ImageView rightIcon, ImageView menuIcon, TextView titleText, ImageView searchIcon
			, RecyclerView tabsRecyclerView, TabLayout tabLayout, RelativeLayout contentLayout
			, RelativeLayout rootLayout) {
		super(_bindingComponent, _root, _localFieldCount);
		this.leftIcon = leftIcon;
		this.rightIcon = rightIcon;
		this.menuIcon = menuIcon;
		this.titleText = titleText;
		this.searchIcon = searchIcon;
		this.tabsRecyclerView = tabsRecyclerView;
		this.tabLayout = tabLayout;
		this.contentLayout = contentLayout;
		this.rootLayout = rootLayout;
	}

}
