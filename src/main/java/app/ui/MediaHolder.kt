package app.ui

import app.model.MediaItem

/** The media that the current page's scripts have reported so far; cleared on every new page. */
object MediaHolder {
    /**
     * A replacement list is not seen by code still holding the old one.
     */
    var pMedia = ArrayList<MediaItem>()
}
