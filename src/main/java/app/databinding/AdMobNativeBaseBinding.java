/*
 * Keeps the native ad layout's views as final fields filled once by the constructor, for
 * subclasses to wire an ad into; there is no bound variable or binding logic here.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.gms.ads.formats.UnifiedNativeAdView;

/**
 * Base binding for the AdMob native ad layout; nativeAdView is its UnifiedNativeAdView root.
 */
public abstract class AdMobNativeBaseBinding extends ViewDataBinding {

	public final Button adBtnMore;

	public final TextView adDesc;

	public final ImageView adImage;

	public final ImageView adImageLarge;

	public final TextView adLink;

	public final UnifiedNativeAdView nativeAdView;

	public final TextView addHeading;

	public AdMobNativeBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, Button adBtnMore
			, TextView adDesc, ImageView adImage, ImageView adImageLarge, TextView adLink
			, UnifiedNativeAdView nativeAdView, TextView addHeading) {
		// ViewDataBinding gets the component, root view and count of observed fields before any
		// view field is set.
		super(_bindingComponent, _root, _localFieldCount);
		this.adBtnMore = adBtnMore;
		this.adDesc = adDesc;
		this.adImage = adImage;
		this.adImageLarge = adImageLarge;
		this.adLink = adLink;
		this.nativeAdView = nativeAdView;
		this.addHeading = addHeading;
	}

}
