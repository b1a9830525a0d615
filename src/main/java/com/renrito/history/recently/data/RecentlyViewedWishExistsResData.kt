package com.renrito.history.recently.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * 최근 본 상품 -- 본 상품이 위시인지 여부 확인
 */
@Serializable
data class RecentlyViewedWishExistsResData(
    @SerialName("mid")
    val mid: String? = null,
    @SerialName("productList")
    val productList: List<String> = mutableListOf(),
    @SerialName("partnerStoreList")
    val partnerStoreList: List<String> = mutableListOf(),
    @SerialName("brandStoreList")
    val brandStoreList: List<String> = mutableListOf(),
    @SerialName("catalogList")
    val catalogList: List<String> = mutableListOf()
)
