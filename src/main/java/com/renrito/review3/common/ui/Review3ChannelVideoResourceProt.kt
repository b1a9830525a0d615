/*
 * Drives video playback for a fragment's RecyclerView feed, playing, pausing or releasing video in
 * visible horizontal media view holders and, when asked, short-form view holders. A state listener
 * records the scroll state into listScrollState, and the idle/scrolling listener reads it when it
 * schedules a delayed play on idle and pauses once when scrolling starts. A separate scroll
 * listener releases video in edge holders that are only partly visible. The lifecycle observer
 * plays on resume and releases on pause. On pause it also arms a one-shot attach listener on the
 * root view, which re-registers that observer when the view is attached again.
 */
package com.renrito.review3.common.ui

import android.graphics.Rect
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.util5.getVisibleViewHoldersForLinear
import channel.shortform.feed.ShortFormFeedViewHolder as Review3ChannelMainShortFormVH
import com.renrito.review3.common.Review3FeedVideoAutoPlayProt
import com.renrito.review3.common.ui.feed.Review3FeedListItemForHorizontalMedialTypeVH
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import log.Logger

interface Review3ChannelVideoResourceProt: Review3FeedVideoAutoPlayProt {
    /**
     * Written only by the listener from setOnStateScrollListener and read by doDelayPlay, so that
     * listener must be added for the delayed play to see real scroll states.
     */
    var listScrollState: Int
    /**
     * Set true when scrolling goes idle and cleared on the first scroll callback after it, so each
     * scroll gesture pauses videos only once.
     */
    var isOnIdle: Boolean

    val rooView: View
    val list: RecyclerView
    val baseFragment: Fragment

    var lifecycleForVideo: DefaultLifecycleObserver
    var attachStateChangeListener: View.OnAttachStateChangeListener?
    var delayPlayJob: Job?

    /**
     * 최상단 비디오 가져와서 p/p 처리
     * @param list
     * @param isWithShortForm
     * @param isAllPlay
     */
    fun doPlayVisibleVideo(list: RecyclerView, isWithShortForm: Boolean = false, isAllPlay: Boolean = false) {
        // Each visible entry is a pair whose second element is the ViewHolder, and every video
        // check below uses that element.
        list.getVisibleViewHoldersForLinear().forEach { vhPair ->
            when {
                isVideoMediaVh(vhPair.second) -> {
                    // A media holder plays only when its media view is fully visible vertically
                    // (see isInZoneForMediaVh), so a half-scrolled item stays still.
                    if (isInZoneForMediaVh(vhPair.second as Review3FeedListItemForHorizontalMedialTypeVH)) {
                        (vhPair.second as Review3FeedListItemForHorizontalMedialTypeVH).playAllCompleteVisibleVideo()
                    }
                }
                // Short-form holders are handled only when isWithShortForm is set, and isAllPlay
                // is passed through to them unchanged.
                isWithShortForm && isVideoShotForm(vhPair.second) -> {
                    (vhPair.second as Review3ChannelMainShortFormVH).playAllVideo(isAllPlay)
                }
            }
        }
    }

    /**
     * 비디오 영상 멈춤 작업
     * @param list
     * @param isWithShortForm
     */
    fun doPauseVisibleVideo(list: RecyclerView, isWithShortForm: Boolean = false) {
        // Each visible holder is tested against both holder types, and a holder of either type
        // with video gets paused.
        list.getVisibleViewHoldersForLinear().forEach { vhPair ->
            if (isVideoMediaVh(vhPair.second)) (vhPair.second as Review3FeedListItemForHorizontalMedialTypeVH).pauseAllPlayingVideo()
            if (isWithShortForm && isVideoShotForm(vhPair.second)) (vhPair.second as Review3ChannelMainShortFormVH).pauseAllPlayedVideo()
        }
    }

    /**
     * 단순히 모든 비디오 Release만 처리함.
     * @param list
     * @param isWithShortForm
     */
    fun doReleaseVisibleVideo(list: RecyclerView, isWithShortForm: Boolean = false) {
        list.getVisibleViewHoldersForLinear().forEach { vhPair ->
            when {
                // Release happens without any visibility-zone check, so every visible video holder
                // is released.
                isVideoMediaVh(vhPair.second) -> (vhPair.second as Review3FeedListItemForHorizontalMedialTypeVH).releaseAllPlayedVideo(false)
                isWithShortForm && isVideoShotForm(vhPair.second) -> (vhPair.second as Review3ChannelMainShortFormVH).releaseAllPlayedVideo(false)
            }
        }
    }


    /**
     * Scroll Lister 영상 Pause/Play 상태 리스너
     * @param fragment
     * @param viewModelScope
     * @param isWithShortForm
     */
    fun RecyclerView.setOnVideoPauseAndPlayScrollListener(fragment: Fragment, viewModelScope: CoroutineScope, isWithShortForm: Boolean = true) {
        // Keeps the receiver under a name for the lambdas below, although the takeIf parameter,
        // also called list, shadows it inside that lambda.
        val list = this
        addOnScrollListener(OnScrollReviewVideoPlayStateCheckListener(
                fragment,
                onIdleScroll = {
                    isOnIdle = true
                    if (isOverOsVersionN() && fragment.requireContext().isAbleAutoPlay()) {
                        // Maps holders to booleans. Play is scheduled only if at least one visible
                        // holder has video and the activity is RESUMED; with no visible holders,
                        // contains(true) is false and nothing runs.
                        list.getVisibleViewHoldersForLinear()
                                .map { vhPair -> isVideoMediaVh(vhPair.second) || isVideoShotForm(vhPair.second) }
                                .takeIf { list ->
                                    list.contains(true) && fragment.requireActivity().lifecycle.currentState == Lifecycle.State.RESUMED
                                }?.let { list.doDelayPlay(viewModelScope, isWithShortForm) }
                    }
                },
                onNormalScrolling = {
                    if (isOnIdle) {
                        // Cleared here so that later scroll callbacks in the same gesture skip the
                        // pause until the next idle sets the flag again.
                        isOnIdle = false
                        // Same OS-version and auto-play gate as on idle, so videos are not paused
                        // where auto-play never started them.
                        if (isOverOsVersionN() && fragment.requireContext().isAbleAutoPlay()) {
                            doPauseVisibleVideo(list, isWithShortForm)
                        }
                    }
                }
        ))
    }

    /**
     * Scroll Listener Video Release State 처리
     * @param isWithShortForm
     */
    fun RecyclerView.setOnVideoReleaseScrollListener(isWithShortForm: Boolean = true) {
        // onScrolled runs for every scroll delta, so the checks below repeat continuously while
        // the list moves.
        addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val list = this@setOnVideoReleaseScrollListener
                // The layout manager is cast to LinearLayoutManager, so any other layout manager
                // throws here; a null holder from the lookup just fails the isVideoMediaVh check.
                val lastView = list.findViewHolderForAdapterPosition((list.layoutManager as LinearLayoutManager).findLastVisibleItemPosition())

                // Only the edge holders are examined: a last or first media holder that is no
                // longer fully visible has its video released.
                if (isVideoMediaVh(lastView) && !isInZoneForMediaVh(lastView as Review3FeedListItemForHorizontalMedialTypeVH)) {
                    lastView.releaseAllPlayedVideo(false)
                }

                val firstView = list.findViewHolderForAdapterPosition((list.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition())
                if (isVideoMediaVh(firstView) && !isInZoneForMediaVh(firstView as Review3FeedListItemForHorizontalMedialTypeVH)) {
                    firstView.releaseAllPlayedVideo(false)
                }

                // A short-form holder in the first position is released with no zone check, as
                // soon as it is the first visible item.
                if (isWithShortForm && isVideoShotForm(firstView)) {
                    (firstView as Review3ChannelMainShortFormVH).releaseAllPlayedVideo(false)
                }
            }
        })
    }

    fun RecyclerView.setOnStateScrollListener() {
        addOnScrollListener(object : RecyclerView.OnScrollListener(){
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Keeps the latest RecyclerView state constant, for example SCROLL_STATE_IDLE, for
                // doDelayPlay to compare against.
                listScrollState = newState
            }
        })
    }

    private fun RecyclerView.doDelayPlay(viewModelScope: CoroutineScope, isWithShortForm: Boolean = true) {
        // Cancels any pending play so only the latest idle triggers playback; two idles within 500
        // ms produce a single play.
        delayPlayJob?.cancel()
        // Waits on the IO dispatcher, then switches to Main below, because the play calls touch
        // views.
        delayPlayJob = viewModelScope.launch(Dispatchers.IO) {
            delay(DELAY_AND_PLAY_TIME_MS)
            // If scrolling resumed during the delay, the state is no longer idle and the play is
            // skipped.
            if (listScrollState == RecyclerView.SCROLL_STATE_IDLE) {
                withContext(Dispatchers.Main) {
                    doPlayVisibleVideo(this@doDelayPlay, isWithShortForm, false)
                }
            }
        }
    }

    private fun isVideoMediaVh(viewHolder: RecyclerView.ViewHolder?): Boolean {
        return viewHolder != null
                && viewHolder is Review3FeedListItemForHorizontalMedialTypeVH
                && viewHolder.isExistsVideo()
    }

    private fun isVideoShotForm(viewHolder: RecyclerView.ViewHolder?): Boolean {
        return viewHolder != null
                && viewHolder is Review3ChannelMainShortFormVH
                && viewHolder.isExistsVideo()
    }

    private fun isInPlayZoneForMediaVh(mediaViewHolder: RecyclerView.ViewHolder?, withVideoCheck: Boolean = true): Boolean {
        // With the video check, a null or non-video holder gives false; without it, the holder is
        // cast straight to the media type.
        return if(withVideoCheck) {
            if(isVideoMediaVh(mediaViewHolder)) {
                isInZoneForMediaVh(mediaViewHolder as Review3FeedListItemForHorizontalMedialTypeVH)
            } else {
                false
            }
        } else {
            isInZoneForMediaVh(mediaViewHolder as Review3FeedListItemForHorizontalMedialTypeVH)
        }
    }

    private fun isInZoneForMediaVh(mediaViewHolder: Review3FeedListItemForHorizontalMedialTypeVH): Boolean {
        val mediaView = mediaViewHolder.getMediaView()
        val rect = Rect()
        mediaView.getLocalVisibleRect(rect)
        // Fully visible means the visible rect spans the whole height. For example, with a height
        // of 600 and the top 100 px clipped, rect.top is 100 and the result is false.
        return rect.top == 0 && rect.bottom == mediaView.height
    }

    private fun removeLifecycleObserver(getBaseFragment: () -> Fragment) {
        // viewLifecycleOwner throws when the fragment has no view, so failures are caught and
        // logged instead of crashing.
        runCatching {
            getBaseFragment().viewLifecycleOwner.lifecycle.removeObserver(lifecycleForVideo)
        }.onFailure {
            Logger.printStackTrace(it)
        }
    }

    /**
     * rootView Attach 처리
     * @param getBaseFragment
     */
    fun resetLifecycleObserver(getBaseFragment: () -> Fragment) {
        if (isOverOsVersionN()) {
            // The observer is removed before it is added, so it is registered only once. A freshly
            // added observer receives events up to the current state, so a resumed view triggers
            // onResume and playback again.
            removeLifecycleObserver(getBaseFragment)
            runCatching {
                getBaseFragment().viewLifecycleOwner.lifecycle.addObserver(lifecycleForVideo)
            }.onFailure {
                Logger.printStackTrace(it)
            }
        }
    }

    fun getOnAttachStateChangeListenerForVideo(getBaseFragment: () -> Fragment): View.OnAttachStateChangeListener {
        return object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                // One-shot listener: it unregisters itself on the first attach before
                // re-registering the lifecycle observer.
                v.removeOnAttachStateChangeListener(this)
                resetLifecycleObserver(getBaseFragment)
            }

            override fun onViewDetachedFromWindow(v: View) {}
        }
    }

    /**
     * The list and root view are supplied as lambdas, so the views current at event time are used;
     * a null list skips the work.
     */
    fun getVideoPlayLifecycleObserver(getList: () -> RecyclerView?, getRooView: () -> View?, isNeedAttachListener: Boolean = true, isWithShortForm: Boolean = true): DefaultLifecycleObserver {
        return object : DefaultLifecycleObserver {
            override fun onResume(owner: LifecycleOwner) {
                super.onResume(owner)
                ((getList)() ?: return).also { list ->
                    if (isUnderOsVersionN()) return
                    list.context.let { context ->
                        if (context.isAbleAutoPlay()) {
                            doPlayVisibleVideo(list, isWithShortForm)
                        } else {
                            doReleaseVisibleVideo(list, isWithShortForm)
                        }
                    }
                }
            }

            override fun onPause(owner: LifecycleOwner) {
                super.onPause(owner)
                (getList)()?.also { list ->
                    if (isUnderOsVersionN()) return
                    doReleaseVisibleVideo(list, isWithShortForm)
                    // Arms the attach listener so that re-attaching the root view after a pause
                    // re-registers the lifecycle observer.
                    if (isNeedAttachListener && attachStateChangeListener != null) {
                        (getRooView)()?.addOnAttachStateChangeListener(attachStateChangeListener)
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Delay in milliseconds between the list going idle and the visibility recheck and play.
         */
        const val DELAY_AND_PLAY_TIME_MS = 500L
    }
}
