package app.player

import androidx.databinding.Observable
import com.elrivia.videodownloader.activities.PlayerActivityA

/** Builds or refreshes the player when the play list is loaded; the change comes from the scan thread. */
class PlayerHolder(val activity: PlayerActivityA) : Observable.OnPropertyChangedCallback() {
    override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
        // Posted to the UI thread, because the change arrives on the scan thread.
        activity.runOnUiThread(PlayerSetupTask(this))
    }
}
