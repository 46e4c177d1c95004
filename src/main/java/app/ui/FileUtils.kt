/*
 * Provides file helpers around the crash log and downloaded files: the crash directory path that
 * CrashHandler writes to, an email chooser that attaches crash.log through FileUriResolver with
 * device details in the body, a chooser for sharing one file, and a recursive cleanup of old
 * files.
 */
package app.ui

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.util.Log
import android.view.WindowManager
import java.io.File
import java.util.Date
import java.util.Locale
import java.util.TimeZone

object FileUtils {

    val mydownloaderCrashDir =
        Environment.getExternalStorageDirectory().toString() + "/Mydownloader/crash/"

    /**
     * This is a getter, so the path is rebuilt from external storage on every read. It ends in a
     * slash, so file names are appended directly.
     */
    val allVideoCrashDir get() =
        Environment.getExternalStorageDirectory().toString() + "/AllVideoDownloader/crash/"

    fun sendCrashReport(context: Context?) {
        var file = File(allVideoCrashDir)
        file.mkdir()
        file.mkdirs()
        // The context must be non-null; the !! throws a NullPointerException before any intent is
        // built.
        val photoURI: Uri = FileUriResolver().resolve(allVideoCrashDir + "crash.log", context!!)
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "vnd.android.cursor.dir/email"
        val to = arrayOf("feedback@mail.example")
        intent.putExtra(Intent.EXTRA_EMAIL, to)
        intent.putExtra(Intent.EXTRA_STREAM, photoURI)
        intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION or
                Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION
        intent.putExtra(Intent.EXTRA_SUBJECT, "Feedback")
        val windowManager = context!!.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val width = windowManager.defaultDisplay
            .width
        val height = windowManager.defaultDisplay
            .height
        val resources = context.resources
        val appName = resources.getText(
            resources.getIdentifier(
                "app_name",
                "string",
                context.packageName
            )
        ).toString()
        val model = Build.MODEL
        val androidVersion = Build.VERSION.RELEASE
        val language = Locale.getDefault().language + "_lang"
        val timezone = TimeZone.getDefault().displayName
        val versionName = "1.0.2"
        // The fields come in a fixed order: version, model, release, screen size as "width *
        // height", language with an _lang suffix, time zone name, and app label.
        val intentText =
            "System info($versionName,$model,$androidVersion,${"$width * $height"},$language,$timezone,$appName)"
        intent.putExtra(Intent.EXTRA_TEXT, intentText)
        context.startActivity(Intent.createChooser(intent, "Send email..."))
        return
    }

    @JvmStatic
    fun shareFile(file: File, context: Context) {
        val uri = FileUriResolver().resolve(file.path, context)
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = if (file.name.endsWith(".mp4", ignoreCase = true)) "video/*" else "image/*"
        intent.putExtra(Intent.EXTRA_STREAM, uri)
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        context.startActivity(Intent.createChooser(intent, "Share File..."))
    }

    /**
     * Returns how many entries were deleted, or 0 when given null or a non-directory.
     */
    fun deleteFilesOlderThan(file: File?, deleteOlderThanDays: Int): Int {
        var del = 0
        if (file == null || !file.isDirectory) return del
        try {
            for (f in file.listFiles()) {
                // Subdirectories are cleaned first, so an emptied old directory can then be
                // deleted too. File.delete fails on a non-empty directory, and a failed delete is
                // not counted.
                if (f.isDirectory) del += deleteFilesOlderThan(
                    f,
                    deleteOlderThanDays
                )
                // With deleteOlderThanDays = 2, the cutoff is now minus 172,800,000 ms. The Long
                // literal makes the product Long, so it cannot overflow Int.
                if (f.lastModified() < Date().time - deleteOlderThanDays * 86400000L) {
                    if (f.delete()) del++
                }
            }
        } catch (e: Exception) {
            Log.e("app-file", String.format("Failed to clean the cache, error %s", e.message))
        }
        return del

    }
}
