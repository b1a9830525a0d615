/*
 * Holds the navigation arguments for a video editor screen: a source and a destination LocalMedia,
 * a float ratio and a multi-select flag. The class converts them to and from a Bundle or a
 * SavedStateHandle, using keys that match the property names, so a writer and a reader must use
 * the same pair of methods. The srcMedia and dstMedia keys must be present when reading, although
 * their values may be null. The ratio and isMultiSelect keys fall back to 0f and false when
 * absent, the same values as the constructor defaults.
 */
package videoeditor.args

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.renrito.media.picker.entity.LocalMedia
import java.io.Serializable

data class VideoEditorFragmentArgs(
    val srcMedia: LocalMedia?,
    val dstMedia: LocalMedia?,
    val ratio: Float =0f,
    val isMultiSelect: Boolean = false
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        // The check runs on the LocalMedia class, not on the instance, so the same branch is taken
        // on every call. If LocalMedia implements both interfaces, Parcelable wins. A null
        // srcMedia is still written under its key, which keeps fromBundle's containsKey check
        // passing.
        if (Parcelable::class.java.isAssignableFrom(LocalMedia::class.java)) {
            result.putParcelable("srcMedia", this.srcMedia as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(LocalMedia::class.java)) {
            result.putSerializable(
                "srcMedia", this.srcMedia as Serializable?
            )
        } else {
            // Reached only if LocalMedia implements neither interface, and in that case every call
            // to toBundle fails here before anything is returned.
            throw UnsupportedOperationException(
                (LocalMedia::class.java.name
                        + " must implement Parcelable or Serializable or must be an Enum.")
            )
        }
        // Same choice as for srcMedia. The key is written even when dstMedia is null, because
        // fromBundle rejects a missing dstMedia key.
        if (Parcelable::class.java.isAssignableFrom(LocalMedia::class.java)) {
            result.putParcelable("dstMedia", this.dstMedia as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(LocalMedia::class.java)) {
            result.putSerializable(
                "dstMedia", this.dstMedia as Serializable?
            )
        } else {
            throw UnsupportedOperationException(
                (LocalMedia::class.java.name
                        + " must implement Parcelable or Serializable or must be an Enum.")
            )
        }
        // Primitives need no type check; these two keys are always written, so a round trip keeps
        // a value such as ratio 1.5f rather than falling back to 0f.
        result.putFloat("ratio", this.ratio)
        result.putBoolean("isMultiSelect", this.isMultiSelect)
        return result
    }

    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(LocalMedia::class.java)) {
            // Storing null under the key still makes contains("srcMedia") true, so
            // fromSavedStateHandle accepts a null source but not a missing one.
            result["srcMedia"] = this.srcMedia as Parcelable?
        } else if (Serializable::class.java.isAssignableFrom(LocalMedia::class.java)) {
            result["srcMedia"] = this.srcMedia as Serializable?
        } else {
            throw UnsupportedOperationException(
                (LocalMedia::class.java.name
                        + " must implement Parcelable or Serializable or must be an Enum.")
            )
        }
        // The same class-level check as above; it is repeated for dstMedia so each key gets its
        // own put.
        if (Parcelable::class.java.isAssignableFrom(LocalMedia::class.java)) {
            result["dstMedia"] = this.dstMedia as Parcelable?
        } else if (Serializable::class.java.isAssignableFrom(LocalMedia::class.java)) {
            result["dstMedia"] = this.dstMedia as Serializable?
        } else {
            throw UnsupportedOperationException(
                (LocalMedia::class.java.name
                        + " must implement Parcelable or Serializable or must be an Enum.")
            )
        }
        // Stored boxed; fromSavedStateHandle throws if these keys later hold null instead of a
        // value.
        result["ratio"] = this.ratio
        result["isMultiSelect"] = this.isMultiSelect
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): VideoEditorFragmentArgs {
            // Must come before the first read. When the Bundle unpacks the stored LocalMedia, it
            // uses this class loader to find that class.
            bundle.classLoader = VideoEditorFragmentArgs::class.java.classLoader

            val __srcMedia: LocalMedia?
            if (!bundle.containsKey("srcMedia")) {
                throw IllegalArgumentException("Required argument \"srcMedia\" is missing and does not have an android:defaultValue")
            } else {
                __srcMedia = if (Parcelable::class.java.isAssignableFrom(LocalMedia::class.java)
                    || Serializable::class.java.isAssignableFrom(LocalMedia::class.java)
                ) {
                    // The cast accepts null; a value of another type under this key throws
                    // ClassCastException here.
                    bundle["srcMedia"] as LocalMedia?
                } else {
                    throw UnsupportedOperationException(
                        (LocalMedia::class.java.name
                                + " must implement Parcelable or Serializable or must be an Enum.")
                    )
                }
            }

            val __dstMedia: LocalMedia?
            if (!bundle.containsKey("dstMedia")) {
                // dstMedia follows the same rule as srcMedia: the key is required, and a null
                // value is allowed.
                throw IllegalArgumentException("Required argument \"dstMedia\" is missing and does not have an android:defaultValue")
            } else {
                __dstMedia = if (Parcelable::class.java.isAssignableFrom(LocalMedia::class.java)
                    || Serializable::class.java.isAssignableFrom(LocalMedia::class.java)
                ) {
                    bundle["dstMedia"] as LocalMedia?
                } else {
                    throw UnsupportedOperationException(
                        (LocalMedia::class.java.name
                                + " must implement Parcelable or Serializable or must be an Enum.")
                    )
                }
            }

            // An absent key gives 0f. Bundle.getFloat would also return 0f for a missing key, so
            // the containsKey check only makes the default explicit.
            val __ratio =
                if (bundle.containsKey("ratio")) bundle.getFloat("ratio") else 0f
            val __multiSelect =
                if (bundle.containsKey("isMultiSelect")) bundle.getBoolean("isMultiSelect") else false

            return VideoEditorFragmentArgs(
                srcMedia = __srcMedia,
                dstMedia = __dstMedia,
                ratio = __ratio,
                isMultiSelect = __multiSelect
            )
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): VideoEditorFragmentArgs {
            val __srcMedia: LocalMedia?
            if (!savedStateHandle.contains("srcMedia")) {
                // Like fromBundle, this requires the key to exist and accepts a null value stored
                // under it.
                throw IllegalArgumentException("Required argument \"srcMedia\" is missing and does not have an android:defaultValue")
            } else {
                __srcMedia = if (Parcelable::class.java.isAssignableFrom(LocalMedia::class.java)
                    || Serializable::class.java.isAssignableFrom(LocalMedia::class.java)
                ) {
                    // The generic get takes its type from __srcMedia, so the stored value is
                    // returned as LocalMedia? without a Parcelable or Serializable conversion.
                    savedStateHandle["srcMedia"]
                } else {
                    throw UnsupportedOperationException(
                        (LocalMedia::class.java.name
                                + " must implement Parcelable or Serializable or must be an Enum.")
                    )
                }
            }

            val __dstMedia: LocalMedia?
            if (!savedStateHandle.contains("dstMedia")) {
                throw IllegalArgumentException("Required argument \"dstMedia\" is missing and does not have an android:defaultValue")
            } else {
                __dstMedia = if (Parcelable::class.java.isAssignableFrom(LocalMedia::class.java)
                    || Serializable::class.java.isAssignableFrom(LocalMedia::class.java)
                ) {
                    savedStateHandle["dstMedia"]

                } else {
                    throw UnsupportedOperationException(
                        (LocalMedia::class.java.name
                                + " must implement Parcelable or Serializable or must be an Enum.")
                    )
                }
            }

            val __ratio =
                if (savedStateHandle.contains("ratio")) {
                    // Unlike the media keys, a present key holding null is rejected here. For
                    // example, ratio stored as null throws, while a missing ratio gives 0f.
                    savedStateHandle.get<Float>("ratio") ?: throw IllegalArgumentException("Argument \"ratio\" of type float does not support null values")
                } else 0f
            val __multiSelect =
                if (savedStateHandle.contains("isMultiSelect")) {
                    // As with ratio, an absent key gives false, but a key stored with null throws
                    // instead of defaulting.
                    savedStateHandle.get<Boolean>("isMultiSelect") ?: throw IllegalArgumentException("Argument \"isMultiSelect\" of type boolean does not support null values")
                } else false

            return VideoEditorFragmentArgs(
                srcMedia = __srcMedia,
                dstMedia = __dstMedia,
                ratio = __ratio,
                isMultiSelect = __multiSelect
            )
        }
    }

    /**
     * Replaces the string a data class would generate. The two media values are printed through
     * their own toString, and null prints as null.
     */
    override fun toString(): String {
        return "WmpMediaVideoEditorFragmentArgs(srcMedia=$srcMedia, dstMedia=$dstMedia, ratio=$ratio, isMultiSelect=$isMultiSelect)"
    }
}
