/*
 * Runs one of four actions on a BrowserController, chosen by the index given at construction, so
 * each action can be passed around as a plain () -> Unit. The controller either stores these
 * actions as toolbar callbacks or posts them to the main thread. Index 0 hides the toolbar, 1
 * shows it, 2 applies the home page preference and 3 moves focus. Any other index throws
 * NullPointerException.
 */
package app.browser.ui

import app.prefs.AppPrefs
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator

class BrowserActionLambda(
    private val index: Int,
    private val controller: BrowserController
) : () -> Unit {
    override fun invoke() {
        when (index) {
            0 -> controller.apply {
                this.binding.toolbar.run {
                    // Slides the toolbar up by its own height, ending just above its resting
                    // place. It starts after 100 ms, runs for 700 ms and accelerates, and
                    // ToolbarHideListener gets each animation frame.
                    animate()
                        .translationY(-height.toFloat())
                        .setUpdateListener(ToolbarHideListener(controller))
                        .setDuration(700)
                        .setStartDelay(100)
                        .also {
                            it.setInterpolator(AccelerateInterpolator(2F))
                        }
                }
            }

            1 -> {
                controller.apply {
                    this.binding.toolbar.run {
                        // Returns the toolbar to its resting place with the same timing,
                        // decelerating instead.
                        animate()
                            .translationY(0f)
                            .setUpdateListener(ToolbarAnimationListener (this@apply))
                            .setDuration(700)
                            .setStartDelay(100)
                            .also {
                                it.setInterpolator(DecelerateInterpolator(2F))
                            }
                    }
                }
            }

            2 ->  {
                    controller.run {
                        // If pref_home_page is "Default", nothing happens. If it is "Blank", the
                        // pager is hidden. Any other value is opened as a url.
                        if (AppPrefs.pref.getString("pref_home_page", "Default") != "Default") {
                            if (AppPrefs.pref.getString("pref_home_page", "Default") == "Blank") {
                            binding.pager.visibility = View.GONE
                        } else {
                            openUrl(AppPrefs.pref.getString("pref_home_page", "Default")!!)
                        }
                    }
                }
            }
            3 ->  {
                controller.run {
                    // Moves focus from the search field to the download button.
                    binding.searchView.clearFocus()
                    binding.downloadBtn.requestFocus() }
                }
            else -> {
                throw NullPointerException()
            }
        }

    }
}
