/*
 * Wires up the history screen. mapBindings fills nine slots from includes and viewIdMap: the root
 * FrameLayout in slot 0, an inner RelativeLayout in slot 1, the included native ad binding in slot
 * 2 and six tagged views after that. Each pass also reaches the nested ad binding: invalidateAll
 * marks both bindings before requesting a rebind, executeBindings clears this binding and then
 * runs the ad binding, and hasPendingBindings asks both. No variables or fields are observed.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.etech.downloadvideo.allvideodownloader.R;

public class HistoryBinding extends HistoryBaseBinding  {

	public static final ViewDataBinding.IncludedLayouts includes;

	public static final SparseIntArray viewIdMap;

	static  {
		// Nine slots in total. The one include sits inside the view in slot 1, and its binding for
		// facebook_native_big_a is stored in slot 2.
		includes = new ViewDataBinding.IncludedLayouts(9);
		includes.setIncludes(1, new String[]{"facebook_native_big_a"}, new int[]{2}, new int[]{R.layout.facebook_native_big_a});
		viewIdMap = new SparseIntArray();
		viewIdMap.put(R.id.defaultSitesHelper, 3);
		viewIdMap.put(R.id.default_sites, 4);
		viewIdMap.put(R.id.historyHelper, 5);
		viewIdMap.put(R.id.delete_history, 6);
		viewIdMap.put(R.id.hitory_recView, 7);
		viewIdMap.put(R.id.no_history, 8);
	}

	public long dirtyFlags = -1L;

	public final FrameLayout rootFrame;

	public final RelativeLayout rootLayout;


	public HistoryBinding(DataBindingComponent _bindingComponent, View _root) {
		this(_bindingComponent, _root, mapBindings(_bindingComponent, _root, 9, includes, viewIdMap));
	}

	// Receives the views mapped once by the public constructor.
	private HistoryBinding(DataBindingComponent _bindingComponent, View _root, Object[] bindings) {
		// Local field count 1 puts the dirty bit for a pending pass at bit 1, value 2, as set in
		// invalidateAll().
		super(_bindingComponent, _root, 1, ((FacebookNativeBaseBinding) bindings[2])
				, ((RecyclerView) bindings[4]) , ((CardView) bindings[3])
				, ((ImageView) bindings[6]) , ((CardView) bindings[5])
				, ((RecyclerView) bindings[7]) , ((ImageView) bindings[8])
				);
		this.rootFrame = ((FrameLayout) bindings[0]);
		this.rootFrame.setTag(null);
		this.rootLayout = ((RelativeLayout) bindings[1]);
		this.rootLayout.setTag(null);

		_root.setTag(androidx.databinding.library.R.id.dataBinding, this);
		invalidateAll();
	}

	@Override
	public void executeBindings() {
		synchronized(this) {
			dirtyFlags = 0L;
		}
		// Clears pending state in the included ad binding too, so hasPendingBindings() reports it as not pending.
		executeBindingsOn(this.facebookNativeAd);

	}

	@Override
	public boolean hasPendingBindings() {
		synchronized(this) {
			if (dirtyFlags != 0) {
				return true;
			}
		}
		// Checked only after the local flags read clear, so a pending pass in the included ad
		// layout still makes this binding report pending.
		if (facebookNativeAd.hasPendingBindings()) {
			return true;
		}

		return false;
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
			dirtyFlags = 2L;
		}
		// Marks the included ad binding too, so the next executeBindings pass has the ad binding's
		// work to run.
		this.facebookNativeAd.invalidateAll();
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
