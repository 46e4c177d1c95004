package app.video.core.ui

import com.etech.downloadvideo.allvideodownloader.R

/** The help-tip pictures for a site, in the order HelpTipsActivityA shows them. */
object ListUtils {
    @JvmStatic
    fun toIntegerList(site: String): ArrayList<Int> {
        val open = when {
            // Matched in this order, ignoring case; any other site gets the last picture.
            site.contains("facebook", true) -> R.drawable.tip_open_facebook
            site.contains("twitter", true) -> R.drawable.tip_open_twitter
            site.contains("tiktok", true) -> R.drawable.tip_open_tiktok
            else -> R.drawable.tip_open_instagram
        }
        // Always three pictures: the site's own first, then the two shared ones.
        return arrayListOf(open, R.drawable.tip_copy_link, R.drawable.tip_download)
    }
}
