package app.ui

import java.util.concurrent.Executors

/** Runs disk work, such as the finished-files scan, off the main thread, one task at a time. */
class AppExecutors {
    /**
     * A single thread, so queued tasks run one after another in the order they were queued.
     */
    private val diskIO = Executors.newSingleThreadExecutor()

    fun run(task: () -> Unit) = diskIO.execute { task() }

    companion object {
        @JvmField
        val instance = AppExecutors()
    }
}
