/*
 * Reads the ReviewImage fields in the same order that writeToParcel writes them and passes them to
 * the constructor by position.
 */
package com.renrito.review2.common.api

import android.os.Parcel
import android.os.Parcelable

/**
 * [Parcelable.Creator] 구현 클레스
 */
internal class ReviewImageCreator : Parcelable.Creator<ReviewImage> {
    override fun createFromParcel(parcel: Parcel): ReviewImage {
        val attachSeq: Long = parcel.readLong()
        val height: Int = parcel.readInt()
        val uri: String? = parcel.readString()
        val width: Int = parcel.readInt()
        val reviewSeq: Long = parcel.readLong()
        val mId: String? = parcel.readString()
        val userName: String? = parcel.readString()
        val profileImageUri: String? = parcel.readString()
        // Any nonzero int becomes true, so the 1 written for true reads back as true.
        val isMine: Boolean = {
            if(parcel.readInt() == 0) {false}else{true}
        }()
        val isWithdraw: Boolean = {
            if(parcel.readInt() == 0) {false}else{true}
        }()

        // uri is non-null in ReviewImage, so a null string read from the parcel makes !! throw
        // NullPointerException.
        return ReviewImage(attachSeq, height, uri!!, width, reviewSeq,mId,userName,profileImageUri,isMine,isWithdraw)
    }

    override fun newArray(size: Int): Array<ReviewImage?> {
        return arrayOfNulls(size)
    }
}
