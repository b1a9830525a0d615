package com.renrito.review3.common

import com.renrito.review3.common.ui.feed.model.Review3FeedUiModel

/**
 * 아이템에서 FeedUiModel 을 찾기 위함
 */
interface ReviewFeedsConvenientConvertUiModelI {
    /** 피드 UI 모델로 변환하는 함수 */
    fun getFeedUiModel(model: Any?): Review3FeedUiModel?
}
