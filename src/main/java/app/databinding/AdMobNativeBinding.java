/*
 * Binds the views of a native ad layout whose root is a UnifiedNativeAdView. The public
 * constructor has mapBindings collect the root and six tagged child views into a seven-slot array,
 * and the private constructor casts each slot and hands the views to the base class. The layout
 * has no variables or observed fields, so the binding cycle only tracks one dirty flag:
 * invalidateAll sets it and calls requestRebind, which schedules executeBindings, and
 * executeBindings clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.etech.downloadvideo.allvideodownloader.R;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

public class AdMobNativeBinding extends AdMobNativeBaseBinding  {

	/**
	 * Maps each child view id to its slot in the bindings array. Slot 0 is reserved for the root
	 * view, so the entries run from 1 to 6 and the array needs 7 slots.
	 */
	public static final SparseIntArray viewIdMap;

	static  {
		viewIdMap = new SparseIntArray();
		viewIdMap.put(R.id.ad_image_large, 1);
		viewIdMap.put(R.id.ad_image, 2);
		viewIdMap.put(R.id.add_heading, 3);
		viewIdMap.put(R.id.ad_link, 4);
		viewIdMap.put(R.id.ad_desc, 5);
		viewIdMap.put(R.id.ad_btn_more, 6);
	}

	public long dirtyFlags = -1L;


	public AdMobNativeBinding(DataBindingComponent _bindingComponent, View _root) {
		// The slot count 7 is the six entries in viewIdMap plus the root; null means this layout
		// has no includes.
		this(_bindingComponent, _root, mapBindings(_bindingComponent, _root, 7, null, viewIdMap));
	}

	// Receives the views mapped once by the public constructor.
	private AdMobNativeBinding(DataBindingComponent _bindingComponent, View _root, Object[] bindings) {
		super(_bindingComponent, _root, 0, ((Button) bindings[6])
				, ((TextView) bindings[5])
				, ((ImageView) bindings[2]) , ((ImageView) bindings[1])
				, ((TextView) bindings[4])
				, ((UnifiedNativeAdView) bindings[0]) , ((TextView) bindings[3])
				);
		this.nativeAdView.setTag(null);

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
