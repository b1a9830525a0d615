/*
 * Holds advertising settings read from JSON. Gson takes its key names from @SerializedName.
 * kotlinx takes them from @SerialName or else the property name, and both give the same keys here.
 * Every section and field is nullable or has a default, so a missing key leaves null or the
 * default value. Equality and hashing compare values field by field, and nested sections use their
 * own equals. The personal app home section is private and is read only through getters that
 * substitute fallbacks.
 */
package com.renrito.data.init

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class Advertising (
    @SerializedName("personalAppHome")
    private val personalAppHome: PersonalAppHomeInfo? = null,

    // 네이버 애즈 v2 광고 서버 정보
    @SerializedName("naverAdsV2")
    @SerialName("naverAdsV2")
    val naverAds: NaverAds? = null,

    // 타겟 클릭(AIPlus) v2 광고 서버 정보
    @SerializedName("aiPlusV2")
    val aiPlusV2: TargetClick? = null,

    // 테마 추천 광고 요청 API
    @SerializedName("themeRecommend")
    var themeRecommend: ThemeRecommend? = null,

    @SerializedName("nbt")
    var nbt: Nbt? = null,
) {

    /**
     * Unlike the other sections, timeout and isActivation are non-null, so a missing key gives 0
     * and false.
     */
    @Serializable
    class NaverAds(
        @SerializedName("apiUrl")
        val apiUrl: String? = null,
        @SerializedName("timeout")
        val timeout: Int = 0,
        @SerializedName("isActivation")
        val isActivation: Boolean = false,
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is NaverAds) return false
            if (apiUrl != other.apiUrl) return false
            if (timeout != other.timeout) return false
            return isActivation == other.isActivation
        }

        override fun hashCode(): Int {
            var result = apiUrl?.hashCode() ?: 0
            // timeout is a non-null Int, so it is added as is without a null fallback.
            result = 31 * result + timeout
            result = 31 * result + isActivation.hashCode()
            return result
        }
    }

    /**
     * Here timeout is nullable: null and 0 are unequal in equals, yet both hash as 0, which still
     * keeps equal objects' hashes equal.
     */
    @Serializable
    class TargetClick(
        @SerializedName("apiUrl")
        val apiUrl: String? = null,
        @SerializedName("timeout")
        val timeout: Int? = 0
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is TargetClick) return false
            if (apiUrl != other.apiUrl) return false
            return timeout == other.timeout
        }

        override fun hashCode(): Int {
            var result = apiUrl?.hashCode() ?: 0
            // Null timeout contributes 0, the same as an explicit 0, so those two configs hash
            // alike but compare unequal.
            result = 31 * result + (timeout ?: 0)
            return result
        }
    }

    /**
     * isCallRelatedDeal defaults to true, so related deals are requested unless the config turns
     * them off.
     */
    @Serializable
    class PersonalAppHomeInfo(
        @SerializedName("apiUrl")
        val apiUrl: String? = null,
        @SerializedName("timeout")
        val timeout: Int? = 0,
        @SerializedName("isCallRelatedDeal")
        val isCallRelatedDeal: Boolean? = true, // 관련 딜 요청 여부
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is PersonalAppHomeInfo) return false

            if (apiUrl != other.apiUrl) return false
            if (timeout != other.timeout) return false
            if (isCallRelatedDeal != other.isCallRelatedDeal) return false

            return true
        }

        override fun hashCode(): Int {
            var result = apiUrl?.hashCode() ?: 0
            result = 31 * result + (timeout ?: 0)
            // A null flag contributes 0, while true and false contribute their Boolean hash codes.
            result = 31 * result + (isCallRelatedDeal?.hashCode() ?: 0)
            return result
        }
    }

    @Serializable
    class ThemeRecommend(
        @SerializedName("apiUrl")
        val apiUrl: String? = null,
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ThemeRecommend) return false
            if (apiUrl != other.apiUrl) return false
            return true
        }

        override fun hashCode(): Int {
            return apiUrl?.hashCode() ?: 0
        }
    }

    @Serializable
    class Nbt(
        @SerializedName("agreement")
        val agreement: String? = null,
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Nbt) return false
            if (agreement != other.agreement) return false
            return true
        }

        override fun hashCode(): Int {
            return agreement?.hashCode() ?: 0
        }
    }

    /**
     * Returns an empty string when either the section or its apiUrl is null.
     */
    fun getPersonalAppHomeApiUrl() = personalAppHome?.apiUrl ?: ""
    /**
     * Returns 0 when the section is absent or its timeout is null.
     */
    fun getPersonalAppHomeTimeout() = personalAppHome?.timeout ?: 0
    /**
     * Falls back to true, matching the field default, so a missing section behaves like one that
     * allows related-deal calls.
     */
    fun getPersonalAppHomeIsCallRelatedDeal() = personalAppHome?.isCallRelatedDeal ?: true

    /**
     * Compares all five sections in turn, and returns false on the first one that differs.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Advertising) return false

        if (personalAppHome != other.personalAppHome) return false
        if (naverAds != other.naverAds) return false
        if (aiPlusV2 != other.aiPlusV2) return false
        if (themeRecommend != other.themeRecommend) return false
        return nbt == other.nbt
    }

    /**
     * Combines the same five sections that equals compares, in the same order, with a multiplier
     * of 31. If every section is null, the result is 0.
     */
    override fun hashCode(): Int {
        var result = personalAppHome?.hashCode() ?: 0
        result = 31 * result + (naverAds?.hashCode() ?: 0)
        result = 31 * result + (aiPlusV2?.hashCode() ?: 0)
        result = 31 * result + (themeRecommend?.hashCode() ?: 0)
        result = 31 * result + (nbt?.hashCode() ?: 0)
        return result
    }
}
