package app.ui.adblock

import android.content.Context
import java.util.concurrent.ConcurrentHashMap
import kotlin.concurrent.thread

/**
 * The ad hosts a browser tab blanks: read once from assets/ad_hosts.txt (one host a line), sorted
 * for binary search. Each url's decision is kept in [checkedUrls].
 */
object AdBlocker {
    /**
     * Written after adHosts, so a reader that sees true also sees the full list.
     */
    @Volatile
    var isReady = false
    var adHosts: List<String> = emptyList()
    val checkedUrls: MutableMap<String, Boolean> = ConcurrentHashMap()
    private var started = false

    @Synchronized
    fun init(context: Context) {
        // Together with @Synchronized, this lets only the first call start a loader.
        if (started) return
        started = true
        // The application context, so the thread holds no activity.
        val assets = context.applicationContext.assets
        thread {
            // Sorted so readers can binary-search it; blank lines and surrounding spaces are
            // dropped.
            adHosts = assets.open("ad_hosts.txt").bufferedReader().useLines { lines ->
                lines.map { it.trim() }.filter { it.isNotEmpty() }.toList().sorted()
            }
            isReady = true
        }
    }
}
