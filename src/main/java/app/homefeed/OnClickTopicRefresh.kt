package app.homefeed

/**
 * 토픽 클릭 시 피드 목록을 새로고침한다.
 */
internal fun ChannelHomeFeedFragment.OnClickTopicRefresh() {
    // Refresh is left entirely to the adapter; nothing is cleared here first.
    listAdapter.refresh()
}
