/*
 * Builds or reuses the shared list of downloaded videos in CacheRegistry and hands it to the
 * registry's listener. Until scanned is set, each call rescans the download folder into a fresh
 * list and then sets scanned; after that, calls only report the stored list. isScanning stays true
 * while invoke runs.
 */
package app.storage

import android.content.Context
import android.util.Log
import app.ui.manager.DownloadManager
import java.io.File

class CacheScanner (private val context: Context):Function0<Unit> {
    override fun invoke() {
        CacheRegistry.isScanning=true
        if (CacheRegistry.scanned){
            CacheRegistry.listener?.invoke(CacheRegistry.items)
        }
        else {
            CacheRegistry.items=ArrayList()
            // Files whose names end in .temp, in any letter case, are left out of the list.
            File(DownloadManager.downloadPath).listFiles()?.filter { !it.name.endsWith(".temp",true) }
                ?.toTypedArray()?.forEachIndexed { index, f ->
                var i = -1
                CacheRegistry.items.forEachIndexed { _, cachedItem ->
                    if (cachedItem.fileName == f.name) {
                        i=index
                        return@forEachIndexed
                    }
                }
                if (i<0){
                    Log.i("test","abccccccc")
                    CacheRegistry.items.add(index,VideoItem(f, context))
                }
            }
            CacheRegistry.listener?.invoke(CacheRegistry.items)
            CacheRegistry.scanned=true
        }
        CacheRegistry.isScanning=false
    }
}
