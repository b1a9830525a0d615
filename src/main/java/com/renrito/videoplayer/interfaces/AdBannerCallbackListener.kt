/*
 * Declares the callbacks an ad banner sends for an item; only the click handler is required.
 */
package com.renrito.videoplayer.interfaces

interface AdBannerCallbackListener<T> {
    fun onClickItem(item: T)

    fun onPlayClick(item: T) {

    }

    fun onReplayClick(item: T) {

    }

    fun onPauseClick(item: T) {

    }

    fun onSwitchedToVideoMode(item: T) {

    }
}
