package app.ui

/** What the picture-in-picture actions drive. */
interface PlaybackController {
    /**
     * PlaybackBroadcast calls these from onReceive, which runs on the main thread.
     */
    fun play()
    fun pause()
    fun next()
    fun previous()
}
