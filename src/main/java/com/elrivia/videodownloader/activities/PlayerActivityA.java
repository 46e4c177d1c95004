package com.elrivia.videodownloader.activities;

import a.e.b.b.b0;
import a.e.b.b.c1.h0;
import a.e.b.b.c1.q_2;
import a.e.b.b.c1.w_2;
import a.e.b.b.c1.z;
import a.e.b.b.h1.d0;
import a.e.b.b.k0;
import a.e.b.b.m0;
import a.e.b.b.n0;
import a.e.b.b.p_2;
import a.e.b.b.t0;
import a.e.b.b.u0;
import a.e.b.b.x_2;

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

import p.b.k.k;
import p.l.h;
import p.l.i;

import u.j;
import u.l.c;
import u.q.b.l;
import u.q.c.g;

import app.player.PlayerHolder;
import app.storage.CacheRegistry;
import app.storage.CacheScanner;
import app.storage.VideoItem;
import app.ui.AppExecutors;
import app.ui.PlaybackController;

/**
 * Player screen for the cached play list. Window index, position and play-when-ready move between
 * the saved bundle, the launching intent's extras and the player. The activity also serves as the
 * PlaybackController that the picture-in-picture broadcast actions drive.
 */
@SuppressLint("SourceLockedOrientationActivity")
public final class PlayerActivityA extends k implements n0.a_2, PlaybackController {
    /**
     * Volume remembered when muting, so that unmuting restores it instead of a fixed level.
     */
    public float previousVolume;
    public q_2 mediaSource;
    public a.e.b.b.g1.q_2 dataSourceFactory;
    public z.a_2 mediaSourceFactory;
    public h.a_2 callback;
    public boolean newIntentReceived;
    public t0 player;
    public PlayerView playerView;
    public int windowIndex;
    public long playbackPosition;
    public List<VideoItem> playList = new ArrayList<>();
    public boolean playWhenReady = true;
    /**
     * These fields hold the exact strings compared in toggleScreenLock and ClickListener. For
     * orientation, any value other than "screen_auto" or "screen_portrait" is treated as
     * landscape.
     */
    public String localScreenState = "screen_unlocked";
    public String localVolumeState = "un_mute_volume";
    public String localOreintationState = "screen_auto";
    public i isDataLoaded = new i();

    /**
     * Switches between locked and unlocked. Locking pins the current orientation, hides the player
     * controls and shows only the unlock icon. Unlocking reverses this and reapplies the chosen
     * orientation.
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
            lockedView.m(lockedView.l());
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
            // Restores orientation from the stored state: auto becomes 4 (sensor), portrait
            // becomes 1, and any other value stays 0 (landscape).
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
            unlockedView.h();
            activity.localScreenState = "screen_locked";
            // 14 is SCREEN_ORIENTATION_LOCKED, which freezes whatever orientation is showing now.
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
     * Builds the three picture-in-picture actions. Called again from play() and pause() so that
     * the middle action tracks the current state.
     */
    public final PictureInPictureParams createPipParams() {
        PictureInPictureParams.Builder builder = new PictureInPictureParams.Builder();
        RemoteAction[] actions = new RemoteAction[3];
        PlaybackBroadcast.previousAction();
        // Request codes 1002, 1003 and 1004 must stay distinct. The three intents differ only by
        // an extra, and PendingIntent ignores extras when matching, so equal codes would collapse
        // them into one.
        actions[0] = createRemoteAction(R.drawable.exo_controls_previous, "Previous", "This is for previous", 1002);
        p_2 currentPlayer = this.player;
        // The middle action shows Pause when l0() is true and Play otherwise. A null player always
        // gets Play.
        int iconId = currentPlayer != null && currentPlayer.l0() ? R.drawable.exo_icon_pause : R.drawable.exo_icon_play;
        p_2 currentPlayer2 = this.player;
        String title;
        if (currentPlayer2 != null && currentPlayer2.l0()) {
            PlaybackBroadcast.pauseAction();
            title = "Pause";
        } else {
            PlaybackBroadcast.playAction();
            title = "Play";
        }
        actions[1] = createRemoteAction(iconId, title, "This is for pause and play", 1003);
        PlaybackBroadcast.nextAction();
        actions[2] = createRemoteAction(R.drawable.exo_icon_next, "Next", "This is for next", 1004);
        PictureInPictureParams params = builder.setActions(c.h(actions)).build();
        g.b(params, "PictureInPictureParams.B\u2026      )\n        ).build()");
        return params;
    }

    @Override
    public void j(int reason) {
        // Shows the title of the item at the player's current window and records that index.
        // playList must cover that index, or get throws.
        List<VideoItem> items = this.playList;
        t0 exoPlayer = this.player;
        showTitle(items.get(exoPlayer != null ? exoPlayer.A0() : 0).title);
        t0 exoPlayer2 = this.player;
        windowIndex = exoPlayer2 != null ? exoPlayer2.A0() : 0;
        Intent intent = getIntent();
        // The window is written back to the intent because onResume reads its start window from
        // the intent extras.
        if (intent != null) {
            intent.putExtra("window", windowIndex);
        }
    }

    @Override
    public void next() {
        t0 exoPlayer = this.player;
        if (exoPlayer != null) {
            // -1 is treated as having no following window, and then nothing happens.
            int nextIndex = exoPlayer.p0();
            if (nextIndex != -1) {
                // Unset time: start the window at its default position
                exoPlayer.g0(nextIndex, -9223372036854775807L);
            }
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_player_a);
        p.b.k.a_2 actionBar = M();
        if (actionBar != null) {
            actionBar.e();
        }
        View findViewById = findViewById(R.id.main_player);
        g.b(findViewById, "findViewById(R.id.main_player)");
        this.playerView = (PlayerView) findViewById;
        Log.d("player_pip", "this is called from oncreate");
        initControls();
        // Receives the picture-in-picture broadcast actions. It is cleared in onStop only when a
        // player existed.
        PlaybackBroadcast.controller = this;
        // The window and position restored here are replaced in onResume by the intent extras.
        // From the bundle, only playWhenReady survives.
        if (bundle != null) {
            this.windowIndex = bundle.getInt("window", 0);
            this.playbackPosition = bundle.getLong("position", 0L);
            this.playWhenReady = bundle.getBoolean("playWhen", true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The listener set here is cleared in onStop, so scan results that arrive while stopped
        // are not delivered to this activity.
        CacheRegistry cacheRegistry = CacheRegistry.INSTANCE;
        // Stores the loaded play list and marks the data as ready
        final class OnDataLoaded extends u.q.c.h implements l<List<VideoItem>, j> {
            @Override
            public Object d(Object value) {
                List list = (List) value;
                if (list == null) {
                    g.f("it");
                    throw null;
                }
                Log.i("test", new StringBuilder("data size").append(list.size()).toString());
                PlayerActivityA activity = PlayerActivityA.this;
                activity.playList = list;
                i ready = activity.isDataLoaded;
                if (true != ready.f) {
                    ready.f = true;
                    ready.a();
                }
                PlayerActivityA.this.isDataLoaded.a();
                return j.a;
            }

            public OnDataLoaded() {
                super(1);
            }
        }
        CacheRegistry.listener = new OnDataLoaded();
        FrameLayout frameLayout = this.playerView;
        if (frameLayout == null) {
            g.g("playerView");
            throw null;
        }
        // 4871 combines low profile, hide navigation, fullscreen, layout stable, layout hide
        // navigation and immersive sticky. Together they give full-screen playback that stays
        // hidden after swipes.
        frameLayout.setSystemUiVisibility(4871);
        if (this.callback == null) {
            this.callback = new PlayerHolder(this);
        }
        // Remove the callback first so that it is registered only once
        p.l.a_2 observable = this.isDataLoaded;
        h.a_2 oldCallback = this.callback;
        if (oldCallback == null) {
            g.g("callback");
            throw null;
        }
        unregister: {
            synchronized (observable) {
                if (observable.e == null) {
                    break unregister;
                }
            }
            p.l.c callbacks = observable.e;
            synchronized (callbacks) {
                // When h is zero the entry is removed from the list directly. Otherwise it goes
                // through g with its last index.
                if (callbacks.h == 0) {
                    callbacks.e.remove(oldCallback);
                } else {
                    int lastIndexOf = callbacks.e.lastIndexOf(oldCallback);
                    if (lastIndexOf >= 0) {
                        callbacks.g(lastIndexOf);
                    }
                }
            }
        }
        p.l.a_2 observable2 = this.isDataLoaded;
        h.a_2 newCallback = this.callback;
        if (newCallback == null) {
            g.g("callback");
            throw null;
        }
        synchronized (observable2) {
            if (observable2.e == null) {
                observable2.e = new p.l.j();
            }
        }
        p.l.c callbacks2 = observable2.e;
        synchronized (callbacks2) {
            int lastIndexOf = callbacks2.e.lastIndexOf(newCallback);
            // The add is skipped when the callback is already present and b reports false for its
            // index.
            if (lastIndexOf < 0 || callbacks2.b(lastIndexOf)) {
                callbacks2.e.add(newCallback);
            }
        }
        // The intent extras are the source for the start window and position. onNewIntent, j() and
        // the picture-in-picture change all keep them current.
        this.windowIndex = getIntent().getIntExtra("window", 0);
        this.playbackPosition = getIntent().getLongExtra("position", 0L);
        CacheRegistry cacheRegistry2 = CacheRegistry.INSTANCE;
        // The scan runs only until CacheRegistry reports loaded. After that the listener is the
        // only path for the list.
        if (!CacheRegistry.loaded) {
            AppExecutors.instance.run(new CacheScanner(this));
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (outState == null) {
            g.f("outState");
            throw null;
        }
        // These keys must match those read in onCreate.
        outState.putInt("window", this.windowIndex);
        outState.putLong("position", this.playbackPosition);
        outState.putBoolean("playWhen", this.playWhenReady);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStop() {
        super.onStop();
        t0 exoPlayer = this.player;
        if (exoPlayer != null) {
            // Window, position and play-when-ready are captured before release, because the player
            // reference is dropped at the end of this block.
            this.playWhenReady = exoPlayer.i0();
            t0 exoPlayer2 = this.player;
            if (exoPlayer2 == null) {
                g.e();
                throw null;
            }
            this.playbackPosition = exoPlayer2.D0();
            t0 exoPlayer3 = this.player;
            if (exoPlayer3 == null) {
                g.e();
                throw null;
            }
            this.windowIndex = exoPlayer3.A0();
            t0 releasedPlayer = this.player;
            if (releasedPlayer == null) {
                g.e();
                throw null;
            }
            // Release the player together with its internal playback thread and resources
            releasedPlayer.k();
            releasedPlayer.n.a(true);
            a.e.b.b.z playerImpl = releasedPlayer.c;
            if (playerImpl == null) {
                throw null;
            }
            Log.i("ExoPlayerImpl",
                    new StringBuilder("Release ").append(Integer.toHexString(System.identityHashCode(playerImpl))).append(" [")
                    .append("ExoPlayerLib/2.10.7").append("] [").append(d0.e_3).append("] [").append(b0.b()).append("]")
                    .toString());
            a.e.b.b.a0 internalPlayer = playerImpl.f;
            // The release blocks until A becomes true. Interruptions do not end the wait.
            synchronized (internalPlayer) {
                if (!internalPlayer.A) {
                    internalPlayer.k.c(7);
                    int interrupted = 0;
                    while (!internalPlayer.A) {
                        try {
                            internalPlayer.wait();
                        } catch (InterruptedException e) {
                            interrupted = 1;
                        }
                    }
                    // The interrupt status swallowed while waiting is set again, so code further
                    // up still sees the interruption.
                    if (interrupted != 0) {
                        Thread.currentThread().interrupt();
                    }
                }
            }
            playerImpl.e_3.removeCallbacksAndMessages(null);
            playerImpl.t = playerImpl.b(false, false, 1);
            releasedPlayer.c();
            Surface surface = releasedPlayer.q;
            if (surface != null) {
                if (releasedPlayer.r) {
                    surface.release();
                }
                releasedPlayer.q = null;
            }
            w_2 source = releasedPlayer.A;
            if (source != null) {
                source.g(releasedPlayer.m);
                releasedPlayer.A = null;
            }
            if (releasedPlayer.G) {
                throw null;
            }
            releasedPlayer.l.b(releasedPlayer.m);
            releasedPlayer.B = Collections.emptyList();
            // With the player null, later play, pause, next and previous calls do nothing.
            this.player = null;
            PlaybackBroadcast.controller = null;
        }
        // The listener is cleared even when no player was ever created.
        CacheRegistry cacheRegistry = CacheRegistry.INSTANCE;
        CacheRegistry.listener = null;
    }

    @Override
    public void previous() {
        t0 exoPlayer = this.player;
        if (exoPlayer != null) {
            int previousIndex = exoPlayer.h0();
            if (previousIndex != -1) {
                // Unset time: start the window at its default position
                exoPlayer.g0(previousIndex, -9223372036854775807L);
            }
        }
    }

    /**
     * Static accessors let ClickListener reach the private-state helpers.
     */
    public static final PictureInPictureParams getPipParams(PlayerActivityA activity) {
        return activity.createPipParams();
    }

    public static final PlayerView getPlayerView(PlayerActivityA activity) {
        PlayerView view = activity.playerView;
        if (view == null) {
            g.g("playerView");
            throw null;
        }
        return view;
    }

    @Override
    public void B(h0 trackGroups, a.e.b.b.e1.j trackSelections) {
        m0.l(this, trackGroups, trackSelections);
    }

    @Override
    public void E(boolean flag) {
        m0.j(this, flag);
    }

    @Override
    public void G(k0 parameters) {
        m0.c(this, parameters);
    }

    @Override
    public void K(boolean flag) {
        m0.a(this, flag);
    }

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
        // Without the picture-in-picture feature the button is removed rather than left as a dead
        // click.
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

    public final RemoteAction createRemoteAction(int intResourceId, String actionTitle, String actionContent, int requestCode) {
        Log.d("player_pip", "these are the actions :  " + actionTitle);
        // 134217728 is FLAG_UPDATE_CURRENT. An existing PendingIntent keeps its identity but gets
        // the new "action" extra, and the extra carries the title. Renaming a title therefore
        // changes what the broadcast receives.
        return new RemoteAction(Icon.createWithResource(this, intResourceId), actionTitle, actionContent,
                PendingIntent.getBroadcast(this, requestCode, new Intent(this, PlaybackBroadcast.class).putExtra("action", actionTitle),
                134217728));
    }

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
     * The visibility is 0 (visible) or 8 (gone). It is applied to both the top and bottom control
     * bars together.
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
    public void c() {
        m0.i(this);
    }

    @Override
    public void e(int mode) {
        m0.d(this, mode);
    }

    @Override
    public void f(boolean playWhenReady, int state) {
        m0.f(this, playWhenReady, state);
    }

    @Override
    public void g(boolean enabled) {
        m0.b(this, enabled);
    }

    @Override
    public void pause() {
        t0 exoPlayer = this.player;
        if (exoPlayer != null) {
            exoPlayer.b0(false);
        }
        // PictureInPictureParams exists only from API 26. Below that, only playback changes.
        if (Build.VERSION.SDK_INT >= 26) {
            setPictureInPictureParams(createPipParams());
        }
    }

    @Override
    public void n(u0 timeline, Object manifest, int reason) {
        m0.k(this, timeline, manifest, reason);
    }

    @Override
    public void o(int reason) {
        m0.h(this, reason);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Makes the next picture-in-picture change skip one position write, so the position chosen
        // here is not overwritten.
        this.newIntentReceived = true;
        int intExtra = intent != null ? intent.getIntExtra("window", 0) : 0;
        Intent intent2 = getIntent();
        if (intent2 != null) {
            intent2.putExtra("window", intExtra);
        }
        Intent intent3 = getIntent();
        if (intent3 != null) {
            // The position carries over only for the same window. If window 2 is at 45000 ms, a
            // new intent for window 2 keeps 45000, while window 3 starts at 0.
            intent3.putExtra("position", intExtra == this.windowIndex ? this.playbackPosition : 0L);
        }
        Intent intent4 = getIntent();
        if (intent4 != null) {
            intent4.putExtra("playWhen", this.playWhenReady);
        }
        // The view is looked up again and the listeners are reattached for the new intent.
        View findViewById = findViewById(R.id.main_player);
        g.b(findViewById, "findViewById(R.id.main_player)");
        this.playerView = (PlayerView) findViewById;
        initControls();
        setControlsVisibility(0);
    }

    @Override
    public void onPictureInPictureModeChanged(boolean isInPictureInPictureMode, Configuration newConfig) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig);
        // Without a player there is no state to capture, so the action bar and controls are left
        // untouched.
        if (this.player == null) {
            return;
        }
        p.b.k.a_2 actionBar = M();
        if (actionBar != null) {
            actionBar.e();
        }
        t0 exoPlayer = this.player;
        if (exoPlayer == null) {
            g.e();
            throw null;
        }
        this.playWhenReady = exoPlayer.i0();
        t0 exoPlayer2 = this.player;
        if (exoPlayer2 == null) {
            g.e();
            throw null;
        }
        this.playbackPosition = exoPlayer2.D0();
        t0 exoPlayer3 = this.player;
        if (exoPlayer3 == null) {
            g.e();
            throw null;
        }
        this.windowIndex = exoPlayer3.A0();
        // The flag is consumed once. After onNewIntent, the intent's position is left as
        // onNewIntent set it.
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
    public void p(x_2 error) {
        m0.e(this, error);
    }

    @Override
    public void play() {
        t0 exoPlayer = this.player;
        if (exoPlayer != null) {
            exoPlayer.b0(true);
        }
        if (Build.VERSION.SDK_INT >= 26) {
            setPictureInPictureParams(createPipParams());
        }
    }
}
