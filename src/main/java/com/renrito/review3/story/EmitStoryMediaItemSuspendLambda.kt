/*
 * Emits the story's review image at position to _reviewMediaEvents, skipping -1, missing stories
 * and out-of-range positions.
 */
package com.renrito.review3.story

internal suspend fun StoryViewModel.emitStoryMediaItem(position: Int, reviewSeq: String) {
    if (position == -1) return

    getStoryForReviewSeq(reviewSeq)?.data?.reviewImages?.let {
        if (it.size > position) {
            _reviewMediaEvents.emit(it[position])
        }
    }
}
