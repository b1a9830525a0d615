package app.video

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import androidx.lifecycle.Lifecycle

/**
 * Loads the video when the lifecycle is resumed, otherwise only cues it.
 */
fun YouTubePlayer.loadOrCueVideo(
    lifecycle: Lifecycle,
    videoId: String,
    startSeconds: Float
) {
    // Only the RESUMED state autoplays. STARTED, CREATED and the earlier states only cue the
    // video.
    loadOrCueVideo(lifecycle.currentState == Lifecycle.State.RESUMED, videoId, startSeconds)
}

fun YouTubePlayer.loadOrCueVideo(
    autoplay: Boolean,
    videoId: String,
    startSeconds: Float
) {
    if (autoplay) {
        loadVideo(videoId, startSeconds)
    } else {
        cueVideo(videoId, startSeconds)
    }
}
