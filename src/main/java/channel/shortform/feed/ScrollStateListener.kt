/*
 * Relays each scroll-state change of the horizontal list to ShortFormFeedViewHolder. It stores the
 * state in scrollState and, when isOverOsVersionN and isAbleAutoPlay both hold, starts playback on
 * idle or pauses the registered videos on drag.
 */
package channel.shortform.feed

import androidx.recyclerview.widget.RecyclerView
import com.renrito.review3.common.ui.feed.mediavh.common.Review3FeedVideoI

class ScrollStateListener(private val viewHolder: ShortFormFeedViewHolder): RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)

        with(viewHolder) {
            // Stored before the branches so that playAllVideo's delayed check reads the newest
            // state.
            scrollState = newState
            if (isOverOsVersionN()) {
                if (binding.root.context.isAbleAutoPlay()) {
                    when (newState) {
                        RecyclerView.SCROLL_STATE_IDLE -> playAllVideo()
                        // 드래그가 시작되면 재생 중인 비디오 일시정지
                        RecyclerView.SCROLL_STATE_DRAGGING -> videoVhList.forEach(Review3FeedVideoI::pauseVod)
                    }
                }
            }
        }
    }
}
