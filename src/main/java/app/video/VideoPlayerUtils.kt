package app.video

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer as f
import androidx.lifecycle.Lifecycle

/**
 * Loads the video when the lifecycle is resumed, otherwise only cues it.
 */
fun f.loadOrCueVideo(
    lifecycle: Lifecycle,
    videoId: String,
    startSeconds: Float
) {
    // Only the RESUMED state autoplays. STARTED, CREATED and the earlier states only cue the
    // video.
    loadOrCueVideo(lifecycle.currentState == Lifecycle.State.RESUMED, videoId, startSeconds)
}

fun f.loadOrCueVideo(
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
