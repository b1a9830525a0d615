package app.homefeed

/**
 * 바인딩이 살아 있을 때만 목록을 새로고침한다.
 */
internal fun ChannelHomeFeedFragment.RefreshCollectAction(showLoading: Unit) {
    // Events may arrive after the view is destroyed; refresh is skipped then.
    if (_binding == null) return
    listAdapter.refresh()
}
