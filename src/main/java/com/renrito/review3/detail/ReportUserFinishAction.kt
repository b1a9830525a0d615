package com.renrito.review3.detail

// 신고/차단 성공 후 프래그먼트 종료 액션
internal class ReportUserFinishAction(
    private val fragment: Review3FeedDetailFragment,
) : () -> Unit {
    override fun invoke() {
        // The result is set first, so it exists before the finish signal.
        fragment.viewModel.setResultValue(banned = true)
        fragment.viewModel.setOnFinishFragment()
    }
}
