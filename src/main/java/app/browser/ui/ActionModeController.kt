/*
 * Turns the action string a finished-file row reports into its effect: opening the file, entering
 * delete mode, opening its source page, showing its path with a copy button, sharing, renaming or
 * deleting it. A rename updates the disk, the saved source registry, the row's item and the
 * adapter, in that order; runOnUi lets scan work post results to the fragment's activity thread.
 */
package app.browser.ui

import android.content.Intent
import androidx.appcompat.app.AlertDialog
import app.download.twitter.FinishedFragment
import app.storage.CacheRegistry
import app.storage.VideoItem
import app.ui.FileUtils
import app.ui.FragmentNavigator
import app.ui.ImageLoader
import com.elrivia.videodownloader.activities.ImageActivityA
import com.elrivia.videodownloader.activities.PlayerActivityA
import com.etech.downloadvideo.allvideodownloader.R
import java.io.File

/** Carries out what the finished screen's rows ask for, and posts scan results to its main thread. */
class ActionModeController(@JvmField val fragment: FinishedFragment) {

    fun runOnUi(action: () -> Unit) {
        // With the fragment detached there is no activity, and the action is dropped.
        fragment.activity?.runOnUiThread(action)
    }

    fun onAction(item: VideoItem, action: String, position: Int) {
        val context = fragment.requireActivity()
        // An action string that matches no branch does nothing.
        when (action) {
            // Videos play in a list of every finished file, starting at this row.
            "open" -> context.startActivity(
                if (item.path.endsWith(".mp4", true)) Intent(context, PlayerActivityA::class.java).putExtra("window", position)
                else Intent(context, ImageActivityA::class.java).putExtra("current_path", item.path))
            "select" -> fragment.startMode("delete_mode")
            "open_new_tab" -> FragmentNavigator.openTab(context, item.webUrl)
            "open_this_tab" -> AlertDialog.Builder(context)
                .setTitle(R.string.finished_location)
                .setMessage(item.path)
                .setPositiveButton(R.string.finished_copy, ClipboardCopyListener(this, item))
                .setNegativeButton(R.string.finished_close, null)
                .show()
            "bookmark_tab" -> FileUtils.shareFile(File(item.path), context)
            "bookmark_edit" -> {
                val file = File(item.path)
                // The extension stays, so the file keeps opening as it did.
                ImageLoader.showRenameDialog(context, file.nameWithoutExtension) { name ->
                    val target = File(file.parentFile, if (file.extension.isEmpty()) name else "$name.${file.extension}")
                    // renameTo returns false on failure; then the registry, item and row stay as
                    // they were, matching the file still on disk.
                    if (file.renameTo(target)) {
                        // The registry is keyed by file path and holds the page url, so the entry
                        // moves: renaming /d/a.mp4 to b drops /d/a.mp4 and stores /d/b.mp4 with
                        // the same url.
                        CacheRegistry.sources(context).edit().remove(item.path).putString(target.path, item.webUrl).apply()
                        item.path = target.path
                        item.title = target.name
                        fragment.adapter.notifyItemChanged(position)
                    }
                }
            }
            "delete_tab" -> fragment.deleteItem(item)
        }
    }
}
