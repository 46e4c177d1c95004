/*
 * Maps the browser tab layout's views to fields and binds the pager's adapter. The public
 * constructor has mapBindings fill a 14-slot array from viewIdMap, and the private one casts each
 * slot into its field. setTabsAdapter marks bit 1 of dirtyFlags and requests a rebind;
 * executeBindings takes and clears the flags under the lock and sets the pager's adapter when bit
 * 1 was set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.etech.downloadvideo.allvideodownloader.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.downloads.TabsAdapter;

/**
 * Binding for a browser tab (fragment_browser_a); its one variable, tabsAdapter, is bound to the
 * pager's adapter.
 */
public class BrowserBinding extends ViewDataBinding {

	public static final int tabsAdapterVariable = 1;

	public static final SparseIntArray viewIdMap;

	static  {
		viewIdMap = new SparseIntArray();
		// Slot 0 is the RelativeLayout root.
		viewIdMap.put(R.id.secondryLayout, 1);
		viewIdMap.put(R.id.web, 2);
		viewIdMap.put(R.id.pager, 3);
		viewIdMap.put(R.id.tabFragmentsHb, 4);
		viewIdMap.put(R.id.middle_for_view, 5);
		viewIdMap.put(R.id.loadedProgress, 6);
		viewIdMap.put(R.id.downloadBtn, 7);
		viewIdMap.put(R.id.toolbar, 8);
		viewIdMap.put(R.id.tabHome, 9);
		viewIdMap.put(R.id.searchView, 10);
		viewIdMap.put(R.id.actionButton, 11);
		viewIdMap.put(R.id.searchButton, 12);
		viewIdMap.put(R.id.tabsButton, 13);
	}

	/**
	 * Every bit is set at first; invalidateAll in the constructor then replaces the value with 2.
	 */
	public long dirtyFlags = -1L;

	public final RelativeLayout rootLayout;
	public final RelativeLayout secondryLayout;
	public final WebView web;
	public final ViewPager pager;
	public final FrameLayout tabFragmentsHb;
	public final SitePanelBinding middleForView;
	public final ProgressBar loadedProgress;
	public final FloatingActionButton downloadBtn;
	public final LinearLayout toolbar;
	public final ImageView tabHome;
	public final EditText searchView;
	public final ImageView actionButton;
	public final ImageView searchButton;
	public final ImageView tabsButton;

	public TabsAdapter tabsAdapter;

	public BrowserBinding(DataBindingComponent _bindingComponent, View _root) {
		// There are 14 slots: the root at 0 plus the 13 ids of viewIdMap. No included layouts are
		// declared, so the site panel is found by its id like the other views.
		this(_bindingComponent, _root, mapBindings(_bindingComponent, _root, 14, null, viewIdMap));
	}

	// Receives the views mapped once by the public constructor.
	private BrowserBinding(DataBindingComponent _bindingComponent, View _root, Object[] bindings) {
		super(_bindingComponent, _root, 0);
		this.rootLayout = (RelativeLayout) bindings[0];
		this.rootLayout.setTag(null);
		this.secondryLayout = (RelativeLayout) bindings[1];
		this.web = (WebView) bindings[2];
		this.pager = (ViewPager) bindings[3];
		this.tabFragmentsHb = (FrameLayout) bindings[4];
		// The panel's root sits in slot 5 and SitePanelBinding casts it to LinearLayout, so the
		// included layout's root must be one.
		this.middleForView = SitePanelBinding.bind((View) bindings[5]);
		this.loadedProgress = (ProgressBar) bindings[6];
		this.downloadBtn = (FloatingActionButton) bindings[7];
		this.toolbar = (LinearLayout) bindings[8];
		this.tabHome = (ImageView) bindings[9];
		this.searchView = (EditText) bindings[10];
		this.actionButton = (ImageView) bindings[11];
		this.searchButton = (ImageView) bindings[12];
		this.tabsButton = (ImageView) bindings[13];

		// The tag lets DataBindingUtil.getBinding find this binding from the root view.
		_root.setTag(androidx.databinding.library.R.id.dataBinding, this);
		invalidateAll();
	}

	public void setTabsAdapter(TabsAdapter tabsAdapter) {
		this.tabsAdapter = tabsAdapter;
		// The flag is set under the same lock that executeBindings takes to read and clear it.
		synchronized(this) {
			dirtyFlags |= 1L;
		}
		requestRebind();
	}

	// Drops the pager's pages; the controller sets a new adapter after.
	public void clearTabs() {
		setTabsAdapter(null);
	}

	@Override
	public void executeBindings() {
		long flags;
		synchronized(this) {
			flags = dirtyFlags;
			dirtyFlags = 0L;
		}
		// Only bit 1 sets the adapter: after setTabsAdapter the flags are 1 and the pager gets it;
		// after invalidateAll alone they are 2, 2 & 1 is 0, and the pager is left as it is.
		if ((flags & 1L) != 0) {
			this.pager.setAdapter(tabsAdapter);
		}
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized(this) {
			return dirtyFlags != 0;
		}
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
			dirtyFlags = 2L;
		}
		requestRebind();
	}

	@Override
	public boolean setVariable(int variableId, Object variable) {
		// Only variable id 1 is accepted; false for any other id tells the caller it was not
		// taken, and a value of another type fails the cast.
		if (variableId == tabsAdapterVariable) {
			setTabsAdapter((TabsAdapter) variable);
			return true;
		}
		return false;
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}
}
