/*
 * Carries optional brightness and contrast results through a Parcel. Each value is written as a
 * flag, 1 when present and 0 when null, and the int follows only when present. The creator reads
 * them back in the same order, so the write and read sequences must stay in step.
 */
package com.renrito.media.editor.valueeditor

import android.os.Parcel
import android.os.Parcelable

class EditorResultData(
    val brightness: Int? = null,
    val contrast: Int? = null,
): Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int): Unit = with(dest) {
        // Example: brightness 30 with contrast null writes 1, 30, 0, and reading gives back 30 and
        // null.
        brightness?.let {
            writeInt(1)
            writeInt(it)
        } ?: kotlin.run { writeInt(0) }
        contrast?.let {
            writeInt(1)
            writeInt(it)
        } ?: kotlin.run { writeInt(0) }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EditorResultData> = EditorResultDataCreator()
    }

    class EditorResultDataCreator : Parcelable.Creator<EditorResultData> {
        override fun createFromParcel(source: Parcel): EditorResultData = with(source) {
            EditorResultData(
                brightness = if(readInt() == 0) null else readInt(),
                contrast = if(readInt() == 0) null else readInt(),
            )
        }

        override fun newArray(size: Int): Array<EditorResultData?> = arrayOfNulls(size)
    }
}
