/*
 * Each test launches the main activity, answers the storage permission request the activity makes,
 * lets the splash time pass, and then works on the tab that FragmentNavigator reports as current.
 * The history and bookmark pages are found as child fragments of that tab. Their list rows and
 * popup menus are driven through Robolectric shadows, and the checks cover both the rows shown and
 * what SearchStore holds. Static state in FragmentNavigator, ImageLoader and SearchStore is reset
 * before every test because it outlives each activity. Page loads are read from the web view's
 * shadow, which records the last URL handed to it.
 */
package app.downloads

import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.download.twitter.BrowserFragment
import app.download.twitter.EditBookmarkDialog
import app.history.SearchStore
import app.ui.FragmentNavigator
import app.ui.ImageLoader
import app.ui.ServiceFactory
import app.video.downloader.history.entries.BookmarkEntry
import app.video.downloader.history.entries.HistoryEntry
import com.elrivia.videodownloader.activities.MainActivityA
import com.etech.downloadvideo.allvideodownloader.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowPopupMenu
import java.io.File
import java.util.concurrent.TimeUnit

/** History and bookmarks, from the home pager of the tab MainActivityA shows after the splash. */
@RunWith(RobolectricTestRunner::class)
class HistoryBookmarksTest {
    /**
     * The browser tab that is current once setup and idling end; every helper and test reads its
     * child fragments and web view.
     */
    private lateinit var tab: BrowserFragment

    @Before
    fun start() {
        // Static navigation state starts over with a fresh factory and a counter of zero, so tab
        // numbering does not depend on earlier tests.
        FragmentNavigator.defaultFactory = ServiceFactory()
        FragmentNavigator.tabCounter = 0
        // The splash flag and its queued actions are static, so they are put back to their
        // starting state rather than carried over from the previous test.
        ImageLoader.isSplashShowing = true
        ImageLoader.pendingActions.clear()
        // Listeners added in earlier tests are dropped, since the list is static and outlives each
        // activity.
        SearchStore.listeners.clear()
        val activity = Robolectric.buildActivity(MainActivityA::class.java, Intent(Intent.ACTION_MAIN)).setup().get()
        // setup() leaves the activity waiting on its permission request. No system dialog runs
        // under Robolectric, so the test grants the permission in the application shadow and then
        // calls the result callback itself with the same request code.
        val request = shadowOf(activity).lastRequestedPermission
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(WRITE_EXTERNAL_STORAGE)
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            intArrayOf(PackageManager.PERMISSION_GRANTED))
        // Lets the splash and other posted work finish before the current tab is read.
        idle()
        // Read only after idling, because the current tab is the one set once the posted work has
        // run.
        tab = FragmentNavigator.currentFrag
    }

    /**
     * Advances the paused main looper by eleven seconds of simulated time and runs every task due
     * in that span; steps that post work are followed by this.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(11, TimeUnit.SECONDS)

    /**
     * Finds the one child fragment of type T in the tab; single() fails the test if there are none
     * or more than one.
     */
    private inline fun <reified T> page() = tab.childFragmentManager.fragments.filterIsInstance<T>().single()

    /**
     * Returns the item view at a position. RecyclerView makes no view holders until it is measured
     * and laid out, so the list is given a fixed 480 px width and an unbounded height before the
     * lookup.
     */
    private fun row(list: RecyclerView, position: Int): View {
        // Runs pending work first, so adapter changes posted after a store update are applied
        // before layout.
        idle()
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED)
        list.layout(0, 0, 480, list.measuredHeight)
        // The !! fails the test at once if no holder was laid out for that position.
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    private fun text(row: View, id: Int) = row.findViewById<TextView>(id).text.toString()

    /**
     * Opens a row's overflow popup by clicking its menu view. A Robolectric popup cannot be
     * tapped, so the popup's item listener is called directly with the chosen item, and then the
     * looper is idled so the effects land.
     */
    private fun menu(row: View, item: Int) {
        row.findViewById<View>(R.id.history_menu).performClick()
        val popup = ShadowPopupMenu.getLatestPopupMenu()
        shadowOf(popup).onMenuItemClickListener.onMenuItemClick(popup.menu.findItem(item))
        idle()
    }

    /**
     * The last URL the given tab's web view was asked to load, as recorded by its shadow.
     */
    private fun loaded(fragment: BrowserFragment) = shadowOf(fragment.binding.web).lastLoadedUrl

    /**
     * An entry is recorded only when the web view client reports the page finished after the URL
     * was opened; goHome then shows the home pager with the history list.
     */
    @Test
    fun pageFinishedWhileSearchingIsRecordedAndListedOnHome() {
        val url = "https://example.org/watch"
        tab.helper.openUrl(url)
        val web = tab.binding.web
        shadowOf(web).webViewClient.onPageFinished(web, url)
        tab.goHome()
        val history = page<HistoryFragment>()
        assertEquals(url, text(row(history.binding.historyRecyclerView, 0), R.id.history_url))
        // A non-empty list hides the empty-history message.
        assertEquals(View.GONE, history.binding.noHistory.visibility)
        // The store is written to the preferences file, which is what a restarted app reads.
        val prefs = File(RuntimeEnvironment.getApplication().dataDir, "shared_prefs").listFiles()!!
        assertTrue(prefs.any { it.readText().contains("example.org") })
    }

    @Test
    fun historyRowOpensHereAndItsMenuBookmarksDeletesAndOpensNewTab() {
        // Entries are added oldest first, and the list shows the newest at position 0.
        SearchStore.addSearchHistory(HistoryEntry("Old", "https://example.org/old"))
        SearchStore.addSearchHistory(HistoryEntry("New", "https://example.org/new"))
        val history = page<HistoryFragment>()
        val list = history.binding.historyRecyclerView
        assertEquals("New", text(row(list, 0), R.id.history_title))
        // Clicking a row loads its URL in this same tab rather than in a new one.
        row(list, 1).performClick()
        assertEquals("https://example.org/old", loaded(tab))

        // Bookmarking from the history menu makes the entry appear on the bookmark page of the
        // same tab.
        menu(row(list, 0), R.id.history_add_bookmarks)
        assertEquals("New", text(row(page<BookmarkFragment>().binding.bookmarkRecyclerView, 0), R.id.history_title))
        // Deleting row 0 removes New from the store, and Old moves up to position 0.
        menu(row(list, 0), R.id.history_delete)
        assertEquals(listOf("Old"), SearchStore.history().map { it.title })
        assertEquals("Old", text(row(list, 0), R.id.history_title))

        // The clear button empties the list and brings back the empty-history message.
        history.binding.deleteHistory.performClick()
        assertEquals(0, list.adapter!!.itemCount)
        assertEquals(View.VISIBLE, history.binding.noHistory.visibility)

        // The list is empty at this point, so the re-added entry is row 0.
        SearchStore.addSearchHistory(HistoryEntry("Old", "https://example.org/old"))
        menu(row(list, 0), R.id.history_open_new)
        // Open in new tab makes a different fragment current and loads the URL there.
        assertNotSame(tab, FragmentNavigator.currentFrag)
        assertEquals("https://example.org/old", loaded(FragmentNavigator.currentFrag))
    }

    @Test
    fun bookmarkRowOpensAndItsMenuEditsDeletesAndOpensNewTab() {
        val bookmarks = page<BookmarkFragment>()
        // With no bookmarks the tag view is visible; it turns GONE once the store holds one.
        assertEquals(View.VISIBLE, bookmarks.binding.bookmarkTag.visibility)
        assertEquals(View.VISIBLE, bookmarks.binding.bookmarkLayout.visibility)
        SearchStore.addBookmark(BookmarkEntry("Clip", "https://example.org/clip"))
        val list = bookmarks.binding.bookmarkRecyclerView
        assertEquals(View.GONE, bookmarks.binding.bookmarkTag.visibility)
        row(list, 0).performClick()
        assertEquals("https://example.org/clip", loaded(tab))

        // Edit opens a dialog fragment in the bookmark page's own child manager, with its fields
        // filled from the entry.
        menu(row(list, 0), R.id.bookmark_edit_bookmarks)
        val dialog = bookmarks.childFragmentManager.fragments.filterIsInstance<EditBookmarkDialog>().single()
        val view = dialog.requireView()
        assertEquals("Clip", view.findViewById<EditText>(R.id.title_edit).text.toString())
        view.findViewById<EditText>(R.id.title_edit).setText("Clip 2")
        view.findViewById<EditText>(R.id.url_edit).setText("https://example.org/clip2")
        // OK writes both edited fields back to the store, so the row title and the stored URL both
        // change.
        view.findViewById<Button>(R.id.edit_ok).performClick()
        idle()
        assertEquals("Clip 2", text(row(list, 0), R.id.history_title))
        assertEquals("https://example.org/clip2", SearchStore.bookmarks().single().url)

        // The same row view is used for both menu calls, since the new-tab call changes the
        // current fragment but not this list.
        val last = row(list, 0)
        menu(last, R.id.bookmark_open_new)
        assertEquals("https://example.org/clip2", loaded(FragmentNavigator.currentFrag))
        menu(last, R.id.bookmark_delete)
        assertEquals(0, SearchStore.bookmarks().size)
    }

    @Test
    fun videoSitesPageOpensASiteHere() {
        // A click on a default-site row loads that site into the current tab; row 4 is checked
        // against its address.
        val sites = page<HistoryFragment>()
        row(sites.binding.defaultSites, 4).performClick()
        assertEquals("https://www.dailymotion.com/pk/", loaded(tab))
    }
}
