/*
 * Submits each paged feed emission to the adapter; collectLatest cancels an unfinished submit once
 * newer data arrives.
 */
package app.homefeed

import kotlinx.coroutines.flow.collectLatest

internal class FeedListObserver(private val fragment: ChannelHomeFeedFragment) {
    suspend fun observe() {
        fragment.viewModel.reviewMyFeedListFlow.collectLatest { pagingData ->
            FeedDataSubmitter(fragment, pagingData).submit()
        }
    }
}
