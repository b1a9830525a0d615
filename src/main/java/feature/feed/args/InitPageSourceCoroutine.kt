/*
 * Builds a Pager with 20-item pages and a 5-item prefetch distance, whose factory creates a new
 * Review3FeedDetailReplyPageSource each time paging needs a source, and stores its flow, cached in
 * viewModelScope, as the view model's replyItemListFlow.
 */
package feature.feed.args

import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn

/**
 *  답글 페이징 Flow를 만들어 ViewModel에 설정함
 */
class InitPageSourceCoroutine(val viewModel: Review3FeedDetailViewModel) {
    operator fun invoke() {
        // If building the pager throws an Exception, nothing is assigned, so replyItemListFlow
        // keeps whatever value it held before.
        try {
            /**
             * 상세 > 답글(Recycler) 연동 / Feed 상세.
             */
            viewModel.replyItemListFlow =
                Pager(PagingConfig(pageSize = 20, prefetchDistance = 5),
                    pagingSourceFactory = {
                        Review3FeedDetailReplyPageSource(viewModel.repository, viewModel)
                    }).flow.cachedIn(viewModel.viewModelScope)
        } catch (e: Exception) {
            // 예외는 무시함
        }
    }
}
