/*
 * Holds a link, a type and a string value, serializable with kotlinx and also parcelable through
 * hand-written code whose write and read orders match. Its DiffUtil callback compares the type
 * code, the value and the link's value and type.
 */
package com.renrito.review3.common

import android.os.Parcel
import android.os.Parcelable

import androidx.recyclerview.widget.DiffUtil

import com.renrito.data.NPLink

import kotlinx.serialization.Serializable

@Serializable
data class MarketingChannel(
    val link: NPLink? = null,
    val marketingChannelType: MarketingChannelType = MarketingChannelType(),
    val value: String
): Parcelable, Cloneable {
    override fun describeContents() = 0

    /**
     * The order here is link, type, value, and createFromParcel reads in that same order, so
     * reordering either side scrambles the fields.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeParcelable(link, flags)
        // The type is written without a class marker, so the reader must call
        // MarketingChannelType.CREATOR directly instead of readParcelable.
        marketingChannelType.writeToParcel(out, flags)
        out.writeString(value)
    }

    /**
     * Shallow copy: the new object shares the original's link and type objects.
     */
    public override fun clone(): MarketingChannel = copy()

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MarketingChannel> = object : Parcelable.Creator<MarketingChannel> {
            // value is a non-null String, so readString()!! holds for parcels written by
            // writeToParcel.
            override fun createFromParcel(source: Parcel): MarketingChannel = with(source) {
                MarketingChannel(
                    readParcelable(MarketingChannel::class.java.classLoader),
                    MarketingChannelType.CREATOR.createFromParcel(source),
                    readString()!!
                )
            }

            override fun newArray(size: Int): Array<MarketingChannel?> = arrayOfNulls(size)
        }

        val DIFF: DiffUtil.ItemCallback<MarketingChannel> = object : DiffUtil.ItemCallback<MarketingChannel>() {
            override fun areItemsTheSame(oldItem: MarketingChannel, newItem: MarketingChannel): Boolean {
                return isSame(oldItem, newItem)
            }

            override fun areContentsTheSame(oldItem: MarketingChannel, newItem: MarketingChannel): Boolean {
                // Both callbacks share isSame, so any change in the compared fields counts as a
                // new item, never as changed content.
                return isSame(oldItem, newItem)
            }

            // Same type code, value and link (value and type).
            private fun isSame(oldItem: MarketingChannel, newItem: MarketingChannel): Boolean {
                return oldItem.marketingChannelType.code == newItem.marketingChannelType.code &&
                    oldItem.value == newItem.value &&
                    oldItem.link?.value == newItem.link?.value &&
                    oldItem.link?.type == newItem.link?.type
            }
        }
    }
}
