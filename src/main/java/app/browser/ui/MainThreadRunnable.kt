/*
 * Wraps a Kotlin function as a Runnable so Handler.post can run it.
 */
package app.browser.ui

class MainThreadRunnable(private val action:()->Unit):Runnable{
    override fun run() {
        action()
    }
}
