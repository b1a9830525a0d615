/*
 * A variant of AdBannerItem whose JSON may carry the video url and thumbnails at the top level
 * instead of inside a creative block. Its factory mirrors AdBannerItem.createAdBannerItem but
 * deserializes this subclass. When no creative block was present, it builds one from those
 * top-level values, so the inherited videoUri, coverImageUrl and converSmallImageUrl getters work
 * for both payload shapes.
 */
package com.renrito.videoplayer.data

import app.util2.GsonProvider
import app.util5.StringUtils
import com.google.gson.annotations.SerializedName
import log.Logger
class TargetBrandAdBannerItem : AdBannerItem(){


    @SerializedName(value = "url" )
    var url: String? = null
        get() {
            return field
        }

    /**
     * Accepts either "thumbnail" or "thumbnailUrl", and the downsized field below accepts its
     * Url-suffixed key too.
     */
    @SerializedName(value = "thumbnail", alternate = ["thumbnailUrl"])
    var thumbnail: String? = null
        get() {
            return field
        }

    @SerializedName(value = "thumbnailDownsize", alternate = ["thumbnailDownsizeUrl" ])
    var thumbnailDownsize: String? = null
        get() {
            return field
        }

    companion object {

        @JvmStatic
        fun createAdBannerItem(posInListView: Int, userId:String,  pcStamp:String, jsonText: String?) : AdBannerItem? {

            if (StringUtils.isNotNullEmpty(jsonText) == false) {
                return null
            }

            try {

                val infoItem = GsonProvider.gson.fromJson(jsonText, TargetBrandAdBannerItem::class.java) ?: return null

                infoItem.parse()

                // An existing creative block is kept as is, and the top-level fields are then
                // ignored by the inherited getters.
                if(infoItem.mCreative == null){
                    infoItem.mCreative = AdBannerItem.Creative()
                    infoItem.mCreative?.let {
                        it.url = infoItem.url
                        it.thumbnail = infoItem.thumbnail
                        it.thumbnailDownsize = infoItem.thumbnailDownsize
                    }
                }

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
