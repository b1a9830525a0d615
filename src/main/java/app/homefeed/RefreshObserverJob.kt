package app.homefeed

import kotlinx.coroutines.flow.collectLatest

/**
 * ViewModel 의 새로고침 이벤트를 수집해 목록을 새로고침한다.
 */
internal suspend fun ChannelHomeFeedFragment.RefreshObserverJob() {
    // collectLatest cancels handling of an event when a newer one arrives.
    viewModel.refresh.collectLatest { RefreshCollectAction(it) }
}
