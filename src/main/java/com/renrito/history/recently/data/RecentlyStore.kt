/*
 * Holds one recently viewed store entry with optional fields and a timestamp, serializable with
 * kotlinx and parcelable for Android. createFromParcel reads fields in exactly the order
 * writeToParcel writes them, so the two must change together. For wishNo, isWish and timeStamp,
 * the reader treats a leading int of 0 as null and reads no value after it.
 */
package com.renrito.history.recently.data

import android.os.Parcel
import android.os.Parcelable
import app.recently.model.TimeStamped
import com.google.android.exoplayer2.extractor.d_2
import com.renrito.data.NPLink
import kotlinx.serialization.Serializable

@Serializable
data class RecentlyStore(
    val partnerIdEnc: String? = null,
    val wishNo: Long? = null,
    val mallIntro: String? = null,
    val link: NPLink? = null,
    var isWish: Boolean? = null,
    override var timeStamp: Long? = null
):TimeStamped, Parcelable {
  companion object {
    /**
     * JvmField exposes CREATOR as a static field, which the Parcelable mechanism requires.
     */
    @JvmField
    val CREATOR: Parcelable.Creator<RecentlyStore> = object : Parcelable.Creator<RecentlyStore> {
      override fun createFromParcel(source: Parcel): RecentlyStore {
        return RecentlyStore(
            source.readString(),
            if (source.readInt() == 0) null else source.readLong(),
            source.readString(),
            source.readParcelable<NPLink?>(RecentlyStore::class.java.classLoader),
            if (source.readInt() == 0) null else source.readInt() != 0,
            if (source.readInt() == 0) null else source.readLong(),
        )
      }

      override fun newArray(size: Int): Array<RecentlyStore?> = arrayOfNulls(size)
    }
  }

  override fun describeContents(): Int {
    return 0  }

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeString(partnerIdEnc)
    // A lone zero marks null, matching the reader's check before it reads a long.
    if (wishNo == null) dest.writeInt(0)
    else {
      d_2.writeFlagAndValue(dest, 1, wishNo)
    }
    dest.writeString(mallIntro)
    dest.writeParcelable(link,flags)
    if (isWish == null) dest.writeInt(0)
    else {
      dest.writeInt(1)
      // The value int follows the flag of 1, e.g. false is written as 1 then 0.
      dest.writeInt(if (isWish!!) 1 else 0)
    }
    if (timeStamp == null) dest.writeInt(0)

    else {
      d_2.writeFlagAndValue(dest, 1, timeStamp!!)    }
  }
}
