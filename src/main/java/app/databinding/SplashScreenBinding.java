/*
 * Binds the splash layout. mapBindings fills three slots: the root RelativeLayout in slot 0, the
 * image in slot 1 and the text in slot 2. The private constructor casts them into the base fields.
 * With no variables to bind, a pass only moves dirtyFlags from 1, set by invalidateAll, to 0 in
 * executeBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.etech.downloadvideo.allvideodownloader.R;

public class SplashScreenBinding extends SplashScreenBaseBinding  {

	public static final SparseIntArray viewIdMap;

	static  {
		viewIdMap = new SparseIntArray();
		viewIdMap.put(R.id.imageView3, 1);
		viewIdMap.put(R.id.textView, 2);
	}

	public long dirtyFlags = -1L;


	public SplashScreenBinding(DataBindingComponent _bindingComponent, View _root) {
		this(_bindingComponent, _root, mapBindings(_bindingComponent, _root, 3, null, viewIdMap));
	}

	// Receives the views mapped once by the public constructor.
	private SplashScreenBinding(DataBindingComponent _bindingComponent, View _root, Object[] bindings) {
		super(_bindingComponent, _root, 0, ((ImageView) bindings[1])
				, ((TextView) bindings[2])
				, ((RelativeLayout) bindings[0]) );

		// viewSplash holds the root from slot 0; setting its tag to null removes the tag the
		// layout gave it.
		this.viewSplash.setTag(null);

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
