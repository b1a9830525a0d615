/*
 * Holds the channel screen state: a paged row stream, the main channel data, topic chips with
 * their selection, report types, and a copy of the shown rows for lookups. The page source
 * receives both the repository and this view model. Init errors and refresh requests are sent as
 * one-shot events through shared flows.
 */
package app.review.channel

import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.renrito.review3.channel.net.Review3ChannelMainData
import com.renrito.review3.channel.net.Review3Topic
import com.renrito.review3.common.Review3LoadingStateFlowHelper
import com.renrito.review3.common.Review3NetworkUiViewModel
import com.renrito.review3.common.Review3ReviewReportType
import com.renrito.review3.common.ReviewFeedsConvenientViewModelI
import com.renrito.review3.common.ReviewRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import network2.Result
import review3.topic.Review3TopicStateItem

class ChannelMainViewModel : Review3NetworkUiViewModel(),
        ReviewFeedsConvenientViewModelI<ChannelItem> {

    init {
        viewModelScope.launch {
            try {
                // Paging calls this factory whenever it needs a new page source, for example after
                // invalidation. Pages hold 20 rows, and the next load starts when 5 rows remain.
                // cachedIn keeps the loaded pages in viewModelScope so that collectors share them.
                _channelItemListFlow = Pager(PagingConfig(pageSize = 20, prefetchDistance = 5)) {
                    ChannelMainListPageSource(
                            repository = repository,
                            viewModel = this@ChannelMainViewModel
                    )
                }.flow.cachedIn(viewModelScope)
            } catch (e: Exception) {
                // 페이징 초기화 실패는 무시한다
            }
        }
    }

    override var backingDataSet: List<ChannelItem>? = null

    val repository: ReviewRepository by lazy {
        ReviewRepository()
    }
    val channelItemListFlow: Flow<PagingData<ChannelItem>>
        get() = _channelItemListFlow

    /**
     * 채널 데이터 관련
     */
    private val _channelMainData = MutableStateFlow<Review3ChannelMainData?>(null)
    val channelMainData: StateFlow<Review3ChannelMainData?> = _channelMainData
    /**
     * With no replay or buffer, an emit made while nothing collects is dropped rather than queued.
     * The same holds for refresh.
     */
    private val _occurInitError = MutableSharedFlow<Result.Error>()
    val occurInitError: SharedFlow<Result.Error> = _occurInitError
    /**
     * setInitTopics gives this prefix to every topic except the first, which gets an empty prefix.
     */
    var topicPrefix = "#" // 토픽 앞에 붙이는 말
    val topics: MutableList<Review3TopicStateItem> = ArrayList()
    val netFollowerLoadingStateUi by lazy { Review3LoadingStateFlowHelper() }
    private val _refresh = MutableSharedFlow<Unit>()
    val refresh: SharedFlow<Unit> = _refresh
    private val reviewReportType = ArrayList<Review3ReviewReportType>()
    private val backingDataSetForRefresh = ArrayList<ChannelItem>()
    /**
     * This is assigned only inside the init coroutine. Because it is lateinit, reading
     * channelItemListFlow before that assignment, or after the assignment threw and the exception
     * was ignored, throws.
     */
    private lateinit var _channelItemListFlow: Flow<PagingData<ChannelItem>>
    var isCheckedPhotoAndVideoOnly: Boolean? = null

    fun addBackingDataSetForRefresh(backingDataSet: List<ChannelItem>) {
        backingDataSetForRefresh.addAll(backingDataSet)
    }

    override fun doRefreshAll() {
        viewModelScope.launch {
            _refresh.emit(Unit)
        }
    }

    /**
     * Builds new state items around the same topic objects, so changing isSelected on the result
     * leaves topics unchanged.
     */
    fun getCopiedTopics(): List<Review3TopicStateItem> = topics.map { Review3TopicStateItem(it.topic, it.prefix, it.isSelected) }

    fun getCurrentTopic(): Review3TopicStateItem? = topics.find { it.isSelected }

    /**
     * Takes a snapshot of the rows before searching and returns the first feed row whose reviewSeq
     * equals feedSeq, or null.
     */
    fun getFeedUiModelFromBackingData(feedSeq: String): ChannelItem.FeedItem? = backingDataSetForRefresh.toList().filterIsInstance<ChannelItem.FeedItem>().find { feedSeq == it.feedUiModel.data.reviewSeq }

    /**
     * 리뷰신고 타입
     */
    fun getReviewReportType(): List<Review3ReviewReportType> = reviewReportType.toList()

    suspend fun setChannelMainData(data: Review3ChannelMainData) {
        _channelMainData.emit(data)
    }

    /**
     * Replaces the stored rows, whereas addBackingDataSetForRefresh appends to them.
     */
    fun setBackingDataSetForRefresh(backingDataSet: List<ChannelItem>) {
        backingDataSetForRefresh.clear()
        backingDataSetForRefresh.addAll(backingDataSet)
    }

    fun setCurrentTopic(selectedItem: Review3TopicStateItem) {
        // Each topic that Review3Topic.isSame matches becomes selected and all others are cleared.
        // If nothing matches, no topic is selected.
        topics.forEach { it.isSelected = Review3Topic.isSame(it.topic, selectedItem.topic) }
    }

    fun setInitTopics(topics: List<Review3Topic>, prefix: String) {
        // The old selection is read before clearing so that it can carry over by chipNm and
        // chipCd. For example, with B selected and new topics A, B, C, B stays selected. With no
        // earlier selection, index 0 is chosen.
        val currentTopic = this.topics.find { it.isSelected }
        var flag = false
        this.topics.clear()

        val mapTemp =
                topics.mapIndexed { index, topic ->
                    (if (currentTopic == null) index == 0 else topic.chipNm == currentTopic?.topic?.chipNm && topic.chipCd == currentTopic?.topic?.chipCd)
                            .apply {
                                if (this) flag = true
                            }.let {
                        Review3TopicStateItem(
                                topic = topic,
                                prefix = if (index == 0) "" else prefix,
                                isSelected = it
                        )
                    }
                }
        // Falls back to the first topic when the old selection is missing from the new list, so B
        // before and A, C now selects A. An empty list selects nothing.
        if (!flag) if (mapTemp.isNotEmpty()) mapTemp[0].isSelected = true

        this.topics.addAll(mapTemp)
    }

    suspend fun setOccurInitError(error: Result.Error) {
        _occurInitError.emit(error)
    }

    fun setReviewReportType(reviewReportType: List<Review3ReviewReportType>) {
        this.reviewReportType.clear()
        this.reviewReportType.addAll(reviewReportType)
    }
}
