package app.ui

/** The default handler that was in place before [CrashHandler]; CrashHandler hands each crash on to it. */
object PreviousHandler {
    /**
     * Null when no default handler existed before, or until it is set.
     */
    var handler: Thread.UncaughtExceptionHandler? = null
}
