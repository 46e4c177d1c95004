/*
 * A dialog click handler that puts the absolute path of the item's file on the clipboard as plain
 * text, then posts a short toast through the host's UI runner.
 */
package app.browser.ui

import app.storage.VideoItem
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.DialogInterface
import android.widget.Toast
import java.io.File

class ClipboardCopyListener(
    private val host: ActionModeController,
    private val downloadItem: VideoItem
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        val cm = host.fragment.activity?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // File.absolutePath resolves a relative filePath against the process working directory and
        // keeps an absolute one unchanged.
        val clip = ClipData.newPlainText("downloader-label", downloadItem.filePath.let(::File).absolutePath)
        cm.setPrimaryClip(clip)
        host.runOnUi { Toast.makeText(host.fragment.context, "Link Copied", Toast.LENGTH_SHORT).show() }
    }
}
