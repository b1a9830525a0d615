/*
 * Holds one image attached to a review, with its size, URI, owning review and author details. It
 * flattens these into a parcel that ReviewImageCreator reads back field by field.
 */
package com.renrito.review2.common.api

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * 리뷰에 첨부된 이미지용 data class
 */
data class ReviewImage(
        // 리뷰이미지순번
        @SerializedName("attachSeq") val attachSeq: Long,
        // 이미지 세로크기, 이미지 가로크기
        @SerializedName("height") val height: Int = 0,
        @SerializedName("uri") val uri: String = "",
        @SerializedName("width") val width: Int = 0,
        // 리뷰순번
        @SerializedName("reviewSeq") val reviewSeq: Long = 0,
        @SerializedName("mId") val mId: String?="",
        @SerializedName("userName") val userName: String?="",
        @SerializedName("profileImageUri") val profileImageUri: String?="",
        // 내가 작성한 리뷰 일때만 ture
        @SerializedName("isMine") val isMine: Boolean=false,
        @SerializedName("isWithdraw") val isWithdraw: Boolean=false

): Review2DataBase(){

    /**
     * The field order here must match ReviewImageCreator exactly, and booleans are written as 1 or
     * 0. super is not called, so the base class's leading int is not written and the creator must
     * not read it.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(attachSeq)
        out.writeInt(height)
        out.writeString(uri)
        out.writeInt(width)
        out.writeLong(reviewSeq)
        out.writeString(mId)
        out.writeString(userName)
        out.writeString(profileImageUri)
        out.writeInt(if(isMine) 1 else 0)
        out.writeInt(if(isWithdraw) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ReviewImage> = ReviewImageCreator()
    }
}
