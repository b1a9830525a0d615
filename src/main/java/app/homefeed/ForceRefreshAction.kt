/*
 * Resets topic and header state, queues a scroll to the top, then refreshes the list.
 */
package app.homefeed

internal class ForceRefreshAction(private val fragment: ChannelHomeFeedFragment) {
    fun run() {
        fragment.resetToFirstTopic()
        fragment.stickyHideAndShowListener.expandCategoryIfNotExpand()
        fragment.homeFeedShareInfo?.forceUpdateMineProfileI?.setCollapseStickyTab()
        // Runs after the refresh has finished loading
        fragment.pendingAction = ScrollToTopAction(fragment)
        // Called last so the queued action is in place before loading ends.
        fragment.listAdapter.refresh()
    }
}
