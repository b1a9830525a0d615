/*
 * Loads or cues a YouTube video by id at a start time by evaluating a JavaScript URL in the
 * player's WebView.
 */
package player.tasks

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.WebViewYouTubePlayer

class VideoLoadTask(
    private val player: WebViewYouTubePlayer,
    private val videoId: String,
    private val startSeconds: Float,
    private val loadingMode: Int
) : Runnable {

    override fun run() {
        // Mode 0 cues the video; any other mode loads it
        if (loadingMode == 0) {
            // For example, id abc and 12.5f give javascript:cueVideo('abc', 12.5), and a start of
            // 0f is written as 0.0.
            player.loadUrl(
                "javascript:cueVideo('"
                        + videoId
                        + "', "
                        + startSeconds
                        + ")"
            )
        } else {
            player.loadUrl(
                "javascript:loadVideo('"
                        + videoId
                        + "', "
                        + startSeconds
                        + ")"
            )
        }
    }
}
