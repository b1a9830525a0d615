/*
 * Holds one ad banner read from JSON by Gson. The creative, banner events, landing, link and
 * tracker come from the payload, while the list position, user id, pc stamp and playback state are
 * set by code. createAdBannerItem deserializes the text, calls parse() so each banner event turns
 * its type and duration into timing fields, then stamps position and user data onto the item.
 * Getters derive the tracker URLs and creative media with fallbacks of an empty string, -1 or
 * null. Each item lazily owns one AdBannerVM and one TargetBrandVideoAdBannerVM.
 */
package com.renrito.videoplayer.data

import android.net.Uri
import app.util2.GsonProvider
import app.util5.StringUtils
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.renrito.videoplayer.media.PlaybackInfo
import java.lang.ref.WeakReference
import player.UserOperation
import log.Logger
open class AdBannerItem{

    @SerializedName("creative")
    @Expose
    var mCreative: Creative? = null

    /**
     * Accepts either "left" or "cardLeft" in the JSON.
     */
    @SerializedName(value = "left", alternate = ["cardLeft"])
    @Expose
    @JvmField
    var mLeftBannerEvent: BannerEvent? = null

    @SerializedName(value = "right", alternate = ["cardRight"])
    @Expose
    @JvmField
    var mRightBannerEvent: BannerEvent? = null

    @SerializedName("landing")
    @Expose
    @JvmField
    var mLanding: Landing? = null

    @SerializedName("addId")
    @Expose
    var mAddId: String? = null

    @SerializedName("keyword")
    @Expose
    var mKeyword: String? = null

    @SerializedName("link")
    @Expose
    @JvmField
    var mLink: Link? = null

    @SerializedName("tracker")
    @Expose
    var mTracker: Tracker? = null

    /**
     * The factory overwrites this with the list position after parsing, and equals compares it.
     */
    @JvmField
    var mPosition: Int = 0

    @JvmField
    var mUserId: String = ""

    @JvmField
    var mPcStamp: String = ""

    @JvmField
    var mLastLogSendPlayTime: Int = -1

    var userOperationValue: UserOperation = UserOperation.NONE

    /**
     * Gson skips transient fields, so this is never read from or written to JSON.
     */
    @Transient
    @JvmField
    var mIsCompletedPlay: Boolean = false

    @JvmField
    var mHideBottomAdMarkStrng: Boolean = false

    /**
     * Held weakly, so the PlaybackInfo can be collected and get() may return null.
     */
    @JvmField
    var mTempPlayBackInfoOnPauseState: WeakReference<PlaybackInfo>? = null

    var isVolumeMute:Boolean = true

    /**
     * Returns an empty string when there is no tracker or no click URL, so callers never receive
     * null.
     */
    val clickApiUrl: String
        get() {
            return if (mTracker != null && mTracker!!.urlClick != null) mTracker!!.urlClick!! else ""
        }

    val logApiUrl: String
        get() {
            return if (mTracker != null && mTracker!!.urlView != null) mTracker!!.urlView!! else ""
        }

    /**
     * Returns -1 when there is no tracker. A tracker without watchLogUnitTime yields its default
     * of 0 instead.
     */
    val logSendInterval: Int
        get() {
            return if (mTracker != null) mTracker!!.watchLogUnitTime else -1
        }

    val coverImageUrl: String?
        get() {
            return mCreative?.thumbnail
        }

    val converSmallImageUrl: String?
        get() {
            return mCreative?.thumbnailDownsize
        }

    val videoUri :Uri?
        get() {
            // Returns null unless StringUtils.isNotNullEmpty accepts the creative URL.
            return if (StringUtils.isNotNullEmpty(mCreative?.url)) Uri.parse(mCreative?.url) else null
        }

    /**
     * Created on first access and kept for the item's lifetime. Kotlin's default lazy
     * initialization is synchronized.
     */
    val viewmodel: AdBannerVM by lazy {
        AdBannerVM()
    }
    val tbrandModel: TargetBrandVideoAdBannerVM by lazy {
        TargetBrandVideoAdBannerVM()
    }

     /**
      * Must run after deserialization, or the banner events keep type NONE and offsets of -1.
      * createAdBannerItem calls it for you.
      */
     fun parse(){
        mLeftBannerEvent?.parse()
        mRightBannerEvent?.parse()
    }

    override fun equals(other: Any?): Boolean {

        if(other == null)
            return false

        if(other === this)
            return true

        // A non-AdBannerItem becomes null here, and the check below then fails because null never
        // equals this Int position.
        val item = other as? AdBannerItem?

        return item?.mPosition == this.mPosition && this.videoUri != null && this.coverImageUrl != null && item?.videoUri == this.videoUri && item?.coverImageUrl == this.coverImageUrl
    }

    class Creative{
        @SerializedName("thumbnail")
        var thumbnail: String? = null
        @SerializedName("thumbnailDownsize")
        var thumbnailDownsize: String? = null
        @SerializedName("type")
        var type: String? = null
        @SerializedName("url")
        var url: String? = null
    }

    class Link{
        @SerializedName("type")
        var type: String? = null
        @SerializedName("value")
        var value: String? = null
    }

    class Landing{
        @SerializedName("type")
        @JvmField
        var type: String? = null
        @SerializedName("value")
        @JvmField
        var value: String? = null
        @SerializedName("marketUrl")
        @JvmField
        var marketUrl: String? = null
    }

    class BannerEvent{

        @SerializedName("type")
        @Expose
        @JvmField
        var type: String? = null

        @SerializedName("url")
        @Expose
        @JvmField
        var url: String? = null

        @SerializedName("duration")
        @Expose
        @JvmField
        var duration: Int = 0

        @JvmField
        var mBannerEventType: BannerEventType = BannerEventType.NONE

        @JvmField
        var playDuration : Long = 0
        /**
         * A value of -1 means unset. parse sets only the offset that matches the event type to 0.
         */
        @JvmField
        var fromStart: Long = -1
        @JvmField
        var fromEnd: Long =-1

        /**
         * Only AFTER_START and BEFORE_END are recognised. Any other type leaves NONE and both
         * offsets at -1. The duration is multiplied by 1000 in Int math before widening, so a
         * duration of 5 gives 5000.
         */
        fun parse(){
            if(type == null || type?.isEmpty() == true) return

            if(type == "AFTER_START"){
                mBannerEventType = BannerEventType.START
                fromStart = 0
                playDuration = (duration * 1000).toLong()
            }
            else if(type == "BEFORE_END"){
                playDuration = (duration * 1000).toLong()

                mBannerEventType = BannerEventType.END
                fromEnd = 0
            }
        }

    }


    class Tracker{

        /**
         * Accepts either the urlClick or the adClickUrl key, and likewise urlView or
         * adImpressionUrl below.
         */
        @SerializedName(value = "urlClick", alternate = ["adClickUrl"])
        var urlClick: String? = null
        @SerializedName(value = "urlView", alternate = ["adImpressionUrl"])
        var urlView: String? = null
        @SerializedName("watchLogUnitTime")
        var watchLogUnitTime: Int = 0
        @SerializedName("addId")
        var addId: String? = null

    }


    enum class BannerEventType{
        NONE,
        START,
        END
    }

    companion object {

        /**
         * Returns null for empty text, when Gson yields null (for example for the JSON literal
         * null), or on any exception, which is logged. The user id and pc stamp overwrite any
         * values the JSON supplied.
         */
        @JvmStatic
        fun createAdBannerItem(posInListView: Int, userId:String,  pcStamp:String, jsonText: String?): AdBannerItem? {

            if (StringUtils.isNotNullEmpty(jsonText) == false) {
                return null
            }

            try {

                val infoItem = GsonProvider.gson.fromJson(jsonText, AdBannerItem::class.java) ?: return null

                infoItem.parse()
                infoItem.mPosition = posInListView
                infoItem.mUserId = userId
                infoItem.mPcStamp = pcStamp

                return infoItem
            } catch (e: Exception) {
                Logger.printStackTrace(e)
            }

            return null
        }
    }
}
