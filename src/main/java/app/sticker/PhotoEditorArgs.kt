/*
 * Carries the photo editor's navigation arguments (a nullable media item, a ratio and a
 * multi-select flag) and converts them to and from a Bundle or a SavedStateHandle under the keys
 * "media", "ratio" and "isMultiSelect". toBundle pairs with fromBundle and toSavedStateHandle with
 * fromSavedStateHandle, and each pair must use the same keys. When reading, the "media" key must
 * be present even if its value is null, while a missing ratio or flag falls back to 0.0 and false.
 * Each conversion checks at run time whether LocalMedia is Parcelable or Serializable and throws
 * UnsupportedOperationException if it is neither.
 */
package app.sticker

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.renrito.media.picker.entity.LocalMedia
import java.io.Serializable

data class PhotoEditorArgs(
    val media: LocalMedia?,
    val ratio: Float = 0.0F,
    val isMultiSelect: Boolean = false
) : NavArgs {

    fun toBundle(): Bundle {
        val result = Bundle()
        // Chooses the Bundle write by LocalMedia's runtime type, and Parcelable wins when both
        // apply. A null media is still stored, so the key exists when fromBundle checks for it.
        if (Parcelable::class.java.isAssignableFrom(LocalMedia::class.java)) {
            result.putParcelable("media", this.media)
        } else if (Serializable::class.java.isAssignableFrom(LocalMedia::class.java)) {
            result.putSerializable("media", this.media as Serializable?)
        } else {
            throw UnsupportedOperationException(LocalMedia::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        result.putFloat("ratio", this.ratio)
        result.putBoolean("isMultiSelect", this.isMultiSelect)

        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(LocalMedia::class.java)) {
            // The cast to Parcelable? lets a null media through, so the key is still set and
            // fromSavedStateHandle finds it.
            result.set("media", this.media as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(LocalMedia::class.java)) {
            result.set("media", this.media as Serializable?)
        } else {
            throw UnsupportedOperationException(LocalMedia::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        result.set("ratio", this.ratio)
        result.set("isMultiSelect", this.isMultiSelect)

        return result
    }

    override fun toString(): String {
        return "WmpMediaPhotoEditorFragmentArgs(media=$media, ratio=$ratio, isMultiSelect=$isMultiSelect)"
    }

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): PhotoEditorArgs {
            // Sets the class loader before reading so that the stored LocalMedia can be rebuilt
            // with this module's classes.
            bundle.classLoader = PhotoEditorArgs::class.java.classLoader

            val _media: LocalMedia?
            if (!bundle.containsKey("media")) {
                throw IllegalArgumentException("Required argument \"media\" is missing and does not have an android:defaultValue")
            } else if (!Parcelable::class.java.isAssignableFrom(LocalMedia::class.java)
                && !Serializable::class.java.isAssignableFrom(LocalMedia::class.java)
            ) {
                throw UnsupportedOperationException(
                    LocalMedia::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                )
            } else {
                // A non-null value of some other type fails this cast with ClassCastException.
                _media = bundle["media"] as LocalMedia?
            }

            val ratio: Float
            // An absent ratio becomes 0.0f, which matches the constructor default. A Bundle cannot
            // hold a null float here, so no null check is needed.
            if (bundle.containsKey("ratio")) ratio = bundle.getFloat("ratio") else ratio = 0.0f

            val isMultiSelect: Boolean
            if (bundle.containsKey("isMultiSelect")) isMultiSelect = bundle.getBoolean("isMultiSelect") else isMultiSelect = false

            return PhotoEditorArgs(_media, ratio, isMultiSelect)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): PhotoEditorArgs {
            val _media: LocalMedia?
            if (!savedStateHandle.contains("media")) {
                throw IllegalArgumentException("Required argument \"media\" is missing and does not have an android:defaultValue")
            } else if (!Parcelable::class.java.isAssignableFrom(LocalMedia::class.java)
                && !Serializable::class.java.isAssignableFrom(LocalMedia::class.java)
            ) {
                throw UnsupportedOperationException(
                    LocalMedia::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                )
            } else {
                _media = savedStateHandle.get<LocalMedia>("media")
            }

            val ratio: Float
            if (savedStateHandle.contains("ratio")) {
                // Unlike the Bundle path, a ratio key that is present but null throws
                // IllegalArgumentException instead of defaulting. An absent key still gives 0.0f.
                ratio = savedStateHandle.get<Float>("ratio")
                    ?: throw IllegalArgumentException("Argument \"ratio\" of type float does not support null values")
            } else {
                ratio = 0.0f
            }

            val isMultiSelect: Boolean
            if (savedStateHandle.contains("isMultiSelect")) {
                // The flag follows the same rule: an absent key gives false, and a key that is
                // present but null throws.
                isMultiSelect = savedStateHandle.get<Boolean>("isMultiSelect")
                    ?: throw IllegalArgumentException("Argument \"isMultiSelect\" of type boolean does not support null values")
            } else {
                isMultiSelect = false
            }

            return PhotoEditorArgs(_media, ratio, isMultiSelect)
        }

    }
}
