/*
 * Hosts a horizontal list of short-form feed items on a channel page and drives autoplay of their
 * videos. The list's FeedAdapter reports each video view holder into videoVhList, which the pause
 * and release calls act on. playAllVideo instead plays whichever ShortFormViewHolders are
 * completely visible once scrolling is idle. ScrollStateListener keeps scrollState current and
 * triggers play or pause, and bindTo supplies the list data.
 */
package channel.shortform.feed

import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding3.PhotoVideoListBinding
import app.review.channel.ChannelItem
import app.review.channel.Review3ChannelMainFragment
import app.ui.common.TwoParamClickHandler
import app.util5.getCompleteVisibleViewHoldersForLinear
import app.util5.isRecyclerScrollable
import com.renrito.review3.common.Review3FeedVideoAutoPlayProt
import com.renrito.review3.common.ui.feed.Review3HorizontalVideoI
import com.renrito.review3.common.ui.feed.mediavh.common.Review3FeedVideoI
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import review.feed.FeedAdapter
import review.feed.ReviewFeedItem
import review.feed.ShortFormViewHolder

class ShortFormFeedViewHolder(
    internal val binding: PhotoVideoListBinding,
    internal val clickHandler: Review3ChannelMainFragment.Review3ChannelClickHandler,
    private val onHorizontalScroll: (MotionEvent, Boolean) -> Unit
) : RecyclerView.ViewHolder(binding.root), Review3FeedVideoAutoPlayProt {
    /**
     * Starts at 0, which equals SCROLL_STATE_IDLE, so the playAllVideo launched from init can
     * proceed before any scroll happens.
     */
    internal var scrollState = 0 // 스크롤 상태
    /**
     * Holds the video view holders the adapter reported through setPlayViewHolder, without
     * duplicates, until releaseAllPlayedVideo clears them.
     */
    internal val videoVhList: ArrayList<Review3FeedVideoI> = arrayListOf()

    init {
        binding.list.apply {
            // 터치 시 가로 스크롤 가능 여부를 함께 전달
            setOnTouchListener { _, motionEvent ->
                onHorizontalScroll.invoke(motionEvent, binding.list.isRecyclerScrollable())
                // Returning false leaves the touch unconsumed, so the list still scrolls normally.
                false
            }

            adapter = FeedAdapter(
                object : Review3HorizontalVideoI {
                    override fun setPlayViewHolder(vh: Review3FeedVideoI) {
                        // The contains check keeps a holder that is reported again from being
                        // added twice.
                        if (!videoVhList.contains(vh)) videoVhList.add(vh)
                    }
                },
                TwoParamClickHandler(ShortFormClickAdapter(this@ShortFormFeedViewHolder))
            )
        }

        if (isOverOsVersionN()) {
            if (binding.root.context.isAbleAutoPlay()) playAllVideo()    // 우선 무조건적으로 다 재생
        }
        binding.list.addOnScrollListener(ScrollStateListener(this@ShortFormFeedViewHolder))
    }

    fun bindTo(shortFormList: ChannelItem.ShortFormList?) {
        // A missing item or a missing feed list leaves the current list content unchanged.
        if (shortFormList == null || shortFormList.shortFormFeeds == null) return
        (binding.list.adapter as FeedAdapter).submitList(shortFormList.shortFormFeeds.map { ReviewFeedItem(it.type, it.feed, it.videoState) }.toList())
    }


    /**
     * 재생된 비디오가 존재하는지 조회
     */
    fun isExistsVideo() = videoVhList.isNotEmpty()

    /**
     * 모든 재생된 비디오 일시정지
     */
    fun pauseAllPlayedVideo() {
        videoVhList.forEach(Review3FeedVideoI::pauseVod)
    }

    /**
     * 모든 재생된 비디오 재생
     */
    fun playAllVideo(needDelay: Boolean = true) {
        CoroutineScope(Dispatchers.Main).launch {
            // scrollState is checked only after the wait, so a drag that starts during the 500 ms
            // cancels this playback.
            if (needDelay) delay(500)
            /** Scroll stateIdle 인 경우 실행 */
            if (scrollState == RecyclerView.SCROLL_STATE_IDLE) {
                // Only fully visible holders are played, and the safe cast below skips any that
                // are not ShortFormViewHolder.
                val viewHolderList: List<Pair<Int, RecyclerView.ViewHolder>> = getCompleteVisibleViewHoldersForLinear(binding.list)
                if (viewHolderList.isNotEmpty()) {
                    withContext(Dispatchers.Main) {
                        viewHolderList.forEach {
                            (it.second as? ShortFormViewHolder)?.playVod()
                        }
                    }
                }
            }
        }
    }

    /**
     * 모든 재생된 비디오 종료
     */
    fun releaseAllPlayedVideo(shouldClear: Boolean = true) {
        videoVhList.forEach(Review3FeedVideoI::releaseVod)
        // Passing false releases the players but keeps the holders registered, so later pause
        // calls still reach them.
        if (shouldClear) {
            videoVhList.clear()
        }
    }

    companion object {
        /**
         * ViewHolder 생성 및 핸들러 장착
         */
        fun create(parent: ViewGroup, clickHandler: Review3ChannelMainFragment.Review3ChannelClickHandler, onHorizontalScroll: (MotionEvent, Boolean) -> Unit): ShortFormFeedViewHolder {
            return ShortFormFeedViewHolder(
                PhotoVideoListBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                clickHandler,
                onHorizontalScroll
            )
        }
    }
}
