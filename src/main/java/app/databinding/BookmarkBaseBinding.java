/*
 * Holds final references to the bookmark screen's icon, list and label views. The constructor sets
 * them once from views a subclass has already looked up, and passes the local field count straight
 * to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class BookmarkBaseBinding extends ViewDataBinding {

	public final ImageView bookmarkLayout;

	public final RecyclerView bookmarkRecyclerView;

	public final TextView bookmarkTag;

	public BookmarkBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView bookmarkLayout
			, RecyclerView bookmarkRecyclerView, TextView bookmarkTag) {
		super(_bindingComponent, _root, _localFieldCount);
		this.bookmarkLayout = bookmarkLayout;
		this.bookmarkRecyclerView = bookmarkRecyclerView;
		this.bookmarkTag = bookmarkTag;
	}

}
