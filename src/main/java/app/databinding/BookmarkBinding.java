/*
 * Looks up the bookmark screen's views once and exposes them through the base class fields, with
 * the root FrameLayout kept here as rootLayout. mapBindings fills a four-slot array from
 * viewIdMap, and the private constructor casts the slots. The dirty flag then moves from all bits
 * set, to 1 after invalidateAll, to 0 after executeBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.etech.downloadvideo.allvideodownloader.R;

public class BookmarkBinding extends BookmarkBaseBinding  {

	public static final SparseIntArray viewIdMap;

	static  {
		// Slot numbers 1 to 3 for the tagged children; slot 0 holds the root FrameLayout, so the
		// size passed to mapBindings is one more than the entries here.
		viewIdMap = new SparseIntArray();
		viewIdMap.put(R.id.bookmark_tag, 1);
		viewIdMap.put(R.id.bookmark_recView, 2);
		viewIdMap.put(R.id.bookMarkLayout, 3);
	}

	public long dirtyFlags = -1L;

	public final FrameLayout rootLayout;


	public BookmarkBinding(DataBindingComponent _bindingComponent, View _root) {
		this(_bindingComponent, _root, mapBindings(_bindingComponent, _root, 4, null, viewIdMap));
	}

	// Receives the views mapped once by the public constructor.
	private BookmarkBinding(DataBindingComponent _bindingComponent, View _root, Object[] bindings) {
		super(_bindingComponent, _root, 0, ((ImageView) bindings[3])
				, ((RecyclerView) bindings[2])
				, ((TextView) bindings[1]) );
		// The root is stored in this class rather than the base class, so only this subclass
		// exposes it.
		this.rootLayout = ((FrameLayout) bindings[0]);
		this.rootLayout.setTag(null);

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
