package app.ui

import android.app.Application
import androidx.preference.PreferenceManager
import app.prefs.AppPrefs

/** Starts what nothing else starts: the settings store and the crash log. */
class App : Application() {
    override fun onCreate() {
        super.onCreate()
        // Set first, because other code reads AppPrefs.pref.
        AppPrefs.pref = PreferenceManager.getDefaultSharedPreferences(this)
        ImageLoader.appContext = this
        // Robolectric creates the application again in one process: never chain CrashHandler to itself.
        val previous = Thread.getDefaultUncaughtExceptionHandler()
        // The earlier handler is kept, so CrashHandler can pass crashes on to it.
        if (previous !== CrashHandler) PreviousHandler.handler = previous
        Thread.setDefaultUncaughtExceptionHandler(CrashHandler)
    }
}
