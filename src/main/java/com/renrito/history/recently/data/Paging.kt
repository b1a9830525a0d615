/*
 * Carries paging state that can be serialized and passed through an Android Parcel. PagingCreator
 * must read fields in the order writeToParcel writes them: hasNext, nextUrl, page, size. The
 * boolean and each nullable int get a 0/1 presence flag first, while nextUrl uses the Parcel
 * string's own null support.
 */
package com.renrito.history.recently.data

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.serialization.Serializable

/**
 * default 값이 전부 null 로 설정되어 있으며, 값이 없는 요소는 null 로 파싱됩니다.
 */
@Serializable
@Keep
data class Paging(
    val hasNext: Boolean? = null,
    val nextUrl: String? = null,
    val page: Int? = null,
    val size: Int? = null
) : Parcelable {
    override fun describeContents(): Int {
       return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {

        if( hasNext == null ) {
            out.writeInt(0)
        }
        else {
            out.writeInt(1)
            // A true value becomes 1 and false becomes 0, and reading treats any nonzero value as
            // true.
            out.writeInt(if( hasNext ) { 1 } else { 0 })
        }
        out.writeString(nextUrl)
        if( page == null ) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(page)
        }
        if( size == null ) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(size)
        }
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<Paging> = PagingCreator()
    }

    class PagingCreator : Parcelable.Creator<Paging> {
        override fun createFromParcel(from: Parcel): Paging {
            // Arguments evaluate left to right, so a value is read only after its flag is 1; for
            // example, the sequence 1,0,null,0,1,20 gives false, null, null, 20.
            return Paging(
                if (from.readInt() == 0) null else from.readInt() != 0
                , from.readString()
                , if( from.readInt() == 0 ) { null } else { from.readInt() }
                , if( from.readInt() == 0 ) { null } else { from.readInt() }
                )
        }

        override fun newArray(size: Int): Array<Paging?> {
            return arrayOfNulls(size)
        }

    }

}
