package app.ui

import androidx.fragment.app.Fragment
import app.download.twitter.BrowserFragment

/**
 * Builds the fragments the main screen shows. A browser tab is built per tab id; every other screen
 * is built once, so that what is queued into it (DownloadTask) is what shows.
 */
class ServiceFactory {
    private val fragments = HashMap<String, Fragment>()

    fun createFragment(clazz: Class<*>, newTab: Boolean, id: String, url: String, autoDownload: Boolean = false): Fragment {
        // Tabs are keyed by tab id and other screens by class name, so a tab id must never equal a
        // class name.
        val key = if (clazz == BrowserFragment::class.java) id else clazz.name
        // With newTab set, a new fragment replaces the cached one in the map.
        fragments[key]?.takeIf { !newTab }?.let { return it }
        val fragment = if (clazz == BrowserFragment::class.java) BrowserFragment.newInstance(id, url, autoDownload)
        else clazz.newInstance() as Fragment
        fragments[key] = fragment
        return fragment
    }
}
