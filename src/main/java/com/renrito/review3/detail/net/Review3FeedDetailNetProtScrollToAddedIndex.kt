package com.renrito.review3.detail.net

/**
 * 목록을 지정된 인덱스 위치로 스크롤.
 *
 */
internal suspend fun scrollToAddedIndex(params: Review3FeedDetailNetParams, addedIndex: Int?) {
    // A null index is passed through unchanged.
    addedIndex?.let { params.viewModel.setScrollToPosition(it) }
}
