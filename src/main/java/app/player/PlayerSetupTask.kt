package app.player

import a.e.b.b.c1.z
import a.e.b.b.e1.d
import a.e.b.b.g1.o_2
import a.e.b.b.g1.q_2
import a.e.b.b.h1.d0
import a.e.b.b.p_2
import a.e.b.b.t0
import a.e.b.b.u_2
import a.e.b.b.v0.a_2
import a.e.b.b.w_2
import app.ui.FileUriResolver

class PlayerSetupTask(private val host: PlayerHolder): Runnable{
    override fun run() {
        val host = host.activity
        // The player is built only on the first run; later runs keep it and only rebuild the
        // playlist source.
        if (host.player == null) {
            val trackSelector = d()
            val renderersFactory = w_2(host)
            val loadControl = u_2()
            val looper = d0.t()
            val analyticsCollectorFactory = a_2.a_3()
            // the bandwidth meter is created once and shared
            val bandwidthMeter = synchronized(p.z.u_2::class.java) {
                if (p.z.u_2.a_6 == null) {
                    val builder = o_2.a_2(host)
                    p.z.u_2.a_6 = o_2(builder.a_6, builder.b, builder.c, builder.d, builder.e)
                }
                p.z.u_2.a_6
            }
            host.player = t0(
                host,
                renderersFactory,
                trackSelector,
                loadControl,
                null,
                bandwidthMeter,
                analyticsCollectorFactory,
                looper
            )
            host.playerView.setPlayer(host.player)
            host.player?.b0(host.playWhenReady)
        }
        // windowIndex must be a valid position in playlist, or this throws before any source is
        // built.
        host.showTitle(host.playlist[host.windowIndex].fileName)
        val items=host.playlist.map{
            // Created for the first item only and reused for every later item and later run.
            if (host.adaptiveListener==null){
                host.trackSelector=q_2(host,"exoplayer-codelab")

                host.adaptiveListener= z.a_2(host.trackSelector!!)

            }
            val factory = host.adaptiveListener!!
            z(
                FileUriResolver().resolve(it.path, host),
                factory.a,
                factory.b,
                factory.c,
                null,
                factory.d,null)
        }.toTypedArray()
        // Sources keep playlist order, so window indices match playlist positions.
        host.mediaSourceFactory= a.e.b.b.c1.q_2(*items)
        // attach the playlist source to the player and reset its playback state
        host.player?.let { player ->
            val mediaSource = host.mediaSourceFactory!!
            player.k()
            val previousSource = player.A
            if (previousSource != null) {
                previousSource.g(player.m)
                val analytics = player.m
                // Iterates a copy, so changes the loop body makes to the collection do not disturb
                // the iteration.
                for (entry in ArrayList(analytics.h.a_6)) {
                    analytics.u(entry.c, entry.a)
                }
            }
            player.A = mediaSource
            mediaSource.f(player.d, player.m)
            val audioFocusManager = player.n
            val playWhenReady = player.i0()
            val command = if (playWhenReady) {
                if (audioFocusManager.d != 0) {
                    audioFocusManager.a(true)
                }
                1
            } else {
                -1
            }
            player.j(player.i0(), command)
            val internalPlayer = player.c
            internalPlayer.s = null
            val playbackInfo = internalPlayer.b(true, true, 2)
            internalPlayer.p = true
            internalPlayer.o++
            internalPlayer.f.k.a.obtainMessage(0, 1, 1, mediaSource).sendToTarget()
            internalPlayer.p(playbackInfo, false, 4, 1, false)
        }
        // Seeks only after the new source is attached, so windowIndex and playbackPosition refer
        // to the new playlist.
        host.player?.g0(host.windowIndex, host.playbackPosition)

        host.player?.let { player ->
            player.k()
            // addIfAbsent skips adding when an equal entry is already registered.
            player.c.h.addIfAbsent(p_2.a_2(host))
        }
    }
}
