/*
 * Fetches the next page of channel main feeds for the fragment's current topic and appends it to
 * the view model's list. It then hands the whole list to the pager adapter. On error it shows a
 * failure dialog whose retry action calls the fragment's paging method again.
 */
package com.renrito.review3.story

import com.renrito.review3.common.Review3ChipType
import com.renrito.review3.story.utils.StoryProvider
import network2.Result

class NetChannelMainPagingCoroutine(private val fragment: ReviewStoryFragment, private val channelKey: String) {
    @Suppress("CanBeParameter", "MemberVisibilityCanPrivate")
    class NetChannelMainPagingRetryAction(private val fragment: ReviewStoryFragment) : () -> Unit {
        override fun invoke() {
            fragment.netChannelMainForPaging()
        }
    }

    suspend operator fun invoke() {
        val repository = fragment.viewModel.repository
        // With no current topic, the chip code falls back to 0 and the chip type to ALL.
        val chipCd = fragment.viewModel.intentParams.value?.currentTopic?.chipCd ?: 0
        val chipType = fragment.viewModel.intentParams.value?.currentTopic?.chipType ?: Review3ChipType.ALL
        val result = repository.reqSyncChannelMainFeeds(channelKey, chipCd, chipType, true)
        when (result) {
            is Result.Error -> {
                with(fragment) { fragment.showDialogOnResponseFailure(result, NetChannelMainPagingRetryAction(fragment)) }
            }
            is Result.Success -> {
                // loadMore to previous viewModel list
                StoryProvider.loadMore(fragment.viewModel, result.resultData.topicFeeds)
                fragment.pagerAdapter?.setItemList(fragment.viewModel.data.value)
            }
            else -> {}
        }
    }
}
