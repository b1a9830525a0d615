/*
 * Holds one ad entry that Gson or kotlinx.serialization reads from JSON, plus transient screen
 * state, and sorts its creative into a display type. isValidType combines position, the creative's
 * type string and that type's payload.
 */
package com.renrito.network.api.data.ad

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
data class AdTargetBrand(
    @Expose @SerializedName("addId") var addId: String? = null,
    @Expose @SerializedName("displayPosition") @SerialName("displayPosition") var position: Int = 0,
    @Expose @SerializedName("adText") var adText: String? = null,
    @Expose @SerializedName("adPopupText") var adPopupText: String? = null,
    @Expose @SerializedName("brandName") var brandName: String? = null,
    @Expose @SerializedName("mode") var mode: Int = 0,
    @Expose @SerializedName("depth") var depth: Int = 0,
    @Expose @SerializedName("creative") var creative: Creative? = null,
    @Transient var no: Int = 0,
    @Transient var logoSelectedIndex: Int = -1,
    @Transient var logoSelectedBrandName: String? = null,
    @Transient var isChild: Boolean = false,
    @Transient var isTopMargin: Boolean = false,
) {
    /**
     * These strings match the literals isValidType compares against.
     */
    companion object {
        const val TYPE_IMAGE = "IMAGE"
        const val TYPE_LOGO = "LOGO"
        const val TYPE_DEAL = "DEAL"
        const val TYPE_VIDEO = "VIDEO"
    }

    /**
     * 유효한 광고정보인지
     *
     */
    fun isValidType(): Type {
        // The type match is case-sensitive and VIDEO needs no payload. For example, position 0
        // with type "LOGO" and empty logos falls through to None.
        creative?.let {
            // Check IMAGE
            if (position > -1 && it.type == "IMAGE" && it.image != null) return Type.Image
            // Check DEAL
            if (position > -1 && it.type == "DEAL" && !it.npDeals.isNullOrEmpty()) return Type.Deal
            // Check VIDEO
            if (position > -1 && it.type == "VIDEO") return Type.Video
            // Check LOGO
            if (position > -1 && it.type == "LOGO" && !it.logos.isNullOrEmpty()) return Type.Logo
        }
        // Reached when creative is null, position is negative, or the type or its payload does not
        // qualify.
        return Type.None
    }

    /**
     * 유효한 광고 정보의 타입
     *
     */
    enum class Type {
        None, // 없음
        Image, // 이미지 띠카드
        Deal, // 광고상품
        Video, // 동영상
        Logo, // 브랜드 로고
    }
}
