/*
 * Seeks the video to seekTime, through the app interface for kind 0 or by running JavaScript in
 * the YouTube player web view for any other kind.
 */
package cloud.ixmerio.sdk

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.WebViewYouTubePlayer

class YouTubeSeekTask(
    private val target: Any,
    private val seekTime: Float,
    private val kind: Int,
) : Runnable {
    override fun run(){
    when(kind)
    {
        0 -> {
            (target as IxmeRioAppInterface).setVideoCurrentTime(seekTime)
        }
        else ->{
            (target as WebViewYouTubePlayer).run {
                // For example, a seekTime of 12.5 builds javascript:seekTo(12.5).
                loadUrl("javascript:seekTo($seekTime)")
            }
        }
    }
    }

}
