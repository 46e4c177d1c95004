package app.ui

import android.content.Context
import android.net.Uri
import androidx.core.content.FileProvider
import java.io.File

/** Turns a file path into the app's FileProvider content Uri, readable by the player, Glide and share targets. */
class FileUriResolver {
    /**
     * getUriForFile throws IllegalArgumentException when the path lies outside the provider's
     * configured roots.
     */
    fun resolve(path: String, context: Context): Uri =
        FileProvider.getUriForFile(context, "com.etech.downloadvideo.allvideodownloader.provider", File(path))
}
