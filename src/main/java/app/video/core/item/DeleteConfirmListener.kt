package app.video.core.item

import android.content.DialogInterface
import app.model.DownloadItem
import lib.download.DownloadTasks
import java.io.File

/** The "Deleting" dialog's DELETE: stops the download, removes its file and partial file, and its row. */
class DeleteConfirmListener(private val item: DownloadItem) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        DownloadTasks.cancel(item.download.id)
        item.file.delete()
        File(item.file.path + ".temp").delete()
        item.task?.remove(item)
    }
}
