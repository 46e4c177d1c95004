/*
 * Binds a screen held inside a ScrollView. mapBindings fills nineteen slots: the ScrollView in
 * slot 0, a RelativeLayout in slot 1, the included native ad binding in slot 2 and fifteen tagged
 * views in slots 3 to 18. invalidateAll marks this binding with bit 1 and marks the ad binding,
 * then requests a rebind. executeBindings clears the flags and runs the ad binding, and
 * hasPendingBindings checks both. No variables or observable fields are bound, so setVariable and
 * onFieldChange return false for every input.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.etech.downloadvideo.allvideodownloader.R;

public class TwitterBinding extends TwitterBaseBinding  {

	public static final ViewDataBinding.IncludedLayouts includes;

	public static final SparseIntArray viewIdMap;

	static  {
		// The single include lies inside the RelativeLayout at slot 1, and its
		// facebook_native_big_a binding goes to slot 2.
		includes = new ViewDataBinding.IncludedLayouts(19);
		includes.setIncludes(1, new String[]{"facebook_native_big_a"}, new int[]{2}, new int[]{R.layout.facebook_native_big_a});
		viewIdMap = new SparseIntArray();
		viewIdMap.put(R.id.twitter_cross, 3);
		viewIdMap.put(R.id.twitter_image, 4);
		viewIdMap.put(R.id.twiter_name, 5);
		viewIdMap.put(R.id.twitter_length, 6);
		viewIdMap.put(R.id.twitter_rename, 7);
		viewIdMap.put(R.id.twitter_line, 8);
		viewIdMap.put(R.id.twitter_selection_group, 9);
		viewIdMap.put(R.id.twitter_hd, 10);
		viewIdMap.put(R.id.twitter_sd, 11);
		viewIdMap.put(R.id.twitter_low, 12);
		viewIdMap.put(R.id.twitter_hd_size, 13);
		viewIdMap.put(R.id.twitter_sd_size, 14);
		viewIdMap.put(R.id.twitter_low_size, 15);
		viewIdMap.put(R.id.twitter_temp_2, 16);
		viewIdMap.put(R.id.twitter_fast_download, 17);
		viewIdMap.put(R.id.twitter_download, 18);
	}

	public final ScrollView rootScroll;

	public long dirtyFlags = -1L;

	public final RelativeLayout rootLayout;


	public TwitterBinding(DataBindingComponent _bindingComponent, View _root) {
		this(_bindingComponent, _root, mapBindings(_bindingComponent, _root, 19, includes, viewIdMap));
	}

	// Receives the views mapped once by the public constructor.
	private TwitterBinding(DataBindingComponent _bindingComponent, View _root, Object[] bindings) {
		// Local field count 1 gives bit 0 to the include, so invalidateAll uses bit 1, value 2.
		// Arguments follow the base parameter order; for example, downloadButton gets slot 18 and
		// fastDownloadButton gets slot 17.
		super(_bindingComponent, _root, 1, ((FacebookNativeBaseBinding) bindings[2])
				, ((TextView) bindings[5])
				, ((ImageView) bindings[3]) , ((Button) bindings[18])
				, ((Button) bindings[17]) , ((RadioButton) bindings[10])
				, ((TextView) bindings[13]) , ((ImageView) bindings[4])
				, ((TextView) bindings[6]) , ((View) bindings[8])
				, ((RadioButton) bindings[12]) , ((TextView) bindings[15])
				, ((Button) bindings[7]) , ((RadioButton) bindings[11])
				, ((TextView) bindings[14]) , ((RadioGroup) bindings[9])
				, ((LinearLayout) bindings[16]) );
		this.rootScroll = ((ScrollView) bindings[0]);
		this.rootScroll.setTag(null);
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
		// Runs the included ad binding's pending pass once this binding's own flags have been
		// cleared.
		executeBindingsOn(this.adView);

	}

	@Override
	public boolean hasPendingBindings() {
		synchronized(this) {
			if (dirtyFlags != 0) {
				return true;
			}
		}
		// Asked only after the local flags read clear, so pending work in the ad layout keeps this
		// binding pending.
		if (adView.hasPendingBindings()) {
			return true;
		}

		return false;
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
			dirtyFlags = 2L;
		}
		this.adView.invalidateAll();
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
