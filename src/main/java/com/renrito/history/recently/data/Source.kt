/*
 * Holds two nullable strings, parameter and pointer, and carries them as a Parcelable or through
 * kotlinx serialization; @Keep stops code shrinking from removing the class.
 */
package com.renrito.history.recently.data

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import kotlinx.serialization.Serializable

@Keep
@Serializable
data class Source(val parameter: String? = null,
                  val pointer: String? = null) : Parcelable {

    override fun describeContents(): Int { return 0 }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is Source) return false

        if (parameter != other.parameter) return false
        if (pointer != other.pointer) return false

        return true
    }

    override fun hashCode(): Int {
        // For example, with parameter null and pointer "a", the result is 0 * 31 + 97 = 97.
        var result = parameter?.hashCode() ?: 0
        result = 31 * result + (pointer?.hashCode() ?: 0)

        return result
    }

    override fun toString(): String = "Source(parameter=$parameter, pointer=$pointer)"

    /**
     * writeString accepts null, so no presence flag is needed, but parameter must stay first
     * because createFromParcel reads the two strings in this order.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(parameter)
        out.writeString(pointer)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<Source> = SourceCreator()
    }

    class SourceCreator : Parcelable.Creator<Source> {

        override fun createFromParcel(parcel: Parcel): Source = Source(
                parcel.readString(),
                parcel.readString()
        )

        override fun newArray(size: Int): Array<Source?> = arrayOfNulls(size)
    }
}
