/*
 * Turns taps on the player's overlay buttons into actions on a PlayerActivityA, choosing the
 * behavior by an integer code fixed when the listener is built. PlayerActivityA.initControls
 * creates one listener per button with codes 0 to 6. The rotate and mute branches change a string
 * state field on the activity and then reach one shared call that swaps the tapped button's icon;
 * every other branch returns early.
 */
package com.elrivia.videodownloader.activities;

import app.ui.FileUtils;
import com.google.android.exoplayer2.SimpleExoPlayer;

import android.os.Build;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.etech.downloadvideo.allvideodownloader.R;

import java.io.File;

import u.q.c.g;

public final class ClickListener implements View.OnClickListener {
    /**
     * Codes in use: 0 picture-in-picture, 1 and 3 lock toggle, 2 close, 4 share, 5 rotate, 6 mute;
     * any other value makes onClick end in throw null.
     */
    public final int action;
    /**
     * Held as Object and cast to PlayerActivityA in each branch that uses it, so any other type
     * fails with ClassCastException on the first click.
     */
    public final Object target;

    @Override
    public final void onClick(View view) {
        ImageView imageView;
        int iconId;
        int clickAction = this.action;
        if (clickAction == 0) {
            // PictureInPictureParams exists from API 26, so on older versions this tap does
            // nothing.
            if (Build.VERSION.SDK_INT >= 26) {
                PlayerActivityA activity = (PlayerActivityA) this.target;
                activity.enterPictureInPictureMode(PlayerActivityA.getPipParams(activity));
            }
            return;
        }
        PlayerActivityA playerActivityA;
        // Codes 1 and 3 run the same toggle: 1 is the lock button among the controls, and 3 is the
        // player_lock_screen icon that toggleScreenLock shows only while locked, so tapping it
        // unlocks.
        if (clickAction == 1) {
            PlayerActivityA.toggleScreenLock((PlayerActivityA) this.target);
            return;
        } else if (clickAction == 2) {
            ((PlayerActivityA) this.target).finish();
            return;
        } else if (clickAction == 3) {
            PlayerActivityA.toggleScreenLock((PlayerActivityA) this.target);
            return;
        } else if (clickAction == 4) {
            playerActivityA = (PlayerActivityA) this.target;
            // Shares the file of the playList item at windowIndex, which onPositionDiscontinuity
            // keeps in step with the player; an index outside the list throws
            // IndexOutOfBoundsException.
            FileUtils.shareFile(new File(playerActivityA.playList.get(playerActivityA.windowIndex).path), (PlayerActivityA) this.target);
            return;
        } else if (clickAction == 5) {
            playerActivityA = (PlayerActivityA) this.target;
            // Cycles auto to portrait to landscape and back to auto, asking for orientation 1
            // (portrait), 0 (landscape) or 4 (sensor) and picking the icon for the new mode;
            // toggleScreenLock reads the same field when unlocking.
            if (g.a(playerActivityA.localOreintationState, "screen_auto")) {
                playerActivityA.localOreintationState = "screen_portrait";
                playerActivityA.setRequestedOrientation(1);
                FrameLayout frameLayout = playerActivityA.playerView;
                if (frameLayout == null) {
                    g.g("playerView");
                    throw null;
                }
                imageView = (ImageView) frameLayout.findViewById(R.id.player_auto_rotate);
                iconId = R.drawable.portrait_icon;
            } else if (g.a(playerActivityA.localOreintationState, "screen_portrait")) {
                playerActivityA.localOreintationState = "scrren_landscape";
                playerActivityA.setRequestedOrientation(0);
                FrameLayout frameLayout = playerActivityA.playerView;
                if (frameLayout == null) {
                    g.g("playerView");
                    throw null;
                }
                imageView = (ImageView) frameLayout.findViewById(R.id.player_auto_rotate);
                iconId = R.drawable.landscape_icon;
            } else {
                // Any state other than auto or portrait, including the landscape value written
                // above, goes back to auto.
                playerActivityA.localOreintationState = "screen_auto";
                playerActivityA.setRequestedOrientation(4);
                FrameLayout frameLayout = playerActivityA.playerView;
                if (frameLayout == null) {
                    g.g("playerView");
                    throw null;
                }
                imageView = (ImageView) frameLayout.findViewById(R.id.player_auto_rotate);
                iconId = R.drawable.icon_screen_rotation;
            }
        } else if (clickAction == 6) {
            // Muting stores the volume in previousVolume and unmuting sets it back: a volume of
            // 0.8 is stored, the player goes to 0, and the next tap restores 0.8.
            if (g.a(((PlayerActivityA) this.target).localVolumeState, "mute_volume")) {
                playerActivityA = (PlayerActivityA) this.target;
                SimpleExoPlayer exoPlayer = playerActivityA.player;
                if (exoPlayer != null) {
                    exoPlayer.setVolume(playerActivityA.previousVolume);
                }
                PlayerActivityA playerActivityA2 = (PlayerActivityA) this.target;
                playerActivityA2.localVolumeState = "un_mute_volume";
                FrameLayout frameLayout = playerActivityA2.playerView;
                if (frameLayout == null) {
                    g.g("playerView");
                    throw null;
                }
                imageView = (ImageView) frameLayout.findViewById(R.id.player_mute);
                iconId = R.drawable.audio_active;
            } else {
                playerActivityA = (PlayerActivityA) this.target;
                SimpleExoPlayer exoPlayer = playerActivityA.player;
                Float volume;
                if (exoPlayer != null) {
                    volume = exoPlayer.getVolume();
                } else {
                    volume = null;
                }
                // With no player there is no volume to store, so the tap ends in an exception and
                // the state stays unmuted.
                if (volume == null) {
                    g.e();
                    throw null;
                }
                playerActivityA.previousVolume = volume;
                SimpleExoPlayer exoPlayer2 = ((PlayerActivityA) this.target).player;
                if (exoPlayer2 != null) {
                    exoPlayer2.setVolume(0.0F);
                }
                PlayerActivityA playerActivityA2 = (PlayerActivityA) this.target;
                playerActivityA2.localVolumeState = "mute_volume";
                FrameLayout frameLayout = playerActivityA2.playerView;
                if (frameLayout == null) {
                    g.g("playerView");
                    throw null;
                }
                imageView = (ImageView) frameLayout.findViewById(R.id.player_mute);
                iconId = R.drawable.mute_icon_white;
            }
        } else {
            throw null;
        }
        // Reached only from the rotate and mute branches, which both set imageView and iconId
        // first.
        imageView.setImageResource(iconId);
    }

    public ClickListener(int action, Object target) {
        this.action = action;
        this.target = target;
    }
}
