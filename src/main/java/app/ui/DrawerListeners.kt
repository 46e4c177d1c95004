package app.ui

import android.view.View
import androidx.core.view.GravityCompat
import app.download.twitter.BrowserFragment
import app.model.PageInfo
import com.elrivia.videodownloader.activities.MainActivityA
import u.q.b.l
import u.q.b.p_2

/** The drawer's "add" button: opens a new empty tab and closes the drawer. */
class AddTabClickListener(private val activity: MainActivityA) : View.OnClickListener {
    override fun onClick(view: View) {
        // An empty url opens a blank tab.
        FragmentNavigator.openTab(activity, "")
        ServiceLocator.drawerView.closeDrawer(GravityCompat.START)
    }
}

/** The drawer's close button. */
class CloseDrawerClickListener(private val activity: MainActivityA) : View.OnClickListener {
    override fun onClick(view: View) {
        activity.binding.drawerLayout.closeDrawer(GravityCompat.START)
    }
}

/** A drawer row: its delete button closes the tab (remove = true), a tap on it shows the tab. */
class DrawerItemListener(private val activity: MainActivityA) : p_2<PageInfo, Boolean, u.j> {
    override fun b(first: PageInfo, second: Boolean): u.j {
        // second is true for the row's delete button.
        if (second) {
            // closeTab keeps the shown tab when another one closes, else shows a neighbour.
            FragmentNavigator.closeTab(first, activity, first.id != FragmentNavigator.currentFrag.pageInfo().id)
        } else {
            // The tab is rebuilt from its tag and url and replaces the tab shown under that tag.
            FragmentNavigator.replaceFragment(activity, FragmentNavigator.defaultFactory
                .createFragment(BrowserFragment::class.java, false, first.id, first.url), first.id)
            ServiceLocator.drawerView.closeDrawer(GravityCompat.START)
        }
        return u.j.a
    }
}

/** A row tap through the holder's own listener: shows that tab. */
class DrawerSelectListener(private val activity: MainActivityA) : l<PageInfo, u.j> {
    /**
     * A tap takes the same path as DrawerItemListener without removal.
     */
    override fun d(value: PageInfo): u.j = DrawerItemListener(activity).b(value, false)
}
