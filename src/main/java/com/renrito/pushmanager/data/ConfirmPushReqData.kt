/*
 * Request body that pairs a push's receive key with this device's OS, serialized as "os" holding
 * "Android" and the release string under "ver".
 */
package com.renrito.pushmanager.data

import android.os.Build
import com.google.gson.annotations.SerializedName

class ConfirmPushReqData {
    @SerializedName("receive_key")
    var receiveKey: WmpPush.Data.ReceivedKey? = null
    @SerializedName("os")
    var os: PushReqOS = PushReqOS()

    class PushReqOS {
        @SerializedName("os")
        var os: String = "Android"
        @SerializedName("ver")
        var version: String = Build.VERSION.RELEASE
    }
}
