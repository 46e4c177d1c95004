package app.ui.session

/** A browser tab's session: the cookies of the last page it loaded, sent along with media requests. */
class SessionStore {
    /**
     * Never null; it starts as the empty string.
     */
    var cookies = ""
}
