/*
 * Sends one playback command to a WebView YouTube player by evaluating a JavaScript URL. Command 0
 * pauses, 1 unmutes, 2 mutes, and any other value plays.
 */
package player.tasks

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.WebViewYouTubePlayer

class PlayerCommandTask(private val player: WebViewYouTubePlayer, private val command: Int) :
    Runnable {

    override fun run() {
        when (command) {
            0 -> {
                player.loadUrl("javascript:pauseVideo()")
            }
            1 -> {
                player.loadUrl("javascript:unMute()")
            }
            2 -> {
                player.loadUrl("javascript:mute()")
            }
            else -> {
                player.loadUrl("javascript:playVideo()")
            }
        }
    }
}
