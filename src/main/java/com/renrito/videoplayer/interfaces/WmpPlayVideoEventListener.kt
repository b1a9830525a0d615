/*
 * Listener told when video playback starts or stops.
 */
package com.renrito.videoplayer.interfaces

interface WmpPlayVideoEventListener {
    fun onPlay()
    fun onStop()
}
