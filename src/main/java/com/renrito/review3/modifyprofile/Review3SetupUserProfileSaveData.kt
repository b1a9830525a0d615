/*
 * Carries five change flags for a profile edit across Parcel boundaries, each false by default.
 * writeToParcel stores each flag as an int, 1 or 0, and CREATOR reads them back in the same order,
 * treating any nonzero value as true. The two orders must stay aligned, or flags land in the wrong
 * fields.
 */
package com.renrito.review3.modifyprofile

import android.os.Parcel
import android.os.Parcelable

/**
 * 프로필 수정 및 저장에 필요한 변경여부 데이터
 */
data class Review3SetupUserProfileSaveData(
    val isChangedUserName: Boolean = false,
    val isChangedProfileImage: Boolean = false,
    val isChangedIntroduction: Boolean = false,
    val isChangedLinkList: Boolean = false,
    val isChangedStoreList: Boolean = false,
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (isChangedUserName) 1 else 0)
        parcel.writeInt(if (isChangedProfileImage) 1 else 0)
        parcel.writeInt(if (isChangedIntroduction) 1 else 0)
        parcel.writeInt(if (isChangedLinkList) 1 else 0)
        parcel.writeInt(if (isChangedStoreList) 1 else 0)

    }

    /**
     * Nothing written here is a file descriptor, so no content flags are reported.
     */
    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<Review3SetupUserProfileSaveData> {
        /**
         * Arguments are positional, so the read order maps onto the constructor order: user name,
         * profile image, introduction, link list, store list.
         */
        override fun createFromParcel(parcel: Parcel) = Review3SetupUserProfileSaveData(
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readInt() != 0)

        override fun newArray(size: Int) = arrayOfNulls<Review3SetupUserProfileSaveData?>(size)
    }
}
