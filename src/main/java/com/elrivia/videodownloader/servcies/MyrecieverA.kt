package com.elrivia.videodownloader.servcies

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.elrivia.videodownloader.activities.MainActivityA

/** A tap on the push notification: opens its url in a new tab of the main screen. */
class MyrecieverA : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        // NEW_TASK is required to start an activity from a receiver's context. A missing extra_url
        // passes a null url.
        context.startActivity(Intent(context, MainActivityA::class.java)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            .putExtra("url", intent.getStringExtra("extra_url")))
    }
}
