/*
 * Holds the main screen's view references: a DrawerLayout, navigation image buttons, a drawer
 * list, two other views, and the bindings of the included home and splash layouts. The constructor
 * stores each argument and registers each nested binding right after assigning it, so rebind
 * requests from either one are routed through this binding. Several parameters are stored under
 * different names.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Base binding for the main screen; mainContentId and mainSplashId are nested bindings
 * registered through setContainedBinding.
 */
public abstract class MainActivityBaseBinding extends ViewDataBinding {

	public final ImageView addButton;

	public final ImageView backButton;

	public final DrawerLayout drawerLayout;

	public final ImageView forwardButton;

	public final ImageView homeButton;

	public final ImageView closeButton;

	public final HomeBaseBinding mainContentId;

	public final SplashScreenBaseBinding mainSplashId;

	public final RecyclerView recDrawer;

	public final TextView temp1Text;

	public final LinearLayout temp2Layout;

	public MainActivityBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView addButton
			, ImageView backButton, DrawerLayout drawerLayout, ImageView forwardButton, ImageView homeButton
			, ImageView closeButton, HomeBaseBinding contentBinding, SplashScreenBaseBinding splashBinding
			, RecyclerView recyclerDrawer, TextView temp1Text, LinearLayout temp2Layout) {
		super(_bindingComponent, _root, _localFieldCount);
		this.addButton = addButton;
		this.backButton = backButton;
		this.drawerLayout = drawerLayout;
		this.forwardButton = forwardButton;
		this.homeButton = homeButton;
		this.closeButton = closeButton;
		// The contentBinding and splashBinding parameters become mainContentId and mainSplashId;
		// the subclass passes the bindings from slots 1 and 2.
		this.mainContentId = contentBinding;
		setContainedBinding(this.mainContentId);;
		this.mainSplashId = splashBinding;
		setContainedBinding(this.mainSplashId);;
		// Parameter recyclerDrawer becomes field recDrawer.
		this.recDrawer = recyclerDrawer;
		this.temp1Text = temp1Text;
		this.temp2Layout = temp2Layout;
	}

}
