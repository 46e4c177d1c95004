package app.ui.manager

import android.os.Environment
import lib.download.DownloadTasks

/**
 * The download folders and the engine calls made by id. Downloads land in the new folder; the old
 * app's folder is moved into it at start (ViewHolderHost). Both sit beside the crash/ folder that
 * FileUtils writes, so the finished list never shows it.
 */
class DownloadManager {
    companion object {
        /**
         * Read on each call, so it always follows the current external storage root.
         */
        val primaryFilePath: String
            get() = Environment.getExternalStorageDirectory().toString() + "/Mydownloader/Downloads/"

        val secondaryFilePath: String
            get() = Environment.getExternalStorageDirectory().toString() + "/AllVideoDownloader/Downloads/"

        /**
         * New downloads always land in the new folder, never in primaryFilePath.
         */
        val downloadPath: String
            get() = secondaryFilePath

        fun resume(id: Int) = DownloadTasks.resume(id)
    }
}
