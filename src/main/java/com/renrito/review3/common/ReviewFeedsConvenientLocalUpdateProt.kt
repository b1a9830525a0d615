package com.renrito.review3.common

import kotlin.Pair

/**
 * 현재 아이템에 대해서 각종 이벤트 처리.
 */
interface ReviewFeedsConvenientLocalUpdateProt<SEALED_MODEL, FEED_MODEL> : ReviewFeedsConvenientConvertUiModelI {
    /**
     * 해당 회원이 작성한 피드를 모두 숨김처리 한다.
     * @param adapter 어댑터 정보
     * @param mId 회원정보
     * @param notifyAdapter 어댑터 갱신 flag
     */
    fun doBanFeedOnLocal(
        adapter: ReviewFeedsConvenientAdapterGetItemI<SEALED_MODEL, FEED_MODEL>,
        mId: String,
        notifyAdapter: Boolean = true,
    ) {
        // Positions are collected during the scan and notified only after every matching feed is
        // marked, one notifyItem per position.
        val bannedMItemPositions = mutableListOf<Int>()

        // 해당 회원의 피드 positions 을 차단 처리한다.
        adapter.allItems.onEach { item ->
            getFeedUiModel(item.second)?.let { feedUiModel ->
                if (feedUiModel.data.mId == mId) {
                    bannedMItemPositions.add(item.first)
                    // The flag is set even when notifyAdapter is false; only the redraw is
                    // skipped.
                    feedUiModel.data.isBanned = true
                }
            }
        }

        // UI 상에서 노출을 갱신해야 할 경우 업데이트
        if (!notifyAdapter || bannedMItemPositions.isEmpty()) return
        bannedMItemPositions.onEach { adapter.notifyItem(it) }
    }

    /**
     * 해당 피드의 유용함 정보를 갱신한다.
     * @param adapter     UI 정보
     * @param reviewSeq   리뷰 번호
     * @param helpful     유용함 여부
     * @param helpfulCount 카운트 갱신
     * @param notifyAdapter 어댑터 갱신 flag
     */
    fun doHelpfulFeedOnLocal(
        adapter: ReviewFeedsConvenientAdapterGetItemI<SEALED_MODEL, FEED_MODEL>,
        reviewSeq: String,
        helpful: Boolean,
        helpfulCount: Long,
        notifyAdapter: Boolean = true,
    ) {
        // Kept outside the lambda so the position can be notified after the model is updated.
        var targetFeedItem: Pair<Int, FEED_MODEL>? = null
        var isHelpfulUpdated = false

        // 유용함 처리 대상 아이템 찾기
        adapter.getFeedItem(reviewSeq = reviewSeq)?.let { feedItem ->
            targetFeedItem = feedItem
            feedItem.second?.let { getFeedUiModel(it) }?.let { feedUiModel ->
                if (feedUiModel.data.reviewSeq == reviewSeq) {
                    feedUiModel.data.isHelpful = helpful
                    // The count is stored as given, not incremented here.
                    feedUiModel.data.helpfulCount = helpfulCount
                    isHelpfulUpdated = true
                }
            }
        }

        // UI 상에서 노출을 갱신해야 할 경우 업데이트
        if (!notifyAdapter || !isHelpfulUpdated) return
        targetFeedItem?.first?.let { itemPosition -> adapter.notifyItem(itemPosition) }
    }

    /**
     * 피드 리스트에서 해당 리뷰를 제거하고 싶을때 사용
     * @param adapter 현재 어댑터 정보
     * @param viewModel 뷰모델
     * @param reviewSeq  현재 리뷰 번호
     */
    fun doRemoveFeedOnLocal(
        adapter: ReviewFeedsConvenientAdapterGetItemI<SEALED_MODEL, FEED_MODEL>,
        viewModel: ReviewFeedsConvenientViewModelI<SEALED_MODEL>,
        reviewSeq: String,
    ) {
        // Items without a UI model are kept; every item with this reviewSeq is dropped, duplicates
        // included.
        val newDataSet = adapter.allItems
            .filterNot { item ->
                (getFeedUiModel(item.second)?.data?.reviewSeq == reviewSeq)
            }
            .map { item -> item.second }

        // 해당 리뷰를 제외한 데이터로 UI를 갱신
        viewModel.backingDataSet = newDataSet.toList()
        // Runs after the assignment so the refresh reads the list without the review; there is no
        // notifyAdapter flag here.
        viewModel.doRefreshAll()
    }

    /**
     * 신고가 취소된 리뷰 정보로 피드를 갱신할 때 사용
     * @param adapter 현재 UI 정보
     * @param canceledFeedItem  취소된 리뷰 정보
     * @param notifyAdapter 리뷰 갱신을 위한 플래그
     */
    fun doReportCancelFeedOnLocal(
        adapter: ReviewFeedsConvenientAdapterGetItemI<SEALED_MODEL, FEED_MODEL>,
        canceledFeedItem: Review3UserReview,
        notifyAdapter: Boolean = true,
    ) {
        var targetFeedItem: Pair<Int, FEED_MODEL>? = null
        var isReportUpdated = false

        // 신고 취소 처리 대상 아이템 찾기
        adapter.getFeedItem(reviewSeq = canceledFeedItem.reviewSeq)?.let { feedItem ->
            targetFeedItem = feedItem
            feedItem.second?.let { getFeedUiModel(it) }?.let { feedUiModel ->
                if (feedUiModel.data.reviewSeq == canceledFeedItem.reviewSeq) {
                    // The whole data object is replaced, so all its fields come from
                    // canceledFeedItem.
                    feedUiModel.data = canceledFeedItem
                    isReportUpdated = true
                }
            }
        }

        // UI 상에서 노출을 갱신해야 할 경우 업데이트
        if (!notifyAdapter || !isReportUpdated) return
        targetFeedItem?.first?.let { itemPosition -> adapter.notifyItem(itemPosition) }
    }

    /**
     * 신고하기를 처리해야 할때 사용
     * @param adapter UI 정보
     * @param reviewSeq 해당 피드 번호
     * @param reported 신고 처리 여부
     * @param notifyAdapter 업데이트 여부
     */
    fun doReportFeedOnLocal(
        adapter: ReviewFeedsConvenientAdapterGetItemI<SEALED_MODEL, FEED_MODEL>,
        reviewSeq: String,
        reported: Boolean,
        notifyAdapter: Boolean = true,
    ) {
        var targetFeedItem: Pair<Int, FEED_MODEL>? = null
        var isReportUpdated = false

        // 신고 처리 대상 아이템 찾기
        adapter.getFeedItem(reviewSeq = reviewSeq)?.let { feedItem ->
            targetFeedItem = feedItem
            feedItem.second?.let { getFeedUiModel(it) }?.let { feedUiModel ->
                if (feedUiModel.data.reviewSeq == reviewSeq) {
                    // Only the reported flag changes; the other fields of the data stay as they
                    // were.
                    feedUiModel.data.isReported = reported
                    isReportUpdated = true
                }
            }
        }

        // UI 상에서 노출을 갱신해야 할 경우 업데이트
        if (!notifyAdapter || !isReportUpdated) return
        targetFeedItem?.first?.let { itemPosition -> adapter.notifyItem(itemPosition) }
    }

    /**
     * 연관된 아이템들에 대해서 관심상품을 등록한다.
     * @param adapter 현재 UI 아답터
     * @param wishlisted 관심상품 기록적용 여부
     * @param productNo 상품 번호
     * @param notifyAdapter 데이터 UI 갱신 여부
     */
    fun doWishProductOnLocal(
        adapter: ReviewFeedsConvenientAdapterGetItemI<SEALED_MODEL, FEED_MODEL>,
        wishlisted: Boolean,
        productNo: String,
        notifyAdapter: Boolean = true,
    ) {
        // Every item showing this product is updated, so several feeds can change from one call.
        val targetFeedItems = mutableListOf<Int>()

        // 해당 상품을 갖고 있는 positions 의 관심상품 상태를 갱신한다.
        adapter.allItems.onEach { item ->
            getFeedUiModel(item.second)?.let { feedUiModel ->
                if (feedUiModel.data.productNo == productNo) {
                    feedUiModel.data.isWishlist = wishlisted
                    targetFeedItems.add(item.first)
                }
            }
        }

        // UI 상에서 노출을 갱신해야 할 경우 업데이트
        if (!notifyAdapter || targetFeedItems.isEmpty()) return
        targetFeedItems.onEach { adapter.notifyItem(it) }
    }
}
