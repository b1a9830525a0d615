/*
 * Holds one store search result, with a default for every constructor field, so it can be encoded
 * with kotlinx serialization and passed through a Parcel. Because brandSeq sits outside the
 * constructor, the generated equals, hashCode, toString and copy all ignore it.
 */
package com.renrito.review3.modifyprofile.store.model

import android.os.Parcelable
import androidx.recyclerview.widget.DiffUtil
import com.renrito.data.NPLink
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class Review3SearchStore(
    val introduction: String = "",
    val key: String = "",
    val link: NPLink? = null,
    val name: String = "",
    val type: Review3StoreType = Review3StoreType.PARTNER,
) : Cloneable, Parcelable {

    // Serialized, but not written to the parcel
    @IgnoredOnParcel
    var brandSeq: String? = null

    companion object {
        val DIFF = object : DiffUtil.ItemCallback<Review3SearchStore>() {
            override fun areItemsTheSame(oldItem: Review3SearchStore, newItem: Review3SearchStore) =
                isSame(oldItem, newItem)

            override fun areContentsTheSame(oldItem: Review3SearchStore, newItem: Review3SearchStore) =
                isSame(oldItem, newItem)

            // Unlike the wrapper's comparison, link is not checked here, so two stores differing
            // only in link count as the same item with the same contents.
            private fun isSame(oldItem: Review3SearchStore, newItem: Review3SearchStore) =
                oldItem.introduction == newItem.introduction
                        && oldItem.key == newItem.key
                        && oldItem.name == newItem.name
                        && oldItem.type == newItem.type
        }
    }

    /**
     * Rebuilds from the five constructor values only, so the copy's brandSeq starts as null and it
     * holds the same link reference as the original.
     */
    public override fun clone(): Any =
        Review3SearchStore(introduction, key, link, name, type)

}
