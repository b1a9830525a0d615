/*
 * Forwards adapter load states to LoadStateCollector only when the refresh state changes, so
 * append-only or prepend-only updates are dropped.
 */
package app.homefeed

import kotlinx.coroutines.flow.distinctUntilChangedBy

internal class LoadStateObserver(private val fragment: ChannelHomeFeedFragment) {
    suspend fun observe() {
        fragment.listAdapter.loadStateFlow
            .distinctUntilChangedBy(RefreshStateSelector)
            .collect(LoadStateCollector(fragment))
    }
}
