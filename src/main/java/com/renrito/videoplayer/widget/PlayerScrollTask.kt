package com.renrito.videoplayer.widget

/**
 * Reports an idle scroll state (0) to the player when run.
 */
class PlayerScrollTask(val player: AdBannerExoPlayer, val type: Int) : Runnable {
    override fun run() {
        // Both branches report idle state 0, so type never changes the result.
        when (type) {
            0 -> player.onScrollStateChanged(0)
            else -> player.onScrollStateChanged(0)
        }
    }

}
