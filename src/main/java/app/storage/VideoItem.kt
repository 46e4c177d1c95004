package app.storage

import android.content.Context
import app.video.core.item.SelectableItem
import java.io.File

/** One finished file in the download folder, with the page it was downloaded from (empty if unknown). */
class VideoItem(file: File, context: Context) : SelectableItem() {
    @JvmField var path: String = file.absolutePath
    @JvmField var title: String = file.name
    /**
     * Empty when no page was recorded for this path.
     */
    @JvmField var webUrl: String = CacheRegistry.sources(context).getString(path, "")!!

    val fileName: String get() = title
    val filePath: String get() = path
}
