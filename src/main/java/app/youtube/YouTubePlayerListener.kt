package app.youtube

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants.PlaybackQuality
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants.PlaybackRate
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants.PlayerError
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants.PlayerState
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer

/**
 * Interface for listening to an instance of [YouTubePlayer]'s events.
 */
interface YouTubePlayerListener {
    /**
     * Called when the player is ready.
     *
     * @param youTubePlayer The instance of the player that called this callback.
     */
    fun onReady(youTubePlayer: YouTubePlayer)

    /**
     * @param youTubePlayer The instance of the player that called this callback.
     * @param state An enum constant representing the player's state.
     */
    fun onStateChange(youTubePlayer: YouTubePlayer, state: PlayerState)

    /**
     * @param youTubePlayer The instance of the player that called this callback.
     * @param second The elapsed time since the video started playing, in seconds.
     */
    fun onCurrentSecond(youTubePlayer: YouTubePlayer, second: Float)

    /**
     * @param youTubePlayer The instance of the player that called this callback.
     * @param duration includes the total duration of the media in seconds
     */
    fun onVideoDuration(youTubePlayer: YouTubePlayer, duration: Float)

    /**
     * @param youTubePlayer The instance of the player that called this callback.
     * @param playbackQuality An enum constant representing the playback quality.
     */
    fun onPlaybackQualityChange(youTubePlayer: YouTubePlayer, playbackQuality: PlaybackQuality)

    /**
     * @param youTubePlayer The instance of the player that called this callback.
     * @param playbackRate An enum constant representing the playback rate.
     */
    fun onPlaybackRateChange(youTubePlayer: YouTubePlayer, playbackRate: PlaybackRate)

    /**
     * This event indicates that an error has occurred in the player.
     *
     * @param youTubePlayer The instance of the player.
     * @param error An enum constant representing the player error.
     */
    fun onError(youTubePlayer: YouTubePlayer, error: PlayerError)

    /**
     * @param youTubePlayer The instance of the player that called this callback.
     * @param loadedFraction A float of the fraction that indicates how much of the video has been loaded.
     */
    fun onVideoLoadedFraction(youTubePlayer: YouTubePlayer, loadedFraction: Float)

    /**
     * @param youTubePlayer The instance of the player that called this callback.
     * @param videoId The Id of the video that is loaded
     */
    fun onVideoId(youTubePlayer: YouTubePlayer, videoId: String)

    /**
     * @param youTubePlayer The instance of the player that called this callback.
     */
    fun onApiChange(youTubePlayer: YouTubePlayer)
}
