/*
 * Waits three seconds, then detaches this holder as listener, stops and releases its current
 * player, clears the reference and builds a new one for the stored media; with no media set,
 * nothing is reset.
 */
package app.story.viewholder

import kotlinx.coroutines.delay

internal class PlayerResetRetryContinuation(private val videoVH: StoryItemVideoVH) {
    suspend fun playerResetAndPlayRetry() {
        delay(3000)

        val media = videoVH.media ?: return

        videoVH.exoPlayer?.apply {
            removeListener(videoVH)
            stop()
            release()
        }
        videoVH.exoPlayer = null

        videoVH.initializePlayer(media, true)
    }
}
