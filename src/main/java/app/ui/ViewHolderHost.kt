package app.ui

import android.os.Handler
import android.os.Looper
import androidx.fragment.app.FragmentManager
import app.download.twitter.CopyProgressDialog
import app.ui.manager.DownloadManager
import unnamed.ItemUpdateCallback
import java.io.File

/**
 * Moves the downloads of the old folder (primaryFilePath) into the new one (secondaryFilePath),
 * showing each file's name and the share done in [host].
 */
class ViewHolderHost(@JvmField val host: CopyProgressDialog, private val fragmentManager: FragmentManager) : Runnable {

    private val main = Handler(Looper.getMainLooper())

    override fun run() {
        val report = ItemUpdateCallback(0, this)
        val source = File(DownloadManager.primaryFilePath)
        // The whole list is collected first, so the share can be computed against a fixed total.
        val files = source.walkTopDown().filter { it.isFile }.toList()
        // An absent old folder also gives an empty list, so no dialog is shown.
        if (files.isEmpty()) return
        // Shown at once, so that the dialog's views exist when the first update runs.
        main.post { host.showNow(fragmentManager, "copy_progress") }
        files.forEachIndexed { index, file ->
            val target = File(DownloadManager.secondaryFilePath, file.relativeTo(source).path)
            target.parentFile?.mkdirs()
            // A name that already stands in the new folder keeps its file in the old one.
            if (!target.exists()) {
                // copyTo throws if it fails, so the source is deleted only after a complete copy.
                file.copyTo(target)
                file.delete()
            }
            // Skipped files count too; e.g. the 3rd of 4 files gives 75.
            report.b(100 * (index + 1) / files.size, file.name)
        }
        // Allows state loss, as the screen may have stopped while files were moving.
        main.post { host.dismissAllowingStateLoss() }
    }
}
