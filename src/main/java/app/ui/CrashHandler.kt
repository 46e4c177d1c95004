/*
 * Records uncaught exceptions. It logs the crashing thread's stack frames, then appends a dated
 * separator and the exception's stack trace to crash.log in FileUtils.allVideoCrashDir. Finally it
 * hands the crash to PreviousHandler.handler, if one is set.
 */
package app.ui

import android.util.Log
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.PrintStream
import java.util.Date

object CrashHandler : Thread.UncaughtExceptionHandler {

    override fun uncaughtException(thread: Thread, e: Throwable) {
        var s1 = "\n-------------------------- ${Date()} --------------------------\n"
        for (line in thread.stackTrace) {
            Log.d("app-caught", "this is erro ${line.className + " || " + line.methodName}")
        }
        Log.d("app-caught", "this is erro ${thread.stackTrace.toString() + " " + e}")
        // A log that can't be written, e.g. without storage, still hands the crash on.
        try {
            File(FileUtils.allVideoCrashDir).mkdirs()
            // Both streams open in append mode, so earlier crashes stay in the file. The
            // separator's stream is closed before the trace is printed, so the separator comes
            // first.
            FileOutputStream(FileUtils.allVideoCrashDir + "crash.log", true)
                .use { it.write(s1.toByteArray(Charsets.UTF_8)) }
            FileOutputStream(FileUtils.allVideoCrashDir + "crash.log", true)
                .use { e.printStackTrace(PrintStream(it)) }
        } catch (logError: IOException) {
            Log.d("app-caught", "crash log not written: $logError")
        }
        PreviousHandler.handler?.uncaughtException(thread, e)
    }

}
