/*
 * Opens the feed options dialog for the review a view-more event points at, wiring each menu
 * outcome to its own callback object built from the same fragment and event.
 */
package com.renrito.review3.story

// ---- 모든 더보기 타입에 대해 구성.
internal class ShowOptionsLambda(
    private val fragment: ReviewStoryFragment,
    private val state: StoryViewModel.Event2,
) : () -> Unit {
    override fun invoke() {
        with(fragment) {
            // lastOrNull picks the last loaded item with a matching reviewSeq; if none matches or
            // its data is null, no dialog opens.
            viewModel.data.value.lastOrNull {
                it.data?.reviewSeq == (state as StoryViewModel.Event2.ClickViewMore).review?.reviewSeq
            }?.data?.let {
                feedsNetworkAndEventHelper.showFeedOptionsDialog(
                    feed = it,
                    reviewReportTypes = viewModel.intentParams.value?.reviewReportTypes
                        ?: listOf(),
                    modifyCallback = EditReviewLambda(this, state),
                    onSuccessReportCallback = ReviewReportLambda(this, state),
                    onSuccessReportUserCallback = UserReportLambda(this, state),
                    onSuccessBanCallback = BanLambda(this, state),
                    onNotExistsFeed = NoOpLambda,
                    onDeleteCallBack = RemoveReviewLambda(fragment, it)
                )
            }
        }
    }
}
