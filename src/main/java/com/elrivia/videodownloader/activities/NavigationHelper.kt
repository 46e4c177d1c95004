package com.elrivia.videodownloader.activities

import androidx.appcompat.app.AppCompatActivity
import app.download.twitter.BrowserFragment
import app.ui.FragmentNavigator
import com.etech.downloadvideo.allvideodownloader.R

/** Back on a downloads screen: shows the screen before it at once, so the caller can read it. */
object NavigationHelper {
    fun reset() {
        // appContext must be an AppCompatActivity, or the cast throws.
        val fm = (FragmentNavigator.appContext as AppCompatActivity).supportFragmentManager
        // The pop is immediate, so findFragmentById already sees the screen below.
        fm.popBackStackImmediate()
        (fm.findFragmentById(R.id.main_fragment) as? BrowserFragment)?.let { FragmentNavigator.currentFrag = it }
    }
}
