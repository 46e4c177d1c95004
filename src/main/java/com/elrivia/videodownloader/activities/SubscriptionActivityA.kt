/*
 * Fills the offer layout with three strings taken from the starting intent's extras and closes
 * when the close view is tapped; it holds no state of its own.
 */
package com.elrivia.videodownloader.activities

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.etech.downloadvideo.allvideodownloader.R

/** Premium offer: the plan text, its price and its trial, as MainActivityA.openSubscription hands them. */
class SubscriptionActivityA : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_subscription_a)
        // A missing extra reads as null, which leaves that TextView empty rather than failing.
        findViewById<TextView>(R.id.sub_text_1).text = intent.getStringExtra("text_1")
        findViewById<TextView>(R.id.sub_price_1).text = intent.getStringExtra("price_1")
        findViewById<TextView>(R.id.sub_text_2).text = intent.getStringExtra("text_2")
        findViewById<android.view.View>(R.id.sub_close).setOnClickListener { finish() }
    }
}
