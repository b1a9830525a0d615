/*
 * Watches OkHttp responses made for the player and reports each status code to the player's event
 * listener. It also records the URL of each successful response in the player's responseUrlCache.
 * Both steps are posted to the player's view, which moves the work from OkHttp's calling thread to
 * the thread that handles that view. The recorded URLs drive a restart check that can stop,
 * prepare and play the video again.
 */
package cloud.ixmerio.sdk.exoplayer

import android.content.Context
import android.net.Uri
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.util.Util
import kotlinx.coroutines.launch
import okhttp3.Call
import okhttp3.EventListener
import okhttp3.Response

class ResponseTrackingEventListener(
    private val liveExoPlayer: IxmeRioExoPlayer,
    private val context: Context
) : EventListener() {

    companion object {
        // Restarts playback when, while loading but not playing, the full cache holds only HLS playlist responses.
        private fun recordResponseUrl(liveExoPlayer: IxmeRioExoPlayer, response: Response, context: Context) {
            // Responses are recorded only while a player exists and is loading without playing;
            // otherwise they are ignored.
            liveExoPlayer.player?.takeIf { !it.isPlaying && it.isLoading }?.let {
                // Keys are the current milliseconds, so two responses in the same millisecond
                // share a key and the later URL replaces the earlier one.
                liveExoPlayer.responseUrlCache.put(System.currentTimeMillis(), response.request.url.toString())
                // Type is inferred from the URI alone; one non-HLS entry, such as a media segment,
                // leaves the list non-empty and prevents the restart.
                liveExoPlayer.responseUrlCache.takeIf { it.size >= 7 }?.values?.filter { Util.inferContentType(Uri.parse(it)) != C.CONTENT_TYPE_HLS }?.takeIf { it.isEmpty() }?.let {
                    // The cache is cleared before the restart so the same entries cannot trigger
                    // it again; if the context is not a LifecycleOwner, nothing is launched and
                    // only the clear happens.
                    liveExoPlayer.responseUrlCache.clear()
                    (context as? LifecycleOwner)?.lifecycleScope?.launch {
                        liveExoPlayer.stopVideo()
                        liveExoPlayer.prepareVideo()
                        liveExoPlayer.playVideo()
                    }
                }
            }
        }


    }

    override fun responseHeadersEnd(call: Call, response: Response) {
        super.responseHeadersEnd(call, response)
        // The code is reported for every response, including failures.
        liveExoPlayer.view.post {
            liveExoPlayer.ixmeRioExoEventListener?.onResponseCode(response.code)
        }
        // Only successful responses count toward the restart check.
        if (response.isSuccessful) {
            liveExoPlayer.view.post {
                recordResponseUrl(liveExoPlayer, response, context)
            }
        }
    }
}
