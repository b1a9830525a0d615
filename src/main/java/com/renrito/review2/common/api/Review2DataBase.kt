/*
 * Base Parcelable for review data. It writes a single int, and its creator reads that int back and
 * returns an empty instance.
 */
package com.renrito.review2.common.api

import android.os.Parcel
import android.os.Parcelable

/**
 * [Parcelable] 구현 기본 클레스
 */
open class Review2DataBase(): Parcelable {


    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Subclasses declare their own CREATOR, because this one rebuilds only the base type.
     */
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Review2DataBase> = Review2DataBaseCreator()
    }
}
