/*
 * Shows one image full screen with a banner ad below it. The file path comes from the current_path
 * extra, FileUriResolver turns it into a URI, Glide loads it, and the back icon closes the screen.
 * The banner is always built here, but the state held in NativeAdManager decides whether it is
 * queued, shown at once or skipped.
 */
package com.elrivia.videodownloader.activities

import com.bumptech.glide.Glide
import app.ui.FileUriResolver
import app.ui.ads.AdListenerAdapter
import app.ui.ads.BannerAdCallback
import app.ui.ads.BannerLoadTask
import app.ui.ads.BannerQueueTask
import app.ui.ads.BannerShowTask
import app.ui.ads.NativeAdManager

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import com.etech.downloadvideo.allvideodownloader.R
import com.facebook.ads.AdSize
import com.facebook.ads.AdView

import androidx.appcompat.app.AppCompatActivity

class ImageActivityA : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_image_a)
        supportActionBar?.hide()
        val requestManager = Glide.with(this)
        val uriResolver = FileUriResolver()
        // The !! throws if the intent or its current_path extra is missing, so callers must pass
        // it.
        val uri = uriResolver.resolve(intent?.getStringExtra("current_path")!!, this)
        requestManager.load(uri).into(findViewById<ImageView>(R.id.imageView))

        findViewById<ImageView>(R.id.image_back).setOnClickListener(View.OnClickListener { finish() })

        val container = findViewById<LinearLayout>(R.id.ad_container)
        val adView = AdView(this, getString(R.string.ad_banner_id), AdSize.BANNER_HEIGHT_50)
        val bannerLayout = LayoutInflater.from(this).inflate(R.layout.banner_container_a, null) as LinearLayout
        bannerLayout.addView(adView)
        NativeAdManager.post(BannerAdCallback(adView))
        val adListener = AdListenerAdapter()
        val loadConfig = adView.buildLoadAdConfig().withAdListener(adListener).build()
        // in state 2 the banner is not loaded
        val loadState = NativeAdManager.loadState
        if (loadState == 0) {
            NativeAdManager.pendingTasks.add(BannerQueueTask(adView, loadConfig))
        } else if (loadState != 2) {
            // showPending is cleared before posting, so only one banner takes the pending show.
            // The next screen then sees 0 and queues a BannerLoadTask instead.
            if (NativeAdManager.showPending == 1) {
                NativeAdManager.showPending = 0
                NativeAdManager.post(BannerShowTask(adView, loadConfig))
            } else {
                NativeAdManager.pendingTasks.add(BannerLoadTask(adView, loadConfig))
            }
        }
        // The banner layout is added in every state, even when no load is started.
        container.addView(bannerLayout)
    }
}
