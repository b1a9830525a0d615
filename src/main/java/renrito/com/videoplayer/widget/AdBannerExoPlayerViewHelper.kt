/*
 * Drives playback for one media Uri through an ExoPlayerManager built on the player's PlayerView
 * and implements the PlayerViewHelper operations. Construction checks the view type and creates
 * the manager and a MediaSourceFactory. The first initialize attaches the state listener and
 * prepares the media, and later calls only replace the playback info. Play, pause, mute and
 * isPlaying forward to the manager. release detaches the listener, releases the manager and resets
 * the start counter, so a following initialize prepares again.
 */
package renrito.com.videoplayer.widget

import android.net.Uri
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.ParserException
import com.google.android.exoplayer2.ui.PlayerView
import java.util.concurrent.atomic.AtomicInteger
import renrito.com.videoplayer.ToroPlayer
import renrito.com.videoplayer.exoplayer.ExoPlayerManager
import renrito.com.videoplayer.exoplayer.MediaSourceFactory
import renrito.com.videoplayer.helper.PlayerViewHelper
import renrito.com.videoplayer.media.PlaybackInfo

/**
 * ExoPlayerManager 를 활용하여 VideoPlayer 화면 구성 및 Player Callback 전달
 *
 */

class AdBannerExoPlayerViewHelper(container: IContainer, player: ToroPlayer, mediaUri: Uri) : PlayerViewHelper(container, player) {

    private val playerManager: ExoPlayerManager
    /**
     * Reports each player state change to this helper's onPlayerStateUpdated first, then passes it
     * to the DelegatingEventListener base, whose delegate is set through setEventListener.
     */
    private val eventListener= object: ExoPlayerManager.DelegatingEventListener() {
        override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
            this@AdBannerExoPlayerViewHelper.onPlayerStateUpdated(playWhenReady, playbackState)
            super.onPlayerStateChanged(playWhenReady, playbackState)
        }
    }
    private val mediaSourceFactory: MediaSourceFactory
    /**
     * Counts initialize calls since construction or the last release. Only the call that finds it
     * at 0 attaches the listener and prepares.
     */
    private val startCounter = AtomicInteger(0)

    init {
        // Rejects any player whose view is not a PlayerView, because the manager below is built on
        // one. The check runs before either field is assigned.
        if ((player.getPlayerView() is PlayerView) == false) {
            throw IllegalArgumentException(
                "Only SimpleExoPlayerView is supported."
            )
        }

        playerManager = ExoPlayerManager(player.getPlayerView() as PlayerView)
        mediaSourceFactory = MediaSourceFactory(container.context, mediaUri)
    }

    override fun initialize(playbackInfo: PlaybackInfo) {
        // getAndIncrement lets the first call win: when the counter is 0 this call prepares and
        // leaves it at 1, and a second call sees 1 and skips straight to the playback info.
        if (startCounter.getAndIncrement() == 0) {
            playerManager.addEventListener(eventListener)
            try {
                // A ParserException from prepare resets the counter so a later call prepares
                // again, and playbackInfo is still assigned below.
                playerManager.prepare(mediaSourceFactory)
            } catch (e: ParserException) {
                playerManager.removeEventListener(eventListener)
                startCounter.set(0)
            }
        }
        // Assigned on every call, so repeated initialize calls replace the stored playback info
        // without preparing again.
        playerManager.playbackInfo = playbackInfo
    }

    override fun getLatestPlaybackInfo(): PlaybackInfo {
        return playerManager.playbackInfo
    }

    override fun play() {
        playerManager.play()
    }

    override fun pause() {
        playerManager.pause()
    }

    override fun isPlaying(): Boolean {
        return playerManager.isPlaying()
    }

    override fun release() {
        // The counter is reset first, so a later initialize attaches the listener and prepares
        // again.
        startCounter.set(0)
        playerManager.removeEventListener(eventListener)
        playerManager.release()
        super.release()
    }

    /**
     * Replaces the delegate on the single listener object, and null is accepted. The same object
     * stays attached, so the change applies without attaching it again.
     */
    fun setEventListener(delegate: ExoPlayer.EventListener?) {
        eventListener.delegate = delegate
    }

    override fun setMute(mute: Boolean) {
        playerManager.setMute(mute)
    }

}
