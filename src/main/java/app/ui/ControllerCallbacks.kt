package app.ui

/** What a browser tab does when its page scrolls: hide the toolbar going down, show it going up. */
class ControllerCallbacks {
    /**
     * Must be set before the page first scrolls; reading a lateinit before it is set throws.
     */
    lateinit var hideToolbar: () -> Unit
    lateinit var showToolbar: () -> Unit
}
