/*
 * Declares the contract for a player bound to an IContainer: what it reports (playback info,
 * distance from the parent center, view, order, playing state) and what it is told to do
 * (initialize, play, pause, release, disappearToTop).
 */
package com.renrito.videoplayer

import android.view.View
import com.renrito.videoplayer.media.PlaybackInfo
import com.renrito.videoplayer.widget.IContainer

interface ToroPlayer {


    /**
     * Receives state callbacks. Only completion passes the container and the player.
     */
    interface EventListener {

        fun onPlaying()

        fun onPaused()

        fun onBuffering()

        fun onCompleted(container: IContainer, player: ToroPlayer)
    }


    val currentPlaybackInfo: PlaybackInfo


    val distanceFromParentCenter: Int


    val playerView: View


    val playerOrder: Int


    fun initialize( container: IContainer,  playbackInfo: PlaybackInfo)


    val isPlaying: Boolean


    fun play()


    fun pause()


    fun wantsToPlay():Boolean


    fun release()


    fun disappearToTop()
}
