/*
 * Builds a new page source each time the Pager asks, passing the view model's repository and the
 * view model.
 */
package review.myfeed

import androidx.paging.PagingSource

class PageSourceFactory(private val viewModel: ReviewMyFeedViewModel) :
    () -> PagingSource<Int, ReviewStoreItem> {
    override fun invoke(): PagingSource<Int, ReviewStoreItem> {
        return Review3ChannelHomeStorePageSource(viewModel.repository, viewModel)
    }
}
