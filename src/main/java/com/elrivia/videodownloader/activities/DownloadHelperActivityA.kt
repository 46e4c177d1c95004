/*
 * Shows a fixed help text in the shared help layout and closes when the back view is tapped; it
 * keeps no state and reads no extras.
 */
package com.elrivia.videodownloader.activities

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.etech.downloadvideo.allvideodownloader.R

/** Help screen: how to download a video from a page. */
class DownloadHelperActivityA : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_help_a)
        // TwitterDownloadHelperActivityA uses this same layout and differs only in the string set
        // here.
        findViewById<android.widget.TextView>(R.id.help_text).setText(R.string.download_help_text)
        findViewById<android.view.View>(R.id.help_back).setOnClickListener { finish() }
    }
}
