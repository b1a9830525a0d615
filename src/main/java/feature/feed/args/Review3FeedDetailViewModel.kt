/*
 * Holds the state of a review feed detail screen: the review's data, its reply list, and the flags
 * and one-shot events the screen observes. `backingData` is an in-memory copy of the list rows,
 * edited locally when replies are added, soft-deleted or cut back after a report. Setters publish
 * values through StateFlows and SharedFlows launched on `viewModelScope`. `setResultValue` records
 * pending changes as nullable fields that toggle back to null when the same kind of change is
 * reported twice.
 */
package feature.feed.args

import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import com.renrito.review3.common.FromType
import com.renrito.review3.common.FromWhere
import com.renrito.review3.common.Review3LoadingStateFlowHelper
import com.renrito.review3.common.Review3NetworkUiViewModel
import com.renrito.review3.common.Review3ReviewReportType
import com.renrito.review3.common.Review3SingleFeedData
import com.renrito.review3.common.ReviewRepository
import com.renrito.review3.detail.model.Review3FeedDetailUiModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import network2.Result

class Review3FeedDetailViewModel(
    val reviewSeq: String = "0", val mId: String = "", val fromWhere: FromWhere = FromWhere.UNKNOWN, val fromType: FromType = FromType.NAV_FRAGMENT
) : Review3NetworkUiViewModel() {

    /**
     * Runs `InitPageSourceCoroutine` with this view model on `viewModelScope`, so the work is
     * cancelled when the view model is cleared.
     */
    init {
        // 처음 페이지의 pagingSource
        viewModelScope.launch {
            InitPageSourceCoroutine(this@Review3FeedDetailViewModel)()
        }
    }

    /**
     * Built on first access, not at construction.
     */
    val repository by lazy {
        ReviewRepository()
    }

    var initReplyCount = 0L

    /**
     * Reading `replyItemListFlow` before anything assigns it throws
     * `UninitializedPropertyAccessException`.
     */
    private lateinit var _replyItemListFlow: Flow<PagingData<Review3FeedDetailUiModel>>
    var replyItemListFlow: Flow<PagingData<Review3FeedDetailUiModel>>
        get() = _replyItemListFlow
        set(value) { _replyItemListFlow = value }

    /**
     * The `result*` fields use null to mean no pending change; `setResultValue` sets them and can
     * reset them to null.
     */
    var resultIsRefreshFeed: Boolean? = null

    var resultIsDeletedFeed: Boolean? = null

    var resultIsHelpful: Boolean? = null

    var resultHelpfulCount: Long? = null

    var resultWish: Pair<String, Boolean>? = null

    var resultIsReported: Boolean? = null

    var resultIsUserReported: Boolean? = null

    var resultIsBanned: Boolean? = null

    var isLocalUpdate = false

    private val singleFeedDataState = MutableStateFlow<Review3SingleFeedData?>(null)
    var singleFeedData: StateFlow<Review3SingleFeedData?> = singleFeedDataState

    private val occurProfileLoadErrorState = MutableStateFlow<Result.Error?>(null)
    var isOccurProfileLoadError: StateFlow<Result.Error?> = occurProfileLoadErrorState

    private val ableInputReplyState = MutableStateFlow(true)
    var isAbleInputReply: StateFlow<Boolean> = ableInputReplyState

    private val loggedInState = MutableStateFlow(true)
    var isLoggedIn: StateFlow<Boolean> = loggedInState

    /**
     * Index 0 is expected to hold the first row (the feed detail), since `addNewReply` inserts at
     * 1 and `setReportAndBanned` keeps only index 0.
     */
    internal val backingData = mutableListOf<Review3FeedDetailUiModel>()

    private val ableSendState = MutableStateFlow(false)
    val isAbleSend: StateFlow<Boolean> = ableSendState

    val inputReplyAndReReply = MutableStateFlow("")

    val sendNetworkStateUiHelper = Review3LoadingStateFlowHelper()

    /**
     * These SharedFlows have no replay or buffer, so an event emitted while nothing collects is
     * dropped rather than delivered later.
     */
    private val hideKeyboardEvents = MutableSharedFlow<Unit>()
    val hideKeyboard: SharedFlow<Unit> = hideKeyboardEvents

    private val listScrollToPositionEvents = MutableSharedFlow<Int>()
    val listScrollToPosition: SharedFlow<Int> = listScrollToPositionEvents

    private val onFinishFragmentEvents = MutableSharedFlow<Unit>()
    val onFinishFragment: SharedFlow<Unit> = onFinishFragmentEvents

    /**
     * Returns a new list, so callers cannot change `backingData` through it, though the items
     * themselves are shared.
     */
    fun getBackingData(): List<Review3FeedDetailUiModel> {
        return backingData.map { it }
    }

    fun setBackingData(items: List<Review3FeedDetailUiModel>) {
        backingData.clear()
        backingData.addAll(items)
    }

    fun addBackingData(items: List<Review3FeedDetailUiModel>) {
        backingData.addAll(items)
    }

    /**
     * Puts the newest reply right under the first row; on an empty list `add(1, …)` throws
     * `IndexOutOfBoundsException`.
     */
    fun addNewReply(newReply: Review3FeedDetailUiModel.Review3ReReplyUiModel) {
        backingData.add(1, newReply)
    }

    // replySeq로 찾아서 추가해야함.
    fun addNewReplyOfReply(baseReply: Review3FeedDetailUiModel.Review3ReReplyUiModel, newReply: Review3FeedDetailUiModel.Review3ReReplyUiModel): Int? {
        // Finds the first reply row that DIFF treats as the same item as `baseReply`, inserts
        // `newReply` right after it and returns the new index. For example, a base at index 3 puts
        // the new reply at 4 and returns 4. Later replies to the same base go in at 4 again, so
        // they appear newest first. Returns null if the base is not found.
        val idx = backingData.indexOfFirst {
            if (it is Review3FeedDetailUiModel.Review3ReReplyUiModel) {
                return@indexOfFirst Review3FeedDetailUiModel.Review3ReReplyUiModel.DIFF.areItemsTheSame(baseReply, it)
            }
            false
        }

        if (idx == -1) {
            return null
        }

        return runCatching {
            backingData.add(idx + 1, newReply)
            idx + 1
        }.getOrNull()
    }

    /**
     * Soft delete: the first row with a matching `replySeq` is only flagged `isDeleted`, so
     * positions stay the same. If nothing matches, the null result makes the cast and the flag
     * write do nothing.
     */
    fun deleteBackingData(replyData: Review3FeedDetailUiModel.Review3ReReplyUiModel) {

        backingData.find {
            it is Review3FeedDetailUiModel.Review3ReReplyUiModel && it.reply.replySeq == replyData.reply.replySeq
        }.apply {
            (this as? Review3FeedDetailUiModel.Review3ReReplyUiModel)?.reply?.isDeleted = true
        }

    }

    fun getReviewReportType(): List<Review3ReviewReportType> {
        val list = singleFeedData.value?.reviewReportType
        return list ?: emptyList()
    }

    fun getFeedDetailProfileUiFromBackingData(): Review3FeedDetailUiModel.Review3FeedDetail? {
        return backingData.firstOrNull { it is Review3FeedDetailUiModel.Review3FeedDetail } as? Review3FeedDetailUiModel.Review3FeedDetail
    }

    /**
     * Counts only reply rows not flagged deleted, so soft-deleted replies drop out of the total.
     */
    fun getReplyCount(): Long {
        return backingData.filter { it is Review3FeedDetailUiModel.Review3ReReplyUiModel && !it.reply.isDeleted }.size.toLong()
    }

    fun setIsAbleSend(able: Boolean) {
        viewModelScope.launch {
            ableSendState.emit(able)
        }
    }

    fun setIsAbleInputReply(able: Boolean) {
        viewModelScope.launch {
            ableInputReplyState.emit(able)
        }
    }

    fun hideKeyboard() {
        viewModelScope.launch {
            hideKeyboardEvents.emit(Unit)
        }
    }

    /**
     * Reply input is enabled only when none of `isReported`, `isBanned` or `isUserReported` is
     * true. A null `data` or a null review counts as false, so input stays enabled.
     */
    fun setSingleFeedData(data: Review3SingleFeedData?) {
        viewModelScope.launch {
            singleFeedDataState.emit(data)
        }
        setIsAbleInputReply(
            (!(data?.review?.isReported ?: false)) &&
                    (!(data?.review?.isBanned ?: false)) &&
                    (!(data?.review?.isUserReported ?: false))
        )
    }

    fun setIsOccurProfileLoadError(error: Result.Error) {
        viewModelScope.launch {
            occurProfileLoadErrorState.emit(error)
        }
    }

    fun setIsLoggedIn(isLoggedIn: Boolean) {
        viewModelScope.launch {
            loggedInState.emit(isLoggedIn)
        }
    }

    fun setScrollToPosition(position: Int = 0) {
        viewModelScope.launch {
            listScrollToPositionEvents.emit(position)
        }
    }

    /**
     * With 5 rows the range is 1..5, and filtering drops indices 1–4, leaving only index 0. With 1
     * row the range is 1..1 and nothing changes. With an empty list the range is 1..0, and the
     * first check throws `IndexOutOfBoundsException`.
     */
    fun setReportAndBanned() {
        // 신고 처리된 것마다 처리하면 되는거 아닌가.
        // 첫 번째 항목만 남기고 나머지를 제거한다.
        val range = 1..backingData.size
        if (range.first != range.last) {
            if (range.first >= backingData.size) {
                throw IndexOutOfBoundsException("fromIndex ${range.first} >= size ${backingData.size}")
            }
            if (range.last > backingData.size) {
                throw IndexOutOfBoundsException("toIndex ${range.last} > size ${backingData.size}")
            }
            if (range.first > range.last) {
                throw IndexOutOfBoundsException("fromIndex ${range.first} > toIndex ${range.last}")
            }
            val remaining = backingData.filterIndexed { index, _ -> index !in range }
            backingData.clear()
            backingData.addAll(remaining)
        }
    }

    fun setOnFinishFragment() {
        viewModelScope.launch {
            onFinishFragmentEvents.emit(Unit)
        }
    }

    /**
     * The refresh and delete flags are only ever set. The other results toggle: a non-null
     * argument is stored if the field is null, and clears the field otherwise.
     */
    fun setResultValue(
        refreshFeedValue: Boolean? = null,
        deleteFeedValue: Boolean? = null,
        helpfulValue: Boolean? = null,
        helpfulCount: Long? = null,
        isReported: Boolean? = null,
        userReported: Boolean? = null,
        banned: Boolean? = null,
        wish: Pair<String, Boolean>? = null

    ) {
        refreshFeedValue?.let { resultIsRefreshFeed = it }
        (deleteFeedValue)?.let { resultIsDeletedFeed = it }
        // Needs both value and count. A second helpful call cancels the first, whatever its value:
        // true then false leaves both fields null.
        if ((helpfulValue != null) && (helpfulCount != null)) {
            if (resultIsHelpful != null) {
                resultIsHelpful = null
                resultHelpfulCount = null
            } else {
                resultIsHelpful = helpfulValue
                resultHelpfulCount = helpfulCount
            }
        }
        // Toggles without comparing values: a stored true followed by `isReported = false` gives
        // null, not false.
        isReported?.let {
            resultIsReported = if (resultIsReported != null) null else it
        }
        banned?.let {
            resultIsBanned = if (resultIsBanned != null) null else it
        }
        userReported?.let {
            resultIsUserReported = if (resultIsUserReported != null) null else it
        }
        wish?.let {
            resultWish = if (resultWish != null) null else it
        }
    }
}
