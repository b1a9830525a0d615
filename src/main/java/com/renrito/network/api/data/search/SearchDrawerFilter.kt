package com.renrito.network.api.data.search

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import kotlinx.serialization.Serializable

/**
 * 상품 리스트(검색) 드르어 필터 데이터 정의
 */
@Serializable
data class SearchDrawerFilter(

    @SerializedName("data")
    @Expose
    var data: NpSearchDrawerFilter? = null

)
