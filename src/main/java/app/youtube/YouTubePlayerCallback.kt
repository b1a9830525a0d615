package app.youtube

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer

/**
 * Interface for receiving callback containing the reference to [YouTubePlayer].
 */
interface YouTubePlayerCallback {
    /**
     * Called when the [YouTubePlayer] instance is ready to be used.
     *
     * @param youTubePlayer The [YouTubePlayer] instance.
     */
    fun onYouTubePlayer(youTubePlayer: YouTubePlayer)
}
