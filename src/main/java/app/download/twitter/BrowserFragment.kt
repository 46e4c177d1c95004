package app.download.twitter

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.ContextMenu
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.PagerTabStrip
import app.browser.ui.BrowserController
import app.databinding.BrowserBinding
import app.model.PageInfo
import app.ui.adblock.AdBlocker
import com.etech.downloadvideo.allvideodownloader.R

/**
 * One browser tab: its view and controller are made once and kept while the tab is switched away,
 * so the page stays as it was.
 */
class BrowserFragment : Fragment() {
    interface Callbacks {
        fun openDrawer()
        fun openSubscription()
    }

    lateinit var binding: BrowserBinding
    lateinit var helper: BrowserController

    companion object {
        @JvmStatic
        fun newInstance(id: String, url: String, autoDownload: Boolean) = BrowserFragment().apply {
            arguments = Bundle().apply {
                putString("id", id)
                putString("url", url)
                putBoolean("autoDownload", autoDownload)
            }
        }
    }

    /**
     * Later calls reuse the kept view. Because a view that still has a parent cannot be added
     * again, the root is detached from its old container before it is returned.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        if (!::binding.isInitialized) {
            // Runs each time a tab first makes its view.
            AdBlocker.init(requireContext())
            val args = requireArguments()
            // A missing url gives "", and then nothing is opened.
            val url = args.getString("url", "")
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_browser_a, container, false)
            helper = BrowserController(binding, this, args.getString("id", ""), args.getBoolean("autoDownload"), url)
            // After the controller's own posts, so the tab's url wins over the home page setting.
            if (url.isNotEmpty()) Handler(Looper.getMainLooper()).post { helper.openUrl(url) }
        } else binding.pager.run {
            // The pages' old views stay in the kept pager; the pages make new ones after this.
            for (i in childCount - 1 downTo 0) if (getChildAt(i) !is PagerTabStrip) removeViewAt(i)
        }
        (binding.root.parent as? ViewGroup)?.removeView(binding.root)
        return binding.root
    }

    override fun onCreateContextMenu(menu: ContextMenu, v: View, menuInfo: ContextMenu.ContextMenuInfo?) {
        // Uses the long-pressed link, or else the page url; with neither, no menu item is added.
        val url = binding.web.hitTestResult.extra ?: binding.web.url ?: return
        menu.add(R.string.browser_share).setOnMenuItemClickListener { helper.shareUrl(url); true }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The controller exists only if the view was ever created.
        if (::helper.isInitialized) helper.removeClipboardListener()
    }

    fun goBack() = binding.web.goBack()

    /**
     * goHome and exitBrowser do the same reset.
     */
    fun goHome() = helper.resetToDefault()

    fun exitBrowser() = helper.resetToDefault()

    fun pageInfo(): PageInfo = helper.currentPageInfo()
}
