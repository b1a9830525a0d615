/*
 * Navigation arguments for the common-filter screen, with two required values: a LocalMedia array
 * and a ratio. toBundle and toSavedStateHandle write them under the keys "mediaList" and "ratio",
 * which fromBundle and fromSavedStateHandle read back. Both readers throw IllegalArgumentException
 * when a key is absent or its value is null, so a successful read always yields both values.
 */
package app.imagecrop

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.renrito.media.picker.entity.LocalMedia

/**
 * Because this is a data class, equals and hashCode compare mediaList by array reference, not by
 * its contents.
 */
data class WmpMediaApplyCommonFilterFragmentArgs(
    val mediaList: Array<LocalMedia>,
    val ratio: Float
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putParcelableArray("mediaList", this.mediaList)
        result.putFloat("ratio", this.ratio)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result["mediaList"] = this.mediaList
        result["ratio"] = this.ratio
        return result
    }

    @Suppress("UNCHECKED_CAST")
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): WmpMediaApplyCommonFilterFragmentArgs {
            // The class loader is set before reading so the LocalMedia parcelables in the array
            // can be unparceled.
            bundle.classLoader = WmpMediaApplyCommonFilterFragmentArgs::class.java.classLoader
            val __mediaList : Array<LocalMedia>?
            if (bundle.containsKey("mediaList")) {
                // The array comes back as Parcelable; each element is cast to LocalMedia
                // (ClassCastException for any other type) and copied into a new typed array.
                __mediaList = bundle.getParcelableArray("mediaList")?.map {
                    it as LocalMedia
                }?.toTypedArray()
                // The key exists but holds null.
                if (__mediaList == null) {
                    throw IllegalArgumentException("Argument \"mediaList\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"mediaList\" is missing and does not have an android:defaultValue")
            }
            val __ratio : Float
            if (bundle.containsKey("ratio")) {
                // Read only after containsKey, so the 0f default of getFloat is never used for a
                // missing key.
                __ratio = bundle.getFloat("ratio")
            } else {
                throw IllegalArgumentException("Required argument \"ratio\" is missing and does not have an android:defaultValue")
            }
            return WmpMediaApplyCommonFilterFragmentArgs(__mediaList, __ratio)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                WmpMediaApplyCommonFilterFragmentArgs {
            val __mediaList : Array<LocalMedia>?
            if (savedStateHandle.contains("mediaList")) {
                // The handle may hold the Array<LocalMedia> stored by toSavedStateHandle or a
                // restored Parcelable array; either way, it is re-typed element by element.
                __mediaList = savedStateHandle.get<Array<Parcelable>>("mediaList")?.map {
                    it as LocalMedia
                }?.toTypedArray()
                if (__mediaList == null) {
                    throw IllegalArgumentException("Argument \"mediaList\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"mediaList\" is missing and does not have an android:defaultValue")
            }
            val __ratio : Float?
            if (savedStateHandle.contains("ratio")) {
                // Read as a nullable Float, because the handle can store null under an existing
                // key.
                __ratio = savedStateHandle["ratio"]
                if (__ratio == null) {
                    throw IllegalArgumentException("Argument \"ratio\" of type float does not support null values")
                }
            } else {
                throw IllegalArgumentException("Required argument \"ratio\" is missing and does not have an android:defaultValue")
            }
            return WmpMediaApplyCommonFilterFragmentArgs(__mediaList, __ratio)
        }
    }
}
