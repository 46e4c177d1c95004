package app.ui

import android.app.Application
import androidx.preference.PreferenceManager
import app.prefs.AppPrefs

/** Starts what nothing else starts: the settings store and the crash log. */
class App : Application() {
    override fun onCreate() {
        super.onCreate()
        AppPrefs.pref = PreferenceManager.getDefaultSharedPreferences(this)
        ImageLoader.appContext = this
        PreviousHandler.handler = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler(CrashHandler)
    }
}
