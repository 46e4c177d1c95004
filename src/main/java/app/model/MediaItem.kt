package app.model

/**
 * One downloadable media file: size in MB as text ("12.5"), file title, media url, page url and
 * duration. The browser also names the size fileSize and the media url downloadUrl/mediaUrl.
 */
class MediaItem @JvmOverloads constructor(
    @JvmField var size: String = "",
    @JvmField var title: String = "",
    mediaUrl: String = "",
    referer: String = "",
    @JvmField var duration: String = "00:00",
    @JvmField var extension: String = ""
) {
    @JvmField var url = mediaUrl
    @JvmField var webUrl = referer
    /**
     * fileSize, downloadUrl and mediaUrl are other names for size and url, so writing one changes
     * the other.
     */
    var fileSize by ::size
    var downloadUrl by ::url
    var mediaUrl by ::url
}
