/*
 * Rebuilds Review2DataBase from a parcel by consuming the one int the base class writes, then
 * returning a fresh empty instance.
 */
package com.renrito.review2.common.api

import android.os.Parcel
import android.os.Parcelable

/**
 * [Parcelable.Creator] 구현 클레스
 */
internal class Review2DataBaseCreator : Parcelable.Creator<Review2DataBase> {
    override fun createFromParcel(parcel: Parcel): Review2DataBase {
        parcel.readInt()

        return Review2DataBase()
    }

    override fun newArray(size: Int): Array<Review2DataBase?> {
        return arrayOfNulls(size)
    }
}
