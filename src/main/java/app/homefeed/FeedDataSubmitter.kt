/*
 * Hands one paged feed snapshot to the fragment's list adapter, skipping it when the view binding
 * is null.
 */
package app.homefeed

import androidx.paging.PagingData
import com.renrito.review3.common.ui.feed.model.Review3FeedI

internal class FeedDataSubmitter(
    private val fragment: ChannelHomeFeedFragment,
    private val pagingData: PagingData<Review3FeedI>
) {
    suspend fun submit() {
        if (fragment._binding == null) return
        fragment.listAdapter.submitData(pagingData)
    }
}
