/*
 * Holds one push: the Gson-mapped data block plus icon, color, channel and id fields without
 * explicit JSON names, which PushNotificationBuilder reads. Nested Data maps JSON keys through the
 * companion constants, isEmpty reports a payload with no usable field, toString serializes only
 * data, and PushType turns allow_target numbers into categories.
 */
package com.renrito.pushmanager.data

import com.google.gson.Gson
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import log.Logger
class WmpPush {

    var id: String? = null

    /**
     * PushNotificationBuilder rejects a small icon of 0, which is the default here.
     */
    var smallIconResId: Int = 0
    var largeIconResId: Int = 0
    var iconBackgroundColor: Int = 0

    var notificationChannelId: String? = null

    @SerializedName(DATA)
    var data: Data = Data()

    /**
     * True only when title, content, imgUrl, json.link and utm are all null or empty; with only
     * utm set to "a", the result is false.
     */
    val isEmpty: Boolean
        get() {
            if (this.data.title.isNullOrEmpty()) {
                if (this.data.content.isNullOrEmpty()) {
                    if (this.data.imgUrl.isNullOrEmpty()) {
                        if (this.data.json.link.isNullOrEmpty()) {
                            return this.data.utm.isNullOrEmpty()
                        } else {
                            return false
                        }
                    } else {
                        return false
                    }
                } else {
                    return false
                }
            } else {
                return false
            }
        }

    /**
     * Serializes only data, leaving out id and the icon settings; returns an empty string if Gson
     * raises IncompatibleClassChangeError.
     */
    override fun toString(): String {
        try {
            return Gson().toJson(data)
        } catch (e: IncompatibleClassChangeError) {
            Logger.printStackTrace(e)
        }

        return ""
    }

    /**
     * PushNotificationBuilder matches allow_target against INFORMATION, ADVERTISEMENT and WMP_TALK
     * only; UNKNOWN's -1 is never selected there.
     */
    enum class PushType {
        UNKNOWN {
            override fun value(): Int = -1
        },
        INFORMATION {
            override fun value(): Int = 1
        },
        ADVERTISEMENT {
            override fun value(): Int = 2
        },
        WMP_TALK {
            override fun value(): Int = 3
        };

        abstract fun value(): Int
    }

    class Data {

        @SerializedName(TITLE)
        var title: String? = null

        @SerializedName(CONTENT)
        var content: String? = null

        @Expose
        @SerializedName(CHANNEL_ID)
        var channelId: Long? = null

        @SerializedName(IMG)
        var imgUrl: String? = null

        @Expose
        @SerializedName(TARGET)
        var allowTarget: Int? = null

        /**
         * Defaults to an empty Link, so isEmpty can read json.link without a null check.
         */
        @SerializedName(JSON)
        var json: Link = Link()

        @SerializedName(RECEIVED_KEY)
        var receivedKey: ReceivedKey? = null

        /**
         * Stored as received; PushNotificationBuilder multiplies it by 1000.
         */
        @Expose
        @SerializedName(TIMESTAMP)
        var timeStamp: Long = 0

        @SerializedName(UTM)
        var utm: String? = null

        class Link {
            @SerializedName(LINK)
            var link: String? = null
        }

        /**
         * This is the same type and key name that ConfirmPushReqData sends.
         */
        class ReceivedKey {

            @SerializedName("uuid")
            var uuid: String? = null

            @SerializedName("cmpn_no")
            var cmpn_no: Int? = null

            @SerializedName("prod_deal_no")
            var prod_deal_no: Int? = null
        }
    }

    companion object {
        const val DATA = "data"
        const val TITLE = "title"
        const val CONTENT = "content"
        const val JSON = "json"
        const val LINK = "link"
        const val IMG = "img_addr"
        const val CHANNEL_ID = "channel_id"
        const val TARGET = "allow_target"
        const val RECEIVED_KEY = "receive_key"
        const val TIMESTAMP = "timestamp"
        const val UTM = "utm"
    }

}
