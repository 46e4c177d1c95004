/*
 * Holds the view references for a screen with three quality radio buttons and their size labels
 * inside a RadioGroup, a title and thumbnail, rename, download and fast download buttons, and the
 * binding of an included native ad layout. The constructor stores each argument and registers the
 * ad binding as contained, so its rebind requests go through this binding. Most parameters are
 * stored under different names.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TwitterBaseBinding extends ViewDataBinding {

	public final FacebookNativeBaseBinding adView;

	public final TextView twiterName;

	public final ImageView twitterCross;

	public final Button downloadButton;

	public final Button fastDownloadButton;

	public final RadioButton hdRadioButton;

	public final TextView twitterHdSize;

	public final ImageView twitterImage;

	public final TextView twitterLength;

	public final View twitterLine;

	public final RadioButton twitterLow;

	public final TextView twitterLowSize;

	public final Button renameButton;

	public final RadioButton twitterSd;

	public final TextView twitterSdSize;

	public final RadioGroup twitterSelectionGroup;

	public final LinearLayout tempLayout2;

	public TwitterBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, FacebookNativeBaseBinding facebookNativeAd
			, TextView twitterName, ImageView twitterCross, Button downloadButton, Button fastDownloadButton
			, RadioButton hdRadioButton, TextView hdSize, ImageView twitterImage, TextView twitterLength
			, View twitterLine, RadioButton lowRadioButton, TextView lowSize, Button renameButton
			, RadioButton sdRadioButton, TextView sdSize, RadioGroup selectionGroup, LinearLayout tempLayout2) {
		super(_bindingComponent, _root, _localFieldCount);
		// Parameter facebookNativeAd becomes field adView.
		this.adView = facebookNativeAd;
		setContainedBinding(this.adView);;
		// Parameter twitterName becomes field twiterName.
		this.twiterName = twitterName;
		this.twitterCross = twitterCross;
		this.downloadButton = downloadButton;
		this.fastDownloadButton = fastDownloadButton;
		this.hdRadioButton = hdRadioButton;
		this.twitterHdSize = hdSize;
		this.twitterImage = twitterImage;
		this.twitterLength = twitterLength;
		this.twitterLine = twitterLine;
		// lowRadioButton and sdRadioButton become twitterLow and twitterSd. The size labels
		// lowSize, sdSize and hdSize become twitterLowSize, twitterSdSize and twitterHdSize.
		this.twitterLow = lowRadioButton;
		this.twitterLowSize = lowSize;
		this.renameButton = renameButton;
		this.twitterSd = sdRadioButton;
		this.twitterSdSize = sdSize;
		this.twitterSelectionGroup = selectionGroup;
		this.tempLayout2 = tempLayout2;
	}

}
