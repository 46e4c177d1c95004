/*
 * Robolectric tests for the video player activity. Before every test, setUp writes three 64-byte
 * files into the download folder, resets CacheRegistry.scanned and FileProvider's static cache,
 * turns on the picture-in-picture feature and starts the activity at playlist window 1.
 * awaitPlayer then waits for the player's timeline, so tests only begin once all three windows
 * exist. The helpers read controls from inside playerView, and click idles the main looper so a
 * tap's effects land before the assertions. The tests cover playlist moves, lock and rotation,
 * mute, share and back, and picture-in-picture with a stop and restart.
 */
package com.elrivia.videodownloader.activities

import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.storage.CacheRegistry
import app.ui.FileUriResolver
import app.ui.manager.DownloadManager
import androidx.core.content.FileProvider
import com.elrivia.videodownloader.utils.PlaybackBroadcast
import com.etech.downloadvideo.allvideodownloader.R
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.io.File

/** The player over a download folder of three files, started at window 1; FileProvider caches the first test's folder. */
@RunWith(RobolectricTestRunner::class)
class PlayerActivityATest {
    private lateinit var controller: ActivityController<PlayerActivityA>
    private lateinit var activity: PlayerActivityA
    private lateinit var folder: List<String>

    @Before
    fun setUp() {
        val dir = File(DownloadManager.downloadPath).apply { mkdirs() }
        listOf("a.mp4", "b.mp4", "c.mp4").forEach { File(dir, it).writeBytes(ByteArray(64)) }
        // The expected playlist is read back from disk instead of using the written list, because
        // listFiles gives no fixed order; the tests index folder rather than assume a.mp4 comes
        // first.
        folder = dir.listFiles()!!.map { it.name }
        CacheRegistry.scanned = false
        // The map is static, so it survives from one test to the next in the same JVM; reflection
        // is needed because the field is private.
        FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.let { (it.get(null) as MutableMap<*, *>).clear() }
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE, true)
        // The "window" extra of 1 is why the tests expect window() to be 1 and the title to be
        // folder[1] at the start.
        controller = Robolectric.buildActivity(PlayerActivityA::class.java,
            Intent(app, PlayerActivityA::class.java).putExtra("window", 1)).setup()
        activity = controller.get()
        awaitPlayer()
    }

    /**
     * Polls for up to 10 s until the timeline holds folder.size windows (3). It idles the main
     * looper and sleeps 10 ms between checks so work off the main thread can post back. A timeout
     * does not fail here, so a later assertion fails instead. A null player reads as a count
     * mismatch and keeps the loop going, which the restart in the picture-in-picture test relies
     * on.
     */
    private fun awaitPlayer() {
        val end = System.currentTimeMillis() + 10_000
        while (activity.player?.currentTimeline?.windowCount != folder.size && System.currentTimeMillis() < end) {
            idle()
            Thread.sleep(10)
        }
        // A final idle runs callbacks that were posted after the count matched, such as the title
        // update.
        idle()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
    private fun view(id: Int): View = activity.playerView.findViewById(id)
    private fun title() = (view(R.id.player_title) as TextView).text.toString()
    private fun icon(id: Int) = shadowOf((view(id) as ImageView).drawable).createdFromResId
    private fun click(id: Int) = view(id).performClick().also { idle() }
    private fun window() = activity.player.currentWindowIndex

    @Test
    fun playlistStartsAtWindowAndTitleFollows() {
        assertEquals(folder, activity.playList.map { it.fileName })
        assertEquals(folder.size, activity.playlistSource.size)
        assertEquals(1, window())
        assertEquals(folder[1], title())
        activity.next()
        // Starting from window 1, two calls end at window 2, so next stops at the end instead of
        // wrapping or throwing.
        activity.next() // the last window has no next one
        idle()
        assertEquals(folder[2], title())
        // The activity writes its current window back into its own intent, here 2.
        assertEquals(2, activity.intent.getIntExtra("window", -1))
        activity.previous()
        activity.previous()
        idle()
        assertEquals(folder[0], title())
        // Seeking the player directly also changes the title, so the title follows the player's
        // window and not only the buttons.
        activity.player.seekTo(2, 0)
        idle()
        assertEquals(folder[2], title())
    }

    @Test
    fun lockHidesControlsAndUnlockRestoresChosenOrientation() {
        // One rotate tap moves from auto to portrait (1), so the unlock can be checked to restore
        // 1 rather than the starting mode.
        click(R.id.player_auto_rotate)
        click(R.id.player_lock_activity)
        // 14 is ActivityInfo.SCREEN_ORIENTATION_LOCKED.
        assertEquals(14, activity.requestedOrientation)
        assertEquals(View.VISIBLE, view(R.id.player_lock_screen).visibility)
        assertEquals(View.GONE, view(R.id.player_top_controll).visibility)
        assertFalse(activity.playerView.isControllerVisible)
        click(R.id.player_lock_screen)
        assertEquals(1, activity.requestedOrientation)
        assertEquals(View.GONE, view(R.id.player_lock_screen).visibility)
        assertEquals(View.VISIBLE, view(R.id.player_bottom_controll).visibility)
        assertTrue(activity.playerView.isControllerVisible)
    }

    @Test
    fun rotateCyclesAutoPortraitLandscape() {
        // These are ActivityInfo values: 1 is portrait, 0 is landscape and 4 is sensor. Three taps
        // from auto go through portrait and landscape and end back at auto.
        for ((orientation, drawable) in listOf(1 to R.drawable.portrait_icon, 0 to R.drawable.landscape_icon, 4 to R.drawable.icon_screen_rotation)) {
            click(R.id.player_auto_rotate)
            assertEquals(orientation, activity.requestedOrientation)
            assertEquals(drawable, icon(R.id.player_auto_rotate))
        }
    }

    @Test
    fun muteAndUnmuteRestoresVolume() {
        // 0.6 is neither 0 nor 1, so the unmute check shows the earlier level is restored and not
        // a fixed full volume.
        activity.player.volume = 0.6f
        click(R.id.player_mute)
        assertEquals(0f, activity.player.volume, 0f)
        assertEquals(R.drawable.mute_icon_white, icon(R.id.player_mute))
        click(R.id.player_mute)
        assertEquals(0.6f, activity.player.volume, 0f)
        assertEquals(R.drawable.audio_active, icon(R.id.player_mute))
    }

    @Test
    fun shareOffersCurrentFileAndBackFinishes() {
        click(R.id.player_share)
        // The started activity is a chooser whose EXTRA_INTENT holds the SEND intent.
        val send = shadowOf(activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("video/*", send.type)
        // folder[1] is the file at the starting window. The expected URI comes from the same
        // resolver, so the test checks which file is shared, not the URI format.
        val uri = FileUriResolver().resolve(File(DownloadManager.downloadPath, folder[1]).path, activity)
        assertEquals(uri, send.getParcelableExtra(Intent.EXTRA_STREAM))
        click(R.id.player_back)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun pictureInPictureActionsDriveThePlayerAndStopReleasesIt() {
        click(R.id.player_pip)
        assertTrue(activity.isInPictureInPictureMode)
        activity.onPictureInPictureModeChanged(true, Configuration())
        assertEquals(View.GONE, view(R.id.player_top_controll).visibility)
        assertEquals(listOf("Previous", "Play", "Next"), activity.createPipParams().actions.map { it.title.toString() })
        fun send(index: Int) = activity.createPipParams().actions[index].actionIntent.send().also { idle() }
        send(2)
        assertEquals(2, window())
        send(0)
        assertEquals(1, window())
        // Playback is turned off first, so the Play action's effect can be seen.
        activity.player.playWhenReady = false
        send(1)
        assertTrue(activity.player.playWhenReady)
        activity.sendBroadcast(Intent(activity, PlaybackBroadcast::class.java).putExtra("action", "Pause"))
        idle()
        assertFalse(activity.player.playWhenReady)
        activity.onPictureInPictureModeChanged(false, Configuration())
        assertEquals(View.VISIBLE, view(R.id.player_top_controll).visibility)

        // Window 1 at 3000 ms is set before the stop, so the checks after the restart show that
        // both are restored rather than kept from setUp.
        activity.player.seekTo(1, 3000)
        controller.pause().stop()
        assertNull(activity.player)
        // awaitPlayer is needed after this because the stop nulled the player and the new one must
        // build its timeline again.
        controller.restart().resume()
        awaitPlayer()
        assertEquals(1, window())
        assertEquals(3000, activity.player.currentPosition)
        // The parameters are rebuilt here, so their Next action acts on the new player.
        send(2)
        assertEquals(2, window())
    }
}
