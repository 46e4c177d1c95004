/*
 * Keeps the app's single navigation state in a companion object and switches the main container
 * between the download list, the finished list and browser tabs. setup must run first: it stores
 * the bottom navigation view used by the badge setters, shows DownloadTask, optionally opens the
 * first browser tab and installs NavItemListener. Every switch goes through replaceFragment, which
 * tracks the current BrowserFragment, marks the drawer selection and commits a back-stacked
 * replace. Tabs are keyed by "<n>-tab" strings, used both as PageInfo ids and fragment tags, and
 * closeTab relies on this to find what to remove.
 */
package app.ui

import android.content.Context
import android.os.Process
import android.util.Log
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import app.download.twitter.BrowserFragment
import app.download.twitter.DownloadTask
import app.download.twitter.FinishedFragment
import app.model.PageInfo
import app.ui.ServiceLocator.drawerAdapter
import com.etech.downloadvideo.allvideodownloader.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import kotlin.system.exitProcess

class FragmentNavigator {
    companion object {


        /**
         * Created by the first showFragment call. openTab uses it directly, so it throws if no
         * fragment was shown before.
         */
        lateinit var defaultFactory: ServiceFactory

        /**
         * Only ever incremented, so tab ids are never reused after a close; the third new tab, for
         * example, gets "3-tab".
         */
        var tabCounter = 0

        /**
         * Holds the last BrowserFragment passed to replaceFragment. closeTab and the tabs menu
         * item re-show it, so it must be set before they run.
         */
        lateinit var currentFrag: BrowserFragment

        lateinit var navigationView: BottomNavigationView

        var finishedBadgeShown = false

        var progressBadgeShown = false

        /**
         * Must be assigned before openUrlInNewTab. replaceFragment casts it to AppCompatActivity,
         * so it has to be the activity.
         */
        lateinit var appContext: Context

        fun showFragment(
            clazz: Class<*>,
            context: Context,
            tempId: String? = null,
            add: Boolean = false,
            target: Int = R.id.main_fragment,
            replace: Boolean = false,
            tempUrl: String = ""
        ) {
            if (!::defaultFactory.isInitialized)
                defaultFactory = ServiceFactory()
            // A null tempId reaches the factory as an empty string but stays null as the fragment
            // tag.
            replaceFragment(
                context,
                defaultFactory.createFragment(clazz, false, tempId ?: "", tempUrl, replace),
                tempId, add, target
            )
        }

        fun openTab(context: Context, url: String) {
            // The page is added to the drawer before its fragment is shown, so replaceFragment can
            // select it by the same id.
            tabCounter++
            drawerAdapter().upsertSite(PageInfo("${tabCounter}-tab", title = "Home", url = url))
            replaceFragment(
                context,
                defaultFactory.createFragment(
                    BrowserFragment::class.java, true, "${tabCounter}-tab", url
                ),
                "${tabCounter}-tab"
            )

        }

        fun openUrlInNewTab(url: String) {
            openTab(appContext, url)
        }

        fun closeTab(tabModel: PageInfo, context: Context, isSelected: Boolean) {
            // selectedPosition takes the closed tab's former index, or -1 if the tab is not
            // listed; the neighbour choice below reads it.
            drawerAdapter().apply {
                selectedPosition = sites.indexOf(tabModel)
                sites.remove(tabModel)
                notifyDataSetChanged()
            }
            var temp: PageInfo? = null
            val ft = (context as AppCompatActivity).supportFragmentManager.beginTransaction()
             (context).supportFragmentManager.findFragmentByTag(tabModel.id)
                ?.also {
                    ft.remove(it).commit()
                    if (isSelected) {
                        // show the current tab's fragment again
                        val f = currentFrag.pageInfo();
                        // currentFrag's fragment, if the manager still holds it, is removed in its
                        // own transaction and re-added by replaceFragment under the same tag. This
                        // also refreshes the drawer selection.
                        context.supportFragmentManager.findFragmentByTag(f.id)
                            ?.also {
                                context.supportFragmentManager.findFragmentByTag(f.id)?.also {
                                    context.supportFragmentManager.beginTransaction()
                                        .remove(it)
                                        .commit()
                                }
                                replaceFragment(context, it, f.id)
                            }
                    } else {

                        val adapter = drawerAdapter()
                        val list = adapter.sites
                        if (list.size != 0) {
                            var pos = adapter.selectedPosition
                            // Picks the tab that slid into the closed one's index, stepping back
                            // one when the closed tab was last. For example, with three tabs and
                            // index 2 closed, size becomes 2 and pos moves to 1.
                            if (pos != 0) {
                                if (pos == list.size) {
                                    adapter.selectedPosition =
                                        adapter.selectedPosition - 1
                                    pos = adapter.selectedPosition
                                }
                            }
                            temp = list[pos]
                        }
                        if (temp != null) {
                            context.supportFragmentManager.findFragmentByTag(
                                temp!!.id
                            )?.also {
                                context.supportFragmentManager.findFragmentByTag(temp!!.id)
                                    ?.also {
                                        context.supportFragmentManager
                                            .beginTransaction()
                                            .remove(it)
                                            .commit()
                                    }
                                replaceFragment(context, it, temp!!.id)
                            }
                        }
                    }
                }

            // no tabs left: close the app
            if (drawerAdapter().sites.size == 0) {
                exitProcess(Process.myPid())
            }
        }

        /**
         * The tag is resolved before committing. For a BrowserFragment with add set, the page's
         * own id replaces tempId, and a fragment the manager already holds keeps its existing tag.
         * A BrowserFragment must end with a non-null tag, because the drawer selection is set from
         * it with !!.
         */
        fun replaceFragment(
            context: Context,
            fragment: Fragment, tempId: String? = null, add: Boolean = false,
            target: Int = R.id.main_fragment
        ) {
            Log.d("app-main", "starting the fragment transaction")
            var temp: String? = tempId
            if (fragment is BrowserFragment) {
                currentFrag = fragment
                if (add) {
                    if (fragment.pageInfo().id != temp)
                        temp = fragment.pageInfo().id
                }
                if ((context as AppCompatActivity).supportFragmentManager.fragments.contains(fragment)) {
                    temp =
                        (context as AppCompatActivity).supportFragmentManager.fragments[(context as AppCompatActivity).supportFragmentManager.fragments.indexOf(
                            fragment
                        )].tag
                }
                drawerAdapter().apply {
                    selectedUrl = temp!!
                    notifyDataSetChanged()
                }
            }

            val ft = (context as AppCompatActivity).supportFragmentManager.beginTransaction()
            try {
                Log.d("app-lifecycle", "called for temp $temp ")
                // Nothing is committed once the activity is finishing, and exceptions from the
                // transaction are logged, not rethrown.
                if (!context.isFinishing) {
                    ft.replace(
                        target,
                        fragment,
                        temp
                    )
                    ft.addToBackStack(temp)
                    ft.commit()
                }
            } catch (e: java.lang.Exception) {
                Log.d("app-lifecycle", "$temp transaction error: $e ")
            }
        }

        fun setFinishedBadge(value: Int) {
            // Marks the finished badge as shown only for even non-zero counts: 4 sets the flag,
            // while 3 and 0 do not.
            if (value % 2 == 0 && value != 0)
                finishedBadgeShown = true
            val badge = navigationView.getOrCreateBadge(R.id.nav_finished)
            badge.number = value
            if (value == 0)
                navigationView.removeBadge(R.id.nav_finished)
        }

        fun setProgressBadge(value: Int) {
            // Unlike the finished badge, zero counts here: 0, 3 and 6 all set the flag.
            if (value % 3 == 0)
                progressBadgeShown = true
            val badge = navigationView.getOrCreateBadge(R.id.nav_progress)
            badge.number = value
            if (value == 0)
                navigationView.removeBadge(R.id.nav_progress)

        }

        fun setup(
            navigationView_: BottomNavigationView,
            context: Context,
            isHttps: Boolean,
            httpsUrl: String
        ) {
            navigationView = navigationView_
            showFragment(DownloadTask::class.java, context)
            if (isHttps) {
                tabCounter++
                val temp = "${tabCounter}-tab"
                drawerAdapter().upsertSite(PageInfo(temp, title = "Home", url = ""))
                if (httpsUrl.isNotEmpty()) {
                    showFragment(
                        BrowserFragment::class.java,
                        context,
                        temp,
                        replace = true,
                        tempUrl = httpsUrl
                    )
                } else {
                    showFragment(BrowserFragment::class.java, context, temp)
                }
            }
            navigationView_.setOnNavigationItemSelectedListener(NavItemListener(context))
        }

        /**
         * Routes bottom navigation taps. Progress and finished show their lists, and finished also
         * clears its badge; tabs re-shows currentFrag.
         */
        class NavItemListener(private val context: Context) :
            BottomNavigationView.OnNavigationItemSelectedListener {
            override fun onNavigationItemSelected(item: MenuItem): Boolean {
                Log.d("app-lifecycle", "this is called with id ${item.itemId}")
                when (item.itemId) {
                    R.id.nav_progress -> showFragment(DownloadTask::class.java, context)
                    R.id.nav_finished -> {
                        showFragment(FinishedFragment::class.java, context)
                        setFinishedBadge(0)
                    }
                    R.id.nav_tabs -> {
                        // The counter advances, but add=true makes replaceFragment use
                        // currentFrag's own id as the tag, so the new number goes unused. For
                        // example, from 2 the counter becomes 3, and the next openTab creates
                        // "4-tab".
                        tabCounter++
                        replaceFragment(
                            context, currentFrag, "${tabCounter}-tab", true
                        )
                    }
                    else -> return false
                }
                // Returning true marks the item selected; unknown ids return false and leave the
                // selection unchanged.
                return true
            }
        }

    }
}
