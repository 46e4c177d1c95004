/*
 * Turns clicks on the main screen's FAB menu and its backdrop into calls on MainActivityA, picking
 * the call by an integer code fixed when each listener is made. Codes 0 to 2 open help or settings
 * screens, 3 opens the menu or closes it if open, 4 closes it and 5 calls showPromo; any other
 * code does nothing. Opening changes the activity's isFabMenuOpen and views directly, and closing
 * goes through hideFabMenu.
 */
package com.elrivia.videodownloader.activities

import android.view.View
import android.widget.LinearLayout
import com.etech.downloadvideo.allvideodownloader.R

class MainActivityClickListener(private val action: Int, private val activity: MainActivityA) :
    View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {

            0 -> activity.openTwitterHelp()
            1 -> activity.openDownloadHelper()
            2 -> activity.openSettings()
            // Opening sets the flag first, shows the four items and backdrop, turns the button
            // 180° and slides each item up by its own dimension so they sit at different heights
            // above it.
            3 -> if (!activity.isFabMenuOpen) {
                activity.isFabMenuOpen = true
                activity.findViewById<LinearLayout>(R.id.settingHelp).visibility = View.VISIBLE
                activity.findViewById<LinearLayout>(R.id.downloadHelp).visibility = View.VISIBLE
                activity.findViewById<LinearLayout>(R.id.twitterHelp).visibility = View.VISIBLE
                activity.findViewById<LinearLayout>(R.id.feedBack).visibility = View.VISIBLE
                val fabBgLayout: View = activity.binding.mainContentId.fabBGLayout
                fabBgLayout.visibility = View.VISIBLE
                activity.binding.mainContentId.fabMenuButton.animate().rotationBy(180f)
                activity.findViewById<LinearLayout>(R.id.settingHelp).animate()
                    .translationY(-activity.resources.getDimension(R.dimen.standard_190))
                activity.findViewById<LinearLayout>(R.id.downloadHelp).animate()
                    .translationY(-activity.resources.getDimension(R.dimen.standard_55))
                activity.findViewById<LinearLayout>(R.id.twitterHelp).animate()
                    .translationY(-activity.resources.getDimension(R.dimen.standard_100))
                activity.findViewById<LinearLayout>(R.id.feedBack).animate()
                    .translationY(-activity.resources.getDimension(R.dimen.standard_145))
            } else activity.hideFabMenu()
            4 -> activity.hideFabMenu()
            5 -> {
                activity.showPromo()
            }
        }
    }

}
