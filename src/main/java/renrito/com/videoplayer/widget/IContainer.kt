package renrito.com.videoplayer.widget

import android.content.Context
import renrito.com.videoplayer.media.PlaybackInfo

/**
 * Container that keeps playback info per display order for later playback.
 */
interface IContainer {
    /**
     * This should store the playback information of the video for the next play.
     *
     * @param order The display order of the video.
     * @param playbackInfo The playback info associated with the video.
     */
    fun savePlaybackInfo(order: Int, playbackInfo: PlaybackInfo)

    val context: Context
}
