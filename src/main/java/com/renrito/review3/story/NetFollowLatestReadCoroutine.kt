/*
 * Sends a latest-read request for the review sequence through the fragment's helper; a null
 * sequence skips it.
 */
package com.renrito.review3.story

class NetFollowLatestReadCoroutine(private val fragment: ReviewStoryFragment, private val reviewSeq: String?) {
    operator fun invoke() {
        reviewSeq?.let {
            fragment.feedsNetworkAndEventHelper.netLatestRead(it)
        }
    }
}
