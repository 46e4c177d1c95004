/*
 * Full-screen video player that takes its play list from a cache scan, listens to player events,
 * and serves play, pause, next and previous for the picture-in-picture remote actions through
 * PlaybackBroadcast.controller. The start window and position travel in the current intent's
 * extras: onNewIntent, onPositionDiscontinuity, onStop and picture-in-picture changes write them,
 * and onResume reads them back. onResume registers a CacheRegistry listener that stores the
 * scanned list and raises isDataLoaded, which notifies a PlayerHolder callback. onStop saves the
 * player state, releases the player and clears the controller and listener. Lock, orientation and
 * mute are string state fields that ClickListener and toggleScreenLock read and write.
 */
package com.elrivia.videodownloader.activities;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.source.ConcatenatingMediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;

import android.annotation.SuppressLint;
import android.app.PendingIntent;
import android.app.PictureInPictureParams;
import android.app.RemoteAction;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.drawable.Icon;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Surface;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.etech.downloadvideo.allvideodownloader.R;
import com.google.android.exoplayer2.ui.PlayerView;
import com.elrivia.videodownloader.utils.PlaybackBroadcast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Lambda;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.Observable;
import androidx.databinding.ObservableBoolean;

import u.j;
import u.q.b.l;
import u.q.c.g;

import app.player.PlayerHolder;
import app.storage.CacheRegistry;
import app.storage.CacheScanner;
import app.storage.VideoItem;
import app.ui.AppExecutors;
import app.ui.PlaybackController;

@SuppressLint("SourceLockedOrientationActivity")
public final class PlayerActivityA extends AppCompatActivity implements Player.EventListener, PlaybackController {
    /**
     * Volume stored by the mute toggle in ClickListener and set back on unmute.
     */
    public float previousVolume;
    public ConcatenatingMediaSource playlistSource;
    public DefaultDataSourceFactory dataSourceFactory;
    public ProgressiveMediaSource.Factory mediaSourceFactory;
    /**
     * Created once as a PlayerHolder in onResume and re-attached to isDataLoaded on each resume.
     */
    public Observable.OnPropertyChangedCallback callback;
    /**
     * Set by onNewIntent so that the next picture-in-picture change keeps the position extra
     * onNewIntent wrote.
     */
    public boolean newIntentReceived;
    public SimpleExoPlayer player;
    public PlayerView playerView;
    /**
     * Index into playList of the current item; playbackPosition is the position inside it in
     * milliseconds, as ExoPlayer reports it.
     */
    public int windowIndex;
    public long playbackPosition;
    public List<VideoItem> playList = new ArrayList<>();
    public boolean playWhenReady = true;
    /**
     * Takes screen_locked or screen_unlocked; toggleScreenLock is the only place that changes it.
     */
    public String localScreenState = "screen_unlocked";
    public String localVolumeState = "un_mute_volume";
    public String localOreintationState = "screen_auto";
    /**
     * Raised when a scan delivers the play list; observers are the callback attached in onResume.
     */
    public ObservableBoolean isDataLoaded = new ObservableBoolean();

    /**
     * Flips the lock. Locking hides the controller and the top and bottom bars, shows the
     * player_lock_screen icon and requests orientation 14 (SCREEN_ORIENTATION_LOCKED), which fixes
     * the current one. Unlocking reverses each step and restores the orientation chosen with the
     * rotate button.
     */
    public static final void toggleScreenLock(PlayerActivityA activity) {
        boolean locked = g.a(activity.localScreenState, "screen_locked");
        int orientation = 0;
        if (locked) {
            PlayerView lockedView = activity.playerView;
            if (lockedView == null) {
                g.g("playerView");
                throw null;
            }
            lockedView.showController();
            activity.localScreenState = "screen_unlocked";
            FrameLayout frameLayout = activity.playerView;
            if (frameLayout == null) {
                g.g("playerView");
                throw null;
            }
            View findViewById = frameLayout.findViewById(R.id.player_lock_screen);
            g.b(findViewById, "playerView\n             \u2026(R.id.player_lock_screen)");
            ((ImageView) findViewById).setVisibility(8);
            activity.setControlsVisibility(0);
            // screen_auto gives 4 (sensor) and screen_portrait gives 1; any other value, such as
            // the landscape state, keeps the initial 0, which is landscape.
            String orientationState = activity.localOreintationState;
            if (g.a(orientationState, "screen_auto")) {
                orientation = 4;
            } else if (g.a(orientationState, "screen_portrait")) {
                orientation = 1;
            }
            activity.setRequestedOrientation(orientation);
        } else {
            PlayerView unlockedView = activity.playerView;
            if (unlockedView == null) {
                g.g("playerView");
                throw null;
            }
            unlockedView.hideController();
            activity.localScreenState = "screen_locked";
            activity.setRequestedOrientation(14);
            FrameLayout frameLayout = activity.playerView;
            if (frameLayout == null) {
                g.g("playerView");
                throw null;
            }
            View findViewById = frameLayout.findViewById(R.id.player_lock_screen);
            g.b(findViewById, "playerView\n             \u2026(R.id.player_lock_screen)");
            ((ImageView) findViewById).setVisibility(0);
            activity.setControlsVisibility(8);
        }
    }

    /**
     * Builds picture-in-picture params with three remote actions, previous, play-or-pause and
     * next, each broadcasting to PlaybackBroadcast. Request codes 1002, 1003 and 1004 differ so
     * the three PendingIntents stay distinct. Needs API 26; every caller checks the version first.
     */
    public final PictureInPictureParams createPipParams() {
        PictureInPictureParams.Builder builder = new PictureInPictureParams.Builder();
        RemoteAction[] actions = new RemoteAction[3];
        PlaybackBroadcast.previousAction();
        actions[0] = createRemoteAction(R.drawable.exo_controls_previous, "Previous", "This is for previous", 1002);
        Player currentPlayer = this.player;
        // The middle action shows Pause when isPlaying() is true and Play otherwise. A null player always
        // gets Play.
        int iconId = currentPlayer != null && currentPlayer.isPlaying() ? R.drawable.exo_icon_pause : R.drawable.exo_icon_play;
        Player currentPlayer2 = this.player;
        String title;
        // The title must match the icon chosen above, because createRemoteAction also puts the
        // title into the broadcast's action extra.
        if (currentPlayer2 != null && currentPlayer2.isPlaying()) {
            PlaybackBroadcast.pauseAction();
            title = "Pause";
        } else {
            PlaybackBroadcast.playAction();
            title = "Play";
        }
        actions[1] = createRemoteAction(iconId, title, "This is for pause and play", 1003);
        PlaybackBroadcast.nextAction();
        actions[2] = createRemoteAction(R.drawable.exo_icon_next, "Next", "This is for next", 1004);
        PictureInPictureParams params = builder.setActions(CollectionsKt.listOf(actions)).build();
        g.b(params, "PictureInPictureParams.B\u2026      )\n        ).build()");
        return params;
    }

    /**
     * Runs when the player moves within or between windows; it shows the new item's title and
     * records the window in windowIndex and in the intent, so a later onResume starts there.
     */
    @Override
    public void onPositionDiscontinuity(int reason) {
        List<VideoItem> items = this.playList;
        SimpleExoPlayer exoPlayer = this.player;
        // With no player, index 0 is used; an index not in playList throws.
        showTitle(items.get(exoPlayer != null ? exoPlayer.getCurrentWindowIndex() : 0).title);
        SimpleExoPlayer exoPlayer2 = this.player;
        windowIndex = exoPlayer2 != null ? exoPlayer2.getCurrentWindowIndex() : 0;
        Intent intent = getIntent();
        if (intent != null) {
            intent.putExtra("window", windowIndex);
        }
    }

    /**
     * Seeks to the start of the next window; getNextWindowIndex returns -1 at the last window when
     * nothing repeats, and then the call does nothing.
     */
    @Override
    public void next() {
        SimpleExoPlayer exoPlayer = this.player;
        if (exoPlayer != null) {
            int nextIndex = exoPlayer.getNextWindowIndex();
            if (nextIndex != -1) {
                // Unset time: start the window at its default position
                exoPlayer.seekTo(nextIndex, -9223372036854775807L);
            }
        }
    }

    /**
     * Binds the view and its buttons, makes this activity the PlaybackBroadcast target, and
     * restores window, position and play state from a saved bundle; without one the fields keep
     * their defaults.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_player_a);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }
        View findViewById = findViewById(R.id.main_player);
        g.b(findViewById, "findViewById(R.id.main_player)");
        this.playerView = (PlayerView) findViewById;
        Log.d("player_pip", "this is called from oncreate");
        // Must follow the playerView assignment, since initControls looks up each button inside
        // it.
        initControls();
        PlaybackBroadcast.controller = this;
        if (bundle != null) {
            this.windowIndex = bundle.getInt("window", 0);
            this.playbackPosition = bundle.getLong("position", 0L);
            this.playWhenReady = bundle.getBoolean("playWhen", true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Set again here because onStop clears it, and a stopped activity comes back through onResume.
        PlaybackBroadcast.controller = this;
        CacheRegistry cacheRegistry = CacheRegistry.INSTANCE;
        // Stores the loaded play list and marks the data as ready
        final class OnDataLoaded extends Lambda<j> implements l<List<VideoItem>, j> {
            @Override
            public j d(List<VideoItem> value) {
                List list = (List) value;
                // The scan must hand over a list; null ends in an exception and leaves the old
                // list and flag as they were.
                if (list == null) {
                    g.f("it");
                    throw null;
                }
                Log.i("test", new StringBuilder("data size").append(list.size()).toString());
                PlayerActivityA activity = PlayerActivityA.this;
                // Replaces the list outright, so windowIndex now refers to positions in the new
                // list.
                activity.playList = list;
                ObservableBoolean ready = activity.isDataLoaded;
                // ObservableBoolean.set notifies only when the value changes, so notifyChange also
                // runs to reach the callback when the flag was already true from an earlier scan.
                ready.set(true);
                PlayerActivityA.this.isDataLoaded.notifyChange();
                return j.a;
            }

            public OnDataLoaded() {
                super(1);
            }
        }
        // Replaces any listener from an earlier resume; onStop sets it back to null.
        CacheRegistry.listener = new OnDataLoaded();
        FrameLayout frameLayout = this.playerView;
        if (frameLayout == null) {
            g.g("playerView");
            throw null;
        }
        frameLayout.setSystemUiVisibility(4871);
        // Built only once, so the remove and add below act on the same object and it ends up
        // attached exactly once.
        if (this.callback == null) {
            this.callback = new PlayerHolder(this);
        }
        // Remove the callback first so that it is registered only once
        ObservableBoolean observable = this.isDataLoaded;
        Observable.OnPropertyChangedCallback oldCallback = this.callback;
        if (oldCallback == null) {
            g.g("callback");
            throw null;
        }
        observable.removeOnPropertyChangedCallback(oldCallback);
        ObservableBoolean observable2 = this.isDataLoaded;
        Observable.OnPropertyChangedCallback newCallback = this.callback;
        if (newCallback == null) {
            g.g("callback");
            throw null;
        }
        observable2.addOnPropertyChangedCallback(newCallback);
        // The intent extras are the source for the start window and position. onNewIntent,
        // onPositionDiscontinuity, onStop and the picture-in-picture change all keep them current.
        this.windowIndex = getIntent().getIntExtra("window", 0);
        this.playbackPosition = getIntent().getLongExtra("position", 0L);
        CacheRegistry cacheRegistry2 = CacheRegistry.INSTANCE;
        // A scan starts unless one is already running; the running scan hands its list to the
        // listener set above.
        if (!CacheRegistry.isScanning) {
            AppExecutors.instance.run(new CacheScanner(this));
        }
    }

    /**
     * Saves the fields under the keys onCreate reads; the values come from the last onStop,
     * position change or picture-in-picture change, not from the player at this moment.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (outState == null) {
            g.f("outState");
            throw null;
        }
        outState.putInt("window", this.windowIndex);
        outState.putLong("position", this.playbackPosition);
        outState.putBoolean("playWhen", this.playWhenReady);
        super.onSaveInstanceState(outState);
    }

    /**
     * Captures play state, position and window before releasing the player, and mirrors window and
     * position into the intent. When the player is already null, the saved fields are left as they
     * were and the controller is not cleared, but the scan listener is always cleared.
     */
    @Override
    public void onStop() {
        super.onStop();
        SimpleExoPlayer exoPlayer = this.player;
        if (exoPlayer != null) {
            this.playWhenReady = exoPlayer.getPlayWhenReady();
            SimpleExoPlayer exoPlayer2 = this.player;
            if (exoPlayer2 == null) {
                g.e();
                throw null;
            }
            this.playbackPosition = exoPlayer2.getCurrentPosition();
            SimpleExoPlayer exoPlayer3 = this.player;
            if (exoPlayer3 == null) {
                g.e();
                throw null;
            }
            this.windowIndex = exoPlayer3.getCurrentWindowIndex();
            // Kept in the intent too, because onResume reads the start window and position from it.
            getIntent().putExtra("window", this.windowIndex).putExtra("position", this.playbackPosition);
            SimpleExoPlayer releasedPlayer = this.player;
            if (releasedPlayer == null) {
                g.e();
                throw null;
            }
            // Release the player together with its internal playback thread and resources
            releasedPlayer.release();
            // Set to null so later play, pause, next, previous and picture-in-picture changes find
            // no player and skip their work.
            this.player = null;
            PlaybackBroadcast.controller = null;
        }
        CacheRegistry cacheRegistry = CacheRegistry.INSTANCE;
        CacheRegistry.listener = null;
    }

    /**
     * Mirrors next: getPreviousWindowIndex gives -1 at the first window when nothing repeats, and
     * the call then does nothing.
     */
    @Override
    public void previous() {
        SimpleExoPlayer exoPlayer = this.player;
        if (exoPlayer != null) {
            int previousIndex = exoPlayer.getPreviousWindowIndex();
            if (previousIndex != -1) {
                // Unset time: start the window at its default position
                exoPlayer.seekTo(previousIndex, -9223372036854775807L);
            }
        }
    }

    /**
     * Static access used by ClickListener for the picture-in-picture button.
     */
    public static final PictureInPictureParams getPipParams(PlayerActivityA activity) {
        return activity.createPipParams();
    }

    /**
     * Returns playerView and ends in an exception if onCreate or onNewIntent has not set it yet.
     */
    public static final PlayerView getPlayerView(PlayerActivityA activity) {
        PlayerView view = activity.playerView;
        if (view == null) {
            g.g("playerView");
            throw null;
        }
        return view;
    }

    /**
     * Like every other event override here except onPositionDiscontinuity, this only calls the
     * interface default.
     */
    @Override
    public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
        Player.EventListener.super.onTracksChanged(trackGroups, trackSelections);
    }

    @Override
    public void onShuffleModeEnabledChanged(boolean flag) {
        Player.EventListener.super.onShuffleModeEnabledChanged(flag);
    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters parameters) {
        Player.EventListener.super.onPlaybackParametersChanged(parameters);
    }

    @Override
    public void onIsPlayingChanged(boolean flag) {
        Player.EventListener.super.onIsPlayingChanged(flag);
    }

    /**
     * Gives each overlay button a ClickListener with its action code: 1 lock, 0
     * picture-in-picture, 2 back, 3 unlock icon, 4 share, 5 rotate, 6 mute. Needs playerView set
     * first; a second call from onNewIntent replaces the earlier listeners, since a view holds one
     * click listener.
     */
    public final void initControls() {
        FrameLayout frameLayout = this.playerView;
        if (frameLayout == null) {
            g.g("playerView");
            throw null;
        }
        ((ImageView) frameLayout.findViewById(R.id.player_lock_activity)).setOnClickListener(new ClickListener(1, this));
        FrameLayout frameLayout2 = this.playerView;
        if (frameLayout2 == null) {
            g.g("playerView");
            throw null;
        }
        ImageView imageView = (ImageView) frameLayout2.findViewById(R.id.player_pip);
        PackageManager packageManager = getPackageManager();
        // Without the system feature the button is set GONE (8) and gets no listener, so action 0
        // only runs where picture-in-picture exists.
        if (packageManager != null && packageManager.hasSystemFeature("android.software.picture_in_picture")) {
            imageView.setOnClickListener(new ClickListener(0, this));
        } else {
            imageView.setVisibility(8);
        }
        FrameLayout frameLayout3 = this.playerView;
        if (frameLayout3 == null) {
            g.g("playerView");
            throw null;
        }
        ((ImageView) frameLayout3.findViewById(R.id.player_back)).setOnClickListener(new ClickListener(2, this));
        FrameLayout frameLayout4 = this.playerView;
        if (frameLayout4 == null) {
            g.g("playerView");
            throw null;
        }
        ((ImageView) frameLayout4.findViewById(R.id.player_lock_screen)).setOnClickListener(new ClickListener(3, this));
        FrameLayout frameLayout5 = this.playerView;
        if (frameLayout5 == null) {
            g.g("playerView");
            throw null;
        }
        ((ImageView) frameLayout5.findViewById(R.id.player_share)).setOnClickListener(new ClickListener(4, this));
        FrameLayout frameLayout6 = this.playerView;
        if (frameLayout6 == null) {
            g.g("playerView");
            throw null;
        }
        ((ImageView) frameLayout6.findViewById(R.id.player_auto_rotate)).setOnClickListener(new ClickListener(5, this));
        FrameLayout frameLayout7 = this.playerView;
        if (frameLayout7 == null) {
            g.g("playerView");
            throw null;
        }
        ((ImageView) frameLayout7.findViewById(R.id.player_mute)).setOnClickListener(new ClickListener(6, this));
    }

    /**
     * Wraps a broadcast to PlaybackBroadcast whose action extra is the title. Flag 134217728 is
     * FLAG_UPDATE_CURRENT, so rebuilding with the same request code updates the extras of the
     * existing PendingIntent; the middle action changes between Play and Pause this way.
     */
    public final RemoteAction createRemoteAction(int intResourceId, String actionTitle, String actionContent, int requestCode) {
        Log.d("player_pip", "these are the actions :  " + actionTitle);
        return new RemoteAction(Icon.createWithResource(this, intResourceId), actionTitle, actionContent,
                PendingIntent.getBroadcast(this, requestCode, new Intent(this, PlaybackBroadcast.class).putExtra("action", actionTitle),
                134217728));
    }

    /**
     * Sets the title text in the overlay; onPositionDiscontinuity calls it with the current item's
     * title.
     */
    public final void showTitle(String str) {
        FrameLayout frameLayout = this.playerView;
        if (frameLayout == null) {
            g.g("playerView");
            throw null;
        }
        View findViewById = frameLayout.findViewById(R.id.player_title);
        g.b(findViewById, "playerView.findViewById<\u2026tView>(R.id.player_title)");
        ((TextView) findViewById).setText(str);
    }

    /**
     * Applies one visibility to both the top and the bottom control bars; callers pass 0 (VISIBLE)
     * or 8 (GONE).
     */
    public final void setControlsVisibility(int visibility) {
        FrameLayout frameLayout = this.playerView;
        if (frameLayout == null) {
            g.g("playerView");
            throw null;
        }
        View findViewById = frameLayout.findViewById(R.id.player_top_controll);
        g.b(findViewById, "playerView\n            .\u2026R.id.player_top_controll)");
        ((RelativeLayout) findViewById).setVisibility(visibility);
        FrameLayout frameLayout2 = this.playerView;
        if (frameLayout2 == null) {
            g.g("playerView");
            throw null;
        }
        View findViewById2 = frameLayout2.findViewById(R.id.player_bottom_controll);
        g.b(findViewById2, "playerView\n            .\u2026d.player_bottom_controll)");
        ((RelativeLayout) findViewById2).setVisibility(visibility);
    }

    @Override
    public void onSeekProcessed() {
        Player.EventListener.super.onSeekProcessed();
    }

    @Override
    public void onPlaybackSuppressionReasonChanged(int mode) {
        Player.EventListener.super.onPlaybackSuppressionReasonChanged(mode);
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int state) {
        Player.EventListener.super.onPlayerStateChanged(playWhenReady, state);
    }

    @Override
    public void onLoadingChanged(boolean enabled) {
        Player.EventListener.super.onLoadingChanged(enabled);
    }

    /**
     * Pauses by clearing play-when-ready, then on API 26 and later rebuilds the params so the
     * middle remote action is recreated from the player's isPlaying().
     */
    @Override
    public void pause() {
        SimpleExoPlayer exoPlayer = this.player;
        if (exoPlayer != null) {
            exoPlayer.setPlayWhenReady(false);
        }
        if (Build.VERSION.SDK_INT >= 26) {
            setPictureInPictureParams(createPipParams());
        }
    }

    @Override
    public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {
        Player.EventListener.super.onTimelineChanged(timeline, manifest, reason);
    }

    @Override
    public void onRepeatModeChanged(int reason) {
        Player.EventListener.super.onRepeatModeChanged(reason);
    }

    /**
     * Handles a relaunch of the running activity. It writes the requested window into the current
     * intent, which onResume reads, keeps the position only when the window is unchanged, and
     * rebinds the controls. Example: at window 2 and position 5000, a new intent for window 2
     * keeps 5000, and one for window 3 starts at 0.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Tells the next picture-in-picture change not to overwrite the position extra written
        // below.
        this.newIntentReceived = true;
        int intExtra = intent != null ? intent.getIntExtra("window", 0) : 0;
        Intent intent2 = getIntent();
        if (intent2 != null) {
            intent2.putExtra("window", intExtra);
        }
        Intent intent3 = getIntent();
        if (intent3 != null) {
            intent3.putExtra("position", intExtra == this.windowIndex ? this.playbackPosition : 0L);
        }
        Intent intent4 = getIntent();
        if (intent4 != null) {
            intent4.putExtra("playWhen", this.playWhenReady);
        }
        View findViewById = findViewById(R.id.main_player);
        g.b(findViewById, "findViewById(R.id.main_player)");
        this.playerView = (PlayerView) findViewById;
        initControls();
        // Shows the top and bottom bars, which picture-in-picture mode hides.
        setControlsVisibility(0);
    }

    /**
     * On entering or leaving picture-in-picture, copies the player state into the fields, writes
     * the position into the intent unless onNewIntent just set it, then hides the bars inside
     * picture-in-picture and shows them outside. With no player it returns right after the super
     * call.
     */
    @Override
    public void onPictureInPictureModeChanged(boolean isInPictureInPictureMode, Configuration newConfig) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig);
        if (this.player == null) {
            return;
        }
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }
        SimpleExoPlayer exoPlayer = this.player;
        if (exoPlayer == null) {
            g.e();
            throw null;
        }
        this.playWhenReady = exoPlayer.getPlayWhenReady();
        SimpleExoPlayer exoPlayer2 = this.player;
        if (exoPlayer2 == null) {
            g.e();
            throw null;
        }
        this.playbackPosition = exoPlayer2.getCurrentPosition();
        SimpleExoPlayer exoPlayer3 = this.player;
        if (exoPlayer3 == null) {
            g.e();
            throw null;
        }
        this.windowIndex = exoPlayer3.getCurrentWindowIndex();
        // Clears the flag, so only the first change after onNewIntent skips the write.
        if (this.newIntentReceived) {
            this.newIntentReceived = false;
        } else {
            Intent intent = getIntent();
            if (intent != null) {
                intent.putExtra("position", this.playbackPosition);
            }
        }
        if (isInPictureInPictureMode) {
            setControlsVisibility(8);
        } else {
            setControlsVisibility(0);
        }
    }

    @Override
    public void onPlayerError(ExoPlaybackException error) {
        Player.EventListener.super.onPlayerError(error);
    }

    /**
     * Mirrors pause: sets play-when-ready and, on API 26 and later, rebuilds the remote actions
     * from the player's isPlaying().
     */
    @Override
    public void play() {
        SimpleExoPlayer exoPlayer = this.player;
        if (exoPlayer != null) {
            exoPlayer.setPlayWhenReady(true);
        }
        if (Build.VERSION.SDK_INT >= 26) {
            setPictureInPictureParams(createPipParams());
        }
    }
}
