/*
 * Holds the state of a paged story viewer for reviews as state flows the UI collects: the story
 * list, the current page and its review sequence, mute, the signed-in member id, the intent params
 * and per-review expand flags. Setting intent params passes this view model and the params to
 * StoryProvider.load. Paging goes through setPageIndex, which updates the selected review
 * sequence; media position updates then emit a media item only for that selected story. UI actions
 * become Event2 values sent on an event flow from viewModelScope. Per-review flags are changed in
 * place on the item data, so those changes alone do not make the list flow emit.
 */
package com.renrito.review3.story

import androidx.lifecycle.viewModelScope
import app.session.SessionHolder
import app.util4.MutableEventFlow
import app.util4.asEventFlow
import app.util5.isNotNullEmpty
import log.Logger
import com.renrito.data.Deal
import com.renrito.review3.common.Review3NetworkUiViewModel
import com.renrito.review3.common.Review3ReviewMedia
import com.renrito.review3.common.Review3UserReview
import com.renrito.review3.common.ReviewRepository
import com.renrito.review3.story.common.ReviewPreviewIntentParams
import com.renrito.review3.story.common.StoryItem
import com.renrito.review3.story.utils.StoryProvider
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class StoryViewModel : Review3NetworkUiViewModel() {
     companion object {
        const val VIEW_TYPE_IMAGE = 0
        const val VIEW_TYPE_VIDEO = 1
    }

    /**
     * UI actions forwarded to the screen's collector; the optional lambdas let the collector
     * report a result back to the view that raised the action.
     */
    sealed class Event2 {
        data class ClickProfile(
            val mId: String?,
        ) : Event2()

        data class ClickViewMore(
            val review: Review3UserReview?,
            val onSuccess: (() -> Unit)? = null
        ) : Event2()

        data class ClickComment(
            val mId: String?,
            val review: Review3UserReview?,
        ) : Event2()

        data class ClickReviewReport(
            val review: Review3UserReview?,
            val onSuccess: (() -> Unit)? = null
        ) : Event2()

        data class ClickHelpFul(
            val review: Review3UserReview?,
            val onSuccess: ((Boolean, Long) -> Unit)? = null,
            val onFinally: (() -> Unit)? = null,
        ) : Event2()

        data class ClickWish(
            val review: Review3UserReview?,
            val onSuccess: ((Boolean) -> Unit)? = null,
            val onFinally: (() -> Unit)? = null,
        ) : Event2()

        data class ClickDeal(
            val deal: Deal?,
        ) : Event2()

        data class LastRead(
            val mId: String?,
        ) : Event2()
    }

    /**
     * Stores the new member id, then sets isMine on every loaded item whose data is not null by
     * comparing that id with the item data's mId. Items are edited in place, so the data flow does
     * not emit and observers must re-read the items.
     */
    fun setLoggedIn(mId: String) {
        _mId.value = mId
        _items.value.forEach { item ->
            item.data?.apply {
                this.isMine = if (mId == item.data?.mId) true else false
            }
        }
    }

    /**
     * Returns null for an index out of range: with 3 items, both 3 and -1 give null.
     */
    fun getStory(index: Int): StoryItem? {
        return _items.takeIf {
            it.value.size > index && index >= 0
        }?.value?.get(index = index)
    }
    /**
     * Gives -1 when no item matches; items with null data never match.
     */
    fun getIndexStoryForReviewSeq(reviewSeq: String): Int =
        _items.value.indexOfFirst {
            it.data?.reviewSeq == reviewSeq
        }
    /**
     * Returns the first match, so any later item with the same reviewSeq is ignored.
     */
    fun getStoryForReviewSeq(reviewSeq: String): StoryItem? {
        return _items.value.find {
            it.data?.reviewSeq == reviewSeq
        }
    }

    /**
     * Reads the item at the current page index; an empty list or an out-of-range index logs the
     * index and returns null.
     */
    fun getSelectedStoryForReviewSeq(): StoryItem? {
        return if (_items.value.isNotNullEmpty() && _items.value.size > _pageIndex.value && _pageIndex.value >= 0) {
            val item =  _items.value[_pageIndex.value]
            item
        } else {
            Logger.e("StoriesProgressView", "getSelectedStoryForReviewSeq() >>>>>>>>>>>>>>>> _pageIndex.value[${_pageIndex.value}] ")
            null
        }
    }

    val repository by lazy {
        ReviewRepository()
    }

    /**
     * StateFlow skips a value equal to the current one, so only a list that differs from the
     * current one makes data emit.
     */
    private val _items = MutableStateFlow<MutableList<StoryItem>>(mutableListOf())
    val data = _items.asStateFlow()

    private val _selectedStoryReviewSeq = MutableStateFlow<String>("")
    val selectedStoryReviewSeq  = _selectedStoryReviewSeq.asStateFlow()

    /**
     * With replay 1 and DROP_OLDEST, emit never suspends and a late collector still gets the
     * latest media item.
     */
    internal val _reviewMediaEvents = MutableSharedFlow<Review3ReviewMedia>(
        replay = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    internal val reviewMediaEvents: SharedFlow<Review3ReviewMedia> get() = _reviewMediaEvents

    private val _mute = MutableStateFlow(true)
    val isMute: StateFlow<Boolean> get() = _mute

    private val _intentParams = MutableStateFlow<ReviewPreviewIntentParams?>(null)
    val intentParams: StateFlow<ReviewPreviewIntentParams?> get() = _intentParams

    private val _pageIndex = MutableStateFlow(0)
    val pageIndex: StateFlow<Int> get() = _pageIndex

    /**
     * The params are published before StoryProvider.load receives this view model.
     */
    fun setIntentParams(params: ReviewPreviewIntentParams) {
        _intentParams.value = params
        StoryProvider.load(viewModel = this, params = params)
    }

    /**
     * The page index must be set first, because getSelectedStoryForReviewSeq reads it. A
     * realPosition of -1 becomes 0, so setPageIndex(2, -1) sets item 2's media position to 0 and
     * selects its reviewSeq. For an out-of-range index no item changes, and the selected sequence
     * falls back to an empty string.
     */
    fun setPageIndex(index: Int, realPosition: Int = 0) {
        _pageIndex.value = index
        getSelectedStoryForReviewSeq()?.apply {
            this.selectedRealMediaItemPosition = if (realPosition == -1) 0 else realPosition
        }
        val reviewSeq = getStory(index)?.data?.reviewSeq ?: ""
        setSelectedStoryReviewSeq(reviewSeq = reviewSeq)
    }

    fun setSelectedStoryReviewSeq(reviewSeq: String) {
        _selectedStoryReviewSeq.value = reviewSeq
    }

    fun setMute(mute: Boolean) {
        _mute.value = mute
    }

    /**
     * Like the setters below, this does nothing when no item has the reviewSeq or its data is
     * null, and it edits the data in place without a flow emission.
     */
    fun setUserReport(reviewSeq: String, userReport: Boolean) {
        getStoryForReviewSeq(reviewSeq)?.apply {
          this.data.apply {
                this?.isUserReported = userReport
            }
        }
    }

    fun setReviewReport(reviewSeq: String, reviewReport: Boolean) {
        getStoryForReviewSeq(reviewSeq)?.apply {
            this.data.apply {
                this?.isReported = reviewReport
            }
        }
    }

    fun setBan(reviewSeq: String, banned: Boolean) {
        getStoryForReviewSeq(reviewSeq)?.apply {
            this.data.apply {
                this?.isBanned = banned
            }
        }
    }

    fun setHelpFul(reviewSeq: String, helpful: Boolean) {
        getStoryForReviewSeq(reviewSeq)?.apply {
            this.data.apply {
                this?.isHelpful = helpful
            }
        }
    }

    fun setWish(reviewSeq: String, wish: Boolean) {
        getStoryForReviewSeq(reviewSeq)?.apply {
            this.data.apply {
                this?.isWishlist = wish
            }
        }
    }

    fun setSelectedStoryMediaItemPosition(
        reviewSeq: String,
        realPosition: Int,
        bindAdapterPosition: Int? = null
    ) {
        Logger.e("StoriesProgressView", "setSelectedStoryMediaItemPosition() reviewSeq[$reviewSeq] realPosition[$realPosition] bindAdapterPosition[$bindAdapterPosition]")
        getStoryForReviewSeq(reviewSeq)?.apply {
            this.selectedRealMediaItemPosition = realPosition
            // The adapter position is kept only when the review has more than one image. With 3
            // images and bindAdapterPosition 2 it becomes 2; with 1 image, or when it is null, it
            // becomes 0.
            if ((this.data?.reviewImages?.size ?: 0) > 1) {
                this.bindAdapterPosition = bindAdapterPosition ?: 0
            } else {
                this.bindAdapterPosition = 0
            }
            // Only the currently selected story emits its media item
            if (_selectedStoryReviewSeq.value == reviewSeq
                && realPosition == getStoryForReviewSeq(reviewSeq)?.selectedRealMediaItemPosition
            ) {
                // Captured because inside apply the receiver is the StoryItem, not the view model.
                val storyViewModel = this@StoryViewModel
                viewModelScope.launch {
                    storyViewModel.emitStoryMediaItem(
                        position = realPosition,
                        reviewSeq = reviewSeq
                    )
                }
            }
        }
    }

    /**
     * The list instance is stored as given, so later edits by the caller also change the list the
     * view model holds.
     */
    fun setStoryList(data: MutableList<StoryItem>) {
        this._items.value = data
    }

    /**
     * Each click handler only wraps its arguments in the matching Event2 and hands it to
     * emitEvent.
     */
    fun onClickProfile(mId: String?) {
        emitEvent(Event2.ClickProfile(mId = mId))
    }
    fun onClickViewMore(review: Review3UserReview?, onSuccess: (() -> Unit)? = null) {
        emitEvent(Event2.ClickViewMore(review = review, onSuccess = onSuccess))
    }
    fun onClickComment(mId: String?, review: Review3UserReview?) {
        emitEvent(Event2.ClickComment(mId = mId, review = review))
    }
    fun onClickReviewReport(review: Review3UserReview?, onSuccess: (() -> Unit)? = null) {
        emitEvent(Event2.ClickReviewReport(review = review, onSuccess = onSuccess))
    }
    fun onClickHelpFul(
        review: Review3UserReview?,
        onSuccess: ((Boolean, Long) -> Unit)? = null,
        onFinally: (() -> Unit)? = null,
    ) {
        emitEvent(Event2.ClickHelpFul(review = review, onSuccess = onSuccess, onFinally = onFinally))
    }
    fun onClickWish(
        review: Review3UserReview?,
        onSuccess: ((Boolean) -> Unit)? = null,
        onFinally: (() -> Unit)? = null,
    ) {
        emitEvent(Event2.ClickWish(review = review, onSuccess = onSuccess, onFinally = onFinally))
    }
    fun onClickDeal(deal: Deal?) {
        emitEvent(Event2.ClickDeal(deal = deal))
    }
    fun onLastRead(mId: String?) {
        emitEvent(Event2.LastRead(mId = mId))
    }

    private val _eventChannel = MutableEventFlow<Event2>()
    private val _event = _eventChannel.asEventFlow()
    val eventFlow get() = _event

    /**
     * Emitting from a launched coroutine lets callers that are not suspending raise events.
     */
    private fun emitEvent(event: Event2) {
        viewModelScope.launch {
            _eventChannel.emit(event)
        }
    }

    /**
     * Starts from the session's member id when the view model is built; setLoggedIn replaces it.
     */
    private val _mId: MutableStateFlow<String> = MutableStateFlow(SessionHolder.myMid)
    val mId: StateFlow<String> get() = _mId

    private val _expandContent: MutableStateFlow<MutableMap<String, Boolean>> =
        MutableStateFlow(mutableMapOf())
    val expandContent: StateFlow<MutableMap<String, Boolean>> get() = _expandContent

    /**
     * Writes into the current map rather than setting a new one, so expandContent does not emit;
     * readers see the new flag on their next read.
     */
    fun setExpandContent(reviewSeq: String, value: Boolean) {
        _expandContent.value[reviewSeq] = value
    }
}
