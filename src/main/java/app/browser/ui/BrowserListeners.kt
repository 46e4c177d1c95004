package app.browser.ui

import android.animation.ValueAnimator
import android.content.ClipboardManager
import android.graphics.Bitmap
import android.view.KeyEvent
import android.view.View
import android.view.ViewTreeObserver
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.RelativeLayout
import android.widget.TextView
import app.download.twitter.BrowserFragment
import app.ui.ServiceLocator
import u.j
import u.q.b.p_2
import unnamed.DownloadButtonToggle

/** The tab's buttons: 0 home (back to the home pager), 1 tabs (the drawer), 2 download. */
class ClickHandler(private val index: Int, private val controller: BrowserController) : View.OnClickListener {
    /**
     * Any index other than 0 or 1 means download.
     */
    override fun onClick(v: View?) {
        when (index) {
            0 -> controller.resetToDefault()
            // If the activity does not implement Callbacks, nothing happens.
            1 -> (controller.fragment.activity as? BrowserFragment.Callbacks)?.openDrawer()
            else -> controller.showDownload()
        }
    }
}

/** The keyboard's search/go key in the address bar searches for what is typed. */
class SearchEditorActionListener(private val controller: BrowserController) : TextView.OnEditorActionListener {
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        // When a key event comes, only key-down searches, so one press searches once. A null
        // event, as from an editor action, searches.
        if (event != null && event.action != KeyEvent.ACTION_DOWN) return false
        controller.search(controller.binding.searchView.text.toString())
        return true
    }
}

/** The search button beside the address bar. */
class SearchButtonListener(private val controller: BrowserController) : View.OnClickListener {
    /**
     * Searches what is typed now; empty text is passed on as it is.
     */
    override fun onClick(v: View?) = controller.search(controller.binding.searchView.text.toString())
}

/**
 * A link to a video site copied while this tab shows is downloaded the way MainActivityA treats
 * the clipboard at start: the page opens in download mode.
 */
class ClipboardChangeListener(private val controller: BrowserController, val clipboard: ClipboardManager) :
    ClipboardManager.OnPrimaryClipChangedListener {
    override fun onPrimaryClipChanged() {
        // Only the first clip item counts; a clip with no text stops here.
        val text = clipboard.primaryClip?.getItemAt(0)?.text?.toString() ?: return
        // A tab that is not resumed ignores the copy, so only the tab on screen reacts.
        if (!controller.fragment.isResumed) return
        // Matches anywhere in the text and ignores case, so "see TWITTER.com/x" counts.
        if (listOf("twitter.com", "facebook.com", "instagram.com", "tiktok.com").any { text.contains(it, true) }) {
            controller.displayMode = "download_mode"
            controller.url = text
            controller.openUrl(text, false)
            controller.checkAutoDownload()
        }
    }
}

/** What DownloadButtonToggle reads from the scroll listener: the tab's controller. */
open class ActivityBinding(@JvmField val owner: BrowserController)

/** The page scrolling down hides the toolbar and the download button; scrolling up shows them. */
class ScrollListener(private val web: WebView, owner: BrowserController) : ActivityBinding(owner),
    ViewTreeObserver.OnScrollChangedListener {
    /**
     * The scroll position from the previous call.
     */
    private var lastY = 0
    /**
     * Keeps hide and show from repeating on every scroll step in the same direction.
     */
    private var hidden = false

    override fun onScrollChanged() {
        val y = web.scrollY
        // Only a change of direction toggles: scrolling 0, 40, 90 hides once.
        if (y > lastY && !hidden) {
            hidden = true
            owner.callbacks.hideToolbar()
            DownloadButtonToggle(0, this).invoke()
        } else if (y < lastY && hidden) {
            hidden = false
            owner.callbacks.showToolbar()
            DownloadButtonToggle(1, this).invoke()
        }
        // Updated on every call, even when nothing toggles.
        lastY = y
    }
}

/** Slides the secondary layout up with the hiding toolbar, from one toolbar height to none. */
class ToolbarHideListener(private val controller: BrowserController) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        with(controller.binding) {
            val params = secondryLayout.layoutParams as RelativeLayout.LayoutParams
            // With a toolbar 120 px high, a fraction of 0.25 gives a margin of 90, and a fraction
            // of 1 gives 0.
            params.topMargin = (toolbar.height * (1 - animation.animatedFraction)).toInt()
            // Assigning the params back makes the new margin take effect.
            secondryLayout.layoutParams = params
        }
    }
}

/** Loading progress into the bar; the page's title and icon into the tab's row in the drawer. */
class BrowserChromeClient(web: WebView, private val controller: BrowserController) : WebChromeClient() {
    override fun onProgressChanged(view: WebView?, newProgress: Int) {
        // WebView reports progress from 0 to 100.
        controller.binding.loadedProgress.progress = newProgress
    }

    override fun onReceivedTitle(view: WebView?, title: String?) {
        // A null or empty title keeps the title that currentPageInfo already holds.
        ServiceLocator.siteRepository().upsertSite(controller.currentPageInfo().apply { if (!title.isNullOrEmpty()) this.title = title })
    }

    override fun onReceivedIcon(view: WebView?, icon: Bitmap?) {
        // A null icon is stored as well.
        ServiceLocator.siteRepository().upsertSite(controller.currentPageInfo().apply { favicon = icon })
    }
}

/** Before the splash has gone, a requested download shows the loading bar while it waits. */
class LoadImagesAction(private val controller: BrowserController) : () -> Unit {
    override fun invoke() {
        // Only shows the bar; UpdateAction hides it.
        controller.binding.loadedProgress.visibility = View.VISIBLE
    }
}

/** "continue browsing" in the site panel: the panel goes and the site opens in the tab. */
class RefererCallback(private val controller: BrowserController) : p_2<String, String, j> {
    /**
     * first is the site's url and second the picked choice; any other choice leaves the panel as
     * it is.
     */
    override fun b(first: String, second: String): j {
        if (second == "continue browsing") {
            controller.binding.middleForView.root.visibility = View.GONE
            controller.openUrl(first)
        }
        return j.a
    }
}
