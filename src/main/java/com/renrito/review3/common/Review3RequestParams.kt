/*
 * Groups request bodies as nested kotlinx.serialization classes under one holder class; each
 * encodes its property names as JSON keys.
 */
package com.renrito.review3.common

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

class Review3RequestParams {
    @Serializable
    data class Review3ReportRequest(
        val reportType: String, val comment: String
    )

    @Serializable
    data class Review3WishRequest(
        val linkInfo: String, val linkType: String
    )

    /**
     * The property is written and read under the JSON key comment, not under its own name.
     */
    @Serializable
    data class Review3ReplyRequest(
        @SerialName("comment") val profileImageUri: String
    )

    @Serializable
    data class Review3ProfileAccessibleRequest(
        val isProfileAccessible: Boolean
    )

    /**
     * These nullable fields have no defaults, so each must be passed when constructing, even as
     * null.
     */
    @Serializable
    data class Review3ModifyProfileRequest(
        val profileImageUri: String?,
        val nickname: String?,
        val introduction: String?,
        val userMarketingChannelRequestList: List<MarketingChannelRequest>?,
        val userRecommendStoreRequestList: List<UserRecommendStoreRequest>?,
    )

    /**
     * The defaults let this class decode when a key is absent from the JSON.
     */
    @Serializable
    class MarketingChannelRequest(
        val marketingChannelType : String = "",
        val value: String = "",
        val priority: Int = 0)

    @Serializable
    class UserRecommendStoreRequest(
        val key: String = "",
        val type: String = "",
        val priority: Int = 0)
}
