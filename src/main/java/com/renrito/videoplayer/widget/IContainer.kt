package com.renrito.videoplayer.widget

import android.content.Context
import com.renrito.videoplayer.media.PlaybackInfo

/**
 * Host for players: supplies their context and keeps the latest playback info for each list
 * position.
 */
interface IContainer {

    /**
     * Returns a `context` for the container.
     * @return a context.
     */
    val context: Context

    /**
     * Save the latest playback-info of a Toro-Player for a later use.
     * @param position the player's position
     * @param playbackInfo the player's playback-info
     * @see PlaybackInfo
     */
    fun savePlaybackInfo(position: Int, playbackInfo: PlaybackInfo)
}
