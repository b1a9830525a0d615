package com.renrito.network.api.data.search

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * NP_SEARCH를 감싸고 있는 구조체 ("data")
 */
@Serializable
data class Search(
    @SerializedName("data")
    @SerialName("data")
    var npSearch: NpSearch? = null
)
