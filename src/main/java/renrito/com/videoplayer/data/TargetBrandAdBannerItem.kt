/*
 * Reads a target-brand ad whose video and thumbnail URLs may sit at the top level of the JSON
 * instead of inside a nested creative object. Its factory works like the base one, but when no
 * creative is present it builds one from those top-level fields. This lets the inherited getters
 * such as getVideoUri and getCoverImageUrl work with either payload shape.
 */
package renrito.com.videoplayer.data

import com.google.gson.annotations.SerializedName
import log.Logger as Logger2
import renrito.com.wondershoplib.util.GsonUtil
import renrito.com.wondershoplib.util.StringUtil

class TargetBrandAdBannerItem : AdBannerItem(){

    @SerializedName("url")
    var url: String? = null

    /**
     * Either "thumbnail" or "thumbnailUrl" in the JSON fills this field.
     */
    @SerializedName("thumbnail", alternate = ["thumbnailUrl"])
    var thumbnail: String? = null

    @SerializedName("thumbnailDownsize", alternate = ["thumbnailDownsizeUrl"])
    var thumbnailDownsize: String? = null

    companion object {

        @JvmStatic
        fun createAdBannerItem(posInListView: Int, userId: String, pcStamp: String, jsonText: String?): AdBannerItem? {
            var adBannerItem: TargetBrandAdBannerItem? = null
            if (StringUtil.isNotNull(jsonText)) {
                try {
                    adBannerItem = GsonUtil.getGson().fromJson<TargetBrandAdBannerItem>(jsonText, TargetBrandAdBannerItem::class.java)
                    adBannerItem?.also {
                        it.parse()
                        // A nested creative, when present, takes priority, and the top-level url
                        // and thumbnail fields are then ignored by the inherited getters.
                        if (it.mCreative == null) {
                            it.mCreative = AdBannerItem.Creative().also { creative ->
                                creative.url = it.url
                                creative.thumbnail = it.thumbnail
                                creative.thumbnailDownsize = it.thumbnailDownsize
                            }
                        }
                        it.mPosition = posInListView
                        it.mUserId = userId
                        it.mPcStamp = pcStamp
                    }
                } catch (e: Exception) {
                    Logger2.printStackTrace(e)
                }

            }
            // Typed as the base class so callers can use it wherever a plain AdBannerItem is
            // expected.
            return adBannerItem
        }
    }
}
