/*
 * Turns a Firebase push message into a high-priority notification with a large picture. The work
 * runs on a new thread. That thread fetches the message image with Glide and falls back to a
 * bundled drawable. It posts the notification only when the title, body and url data field are all
 * present. Tapping the notification sends a broadcast to MyrecieverA carrying that url.
 */
package com.elrivia.videodownloader.servcies

import com.bumptech.glide.Glide
import com.google.firebase.messaging.RemoteMessage
import app.ui.ImageLoader

import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.util.Log

import com.etech.downloadvideo.allvideodownloader.R
import com.google.firebase.messaging.FirebaseMessagingService

import kotlin.concurrent.thread

class MyMessaginServiceA: FirebaseMessagingService() {
    override fun onMessageReceived(remoteMessage: RemoteMessage){
        Log.d("dana-fb","message recieved")
        // future.get() blocks, so the image fetch runs on its own thread and onMessageReceived
        // returns without waiting for it.
        thread {
            val drawable = ContextCompat.getDrawable(applicationContext, R.drawable.index)
            var bitmap = (drawable as BitmapDrawable).bitmap
            // If the image load fails for any reason, bitmap keeps the bundled drawable.
            try {
                val requestManager = Glide.with(this)
                val request = requestManager.asBitmap()
                val future = request.load(remoteMessage.notification?.imageUrl).submit()
                // full-size image, loaded synchronously
                bitmap = future.get()
            } catch (ignored: Exception) {
            }
            val title = remoteMessage.notification?.title
            val body = remoteMessage.notification?.body
            val url = remoteMessage.data.get("url")
            Log.d("dana-fb","in glide "+title+" "+body+" "+url)
            // Title, body and url are required; without one no notification is posted.
            if (title == null || body == null || url == null) return@thread
            // FLAG_UPDATE_CURRENT and the fixed request code 5 make a newer message replace the
            // url extra of the earlier pending intent instead of creating a second one.
            val pi= PendingIntent.getBroadcast(applicationContext, 5,Intent(applicationContext,MyrecieverA::class.java).putExtra("extra_url",url),PendingIntent.FLAG_UPDATE_CURRENT)
            ImageLoader.prepare()
            val builder = NotificationCompat.Builder(applicationContext, "my_downloader_555")
            builder.setContentTitle(title)
            builder.setContentText(body)
            builder.setSmallIcon(R.drawable.icon_splash)
            builder.setLargeIcon(bitmap)
            builder.setAutoCancel(true)
            builder.setContentIntent(pi)
            val style = NotificationCompat.BigPictureStyle()
            style.bigPicture(bitmap)
            builder.setStyle(style)
            builder.setPriority(NotificationCompat.PRIORITY_HIGH)
            val notification = builder.build()
            val notification1 = applicationContext.getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            // The fixed id 106 means each new message replaces the notification posted before it.
            notification1.notify(106, notification)
        }
    }

}
