package app.ui.ads

import android.view.View
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.AdListener
import com.facebook.ads.AdView

/** Keeps a new banner hidden until an ad loads into it. */
class BannerAdCallback(private val adView: AdView) : Runnable {
    override fun run() {
        // Runs before the load, so an empty slot takes no room.
        adView.visibility = View.GONE
    }
}

/** Shows the banner that loaded and lets the next waiting ad load run. */
class AdListenerAdapter : AdListener {
    /**
     * Failure frees the gate too, or later loads would wait forever.
     */
    override fun onError(ad: Ad, adError: AdError) = NativeAdManager.next()

    override fun onAdLoaded(ad: Ad) {
        (ad as? View)?.visibility = View.VISIBLE
        NativeAdManager.next()
    }

    override fun onAdClicked(ad: Ad) {}

    override fun onLoggingImpression(ad: Ad) {}
}

/** Loads the banner with its config; queued, run later or posted at once by the ad gate. */
class BannerLoadTask(private val adView: AdView, private val loadConfig: AdView.AdViewLoadConfig) : Runnable {
    override fun run() {
        adView.loadAd(loadConfig)
    }
}

/**
 * Both aliases name the same class, so either builds the same load task.
 */
typealias BannerQueueTask = BannerLoadTask

typealias BannerShowTask = BannerLoadTask
