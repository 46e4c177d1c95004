package app.browser.ui

import android.content.res.ColorStateList
import android.view.View
import androidx.core.content.ContextCompat
import com.etech.downloadvideo.allvideodownloader.R

/** Shows the download prompt: the download button turns visible, in the accent colour. */
class PromptAction(private val b: BrowserController) : () -> Unit {
    override fun invoke() {
        val button = b.binding.downloadBtn
        button.visibility = View.VISIBLE
        // The accent tint is set every time the prompt shows.
        button.backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(button.context, R.color.colorAccent))
    }
}

/** Draws the eye to the prompt from its own thread: the button grows and shrinks back three times. */
class PromptWorker(private val b: BrowserController) : () -> Unit {
    override fun invoke() {
        // Six 250 ms steps give scales of 1.25, 1, 1.25, 1, 1.25, 1, ending at normal size after
        // 1.5 s.
        repeat(6) {
            val scale = if (it % 2 == 0) 1.25f else 1f
            // Each posted task uses the scale of its own step.
            b.postTask { b.binding.downloadBtn.scaleX = scale; b.binding.downloadBtn.scaleY = scale }
            // This sleeps the calling thread, so it must not run on the main thread.
            Thread.sleep(250)
        }
    }
}

/** Download mode is over: the page shows in place of the home pager and the loading bar goes. */
class UpdateAction(private val b: BrowserController) : () -> Unit {
    override fun invoke() {
        b.binding.pager.visibility = View.GONE
        b.binding.web.visibility = View.VISIBLE
        b.binding.loadedProgress.visibility = View.GONE
    }
}
