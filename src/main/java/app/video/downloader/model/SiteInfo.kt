package app.video.downloader.model

/** A video site on the home pager: its logo, name and start url. */
class SiteInfo(@JvmField val icon: Int, @JvmField val title: String, @JvmField val url: String)
