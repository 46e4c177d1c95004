/*
 * Holds final references to the home screen's views: the bottom navigation bar and app bar, the
 * main fragment container, and several help and feedback layouts, each paired with a floating
 * action button. The constructor copies each argument into its field and passes the local field
 * count to ViewDataBinding. Several parameters are stored under different names, so the
 * argument-to-field mapping goes by position.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class HomeBaseBinding extends ViewDataBinding {

	public final BottomNavigationView bottomNav;

	public final BottomAppBar bottomAppBar;

	public final FrameLayout bottomNavHelper;

	public final RelativeLayout contentHomeHelper;

	public final LinearLayout downloadHelpLayout;

	public final FloatingActionButton downloadHelpFab;

	public final View fabBGLayout;

	public final LinearLayout feedBackLayout;

	public final FloatingActionButton feedBackFab;

	public final FloatingActionButton fabMenuButton;

	public final FrameLayout mainFragment;

	public final LinearLayout settingHelpLayout;

	public final FloatingActionButton settingHelpFab;

	public final LinearLayout twitterHelpLayout;

	public final FloatingActionButton twitterHelpFab;

	public HomeBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, BottomNavigationView bottomNavigation
			, BottomAppBar bottomAppBar, FrameLayout bottomNavHelper, RelativeLayout contentHomeHelper
			, LinearLayout downloadHelpLayout, FloatingActionButton downloadHelpFab, View fabBackground
			, LinearLayout feedBackLayout, FloatingActionButton feedBackFab, FloatingActionButton helpTutorialsFab
			, FrameLayout mainFragment, LinearLayout settingHelpLayout, FloatingActionButton settingHelpFab
			, LinearLayout twitterHelpLayout, FloatingActionButton twitterHelpFab) {
		super(_bindingComponent, _root, _localFieldCount);
		// Parameter bottomNavigation becomes field bottomNav.
		this.bottomNav = bottomNavigation;
		this.bottomAppBar = bottomAppBar;
		this.bottomNavHelper = bottomNavHelper;
		this.contentHomeHelper = contentHomeHelper;
		this.downloadHelpLayout = downloadHelpLayout;
		this.downloadHelpFab = downloadHelpFab;
		// Parameter fabBackground becomes fabBGLayout, typed as a plain View.
		this.fabBGLayout = fabBackground;
		this.feedBackLayout = feedBackLayout;
		this.feedBackFab = feedBackFab;
		// Parameter helpTutorialsFab is stored as fabMenuButton; HomeBinding passes the view from
		// its helpTutorials slot here.
		this.fabMenuButton = helpTutorialsFab;
		this.mainFragment = mainFragment;
		this.settingHelpLayout = settingHelpLayout;
		this.settingHelpFab = settingHelpFab;
		this.twitterHelpLayout = twitterHelpLayout;
		this.twitterHelpFab = twitterHelpFab;
	}

}
