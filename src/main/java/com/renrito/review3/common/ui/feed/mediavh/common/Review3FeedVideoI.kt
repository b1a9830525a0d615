package com.renrito.review3.common.ui.feed.mediavh.common

/**
 * A feed item view holder that plays one video: the list and the play manager start, pause and
 * release it through this.
 */
interface Review3FeedVideoI {
    fun playVod(isPlayArea: Boolean = true)

    fun pauseVod(isActivityAlive: Boolean = true)

    fun releaseVod()

    fun updateVodMuteState()
}
