package com.renrito.review3.common

import kotlin.Pair

/**
 * 피드 어댑터에서 아이템 조회 및 갱신을 위한 인터페이스
 */
interface ReviewFeedsConvenientAdapterGetItemI<SEALED_MODEL, FEED_MODEL> {
    /**
     * Each entry's first is passed to notifyItem as the item position.
     */
    val allItems: List<Pair<Int, SEALED_MODEL>>
    fun getFeedItem(reviewSeq: String): Pair<Int, FEED_MODEL>?
    fun notifyItem(position: Int)
    fun notifyAllItems()
}
