/*
 * Holds one image attached to a review: its sequence number, type, size and URI, the owning review
 * and author, two flags and an optional vod value. Gson or kotlinx.serialization can decode it,
 * and Android can pass it between components as a Parcelable.
 */
package com.renrito.review3.common

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Only attachSeq has no default, so kotlinx.serialization rejects input that lacks it, while any
 * other missing key takes its default value.
 */
@Serializable
@Parcelize
data class ReviewImage(
    @SerializedName("attachSeq")
    val attachSeq: Long,
    @SerializedName("attachType")
    val attachType: String? = null,
    @SerializedName("height")
    val height: Int = 0,
    @SerializedName("uri")
    val uri: String = "",
    @SerializedName("width")
    val width: Int = 0,
    @SerializedName("reviewSeq")
    val reviewSeq: Long = 0L,
    @SerializedName("mId")
    val mId: String? = "",
    @SerializedName("userName")
    val userName: String? = "",
    @SerializedName("profileImageUri")
    val profileImageUri: String? = "",
    @SerializedName("isMine")
    val isMine: Boolean = false,
    @SerializedName("isWithdraw")
    val isWithdraw: Boolean = false,
    @SerializedName("vod")
    val vod: Review3Vod? = null,
) : Parcelable
