package com.renrito.network.api.data.ad

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
class Tracker {
    /**
     * 광고 트랙킹 정보
     * url: 트래킹 URL
     * adClickUrl: 광고 클릭시 URL
     */
    @Expose
    @SerializedName("url")
    var url: String? = null

    @Expose
    @SerializedName("adClickUrl")
    var adClickUrl: String? = null

    /**
     * 광고 임프레션 발생시 URL
     */
    @Expose
    @SerializedName("adImpressionUrl")
    var adImpressionUrl: String? = null

    /**
     * 광고 URL 호출 타임아웃
     */
    @Expose
    @SerializedName("timeout")
    var timeout: Int = 0

    @Expose
    @SerializedName("addId")
    var addId: String? = null

    @Expose
    @SerializedName("apt")
    var apt: String? = null

    @Expose
    @SerializedName("traceCode")
    var traceCode: String? = null

    @SerializedName("adProductType")
    var adProductType: String? = null

    @SerializedName("watchLogUnitTime")
    var watchLogUnitTime: Int = 0

    // 타겟 클릭걸기 용 key
    companion object {
        const val AD_PRODUCT_TYPE_TARGET_CLICK = "TARGET_CLICK"
    }
}
