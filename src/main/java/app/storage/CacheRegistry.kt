package app.storage

import android.content.Context
import android.content.SharedPreferences
import app.ui.AppExecutors
import u.j
import u.q.b.l

/**
 * The process-wide list of finished downloads. [CacheScanner] fills [items] off the main thread and
 * hands them to [listener]: the finished screen or the player, whichever is showing.
 */
object CacheRegistry {
    /**
     * Volatile so the main thread sees what the scan thread writes.
     */
    @JvmField @Volatile var items: MutableList<VideoItem> = ArrayList()
    @JvmField @Volatile var listener: l<List<VideoItem>, j>? = null
    @JvmField @Volatile var scanned = false
    /**
     * Read by the finished screen so that it does not queue a second scan.
     */
    @JvmField @Volatile var isScanning = false

    /** The page each finished file came from, keyed by its path. */
    fun sources(context: Context): SharedPreferences = context.getSharedPreferences("finished_sources", Context.MODE_PRIVATE)

    /** Called by the download engine when a file is complete: records its page and lists the folder again. */
    @JvmStatic
    fun downloadFinished(context: Context, path: String, webUrl: String) {
        // apply updates the in-memory values at once, so the scan below already sees this file's
        // page.
        sources(context).edit().putString(path, webUrl).apply()
        // Marks the list as stale before the new scan runs.
        scanned = false
        AppExecutors.instance.run(CacheScanner(context.applicationContext))
    }
}
