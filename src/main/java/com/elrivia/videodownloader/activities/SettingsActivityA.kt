package com.elrivia.videodownloader.activities

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.preference.Preference
import app.download.twitter.SettingsFragment
import com.etech.downloadvideo.allvideodownloader.R

/** Settings screen: home page, search engine, saved passwords and ad blocking. */
class SettingsActivityA : AppCompatActivity(), SettingsFragment.PrefClickListener {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_settings_a)
        findViewById<android.view.View>(R.id.settings_back).setOnClickListener { finish() }
        // Only on first creation; after a recreate, the restored fragment is kept rather than a
        // second one added.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(R.id.settings_container, SettingsFragment()).commit()
        }
    }

    // Every preference keeps its own editor (list, text or switch).
    override fun onPreferenceSelected(pref: Preference): Boolean = false
}
