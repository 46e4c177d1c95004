/*
 * Passes picture-in-picture broadcasts to whatever PlaybackController is held in the static
 * controller field, matching the "action" extra against four fixed titles.
 */
package com.elrivia.videodownloader.utils

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.ui.PlaybackController

/** Receives the picture-in-picture actions; the "action" extra carries the action's title. */
class PlaybackBroadcast : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        // An unknown or missing action, or a null controller, does nothing, because the when has
        // no else branch.
        when (intent.getStringExtra("action")) {
            previousAction() -> controller?.previous()
            pauseAction() -> controller?.pause()
            playAction() -> controller?.play()
            nextAction() -> controller?.next()
        }
    }

    companion object {
        /**
         * Static, so every receiver instance reaches the same controller; while it is null, all
         * actions are ignored.
         */
        @JvmField
        var controller: PlaybackController? = null

        @JvmStatic
        fun previousAction() = "Previous"

        @JvmStatic
        fun pauseAction() = "Pause"

        @JvmStatic
        fun playAction() = "Play"

        @JvmStatic
        fun nextAction() = "Next"
    }
}
