package app.media.source

import app.model.MediaItem

/** What one download fetches: the chosen media, and the engine id it gets when it starts. */
class MediaSource(item: MediaItem) {
    /**
     * 0 until the download starts; each restart stores the new id here.
     */
    @JvmField var id = 0
    @JvmField val url: String = item.url
    @JvmField val title: String = item.title
    @JvmField val webUrl: String = item.webUrl
}
