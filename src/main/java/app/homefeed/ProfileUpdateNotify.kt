package app.homefeed

/**
 * 목록 전체 항목의 변경을 알린다.
 */
internal fun ChannelHomeFeedFragment.ProfileUpdateNotify() {
    // In-place edits raise no change events, so every row is rebound.
    listAdapter.notifyItemRangeChanged(0, listAdapter.itemCount)
}
