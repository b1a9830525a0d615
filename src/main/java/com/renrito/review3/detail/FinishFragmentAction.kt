/*
 * Callback that asks the fragment's view model to finish the fragment.
 */
package com.renrito.review3.detail

// 프래그먼트 종료 액션
internal class FinishFragmentAction(
    private val fragment: Review3FeedDetailFragment,
) : () -> Unit {
    override fun invoke() = fragment.viewModel.setOnFinishFragment()
}
