/*
 * Keeps the views of the native ad layout from the Facebook Audience Network library as final
 * fields that the constructor sets once, for subclasses to fill with an ad; nothing here binds
 * data.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAdLayout;

/**
 * Base binding for the Facebook native ad layout; adView is its NativeAdLayout root.
 */
public abstract class FacebookNativeBaseBinding extends ViewDataBinding {

	public final RelativeLayout adChoicesContainer;

	public final NativeAdLayout adView;

	public final Button nativeAdCallToAction;

	public final TextView nativeAdSocialContext;

	public final TextView nativeAdSponsoredLabel;

	public final TextView nativeAdTitle;

	/**
	 * The icon is a MediaView from the ads library rather than an ImageView.
	 */
	public final MediaView nativeIconView;

	public FacebookNativeBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, RelativeLayout adChoicesContainer
			, NativeAdLayout adView, Button nativeAdCallToAction, TextView nativeAdSocialContext
			, TextView nativeAdSponsoredLabel, TextView nativeAdTitle, MediaView nativeIconView) {
		// The component, root and observed-field count go to ViewDataBinding before the fields are
		// set.
		super(_bindingComponent, _root, _localFieldCount);
		this.adChoicesContainer = adChoicesContainer;
		this.adView = adView;
		this.nativeAdCallToAction = nativeAdCallToAction;
		this.nativeAdSocialContext = nativeAdSocialContext;
		this.nativeAdSponsoredLabel = nativeAdSponsoredLabel;
		this.nativeAdTitle = nativeAdTitle;
		this.nativeIconView = nativeIconView;
	}

}
