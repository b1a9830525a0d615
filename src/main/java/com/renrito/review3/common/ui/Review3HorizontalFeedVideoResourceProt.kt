package com.renrito.review3.common.ui

import androidx.recyclerview.widget.RecyclerView
import app.util5.getVisibleViewHoldersForLinear
import com.renrito.review3.common.Review3FeedVideoAutoPlayProt
import com.renrito.review3.common.ui.feed.Review3HorizontalVideoI
import com.renrito.review3.common.ui.feed.mediavh.common.Review3FeedVideoI
import com.renrito.review3.common.ui.feed.mediavh.listtype.Review3FeedVideoHorizontalListItemVH
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 수평 피드에서 비디오 재생에 필요한 요소 정의
 */
interface Review3HorizontalFeedVideoResourceProt: Review3FeedVideoAutoPlayProt {
    /** @see Job  */
    var delayPlayJob: Job?

    /** 스크롤 상태  */
    var listScrollState: Int

    /** 현재 리스트의 비디오 뷰홀더 목록 */
    val videoVhList: MutableList<Review3FeedVideoI>

    /**
     * @see Review3HorizontalVideoI
     */
    fun getHorizontalVideoI(): Review3HorizontalVideoI

    /**
     * 영상이 있는가 여부
     */
    fun isExistsVideo(): Boolean {
        return videoVhList.isNotEmpty()
    }

    /**
     * 현재 리스트에서 플레이어를 일시정지
     */
    fun pauseAllPlayingVideo() {
        videoVhList.forEach {
            it.pauseVod()
        }
    }

    /**
     * 현재 리스트에서 플레이어를 삭제
     */
    fun releaseAllPlayedVideo(clearList: Boolean = true) {
        videoVhList.forEach {
            it.releaseVod()
        }

        if (clearList) {
            videoVhList.clear()
        }
    }

    /**
     * Cancelling the previous job means only the latest idle event starts playback.
     */
    private fun RecyclerView.doDelayPlay() {
        // 이전 Job 이 있으면 취소
        delayPlayJob?.cancel()

        // delay 플레이
        delayPlayJob = CoroutineScope(Dispatchers.Main).launch {
            // Skips the wait entirely if the delay constant is zero.
            if (DELAY_AND_PLAY_TIME_MS > 0) {
                delay(DELAY_AND_PLAY_TIME_MS)
            }

            // Re-checked after the 500 ms wait: a drag during it sets DRAGGING here, so nothing
            // plays.
            if (listScrollState == RecyclerView.SCROLL_STATE_IDLE || listScrollState == RecyclerView.SCROLL_STATE_SETTLING) {
                val visibleViews = this@doDelayPlay.getVisibleViewHoldersForLinear()

                // The list is read, and its holders picked and played, on Main, the thread that
                // lays the list out.
                withContext(Dispatchers.Main) {
                    visibleViews.forEach visible@{ visible ->
                        val visibleVh = (visible.second as? Review3FeedVideoHorizontalListItemVH) ?: return@visible
                        getHorizontalVideoI().setPlayViewHolder(visibleVh)
                        visibleVh.playVod(false)
                    }
                }
            }
        }
    }

    /**
     * 스크롤 상태 입력 및 제어 설정
     */
    fun RecyclerView.setPlayAndPauseOnStateScrollListener() {
        addOnScrollListener(object: RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)

                // SDK 24(N) 이상에서만 플레이하도록 한다.
                if (!isOverOsVersionN()) {
                    return
                }

                // 자동 플레이 가능한 상태가 아닌 경우
                if (!this@setPlayAndPauseOnStateScrollListener.context.isAbleAutoPlay()) {
                    return
                }

                // Stored only after the OS and auto-play checks pass; otherwise listScrollState
                // keeps its earlier value.
                listScrollState = newState

                when (newState) {
                    // NO scroll
                    RecyclerView.SCROLL_STATE_IDLE -> {
                        this@setPlayAndPauseOnStateScrollListener.doDelayPlay()
                    }

                    // Dragging, 스크롤 중간에 멈춤
                    RecyclerView.SCROLL_STATE_DRAGGING -> {
                        // 플레이 중이어도 강제로 pause
                        videoVhList.forEach {
                            // Pauses every holder in the list, not only the visible ones.
                            it.pauseVod(isActivityAlive = false)
                        }
                    }

                    // Settling, 스크롤 중인 경우
                    // 풀렸다 생각했지만 플링하여 계속 움직이는 경우
                    RecyclerView.SCROLL_STATE_SETTLING -> {
                    }
                }
            }
        })
    }

    // companion object --------------------------------------------------------------- /

    companion object {
        /**
         *  delay 재생 플레이 0.5s
         */
        const val DELAY_AND_PLAY_TIME_MS = 500L
    }
}
