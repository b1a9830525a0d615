/*
 * Enables pull-to-refresh only when scrolling has stopped, the app bar is expanded and the sticky
 * listener's total scroll is zero or less; in every other case it is disabled.
 */
package app.review.channel

import androidx.recyclerview.widget.RecyclerView

class PullRefreshScrollListener(
    private val fragment: Review3ChannelMainFragment
) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        fragment.binding.pullToRefresh.isEnabled = newState == RecyclerView.SCROLL_STATE_IDLE && fragment.isAppBarExpanded && fragment.stickyScrollListener.totalScroll <= 0
    }
}
