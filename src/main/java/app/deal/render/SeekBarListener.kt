/*
 * Forwards each seek request from the control overlay's seek bar to the controller's YouTube
 * player, passing the time unchanged.
 */
package app.deal.render

import com.pierfrancescosoffritti.androidyoutubeplayer.core.ui.views.YouTubePlayerSeekBarListener

class SeekBarListener(private val playerView: YoutubePlayerController) : YouTubePlayerSeekBarListener {

    override fun seekTo(time: Float) {
        playerView.youTubePlayer.seekTo(time)
    }
}
