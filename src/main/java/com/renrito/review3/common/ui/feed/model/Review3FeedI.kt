package com.renrito.review3.common.ui.feed.model

/**
 * Feed Model은 아래 Interface를 구현한 모델을 세팅 할 수 있다.
 */
interface Review3FeedI
