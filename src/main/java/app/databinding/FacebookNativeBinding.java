package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.etech.downloadvideo.allvideodownloader.R;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAdLayout;

/**
 * Binding for the Facebook native ad layout; the NativeAdLayout root sits in slot 0.
 */
public class FacebookNativeBinding extends FacebookNativeBaseBinding  {

	public static final SparseIntArray viewIdMap;

	static  {
		viewIdMap = new SparseIntArray();
		// Slots 1 to 6 map the ad views; with the root the count is 7.
		viewIdMap.put(R.id.ad_choices_container, 1);
		viewIdMap.put(R.id.native_ad_sponsored_label, 2);
		viewIdMap.put(R.id.native_icon_view, 3);
		viewIdMap.put(R.id.native_ad_title, 4);
		viewIdMap.put(R.id.native_ad_social_context, 5);
		viewIdMap.put(R.id.native_ad_call_to_action, 6);
	}

	public long dirtyFlags = -1L;


	public FacebookNativeBinding(DataBindingComponent _bindingComponent, View _root) {
		this(_bindingComponent, _root, mapBindings(_bindingComponent, _root, 7, null, viewIdMap));
	}

	// Receives the views mapped once by the public constructor.
	private FacebookNativeBinding(DataBindingComponent _bindingComponent, View _root, Object[] bindings) {
		super(_bindingComponent, _root, 0, ((RelativeLayout) bindings[1])
				, ((NativeAdLayout) bindings[0]) , ((Button) bindings[6])
				, ((TextView) bindings[5]) , ((TextView) bindings[2])
				, ((TextView) bindings[4]) , ((MediaView) bindings[3])
				);
		// Clears the layout tag on the root ad layout once mapping has read it.
		this.adView.setTag(null);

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
