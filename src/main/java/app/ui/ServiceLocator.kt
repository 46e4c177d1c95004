package app.ui

import androidx.drawerlayout.widget.DrawerLayout
import app.downloads.DrawerAdapter

/** The main screen's drawer and its tab list, set by MainActivityA and read by the browser parts. */
object ServiceLocator {
    /**
     * Both are lateinit: reading either before MainActivityA sets it throws.
     */
    lateinit var drawerView: DrawerLayout
    lateinit var drawerAdapter: DrawerAdapter

    fun drawerAdapter() = drawerAdapter

    /**
     * Returns the same object as drawerAdapter().
     */
    fun siteRepository() = drawerAdapter
}
