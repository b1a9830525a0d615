package app.review.channel

import android.os.Bundle
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.renrito.review3.common.FromWhere
import com.renrito.review3.common.ReviewConvenientProt
import com.renrito.review3.common.ReviewFeedsConvenientNetworkRequestProt
import com.renrito.review3.common.ReviewRepository
import com.renrito.review3.common.ui.feed.Review3FeedListItemForHorizontalMedialTypeVH
import com.renrito.review3.common.ui.feed.model.Review3FeedI
import com.renrito.review3.common.ui.feed.model.Review3FeedUiModel
import com.renrito.review3.story.common.ReviewPreviewIntentParams
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

//----------------------------------------------------------------------------------------------------------------------

// 채널 피드
@AndroidEntryPoint
class Review3ChannelMainFragment : Review3ChannelBaseFragment(),
    Review3PictureFeedListItemProt,
    Review3MediaFeedListItemProt,
    Review3TopicFeedListItemProt,
    Review3ShortFormFeedListItemProt,
    ReviewFeedsConvenientNetworkRequestProt<Review3FeedI, Review3FeedUiModel>,
    ReviewConvenientProt<Review3FeedI, Review3FeedUiModel>
{
    //----------------------------------------------------------------------------------------------------------------------
    // 연관 Activity, Fragment, ViewModel

        private val viewModel: Review3ChannelMainViewModel by viewModels()

    //----------------------------------------------------------------------------------------------------------------------
    // 변수

        // 클릭 핸들러
        private val clickHandler = Review3ChannelClickHandler(this)

        // 새로고침 플래그 (최신순 쓰로틀링 시 사용)
        private var shouldRefresh: Boolean = false

    //----------------------------------------------------------------------------------------------------------------------
    // 라이프 사이클

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)

            // 설정
            setupViewModels()

            // 클라이언트 연동
            setupClient()

            // 닉네임 변경 리스너
            setFragmentResultListener(IntentParams.RESULT_NICK_NAME) { requestKey, bundle ->
                changeNickName(bundle)
            }
        }

        // Besides the base setup, a throttled touch on the short-form write list, topic write list
        // or feed list scrolls to the top and forces a recent-order reload.
        override fun setupEtc() {
            super.setupEtc()

            // 플로팅 버튼 설정
            setupFloatingAction()

            // 리사이클러뷰 상태를 저장했을 때, 로컬 데이터 캐시를 사용
            if (getMainParams(Review3ChannelMainParams::class.java).hasContents) {
                // When the main params report saved contents, the cached feeds are reused instead
                // of starting from an empty list.
                viewModel.useCachedFeedsOrEtc()
            }

            // 채널 최신순 새로고침
            tryThrottlingTouch(
                getBinding().listShortFormWrite,
                getBinding().listTopicWrite,
                getBinding().listFeeds,
                activity = requireActivity()
            ) {
                // 최상단으로 이동
                getBinding().listFeeds.scrollToPosition(0)
                // 플래그 설정
                shouldRefresh = true
                // 피드 데이터 로드 재요청
                reqLoadData()
            }
        }

        // [Exception] 한번의 채널 진입 방문에 라이브 -> 넛지 순서로 고정
        override suspend fun syncChannelInfo() {
            // 1. 라이브 정보 선행 조회
            viewModel.reqSyncLiveInfo()

            // 2. 넛지 정보 후행 조회
            viewModel.reqSyncNudgeInfo()
        }

        override suspend fun loadData() {
            // Reloads only when canLoadData passes and either no feed contents exist or a
            // throttled touch set shouldRefresh. Otherwise an existing feed is kept as is.
            if (canLoadData()  // mSeq, chSeq, 기타 등등의 체크
                && (!viewModel.feeds.hasContents  // 피드 데이터 미존재
                || shouldRefresh))                // 새로고침 플래그 설정 시
            {
                // The flag is cleared before the request starts, so one throttled touch forces
                // exactly one recent-order sync. Later loads fall back to syncing only when the
                // feed has no contents.
                shouldRefresh = false
                viewModel.reqSyncFeedsByRecent()
            }
        }

        // [Exception] 채널 진입 후 또는 탭 선택 클릭한 경우, 해당 채널에 가장 최근의 신규 등록리뷰 있다면 갱신 처리
        override suspend fun resyncSNSChannelInfo() {
            viewModel.repository.apply {
                // Live and nudge info are refetched only when both mSeq and channelSeq are
                // non-empty. Otherwise the call does nothing.
                val shouldUpdate = mSeq.empty().not() && channelSeq.empty().not()
                if(shouldUpdate) {
                    // 1. 라이브 정보 선행 조회
                    reqSyncLiveInfo()

                    // 2. 넛지 정보 후행 조회
                    reqSyncNudgeInfo()
                }
            }
        }

        override suspend fun resyncSNSChannelFeeds() {
            viewModel.repository.apply {
                // Skips the feed resync unless both mSeq and channelSeq are non-empty.
                val shouldUpdate = mSeq.empty().not() && channelSeq.empty().not()
                if(shouldUpdate) {
                    // 현재 피드를 최신 등록 리뷰로 동기화
                    viewModel.apply {
                        // sync may return no job. When it does return one, join keeps this suspend
                        // call open until the feed sync finishes, so callers resume only after the
                        // newest reviews are in.
                        feeds.sync(false)?.join()
                    }
                }
            }
        }

    //----------------------------------------------------------------------------------------------------------------------
    // 바인딩 설정

        private fun setupViewModels() {
            viewModel.apply {
                // [연관 뷰모델] Ui 관련
                setupChannelBaseViewModel(this)

                // [연관 뷰모델] 네트워킹 응답 관련 - 후속 지연 응답 유무를 판단하기 위해
                setupDelayedNetLiveInfoResponseUiEvent(this)
                setupDelayedNetFeedsResponseUiEvent(this)
            }
        }

        private fun setupClient() {
            viewModel.getFeeds().apply {
                // [필수 선행] ReviewFeedCommonUiViewModel 구현을 위한 연동
                setupFeedsCommonClient(this)
            }

            // [필수 선행] ReviewFeedCommonUiViewModel 외 나머지 뷰모델 구현을 위한 연동
            setupChannelBaseClient()
        }

        private fun setupFloatingAction() {
            addLiveListAutoShowFloatingAction(
                listView = getBinding().listFeeds,
                layoutFloatingAction = getBinding().layoutFloatingAction,
                mainText = getString(R.string.review_live_floating_action_main_text),
                compareMode = Review3ChannelLiveSmallType.LIVE_TYPE_FOR_FLOATING_ACTION
            ) {
                // Supplies the floating action's live model from the first feed item. This falls
                // back to LIVE_TYPE_NONE when the feed is null or empty, or when that first item
                // has no channelLiveViewData.
                return@addLiveListAutoShowFloatingAction viewModel.feeds
                    .getOrNull<Review3FeedUiModel>()
                    .let inner@{ nonEmpty ->
                        if (nonEmpty.isNullOrEmpty()) {
                            return@inner Review3ChannelBaseLiveUiModel(Review3ChannelLiveSmallType.LIVE_TYPE_NONE)
                        } else {
                            (nonEmpty.first().data.channelLiveViewData ?: run {
                                // This return@inner leaves the whole let block with the NONE
                                // model, not just the run block.
                                return@inner Review3ChannelBaseLiveUiModel(Review3ChannelLiveSmallType.LIVE_TYPE_NONE)
                            })
                        }
                    }
            }
        }

    //----------------------------------------------------------------------------------------------------------------------
    // 전역적으로 사용되는 클라이언트 연동 설정

        // [Mandatory] 외부로부터 닉네임 변경 처리
        override fun changeNickName(bundle: Bundle) {
            super.changeNickName(bundle)

            TamLog.apply {
                // The update flag is logged before it is checked, including when it is false.
                e1("changeNickName > updated: ${bundle.getBoolean(IntentParams.EXTRA_NICK_UPDATED)}")
            }

            // A bundle without EXTRA_NICK_UPDATED reads as false under Bundle.getBoolean, so
            // nothing is refreshed unless the result explicitly reports an update.
            if (bundle.getBoolean(IntentParams.EXTRA_NICK_UPDATED).not()) {
                return
            }

            // 닉네임 변경 시 채널 피드 리프레쉬 처리
            viewModel.getFeeds().apply {
                viewModel.apply {
                    if (feeds.hasError()) {
                        // Because apply is inline, this return leaves changeNickName itself. A
                        // feed in an error state is not resynced after a nickname change.
                        return
                    }
                }
               
                // 현재 피드 정보로 갱신 처리
                syncCurrentFeeds()
            }
        }

    //----------------------------------------------------------------------------------------------------------------------
    // Ui

        override suspend fun setupMoreLiveBaseData(
            isReload: Boolean,
            lockReloadFailed: Boolean,
            lockManualScrollToTop: Boolean,
            lockFrozen: Boolean,
            lockScrollToTopForRefresh: Boolean,
            enterAutoShow: () -> Unit,
            exitAutoShow: () -> Unit,
            setVisibilityFloatingAction: (Boolean) -> Unit
        ) = super.setupMoreLiveBaseData(
            true,
            true,
            false,
            isBottomNavAnimationRunning(),
            true,
            { },
            { },
            { isShow ->
                if (isShow) {
                    // The caller's enterAutoShow and exitAutoShow are reached only through this
                    // visibility callback. The caller's own setVisibilityFloatingAction is not
                    // used, and the base receives no-op enter/exit lambdas.
                    enterAutoShow()
                } else {
                    exitAutoShow()
                }
            }
        )

        // Overridden as a no-op, so the base floating-visibility check never runs for this screen.
        override fun startVisibilityFloatingCheck() =
            run { }

    //----------------------------------------------------------------------------------------------------------------------
    // 본문

        // 핸들러 클래스인 채널 클릭 포함, 기타 클릭 처리 모음
        class Review3ChannelClickHandler(
            private val fragment: Review3ChannelMainFragment
        ) {
            //----------------------------------------------------------------------------------------------------------------------
            // 클릭 처리

                // 토픽 작성
                fun onClickTopicWrite() {
                    // 로그인 종료 후 액션 제거
                    fragment.jobAfterLogin = null

                    // 채널 진입 후 토픽 작성 클릭
                    fragment.sendEventLogTracking(fragment.screenName, "채널요약_클릭", "작성하기")
                    fragment.sendCustomClickLogTracking(null, "2")

                    // 액티비티 호출
                    fragment.apply {
                        startActivityWriteAndModifyForResult(
                            resultLauncher = editResultLauncher,
                            fromWhere = FromWhere.CHANNEL_MAIN_ADD_TOPIC
                        )
                    }
                }

                // 숏폼 작성
                fun onClickShortFormWrite() {
                    // 로그인 종료 후 액션 제거
                    fragment.jobAfterLogin = null

                    // 채널 진입 후 숏폼 작성 클릭
                    fragment.sendEventLogTracking(fragment.screenName, "토픽요약_클릭", "작성하기")
                    fragment.sendCustomClickLogTracking(null, "12")

                    // 액티비티 호출
                    fragment.apply {
                        startActivityWriteAndModifyForResult(
                            resultLauncher = editResultLauncher,
                            fromWhere = FromWhere.CHANNEL_MAIN_ADD_SHORT_FORM
                        )
                    }
                }

                // 피드 미디어 클릭 - 미리보기 화면 호출
                fun onClickFeedMedia(data: Review3FeedUiModel) {
                    val params = ReviewPreviewIntentParams(
                        startReviewSeq = data.data.reviewSeq,
                        mainTab = Review3RenewalType.CHANNEL
                    )
                    // Launched in the fragment's lifecycleScope, so the preview start is cancelled
                    // if the fragment is destroyed first.
                    fragment.lifecycleScope.launch {
                        fragment.apply {
                            startActivityPreviewForResult(
                                previewResultLauncher,
                                params.hashCode(),
                                FromWhere.CHANNEL_MAIN_FEED
                            )
                        }
                    }
                }

                // 피드 프로필 클릭 - 프로필 동기화 후 채널 홈 이동
                fun onClickFeedProfile(data: Review3FeedUiModel) {
                    // The row may not be bound, so vh can be null. Every progress callback below
                    // uses safe calls, so no spinner shows in that case and the request still
                    // runs.
                    val vh = fragment.getMediaVh(data.data.reviewSeq)
                    // Channel navigation happens only from onSuccess, after the profile sync
                    // completes. For the user's own channel, the new-content marker on vProfile is
                    // hidden before the screen opens.
                    fragment.netRequest(
                        request = { repository: ReviewRepository ->
                            repository.reqSyncProfile(data.data.mId, 20)
                        },
                        progress = FeedProfileProgressCallback(vh),
                        onSuccess = {
                            if (data.data.isMine) {
                                // 내 채널 이동 시 신규 표시 숨김
                                fragment.hideChannelHasNew(fragment.getBinding().vProfile)
                                fragment.apply { startActivityMyChannelHome() }
                            } else {
                                fragment.apply { startActivityOtherChannelHome(data) }
                            }
                        }
                    )
                }

            //----------------------------------------------------------------------------------------------------------------------
            // 클릭 액션 구현부 모음

                inner class FeedProfileProgressCallback(
                    private val vh: Review3FeedListItemForHorizontalMedialTypeVH?,
                ) : (Boolean) -> Unit {
                    /**
                     * Maps the network progress flag to the row's profile spinner: true shows it,
                     * false hides it.
                     */
                    override fun invoke(visibility: Boolean) {
                        if (visibility) {
                            vh?.individualNetStateUi?.showFeedProfileProgress()
                        } else {
                            vh?.individualNetStateUi?.hideFeedProfileProgress()
                        }
                    }
                }

                /**
                 * Wish toggle for one feed. Any pending post-login job is dropped first, and
                 * scrolling stops before the row is looked up.
                 */
                inner class FeedWishAction(
                    private val data: Review3FeedUiModel
                ) : () -> Unit {
                    override fun invoke() {
                        // 로그인 종료 후 액션 제거
                        fragment.jobAfterLogin = null

                        fragment.getBinding().listFeeds.stopScroll()

                        val vh = fragment.getMediaVh(data.data.reviewSeq)
                        fragment.netFeedWish(data, false, FeedWishProgressCallback(vh))
                    }

                    inner class FeedWishProgressCallback(
                        private val vh: Review3FeedListItemForHorizontalMedialTypeVH?,
                    ) : (Boolean) -> Unit {
                        override fun invoke(visibility: Boolean) {
                            if (visibility) {
                                vh?.individualNetStateUi?.showFeedWishProgress()
                            } else {
                                vh?.individualNetStateUi?.hideFeedWishProgress()
                            }
                        }
                    }
                }

                /**
                 * Opens the options sheet for one feed. The edit, remove and profile actions it
                 * receives are all bound to the same feed data.
                 */
                inner class FeedOptionsAction(
                    private val data: Review3FeedUiModel
                ) : () -> Unit {
                    override fun invoke() {
                        // 로그인 종료 후 액션 제거
                        fragment.jobAfterLogin = null

                        val vh = fragment.getMediaVh(data.data.reviewSeq)
                        fragment.apply {
                            // Report types are read from the view model when the sheet opens, not
                            // when the action is created.
                            val reportTypes = getViewModel().getReviewReportType()
                            showFeedOptions(
                                data = data,
                                reportTypes = reportTypes,
                                writeAction = FeedWriteAction(data),
                                removeAction = RemoveFeedNotiAction(data),
                                profileClickAction = FeedProfileClickAction(data),
                                callback = FeedOptionsProgressCallback(vh)
                            )
                        }
                    }

                    /**
                     * Editing reuses the write screen with the feed's reviewSeq and the same
                     * editResultLauncher used for new topics and short forms.
                     */
                    inner class FeedWriteAction(
                        private val data: Review3FeedUiModel
                    ) : () -> Unit {
                        override fun invoke() {
                            fragment.apply {
                                startActivityWriteAndModifyForResult(
                                    resultLauncher = editResultLauncher,
                                    fromWhere = FromWhere.CHANNEL_MAIN_FEED,
                                    reviewSeq = data.data.reviewSeq
                                )
                            }
                        }
                    }

                    /**
                     * Asks for confirmation before removing a feed. removeByScript is false here,
                     * and progress covers the whole row rather than a single button.
                     */
                    inner class RemoveFeedNotiAction(
                        private val data: Review3FeedUiModel
                    ) : () -> Unit {
                        override fun invoke() {
                            // 리뷰 식별자 저장
                            val reviewSeq = data.data.reviewSeq

                            // 피드 뷰홀더 조회
                            val vh = fragment.getMediaVh(reviewSeq)
                            fragment.apply {
                                showRemoveFeedNotiDialog(
                                    data = data,
                                    removeByScript = false,
                                    callback = RemoveFeedProgressCallback(vh)
                                )
                            }
                        }

                        inner class RemoveFeedProgressCallback(
                            private val vh: Review3FeedListItemForHorizontalMedialTypeVH?,
                        ) : (Boolean) -> Unit {
                            override fun invoke(visibility: Boolean) {
                                if (visibility) {
                                    vh?.individualNetStateUi?.showFullFeedProgress()
                                } else {
                                    vh?.individualNetStateUi?.hideFullFeedProgress()
                                }
                            }
                        }
                    }

                    /**
                     * Profile taps from the options sheet go through onClickFeedProfile, so they
                     * get the same sync and own-channel handling.
                     */
                    inner class FeedProfileClickAction(
                        private val data: Review3FeedUiModel
                    ) : () -> Unit {
                        override fun invoke() {
                            onClickFeedProfile(data = data)
                        }
                    }

                    inner class FeedOptionsProgressCallback(
                        private val vh: Review3FeedListItemForHorizontalMedialTypeVH?,
                    ) : (Boolean) -> Unit {
                        override fun invoke(visibility: Boolean) {
                            if (visibility) {
                                vh?.individualNetStateUi?.showFullFeedProgress()
                            } else {
                                vh?.individualNetStateUi?.hideFullFeedProgress()
                            }
                        }
                    }
                }

                /**
                 * Helpful toggle for one feed. It drops any pending post-login job and stops
                 * scrolling before the request, as the wish action does.
                 */
                inner class FeedHelpfulAction(
                    private val data: Review3FeedUiModel
                ) : () -> Unit {
                    override fun invoke() {
                        // 로그인 종료 후 액션 제거
                        fragment.jobAfterLogin = null

                        // 현재 피드 스크롤 중단
                        fragment.getBinding().listFeeds.stopScroll()

                        val vh = fragment.getMediaVh(data.data.reviewSeq)
                        fragment.netHelpful(data, false, callback = FeedHelpfulProgressCallback(vh))
                    }

                    inner class FeedHelpfulProgressCallback(
                        private val vh: Review3FeedListItemForHorizontalMedialTypeVH?,
                    ) : (Boolean) -> Unit {
                        override fun invoke(visibility: Boolean) {
                            if (visibility) {
                                vh?.individualNetStateUi?.showFeedHelpfulProgress()
                            } else {
                                vh?.individualNetStateUi?.hideFeedHelpfulProgress()
                            }
                        }
                    }
                }
        }
}
