/*
 * Wraps one LocalMedia as a Parcelable bucket entry. Parceling delegates entirely to LocalMedia,
 * so writing and reading stay symmetric.
 */
package com.renrito.media.picker.bucket.data

import android.os.Parcel
import android.os.Parcelable

import com.renrito.media.picker.entity.LocalMedia

class WmpMediaBucketData(val defaultMedia: LocalMedia) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        defaultMedia.writeToParcel(out, flags)
    }

    override fun describeContents(): Int = 0

    class ParcelCreator : Parcelable.Creator<WmpMediaBucketData> {
        /**
         * Reads with LocalMedia.CREATOR because writeToParcel wrote only the LocalMedia fields.
         * Any field added here must be written and read in the same order.
         */
        override fun createFromParcel(parcel: Parcel): WmpMediaBucketData {
            return WmpMediaBucketData(LocalMedia.CREATOR.createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<WmpMediaBucketData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {

        const val ALL_IMAGES_ID = -99L
        const val ALL_IMAGES_INIT_ID = -98L
        const val ALL_IMAGES_DISPLAY_NAME = "갤러리"

        @JvmField
        val CREATOR: Parcelable.Creator<WmpMediaBucketData> = ParcelCreator()
    }
}
