/*
 * Holds one advertisement as parsed from JSON, with its id, placement, label and display settings
 * plus a Creative and a Tracker from the ad package. All setters are private, so values arrive
 * only through reflective deserialization. The companion DIFF callback lets a RecyclerView adapter
 * match and compare ads between two lists.
 */
package com.renrito.network.api.data.search

import androidx.recyclerview.widget.DiffUtil
import com.google.gson.annotations.SerializedName
import com.renrito.network.api.data.ad.Creative
import com.renrito.network.api.data.ad.Tracker
import kotlinx.serialization.Serializable

@Serializable
class Advertisement {

    @SerializedName("addId")
    var addId: String? = null
        private set

    @SerializedName("position")
    var position: Int = 0
        private set

    @SerializedName("adText")
    var adText: String? = null
        private set

    @SerializedName("isToShowAdSticker")
    var isToShowAdSticker: Boolean = false
        private set

    @SerializedName("labelType")
    var labelType: Int = 0
        private set

    @SerializedName("name")
    var name: String? = null
        private set

    @SerializedName("mode")
    var mode: Int = 0
        private set

    @SerializedName("depth")
    var depth: Int = 0
        private set

    @SerializedName("creative")
    var creative: Creative? = null
        private set

    @SerializedName("tracker")
    var tracker: Tracker? = null
        private set

    companion object {
        /**
         * Both checks use the same three-part key: addId, the creative's deal dealId and the
         * creative's image url, where a missing creative or deal yields null on both sides.
         */
        val DIFF: DiffUtil.ItemCallback<Advertisement> = object : DiffUtil.ItemCallback<Advertisement>() {
            // Once items match, this returns true as well, so changes to fields outside the key,
            // such as adText or position, trigger no rebind.
            override fun areContentsTheSame(oldItem: Advertisement, newItem: Advertisement) =
                oldItem.addId == newItem.addId &&
                    oldItem.creative?.deal?.dealId == newItem.creative?.deal?.dealId &&
                    oldItem.creative?.image?.url == newItem.creative?.image?.url

            // Nulls compare equal, so two ads with null addId and null creative match each other:
            // null == null holds for all three terms.
            override fun areItemsTheSame(oldItem: Advertisement, newItem: Advertisement) =
                oldItem.addId == newItem.addId &&
                    oldItem.creative?.deal?.dealId == newItem.creative?.deal?.dealId &&
                    oldItem.creative?.image?.url == newItem.creative?.image?.url
        }
    }
}
