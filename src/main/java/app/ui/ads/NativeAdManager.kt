package app.ui.ads

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.AdListener
import com.facebook.ads.AdSize
import com.facebook.ads.AdView
import com.facebook.ads.NativeAdLayout

/**
 * The app's ad gate. Ad loads wait in [pendingTasks] while the ad SDKs are not started
 * ([loadState] 0), run one at a time ([showPending] is 1 while none is in flight) and never run
 * with ads off ([loadState] 2).
 */
class NativeAdManager {
    companion object {
        /**
         * 0 means not started, 1 running, 2 ads off. Any other value queues like 0 but never runs.
         */
        var loadState = 0
        /**
         * 1 means the gate is free; 0 means a load is in flight.
         */
        var showPending = 1
        /**
         * A plain list: request and next must not run on different threads at once.
         */
        val pendingTasks: MutableList<Runnable> = ArrayList()
        private val main = Handler(Looper.getMainLooper())

        fun post(task: Runnable) {
            main.post(task)
        }

        /** Runs the next waiting load, or frees the gate when none waits. */
        fun next() {
            // While the SDK is not running, the gate is freed but the queue is kept for when it
            // starts.
            if (loadState != 1 || pendingTasks.isEmpty()) {
                showPending = 1
            } else {
                showPending = 0
                // Posted, not run inline, so the callback that called next returns before the next
                // load begins.
                post(pendingTasks.removeAt(0))
            }
        }

        private fun request(task: Runnable) {
            // With ads off, the task is dropped, not queued.
            if (loadState == 2) return
            pendingTasks.add(task)
            // Runs at once only if nothing is in flight; otherwise the finishing load's next call
            // picks it up.
            if (loadState == 1 && showPending == 1) next()
        }

        /**
         * Runs [then] at once: no full-screen ad is loaded. At start ([startup]) it first opens the
         * gate for the loads queued so far. [then] may be a Kotlin or a Java (u.j) function.
         */
        fun populateNativeAdView(context: Context, startup: Boolean, then: () -> Any?) {
            // Only a startup call made in state 0 opens the gate; with ads off it stays closed.
            if (startup && loadState == 0) {
                loadState = 1
                next()
            }
            // Runs on the caller's thread in every state, even with ads off.
            then()
        }

        fun showAdThen(context: Context, startup: Boolean, then: () -> Any?) = populateNativeAdView(context, startup, then)

        fun showConfirm(context: Context, startup: Boolean, then: () -> Any?) = populateNativeAdView(context, startup, then)

        /** Fills a native-ad slot; it stays hidden until an ad loads into it. */
        fun showNativeAd(layout: NativeAdLayout, context: Context) {
            // Hidden first, so the empty slot takes no room while its load waits.
            layout.visibility = View.GONE
            val ad = AdView(context, PLACEMENT_ID, AdSize.BANNER_HEIGHT_50)
            layout.addView(ad)
            request(Runnable {
                ad.loadAd(ad.buildLoadAdConfig().withAdListener(object : AdListener {
                    // Errors free the gate as well, otherwise the queue stalls.
                    override fun onError(ad: Ad, adError: AdError) = next()
                    override fun onAdLoaded(ad: Ad) {
                        layout.visibility = View.VISIBLE
                        next()
                    }
                    override fun onAdClicked(ad: Ad) {}
                    override fun onLoggingImpression(ad: Ad) {}
                }).build())
            })
        }

        fun bindAdView(layout: NativeAdLayout, context: Context) = showNativeAd(layout, context)

        /** Lets the queued loads start once the SDK is up, so a slot shown next has its ad sooner. */
        fun prepareAd() {
            // Does nothing while a load is in flight; next itself checks loadState.
            if (showPending == 1) next()
        }

        private const val PLACEMENT_ID = "native_placement"
    }
}
