package com.elrivia.videodownloader.servcies

import app.request.b
import app.request.i
import a.c.a.r.d
import a.c.a.t.e
import a.e.c.s.p_2
import app.ui.ImageLoader

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.util.Log

import com.etech.downloadvideo.allvideodownloader.R
import com.google.firebase.messaging.FirebaseMessagingService

import kotlin.concurrent.thread

class MyMessaginServiceA: FirebaseMessagingService() {
    override fun e(remoteMessage: p_2){
        Log.d("dana-fb","message recieved")
        // Runs off the main thread because future.get() blocks until the image arrives.
        thread {
            val drawable = p.i.k.a_2.e(applicationContext, R.drawable.index)
            // The cast requires the resource to be a bitmap; this bitmap is kept if the remote
            // image cannot be loaded.
            var bitmap = (drawable as BitmapDrawable).bitmap
            try {
                val requestManager = b.d(this)
                val request = a.c.a.h(requestManager.e_3, requestManager, Bitmap::class.java, requestManager.f_3).b(i.p_3)
                // A message without an image URL leaves the source null.
                request.J = remoteMessage.c()?.c?.let { Uri.parse(it) }
                request.M = true
                // full-size image, loaded synchronously
                val future = d<Bitmap>(Int.MIN_VALUE, Int.MIN_VALUE)
                request.w(future, future, request, e.b)
                bitmap = future.get()
            } catch (ignored: Exception) {
            }
            val title = remoteMessage.c()?.a
            val body = remoteMessage.c()?.b
            // build the data map from the extras on first use
            if (remoteMessage.f == null) {
                val extras = remoteMessage.e
                val data = p.f.a_2<String, String>()
                for (key in extras.keySet()) {
                    val value = extras.get(key)
                    if (value is String) {
                        // Only String values are kept, and reserved keys with the "google." or
                        // "gcm." prefixes or named from, message_type or collapse_key are dropped.
                        if (!key.startsWith("google.") && !key.startsWith("gcm.") && key != "from"
                            && key != "message_type" && key != "collapse_key") {
                            data.put(key, value)
                        }
                    }
                }
                // Stored on the message, so later reads reuse this map.
                remoteMessage.f = data
            }
            val url = remoteMessage.f.get("url")
            Log.d("dana-fb","in glide "+title+" "+body+" "+url)
            // Title, body and url are required; a missing one throws here on the worker thread and
            // no notification is posted.
            title!!
            body!!
            url!!
            val pi= PendingIntent.getBroadcast(applicationContext, 5,Intent(applicationContext,MyrecieverA::class.java).putExtra("extra_url",url),0)
            ImageLoader.prepare()
            // On Android 8 and later the notification appears only if a channel with this id
            // exists.
            val builder = p.i.j.i(applicationContext, "my_downloader_555")
            builder.e(title)
            builder.d(body)
            builder.B.icon = R.drawable.icon_splash
            builder.g(bitmap)
            // auto-cancel flag
            builder.f(16, true)
            builder.f = pi
            val style = p.i.j.g()
            style.c = bitmap
            builder.i(style)
            builder.y = 1
            val notification = builder.a()
            val notification1 = applicationContext.getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            // The fixed id 106 makes each new message replace the previous notification.
            notification1.notify(106, notification)
        }
    }

}
