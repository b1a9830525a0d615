package review.myfeed

import kotlinx.coroutines.flow.collectLatest

/**
 * Paging 3 리뷰피드 리스트 수집
 */
class ReviewFeedCollector(private val fragment: Review3HomeFragment) {

    suspend fun collect() {
        fragment.viewModel.reviewMyFeedListFlow.collectLatest { pagingData ->
            if (fragment.binding == null) {
                // Fragment가 detach 된 후 수집 중이면
                return@collectLatest
            }
            // collectLatest cancels this suspended submitData once newer PagingData arrives.
            fragment.listAdapter.submitData(pagingData)
        }
    }
}
