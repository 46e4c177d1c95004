/*
 * Holds final references to the splash screen's image, text and root RelativeLayout. The
 * constructor stores them and passes the local field count to ViewDataBinding; the splashRoot
 * parameter is stored as viewSplash.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class SplashScreenBaseBinding extends ViewDataBinding {

	public final ImageView splashImage;

	public final TextView splashText;

	public final RelativeLayout viewSplash;

	public SplashScreenBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView splashImage
			, TextView splashText, RelativeLayout splashRoot) {
		super(_bindingComponent, _root, _localFieldCount);
		this.splashImage = splashImage;
		this.splashText = splashText;
		this.viewSplash = splashRoot;
	}

}
