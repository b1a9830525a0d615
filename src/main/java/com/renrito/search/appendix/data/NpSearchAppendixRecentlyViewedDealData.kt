package com.renrito.search.appendix.data

import kotlinx.serialization.Serializable

/**
 * 검색 바디 > 최근 본 상품 클래스
 * */
@Serializable
class NpSearchAppendixRecentlyViewedDealData(
    val data                        : NpSearchAppendixDealData? = null   // 상품 정보
)
