/*
 * Builds a vertical strip of pictures from the drawable ids passed in the "adapter_array" extra,
 * in list order, and closes when the back view is tapped.
 */
package com.elrivia.videodownloader.activities

import android.os.Bundle
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import com.etech.downloadvideo.allvideodownloader.R

/** Help tips for one site: the pictures listed in the "adapter_array" extra, one under another. */
class HelpTipsActivityA : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_help_tips_a)
        val list = findViewById<LinearLayout>(R.id.tips_list)
        // A missing extra gives an empty list, so the screen then shows only its back view.
        for (drawable in intent.getIntegerArrayListExtra("adapter_array") ?: arrayListOf()) {
            list.addView(ImageView(this).apply {
                // Keeps each picture's aspect ratio as the view's bounds adjust to it.
                adjustViewBounds = true
                setImageResource(drawable)
            })
        }
        findViewById<android.view.View>(R.id.tips_back).setOnClickListener { finish() }
    }
}
