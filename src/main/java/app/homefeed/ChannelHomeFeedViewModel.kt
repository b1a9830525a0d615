/*
 * Holds the state of a channel home feed screen. The paged feed flow is built once in init from
 * ChannelHomeFeedPageSource, which gets the repository and this view model. The review count and
 * the banned, reported and accessible flags are StateFlows that callers update through the suspend
 * setters. The topic list is rebuilt by setInitTopics, and setCurrentTopic moves the selection
 * that getCurrentTopic reads. doRefreshAll sends a signal on the refresh flow, and
 * setTouchZoneHeight derives touchViewHeight from a measured height.
 */
package app.homefeed

import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.renrito.review3.channel.net.Review3Topic
import com.renrito.review3.common.Review3EmptyReview
import com.renrito.review3.common.Review3NetworkUiViewModel
import com.renrito.review3.common.ReviewFeedsConvenientViewModelI
import com.renrito.review3.common.ReviewRepository
import com.renrito.review3.common.ui.feed.model.Review3FeedI
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import review3.topic.Review3TopicStateItem

class ChannelHomeFeedViewModel: Review3NetworkUiViewModel(), ReviewFeedsConvenientViewModelI<Review3FeedI> {
   init {
        // _reviewMyFeedListFlow is assigned inside this coroutine, so reading reviewMyFeedListFlow
        // before it has run throws. The factory reads repo only when the pager is collected, which
        // is after the lazy delegate declared below has been set up.
        viewModelScope.launch() {
            // The feed pages come from ChannelHomeFeedPageSource; cachedIn lets new collectors reuse
            // the pages already loaded.
            _reviewMyFeedListFlow = Pager(PagingConfig(pageSize = 20, prefetchDistance = 5)) {
                // Pager calls this factory for each new load generation, for example after an
                // invalidation, so every generation gets a fresh page source.
                ChannelHomeFeedPageSource(repo, this@ChannelHomeFeedViewModel)
            }.flow.cachedIn(viewModelScope)
        }
    }

    val repo: ReviewRepository by lazy(RepositoryInit)
    private lateinit var _reviewMyFeedListFlow: Flow<PagingData<Review3FeedI>>
    val reviewMyFeedListFlow: Flow<PagingData<Review3FeedI>>
        get() = _reviewMyFeedListFlow

    var isMine: Boolean = false
    var mId: String = ""
    var profileImageUri: String = ""
    var userName: String = ""
    var topicPrefix = "#"

    /**
     * -1 is the value until setReviewCount is first called.
     */
    private val reviewCountFlow: MutableStateFlow<Long> = MutableStateFlow(-1)
    val reviewCount: StateFlow<Long> = reviewCountFlow

    private val isBannedFlow: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val isBanned: StateFlow<Boolean> = isBannedFlow

    private val isReportedFlow: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val isReported: StateFlow<Boolean> = isReportedFlow

    private val isAccessibleFlow: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val isAccessible: StateFlow<Boolean> = isAccessibleFlow

    private val _topics = ArrayList<Review3TopicStateItem>()
    val topics: List<Review3TopicStateItem>
        get() = _topics

    override var backingDataSet: List<Review3FeedI>? = null

    /**
     * With no replay or buffer, emit waits until every current collector has received the signal,
     * and the signal is dropped if nothing is collecting.
     */
    private val refreshFlow = MutableSharedFlow<Unit>()
    val refresh: SharedFlow<Unit> = refreshFlow

    var emptyReviewMessage: Review3EmptyReview? = null

    override fun doRefreshAll() {
        viewModelScope.launch {
            refreshFlow.emit(Unit)
        }
    }

    fun getCurrentTopic() = topics.firstOrNull { it.isSelected }

    fun getFirstTopic() = topics.firstOrNull()

    /**
     * A StateFlow ignores a value equal to its current one, so repeating a setter with the same
     * value does not notify collectors again.
     */
    suspend fun setIsAccessible(value: Boolean) = isAccessibleFlow.emit(value)

    suspend fun setIsBanned(value: Boolean) = isBannedFlow.emit(value)

    suspend fun setIsReported(value: Boolean) = isReportedFlow.emit(value)

    suspend fun setReviewCount(count: Long) = reviewCountFlow.emit(count)

    /**
     * Each item whose topic matches according to Review3Topic.isSame is selected, and all other
     * items are cleared. If nothing matches, no topic stays selected and getCurrentTopic returns
     * null.
     */
    fun setCurrentTopic(selectedItem: Review3TopicStateItem) {
        topics.forEach {
            val newSelectedFlag = Review3Topic.isSame(it.topic, selectedItem.topic)
            it.isSelected = newSelectedFlag
        }
    }
    /**
     * For topics [A, B, C] with prefix "#", the items are (A, "", true), (B, "#", false) and (C,
     * "#", false). Only the first topic starts selected.
     */
    fun setInitTopics(topics: List<Review3Topic>, prefix: String) {
        _topics.clear()
        _topics.addAll(topics.mapIndexed { index, topic ->
            Review3TopicStateItem(topic, if(index == 0) "" else prefix, index == 0)
        })
    }

    /**
     * Fixed pixel sizes of the top margin, middle and bottom areas, resolved on first use.
     */
    private val topMarginPx by lazy(TouchTopMarginInit)
    private val middlePx by lazy(TouchMiddleInit)
    private val bottomPx by lazy(TouchBottomInit)

    var touchViewHeight: Int = 0

    /**
     * For example, if the three sizes come to 52, 43 and 60 px, a height of 1000 gives (1000 -
     * 155) / 2 = 422. Integer division drops the remainder, and a height below 155 gives a
     * negative result.
     */
    fun setTouchZoneHeight(height: Int) {
        // half of the height left after the fixed top, middle and bottom areas
        touchViewHeight = (height - topMarginPx - middlePx - bottomPx) / 2
    }
}
