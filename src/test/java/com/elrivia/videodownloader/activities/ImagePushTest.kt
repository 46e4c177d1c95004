/*
 * Two groups of tests share this class: the image screen, opened on a PNG written into the
 * download folder, and the messaging service, fed RemoteMessage objects built from bundles. Native
 * graphics mode gives real bitmap encoding and decoding, so sizes read back from views and
 * notifications match the encoded images. Results arrive asynchronously, so await polls a getter
 * while advancing the main looper until it returns a value or times out. A local HTTP server
 * serves the image a message links to and is stopped after each test.
 */
package com.elrivia.videodownloader.activities

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.os.Looper
import android.widget.ImageView
import android.widget.LinearLayout
import app.ui.ads.BannerQueueTask
import app.ui.ads.NativeAdManager
import app.ui.manager.DownloadManager
import androidx.core.content.FileProvider
import com.elrivia.videodownloader.servcies.MyMessaginServiceA
import com.etech.downloadvideo.allvideodownloader.R
import com.facebook.ads.AdView
import com.google.firebase.messaging.RemoteMessage
import com.sun.net.httpserver.HttpServer
import org.junit.After
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.io.ByteArrayOutputStream
import java.io.File
import java.net.InetSocketAddress
import java.util.concurrent.TimeUnit

/** The image viewer started from the finished list, and push messages as FCM hands them to the service. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ImagePushTest {
    /**
     * Set only by the image-message test; null in the other tests, which tearDown allows for.
     */
    private var server: HttpServer? = null
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Shadow of the system notification manager, used to read posted notifications by id.
     */
    private val notifications get() = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)

    @After
    fun tearDown() {
        server?.stop(0)
    }

    /**
     * Encodes a blank ARGB bitmap of the given size as PNG bytes; only the dimensions matter, e.g.
     * 90x30 gives an aspect ratio of 3.
     */
    private fun png(width: Int, height: Int): ByteArray = ByteArrayOutputStream().also {
        Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it)
    }.toByteArray()

    /**
     * Calls get once, then polls until it returns non-null or ms milliseconds of wall time have
     * passed, and returns the last value, which is null on timeout. Each round runs 20 ms of
     * main-looper tasks and sleeps 10 ms so work on other threads can progress.
     */
    private fun <T> await(ms: Long = 10_000, get: () -> T?): T? {
        val end = System.currentTimeMillis() + ms
        var value = get()
        while (value == null && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS)
            Thread.sleep(10)
            value = get()
        }
        return value
    }

    /**
     * Writes a 90x30 PNG into the download folder and starts the image activity with its path in
     * the current_path extra.
     */
    private fun openImage(): ImageActivityA {
        // FileProvider's static root cache is cleared by reflection, so paths resolve against this
        // test's folders rather than roots cached by an earlier test.
        FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.let { (it.get(null) as MutableMap<*, *>).clear() }
        val file = File(DownloadManager.downloadPath, "photo.png").apply { parentFile!!.mkdirs(); writeBytes(png(90, 30)) }
        return Robolectric.buildActivity(ImageActivityA::class.java,
            Intent(app, ImageActivityA::class.java).putExtra("current_path", file.path)).setup().get()
    }

    @Test
    fun showsImageBackFinishesAndAddsBannerInEveryState() {
        // The ad manager's queue and state are static and are set before the activity is built,
        // because the banner is added during setup.
        NativeAdManager.pendingTasks.clear()
        NativeAdManager.loadState = 1
        NativeAdManager.showPending = 1
        val activity = openImage()
        assertTrue(NativeAdManager.pendingTasks.isEmpty()) // the one free slot loads it at once
        val bitmap = await { (activity.findViewById<ImageView>(R.id.imageView).drawable as? BitmapDrawable)?.bitmap }!!
        // Only the ratio is checked, with a 0.05 tolerance, because the view may scale the image;
        // 90/30 gives 3.0.
        assertEquals(3.0, bitmap.width.toDouble() / bitmap.height, 0.05)
        // The banner sits two layouts deep inside the ad container.
        assertTrue((activity.findViewById<LinearLayout>(R.id.ad_container).getChildAt(0) as LinearLayout).getChildAt(0) is AdView)
        activity.findViewById<ImageView>(R.id.image_back).performClick()
        assertTrue(activity.isFinishing)
        // In states 0 and 2 the container still gets one child, but only state 0 leaves a banner
        // task queued; state 1 was covered above.
        for (state in listOf(0, 2)) {
            NativeAdManager.pendingTasks.clear()
            NativeAdManager.loadState = state
            assertEquals(1, openImage().findViewById<LinearLayout>(R.id.ad_container).childCount)
            assertEquals(if (state == 0) 1 else 0, NativeAdManager.pendingTasks.count { it is BannerQueueTask })
        }
    }

    /**
     * Builds a message from a bundle that uses the key names the messaging library reads for a
     * notification's title, body and image, plus a plain url data entry. The image and url entries
     * are left out when null, so the tests can send messages without them.
     */
    private fun message(image: String?, url: String?): RemoteMessage {
        val bundle = Bundle()
        bundle.putString("gcm.n.e", "1")
        bundle.putString("gcm.n.title", "New video")
        bundle.putString("gcm.n.body", "Tap to open")
        image?.let { bundle.putString("gcm.n.image", it) }
        url?.let { bundle.putString("url", it) }
        return RemoteMessage(bundle)
    }

    /**
     * Creates the service under Robolectric, hands it the message directly, and waits for the
     * notification with id 106; the default ten-second wait leaves time for an image download.
     */
    private fun receive(message: RemoteMessage, ms: Long = 10_000): Notification? {
        Robolectric.setupService(MyMessaginServiceA::class.java).onMessageReceived(message)
        return await(ms) { notifications.getNotification(106) }
    }

    /**
     * The big-picture bitmap kept in the notification's extras; the !! fails the test if none was
     * set.
     */
    private fun picture(notification: Notification) = notification.extras.getParcelable<Bitmap>(Notification.EXTRA_PICTURE)!!

    @Test
    fun messageWithImagePostsItsBigPictureAndTapOpensUrl() {
        val image = png(60, 40)
        // Port 0 lets the system choose a free port, which is read back from the server address
        // when the image URL is built.
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            createContext("/pic.png") { exchange ->
                exchange.sendResponseHeaders(200, image.size.toLong())
                exchange.responseBody.use { it.write(image) }
            }
            start()
        }
        val notification = receive(message("http://127.0.0.1:${server!!.address.port}/pic.png", "https://example.com/v"))!!
        assertEquals("New video", notification.extras.getString(Notification.EXTRA_TITLE))
        assertEquals("my_downloader_555", notification.channelId)
        // Width 60 shows the picture is the served image.
        assertEquals(60, picture(notification).width)

        // Sending the content intent and idling the looper records the started activity in the
        // application shadow.
        notification.contentIntent.send()
        shadowOf(Looper.getMainLooper()).idle()
        val started = shadowOf(app).nextStartedActivity
        assertEquals(MainActivityA::class.java.name, started.component!!.className)
        assertEquals("https://example.com/v", started.getStringExtra("url"))
    }

    /**
     * The first notification is cancelled so that the lookup by id can only find the second. The
     * second tap must carry its own url, so a pending intent still holding the first url would
     * fail the last check.
     */
    @Test
    fun messageWithoutImageUsesIndexPictureAndTheNextTapOpensItsOwnUrl() {
        receive(message(null, "https://example.com/v"))!!
        (app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).cancelAll()
        val notification = receive(message(null, "https://example.com/w"))!!
        assertEquals(48, picture(notification).width)
        notification.contentIntent.send()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("https://example.com/w", shadowOf(app).nextStartedActivity.getStringExtra("url"))
    }

    @Test
    fun messageWithoutUrlPostsNothing() {
        // Anything thrown on another thread would not reach the test. The default handler is
        // therefore swapped for one that captures the throwable, and the finally block restores it
        // even when the assertion fails.
        val crash = java.util.concurrent.atomic.AtomicReference<Throwable>()
        val handler = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { _, e -> crash.set(e) }
        try {
            // A short 1.5 s wait, because the expected result is that nothing is posted.
            assertNull(receive(message(null, null), 1500))
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(handler)
        }
        assertNull(crash.get())
    }
}
