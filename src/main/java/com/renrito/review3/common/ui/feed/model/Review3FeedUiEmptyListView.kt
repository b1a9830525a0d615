package com.renrito.review3.common.ui.feed.model

import com.renrito.review3.common.Review3EmptyReview

/**
 * @property emptyData Card 형태 명산 후기 empty 정보
 */
class Review3FeedUiEmptyListView(
    val emptyData: Review3EmptyReview
) : Review3FeedI
