package app.ui

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import android.widget.EditText
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import com.bumptech.glide.Glide
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * App-wide helpers: the splash gate (actions wait in [pendingActions] until MainActivityA removes
 * the splash), the background [worker], the notification channel, the rename dialog and thumbnails.
 */
class ImageLoader {
    companion object {
        /**
         * prepare reads this, so it must be set first; reading an unset lateinit throws.
         */
        lateinit var appContext: Context

        /**
         * Starts true, so whenReady queues until the splash is gone. Setting it false does not run
         * the queue by itself.
         */
        var isSplashShowing = true

        val ready: Boolean
            get() = !isSplashShowing

        /**
         * A plain ArrayList: whenReady and whatever drains this list must not run on different
         * threads at once.
         */
        val pendingActions: MutableList<() -> Unit> = ArrayList()

        /** One background thread; MainActivityA shuts it down on stop, so a later use gets a new one. */
        var worker: ExecutorService = Executors.newSingleThreadExecutor()
            get() {
                // A shut-down executor rejects new tasks, so a fresh one takes its place. Tasks
                // left on the old one are not carried over.
                if (field.isShutdown) field = Executors.newSingleThreadExecutor()
                return field
            }
            private set

        fun whenReady(action: () -> Unit) {
            // When the splash is gone, the action runs inline on the caller's thread.
            if (isSplashShowing) pendingActions.add(action) else action()
        }

        fun execute(task: Runnable) = worker.execute(task)

        /** Creates the channel that download and push notifications are posted on. */
        fun prepare() {
            // Channels exist only from API 26; older versions post without one.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val manager = appContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                // Creating a channel whose id already exists keeps its first importance, so
                // calling prepare again changes nothing.
                manager.createNotificationChannel(
                    NotificationChannel("my_downloader_555", "Downloads", NotificationManager.IMPORTANCE_DEFAULT))
            }
        }

        /** Asks for a new name, seeded with [title]; a blank answer changes nothing. */
        @JvmStatic
        @JvmOverloads
        fun showRenameDialog(context: Context, title: String, hint: String = "File name",
                             positive: String = "Rename", onRename: (String) -> Unit) {
            val input = EditText(context)
            input.hint = hint
            input.setText(title)
            AlertDialog.Builder(context)
                .setTitle("Rename")
                .setView(input)
                .setPositiveButton(positive) { _, _ ->
                    val name = input.text.toString().trim()
                    // The callback gets the trimmed name, e.g. " a.mp4 " becomes "a.mp4".
                    if (name.isNotEmpty()) onRename(name)
                }
                .setNegativeButton("Cancel", null)
                .show()
        }

        /** Loads a thumbnail sending the page's cookie, as the site serves it only to that session. */
        @JvmStatic
        fun loadImage(url: String, view: ImageView, cookie: String) {
            // An empty cookie loads the plain url, with no Cookie header at all.
            val model = if (cookie.isEmpty()) url
            else GlideUrl(url, LazyHeaders.Builder().addHeader("Cookie", cookie).build())
            // Glide.with(view.context) ties the request to that context's lifecycle.
            Glide.with(view.context).load(model).into(view)
        }
    }
}
