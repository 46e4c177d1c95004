/*
 * Builds the home screen binding. mapBindings walks the layout under the root and fills a
 * sixteen-slot array: the CoordinatorLayout root in slot 0 and fifteen tagged views in slots 1 to
 * 15. The private constructor then casts each slot to the type that the matching base class
 * parameter asks for. The layout has no variables, so setVariable rejects every id and
 * onFieldChange never reports a change. Only dirtyFlags changes: invalidateAll sets it to 1 and
 * executeBindings clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;

import com.etech.downloadvideo.allvideodownloader.R;
import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class HomeBinding extends HomeBaseBinding  {

	public static final SparseIntArray viewIdMap;

	static  {
		// Slot numbers for each child id. For example, bindings[15] from helpTutorials ends up in
		// the base field fabMenuButton, and bindings[6] ends up in fabBGLayout.
		viewIdMap = new SparseIntArray();
		viewIdMap.put(R.id.contentHomeHelper, 1);
		viewIdMap.put(R.id.main_fragment, 2);
		viewIdMap.put(R.id.bottomNavBar, 3);
		viewIdMap.put(R.id.bottomNavHelper, 4);
		viewIdMap.put(R.id.bottom_nav, 5);
		viewIdMap.put(R.id.fabBGLayout, 6);
		viewIdMap.put(R.id.settingHelp, 7);
		viewIdMap.put(R.id.settingHelpFab, 8);
		viewIdMap.put(R.id.downloadHelp, 9);
		viewIdMap.put(R.id.downloadHelpFab, 10);
		viewIdMap.put(R.id.twitterHelp, 11);
		viewIdMap.put(R.id.twitterHelpFab, 12);
		viewIdMap.put(R.id.feedBack, 13);
		viewIdMap.put(R.id.feedBackFab, 14);
		viewIdMap.put(R.id.helpTutorials, 15);
	}

	public final CoordinatorLayout coordinatorLayout;

	public long dirtyFlags = -1L;


	public HomeBinding(DataBindingComponent _bindingComponent, View _root) {
		this(_bindingComponent, _root, mapBindings(_bindingComponent, _root, 16, null, viewIdMap));
	}

	// Receives the views mapped once by the public constructor.
	private HomeBinding(DataBindingComponent _bindingComponent, View _root, Object[] bindings) {
		// Arguments follow the base constructor's parameter order, not slot order; for example,
		// bottomNav gets slot 5 and bottomAppBar gets slot 3.
		super(_bindingComponent, _root, 0, ((BottomNavigationView) bindings[5])
				, ((BottomAppBar) bindings[3])
				, ((FrameLayout) bindings[4]) , ((RelativeLayout) bindings[1])
				, ((LinearLayout) bindings[9])
				, ((FloatingActionButton) bindings[10])
				, ((View) bindings[6]) , ((LinearLayout) bindings[13])
				, ((FloatingActionButton) bindings[14])
				, ((FloatingActionButton) bindings[15])
				, ((FrameLayout) bindings[2]) , ((LinearLayout) bindings[7])
				, ((FloatingActionButton) bindings[8])
				, ((LinearLayout) bindings[11])
				, ((FloatingActionButton) bindings[12]) );
		// The root is kept in this subclass rather than in the base class, and its tag is cleared
		// right after.
		this.coordinatorLayout = ((CoordinatorLayout) bindings[0]);
		this.coordinatorLayout.setTag(null);

		_root.setTag(androidx.databinding.library.R.id.dataBinding, this);
		invalidateAll();
	}

	@Override
	public void executeBindings() {
		synchronized(this) {
			dirtyFlags = 0L;
		}

	}

	@Override
	public boolean hasPendingBindings() {
		synchronized(this) {
			if (dirtyFlags != 0) {
				return true;
			}
		}

		return false;
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
			dirtyFlags = 1L;
		}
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
