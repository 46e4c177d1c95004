/*
 * Stores the history screen's view references together with the binding of its included native ad
 * layout. Right after assigning that nested binding, the constructor registers it as contained, so
 * its rebind requests go through this binding instead of being scheduled on their own.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class HistoryBaseBinding extends ViewDataBinding {

	/**
	 * Typed as the base class, so any subclass binding for the included ad layout fits here.
	 */
	public final FacebookNativeBaseBinding facebookNativeAd;

	public final RecyclerView defaultSites;

	public final CardView defaultSitesHelper;

	public final ImageView deleteHistory;

	public final CardView historyHelper;

	public final RecyclerView historyRecyclerView;

	public final ImageView noHistory;

	public HistoryBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, FacebookNativeBaseBinding facebookNativeAd
			, RecyclerView defaultSites, CardView defaultSitesHelper, ImageView deleteHistory
			, CardView historyHelper, RecyclerView historyRecyclerView, ImageView noHistory) {
		super(_bindingComponent, _root, _localFieldCount);
		this.facebookNativeAd = facebookNativeAd;
		setContainedBinding(this.facebookNativeAd);;
		this.defaultSites = defaultSites;
		this.defaultSitesHelper = defaultSitesHelper;
		this.deleteHistory = deleteHistory;
		this.historyHelper = historyHelper;
		this.historyRecyclerView = historyRecyclerView;
		this.noHistory = noHistory;
	}

}
