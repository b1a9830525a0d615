/*
 * Pushes every review count emitted by the view model through one shared ReviewCountUpdater.
 */
package app.homefeed

import kotlinx.coroutines.flow.collectLatest

internal class ReviewCountObserver(private val fragment: ChannelHomeFeedFragment) {
    suspend fun observe() {
        val updater = ReviewCountUpdater(fragment)
        fragment.viewModel.reviewCount.collectLatest { updater.update(it) }
    }
}
