package app.video.core.item

import android.content.DialogInterface
import app.model.DownloadItem
import lib.download.DownloadTasks

/** The "Deleting" dialog's DELETE: stops the download (the engine drops its partial file), removes its file and its row. */
class DeleteConfirmListener(private val item: DownloadItem) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        // Cancels first, so the engine stops writing before the file is deleted.
        DownloadTasks.cancel(item.download.id)
        item.file.delete()
        // With no task, the file is deleted but no row is removed.
        item.task?.remove(item)
    }
}
