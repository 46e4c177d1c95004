/*
 * An animator update listener that sets secondryLayout's top margin to the toolbar height times
 * the animated fraction, e.g. 112 px × 0.5 gives 56; reassigning the params triggers a relayout.
 */
package app.browser.ui

import android.animation.ValueAnimator
import android.widget.RelativeLayout

class ToolbarAnimationListener(private val controller: BrowserController): ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator?) {
        with(controller.binding) {
            val layoutParms = (secondryLayout.layoutParams as RelativeLayout.LayoutParams)
            layoutParms.topMargin = (toolbar.height * (animation?.animatedFraction!!)).toInt()
            secondryLayout.layoutParams = layoutParms
        }
    }
}
