/*
 * Immutable Parcelable bundle of the channel list, channel types, recommended stores, user and two
 * message strings; every field is a constructor val, so all of them are written to the parcel.
 */
package com.renrito.review3.modifyprofile.model

import android.os.Parcelable
import com.renrito.review3.common.MarketingChannel
import com.renrito.review3.common.MarketingChannelType
import com.renrito.review3.common.Review3User
import com.renrito.review3.modifyprofile.store.model.Review3SearchStore
import kotlinx.parcelize.Parcelize

@Parcelize
data class Review3SetupProfileArgs(
    val marketingChannelList: List<MarketingChannel>,
    val marketingChannelType : List<MarketingChannelType>,
    val recommendStoreList: List<Review3SearchStore>,
    val user: Review3User,
    val addLinkMessage : String,
    val addStoreMessage : String
) : Parcelable
