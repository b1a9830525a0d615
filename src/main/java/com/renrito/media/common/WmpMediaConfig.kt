/*
 * Carries picker and output settings and passes them between components as a Parcelable.
 * createConfigArgBundle wraps the config in the picker fragment's argument type and returns that
 * type's Bundle. writeToParcel and ConfigCreator.createFromParcel must handle the fields in the
 * same order and with the same types. Adding or reordering a field on one side only shifts every
 * later read and corrupts the values.
 */
package com.renrito.media.common

import android.graphics.Bitmap
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import media.progress.AspectRatio
import media.progress.MediaMode
import app.picker.WmpMediaPickerFragmentArgs

class WmpMediaConfig(
    var compressFormat: Bitmap.CompressFormat = Bitmap.CompressFormat.JPEG, // PNG / WEBP
    var compressQuality: Int = 90,
    var fixedRatio: AspectRatio = AspectRatio.UNDEFINED,
    var isShowCircleLayer: Boolean = false,
    var pickMediaType: MediaMode = MediaMode.MIX,
    var videoMinMs: Long = 0,
    var videoMaxMs: Long = 0,
    var maxFileSize: Float = 0F,
    var isIncludeGif: Boolean = false,
    var maximumNumberOfChoices: Int = 10,
    var maximumNumberOfSticker: Int = 2,
    var videoComposedWidth: Int = 360,
    var videoComposedHeight: Int = 360,
    var videoComposedFrameRate: Int = 32,
    var videoComposedBitRate: Int = 1000 * 96,
    var imageOutputMaxSize: Int = DEFAULT_IMAGE_OUTPUT_MAX_SIZE,
) : Parcelable {
    /**
     * Builds a new Bundle on each call.
     */
    fun createConfigArgBundle(): Bundle = WmpMediaPickerFragmentArgs(this).toBundle()

    /**
     * Returning 0 declares that the flattened contents hold no file descriptors.
     */
    override fun describeContents(): Int = 0

    override fun writeToParcel(
        out: Parcel,
        flags: Int
    ) {
        // Enums are written by name and restored with valueOf, so both sides must know the same
        // constants. An unknown name makes valueOf throw IllegalArgumentException.
        out.writeString(compressFormat.name)
        out.writeInt(compressQuality)
        out.writeString(fixedRatio.name)
        // Booleans are stored as the int 1 or 0, and reading treats any nonzero value as true.
        out.writeInt(if (isShowCircleLayer) 1 else 0)
        out.writeString(pickMediaType.name)
        out.writeLong(videoMinMs)
        out.writeLong(videoMaxMs)
        out.writeFloat(maxFileSize)
        out.writeInt(if (isIncludeGif) 1 else 0)
        out.writeInt(maximumNumberOfChoices)
        out.writeInt(maximumNumberOfSticker)
        out.writeInt(videoComposedWidth)
        out.writeInt(videoComposedHeight)
        out.writeInt(videoComposedFrameRate)
        out.writeInt(videoComposedBitRate)
        out.writeInt(imageOutputMaxSize)
    }

    class ConfigCreator : Parcelable.Creator<WmpMediaConfig> {

        override fun createFromParcel(parcel: Parcel): WmpMediaConfig = WmpMediaConfig(
            compressFormat = Bitmap.CompressFormat.valueOf(parcel.readString()!!),
            compressQuality = parcel.readInt(),
            fixedRatio = AspectRatio.valueOf(parcel.readString()!!),
            isShowCircleLayer = parcel.readInt() != 0,
            pickMediaType = MediaMode.valueOf(parcel.readString()!!),
            videoMinMs = parcel.readLong(),
            videoMaxMs = parcel.readLong(),
            maxFileSize = parcel.readFloat(),
            isIncludeGif = parcel.readInt() != 0,
            maximumNumberOfChoices = parcel.readInt(),
            maximumNumberOfSticker = parcel.readInt(),
            videoComposedWidth = parcel.readInt(),
            videoComposedHeight = parcel.readInt(),
            videoComposedFrameRate = parcel.readInt(),
            videoComposedBitRate = parcel.readInt(),
            imageOutputMaxSize = parcel.readInt(),
        )

        /**
         * Returns an array of the requested size filled with nulls.
         */
        override fun newArray(size: Int): Array<WmpMediaConfig?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WmpMediaConfig> = ConfigCreator()

        const val DEFAULT_IMAGE_OUTPUT_MAX_SIZE = -1
    }
}
