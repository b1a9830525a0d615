/*
 * Calls seekToFirst on the story adapter with the stored position, doing nothing without an
 * adapter.
 */
package com.renrito.review3.story

class PageSelectedSeekTask(private val fragment: ReviewStoryItemFragment, private val position: Int) {

    fun run() = with(fragment) {
        storyAdapter?.seekToFirst(position)
    }
}
