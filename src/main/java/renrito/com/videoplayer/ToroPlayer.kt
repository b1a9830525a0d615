/*
 * Declares the contract for a video player that supplies its view and current PlaybackInfo, is set
 * up through initialize with an IContainer and a PlaybackInfo, and is driven through play, pause
 * and release.
 */
package renrito.com.videoplayer

import android.view.View
import renrito.com.videoplayer.media.PlaybackInfo
import renrito.com.videoplayer.widget.IContainer

interface ToroPlayer {

    fun getPlayerView(): View

    fun getCurrentPlaybackInfo(): PlaybackInfo

    fun initialize(container: IContainer, playbackInfo: PlaybackInfo)

    fun play()

    fun pause()

    fun isPlaying(): Boolean

    fun release()

    fun wantsToPlay(): Boolean

    fun disappearToTop()


    /**
     * Callbacks for playback state changes; only onCompleted is handed the container and the
     * player that finished.
     */
    interface PlayerStateListener {

        fun onBuffering()

        fun onCompleted(container: IContainer, player: ToroPlayer)

        fun onPaused()

        fun onPlaying()
    }

    fun getPlayerOrder(): Int

    fun getDistanceFromParentCenter(): Int
}
