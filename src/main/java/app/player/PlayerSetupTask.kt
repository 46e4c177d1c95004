package app.player

import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.source.ConcatenatingMediaSource
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.SimpleExoPlayer
import app.ui.FileUriResolver

class PlayerSetupTask(private val host: PlayerHolder): Runnable{
    override fun run() {
        val host = host.activity
        // The player is built only on the first run; later runs keep it and only rebuild the
        // playlist source.
        if (host.player == null) {
            host.player = SimpleExoPlayer.Builder(host).build()
            host.playerView.setPlayer(host.player)
            host.player?.setPlayWhenReady(host.playWhenReady)
        }
        // windowIndex must be a valid position in playlist, or this throws before any source is
        // built.
        host.showTitle(host.playList[host.windowIndex].fileName)
        val items=host.playList.map{
            // Created for the first item only and reused for every later item and later run.
            if (host.mediaSourceFactory==null){
                host.dataSourceFactory=DefaultDataSourceFactory(host,"exoplayer-codelab")

                host.mediaSourceFactory= ProgressiveMediaSource.Factory(host.dataSourceFactory!!)

            }
            val factory = host.mediaSourceFactory!!
            factory.createMediaSource(FileUriResolver().resolve(it.path, host))
        }.toTypedArray()
        // Sources keep playlist order, so window indices match playlist positions.
        host.playlistSource= ConcatenatingMediaSource(*items)
        // attach the playlist source to the player and reset its playback state; the window is kept,
        // so the change reports no new window to the title and the seek below starts from it
        host.player?.let { player ->
            val mediaSource = host.playlistSource!!
            player.setMediaSource(mediaSource, false)
            player.prepare()
        }
        // Seeks only after the new source is attached, so windowIndex and playbackPosition refer
        // to the new playlist.
        host.player?.seekTo(host.windowIndex, host.playbackPosition)

        host.player?.let { player ->
            // addListener skips a listener that is already registered.
            player.addListener(host)
        }
    }
}
