/*
 * Holds one video ad banner read from JSON by Gson, together with playback state kept while the
 * app runs. createAdBannerItem parses the text, then calls parse so that each BannerEvent turns
 * its type string and duration into an event kind and a time in milliseconds, and then stamps on
 * the list position and user fields. The getters read the nested tracker and creative objects and
 * give fallback values when they are missing. Each item lazily builds its own view models, and
 * equality depends on position, video URI and cover image URL.
 */
package renrito.com.videoplayer.data

import android.net.Uri
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import log.Logger as Logger2
import java.lang.ref.WeakReference
import renrito.com.videoplayer.media.PlaybackInfo
import renrito.com.wondershoplib.util.GsonUtil
import renrito.com.wondershoplib.util.StringUtil

open class AdBannerItem {

    enum class UserOperationValue {
        NONE, PLAY, STOP
    }

    @Expose
    @SerializedName("addId")
    var mAddId: String? = null

    @Expose
    @SerializedName("keyword")
    var mKeyword: String? = null

    /**
     * Gson fills this from either the "left" or the "cardLeft" key, so both payload shapes map to
     * the same field.
     */
    @JvmField
    @Expose
    @SerializedName(value = "left", alternate = ["cardLeft"])
    var mLeftBannerEvent: BannerEvent? = null

    @JvmField
    @Expose
    @SerializedName(value = "right", alternate = ["cardRight"])
    var mRightBannerEvent: BannerEvent? = null

    @JvmField
    @Expose
    @SerializedName("landing")
    var mLanding: Landing? = null


    @JvmField
    var mHideBottomAdMarkStrng: Boolean = false
    /**
     * Held weakly, so the PlaybackInfo can be collected once nothing else refers to it; readers
     * must expect get() to return null.
     */
    @JvmField
    var mTempPlayBackInfoOnPauseState: WeakReference<PlaybackInfo>? = null
    /**
     * A JVM transient field, which Gson skips by default, so this flag never comes from the JSON.
     */
    @JvmField
    @Transient
    var mIsCompletedPlay: Boolean = false
    @JvmField
    var mPosition: Int = 0
    @JvmField
    var mUserId = ""
    @JvmField
    var mPcStamp = ""
    @JvmField
    var mLastLogSendPlayTime = -1
    var isVolumeMute = true
    var userOperationValue: UserOperationValue = UserOperationValue.NONE

    @JvmField
    @Expose
    @SerializedName("link")
    var mLink: Link? = null


    @Expose
    @SerializedName("creative")
    var mCreative: Creative? = null

    @Expose
    @SerializedName("tracker")
    var mTracker: Tracker? = null

    class Link {
        @SerializedName("type")
        var type: String? = null

        @SerializedName("value")
        var value: String? = null
    }

    class Landing {

        @JvmField
        @SerializedName("type")
        var type: String? = null

        @JvmField
        @SerializedName("value")
        var value: String? = null

        @JvmField
        @SerializedName("marketUrl")
        var marketUrl: String? = null
    }

    class Tracker {

        @SerializedName("addId")
        var addId: String? = null

        @SerializedName(value = "urlView", alternate = ["adImpressionUrl"])
        var urlView: String? = null

        @SerializedName(value = "urlClick", alternate = ["adClickUrl"])
        var urlClick: String? = null

        @SerializedName("watchLogUnitTime")
        var watchLogUnitTime: Int = 0
    }

    class Creative {

        @SerializedName("type")
        var type: String? = null

        @SerializedName("url")
        var url: String? = null

        @SerializedName("thumbnail")
        var thumbnail: String? = null

        @SerializedName("thumbnailDownsize")
        var thumbnailDownsize: String? = null
    }

    /**
     * Must run after deserialization, because the timing fields in BannerEvent are not part of the
     * JSON and stay at their defaults until this runs.
     */
    fun parse() {
        mLeftBannerEvent?.parse()
        mRightBannerEvent?.parse()
    }

    /**
     * Returns an empty string, not null, when the tracker or its click URL is absent.
     */
    fun getClickApiUrl(): String {
        return mTracker?.urlClick ?: ""
    }

    fun getLogApiUrl(): String {
        return mTracker?.urlView ?: ""
    }

    fun getConverSmallImageUrl(): String? {
        return mCreative?.thumbnailDownsize
    }

    fun getCoverImageUrl(): String? {
        return mCreative?.thumbnail
    }

    /**
     * Gives -1 only when there is no tracker; a tracker that lacks watchLogUnitTime yields 0.
     */
    fun getLogSendInterval(): Int {
        return mTracker?.watchLogUnitTime ?: -1
    }

    /**
     * Returns null for a missing creative, a missing URL or an empty URL; the return inside also
     * leaves the whole function.
     */
    fun getVideoUri(): Uri? {
        mCreative?.url?.also {
            return if (it.isEmpty()) null else Uri.parse(it)
        }
        return null
    }

    /**
     * Equality also needs this item to have a video URI and a cover URL, so two items that both
     * lack a video are unequal even at the same position.
     */
    override fun equals(other: Any?): Boolean {
        if (other == null) return false
        if (other === this) return true
        if (other is AdBannerItem) {
            return mPosition == other.mPosition && this.getVideoUri() != null && this.getCoverImageUrl() != null &&
                    this.getVideoUri() == other.getVideoUri() && this.getCoverImageUrl() == other.getCoverImageUrl()
        }
        return false
    }

    /**
     * Each view model is built on first access and then reused for the life of this item.
     */
    private val viewmodelLazy = lazy { AdBannerVM() }

    private val tbrandModelLazy = lazy { TargetBrandVideoAdBannerVM() }

    val tbrandModel: TargetBrandVideoAdBannerVM
        get() = tbrandModelLazy.value

    val viewmodel: AdBannerVM
        get() = viewmodelLazy.value

    class BannerEvent {

        @JvmField
        @Expose
        @SerializedName("type")
        var type: String? = null

        @JvmField
        @Expose
        @SerializedName("url")
        var url: String? = null

        @JvmField
        @Expose
        @SerializedName("duration")
        var duration: Int = 0

        /**
         * Stays -1 unless parse finds a matching type; parse sets it to 0.
         */
        @JvmField
        var fromStart = -1L
        @JvmField
        var fromEnd = -1L
        @JvmField
        var playDuration = 0L


        @JvmField
        var mBannerEventType = BannerEventType.NONE

        /**
         * Example: type "AFTER_START" with duration 5 gives START, fromStart 0 and playDuration
         * 5000. Any other type leaves NONE, both offsets at -1 and playDuration at 0.
         */
        fun parse() {
            when (type) {
                "AFTER_START" -> {
                    mBannerEventType = BannerEventType.START
                    fromStart = 0
                    playDuration = (duration * 1000).toLong()
                }
                "BEFORE_END" -> {
                    mBannerEventType = BannerEventType.END
                    fromEnd = 0
                    playDuration = (duration * 1000).toLong()
                }
            }
        }
    }

    enum class BannerEventType {
        NONE, START, END
    }


    companion object {

        @JvmStatic
        fun createAdBannerItem(posInListView: Int, userId: String, pcStamp: String, jsonText: String?): AdBannerItem? {
            var adBannerItem: AdBannerItem? = null
            if (StringUtil.isNotNull(jsonText)) {
                try {
                    adBannerItem = GsonUtil.getGson().fromJson<AdBannerItem>(jsonText, AdBannerItem::class.java)
                    adBannerItem?.also {
                        it.parse()
                        // Position and user fields are set only after a successful parse.
                        it.mPosition = posInListView
                        it.mUserId = userId
                        it.mPcStamp = pcStamp
                    }
                } catch (e: Exception) {
                    Logger2.printStackTrace(e)
                }

            }
            return adBannerItem
        }
    }
}
