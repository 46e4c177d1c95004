/*
 * Binds the main screen. mapBindings fills eleven slots: the DrawerLayout root in slot 0, the
 * included content and splash bindings in slots 1 and 2, and eight tagged views in slots 3 to 10.
 * Every pass also goes through both nested bindings: invalidateAll marks this binding and both
 * includes before asking for a rebind, and hasPendingBindings reports true if any of the three is
 * dirty.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.etech.downloadvideo.allvideodownloader.R;

public class MainActivityBinding extends MainActivityBaseBinding  {

	public static final ViewDataBinding.IncludedLayouts includes;

	public static final SparseIntArray viewIdMap;

	static  {
		// Both includes hang directly off the root in slot 0. activity_main_content_a fills slot 1
		// and splash_screen_a fills slot 2, matching the HomeBaseBinding and
		// SplashScreenBaseBinding casts below.
		includes = new ViewDataBinding.IncludedLayouts(11);
		includes.setIncludes(0, new String[]{"activity_main_content_a", "splash_screen_a"}, new int[]{1, 2}, new int[]{R.layout.activity_main_content_a, R.layout.splash_screen_a});
		viewIdMap = new SparseIntArray();
		viewIdMap.put(R.id.temp_1, 3);
		viewIdMap.put(R.id.main_close, 4);
		viewIdMap.put(R.id.temp_2, 5);
		viewIdMap.put(R.id.back, 6);
		viewIdMap.put(R.id.home, 7);
		viewIdMap.put(R.id.forward, 8);
		viewIdMap.put(R.id.add, 9);
		viewIdMap.put(R.id.rec_drawer, 10);
	}

	/**
	 * Starts with every bit set so the binding counts as pending until invalidateAll() runs in the
	 * constructor.
	 */
	public long dirtyFlags = -1L;


	public MainActivityBinding(DataBindingComponent _bindingComponent, View _root) {
		this(_bindingComponent, _root, mapBindings(_bindingComponent, _root, 11, includes, viewIdMap));
	}

	// Receives the views mapped once by the public constructor.
	private MainActivityBinding(DataBindingComponent _bindingComponent, View _root, Object[] bindings) {
		// Arguments are in the base constructor's order. drawerLayout receives the root from slot
		// 0, which is why the next step clears the root's tag through that field.
		super(_bindingComponent, _root, 2, ((ImageView) bindings[9])
				, ((ImageView) bindings[6])
				, ((DrawerLayout) bindings[0]) , ((ImageView) bindings[8])
				, ((ImageView) bindings[7]) , ((ImageView) bindings[4])
				, ((HomeBaseBinding) bindings[1]) , ((SplashScreenBaseBinding) bindings[2])
				, ((RecyclerView) bindings[10]) , ((TextView) bindings[3])
				, ((LinearLayout) bindings[5]) );

		this.drawerLayout.setTag(null);

		_root.setTag(androidx.databinding.library.R.id.dataBinding, this);
		invalidateAll();
	}

	@Override
	public void executeBindings() {
		// Clearing the flags without running any expressions means nothing is bound to these
		// views; executeBindingsOn each included binding follows.
		synchronized(this) {
			dirtyFlags = 0L;
		}
		executeBindingsOn(this.mainContentId);
		executeBindingsOn(this.mainSplashId);

	}

	@Override
	public boolean hasPendingBindings() {
		synchronized(this) {
			if (dirtyFlags != 0) {
				return true;
			}
		}
		// The includes are asked only once this binding's own flags are clear: the content binding
		// first, then the splash binding.
		if (mainContentId.hasPendingBindings()) {
			return true;
		}
		if (mainSplashId.hasPendingBindings()) {
			return true;
		}

		return false;
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
			// Bit 2, value 4: bits 0 and 1 belong to the local field count of 2 given in the
			// constructor.
			dirtyFlags = 4L;
		}
		this.mainContentId.invalidateAll();
		this.mainSplashId.invalidateAll();
		requestRebind();
	}

	@Override
	public boolean setVariable(int variableId, Object variable) {
		return false;
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}
}
