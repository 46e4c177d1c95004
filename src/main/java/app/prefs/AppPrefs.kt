package app.prefs

import android.content.SharedPreferences

/** The app's settings: the default SharedPreferences that SettingsFragment writes, set by [app.ui.App]. */
object AppPrefs {
    /**
     * Reading it before App.onCreate sets it throws.
     */
    lateinit var pref: SharedPreferences
}
