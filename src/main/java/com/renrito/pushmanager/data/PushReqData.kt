/*
 * Gson model of the device data posted to the push server; service and platform are preset to 1
 * and 2, and the caller fills in the rest.
 */
package com.renrito.pushmanager.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.util.ArrayList
import java.util.HashMap

class PushReqData {

    /* 푸시 서버로 Device 정보 전송용 애트리뷰트 */
    @SerializedName("service")
    var service = 1
    @SerializedName("platform")
    var platform = 2
    @SerializedName("token")
    var token: String? = null
    @SerializedName("deviceId")
    var deviceId: String? = null

    @Expose
    @SerializedName("mid")
    var mid: Long? = null
    @SerializedName("deviceName")
    var deviceName: String? = null
    @SerializedName("appVersion")
    var appVersion: String? = null
    @Expose
    @SerializedName("userAgent")
    var userAgent: String? = null
    @Expose
    @SerializedName("nightAgreement")
    var nightAgreement: Boolean? = null

    @Expose
    @SerializedName("allowTarget")
    var allowTarget = ArrayList<HashMap<String, Boolean>>()

    @Expose
    @SerializedName("oldToken")
    var oldToken: String? = null

    @Expose
    @SerializedName("pcstamp")
    var pcstamp: Long = 0
}
