/*
 * Calls the fragment's doCheckBlock with true as a reusable action.
 */
package com.renrito.review3.story

class DoCheckBlockAction(private val fragment: ReviewStoryItemFragment) {

    fun run() = with(fragment){
        doCheckBlock(true)
    }
}
