package app.ui

import android.view.ViewGroup
import android.view.ViewTreeObserver
import io.reactivex.rxjava3.core.ObservableEmitter
import io.reactivex.rxjava3.core.ObservableOnSubscribe

enum class KeyboardState { OPENED, CLOSED }

/**
 * Reports the soft keyboard: with adjustResize the content shrinks while it is open, so more than
 * a sixth of the screen missing below the content means OPENED.
 */
class KeyboardObservable(private val content: ViewGroup, private val screenHeight: Int) :
    ObservableOnSubscribe<KeyboardState> {

    /**
     * Emits on every layout pass, so the same state can arrive many times in a row.
     */
    override fun subscribe(emitter: ObservableEmitter<KeyboardState>) {
        val listener = ViewTreeObserver.OnGlobalLayoutListener {
            val hidden = screenHeight - content.height
            // A height of 0 means not laid out yet and counts as CLOSED. Example: with a screen of
            // 1800 and content of 1400, 400 > 300 gives OPENED.
            emitter.onNext(if (content.height > 0 && hidden > screenHeight / 6) KeyboardState.OPENED else KeyboardState.CLOSED)
        }
        content.viewTreeObserver.addOnGlobalLayoutListener(listener)
        // Removes the listener on dispose, so the view tree no longer calls into a dead emitter.
        emitter.setCancellable { content.viewTreeObserver.removeOnGlobalLayoutListener(listener) }
    }
}
