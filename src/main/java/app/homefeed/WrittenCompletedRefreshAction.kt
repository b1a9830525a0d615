/*
 * Resets topic and header state, queues a scroll to the first feed item, then refreshes.
 */
package app.homefeed

internal class WrittenCompletedRefreshAction(private val fragment: ChannelHomeFeedFragment) {
    fun run() {
        fragment.resetToFirstTopic()
        fragment.stickyHideAndShowListener.expandCategoryIfNotExpand()
        fragment.homeFeedShareInfo?.forceUpdateMineProfileI?.setCollapseStickyTab()
        // Runs after the refresh has finished loading
        fragment.pendingAction = ScrollToFirstFeedAction(fragment)
        // Runs last, so loading cannot finish before the action is queued.
        fragment.listAdapter.refresh()
    }
}
