package app.model

/**
 * One downloadable media file: size in MB as text ("12.5"), file title, media url, page url and
 * duration. The browser also names the media url downloadUrl/mediaUrl and the page url referer.
 */
class MediaItem @JvmOverloads constructor(
    @JvmField var size: String = "",
    @JvmField var title: String = "",
    @JvmField var url: String = "",
    @JvmField var webUrl: String = "",
    @JvmField var duration: String = "00:00",
    @JvmField var extension: String = ""
) {
    var fileSize by ::size
    var downloadUrl by ::url
    var mediaUrl by ::url
    var referer by ::webUrl
}
