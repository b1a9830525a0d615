/*
 * Describes the applied filter, the pending value-edit type and the applied contrast and
 * brightness so they can travel through a Parcel, for example as navigation arguments. Contrast
 * and brightness default to -1 when they are not given. The fields are written and read back in
 * declaration order, and the filter travels as its enum constant name.
 */
package com.renrito.media.editor.valueeditor

import android.os.Parcel
import android.os.Parcelable
import imagefilter.FilterType

// 편집된 이미지 정보
class EditorValueMetaData(
    val appliedFilterType: FilterType,
    val willValueEditType: Int,
    val appliedContrastPercent: Int = -1,
    val appliedBrightnessProgress: Int = -1,
): Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int): Unit = with(dest) {
        writeString(appliedFilterType.name)
        writeInt(willValueEditType)
        writeInt(appliedContrastPercent)
        writeInt(appliedBrightnessProgress)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EditorValueMetaData> = EditorValueMetaDataCreator()
    }

    class EditorValueMetaDataCreator : Parcelable.Creator<EditorValueMetaData> {
        override fun createFromParcel(source: Parcel): EditorValueMetaData = with(source) {
            EditorValueMetaData(
                appliedFilterType = FilterType.valueOf(readString()!!),
                willValueEditType = readInt(),
                appliedContrastPercent = readInt(),
                appliedBrightnessProgress = readInt(),
            )
        }

        override fun newArray(size: Int): Array<EditorValueMetaData?> = arrayOfNulls(size)
    }
}
