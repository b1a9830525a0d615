/*
 * Holds three optional navigation arguments, an Int request code and FromWhere and FromType
 * values, and converts them to and from a Bundle or a SavedStateHandle. Each argument falls back
 * to a default (0, FromWhere.UNKNOWN, FromType.NAV_FRAGMENT) when its key is absent, but a key
 * that is present and holds null is rejected. The FromWhere and FromType values are written as
 * Parcelable or Serializable, whichever interface their class implements. The readers check the
 * same condition before casting the values back.
 */
package review.story

import android.os.Parcelable
import androidx.navigation.NavArgs
import com.renrito.review3.common.FromType
import com.renrito.review3.common.FromWhere
import java.io.Serializable

/**
 * These defaults match the ones the readers use for absent keys, so ReviewStoryFragmentArgs()
 * equals fromBundle(Bundle()).
 */
data class ReviewStoryFragmentArgs(
    val intentPreviewParamsRequestCode: Int = 0,

    val fromWhere: FromWhere = com.renrito.review3.common.FromWhere.UNKNOWN,

    val fromType: FromType = com.renrito.review3.common.FromType.NAV_FRAGMENT
) : NavArgs {

    fun toBundle(): android.os.Bundle {
        val __outBundle = android.os.Bundle()
        __outBundle.putInt("intentPreviewParamsRequestCode", this.intentPreviewParamsRequestCode)
        // Parcelable is checked first, so a type that implements both interfaces is stored as
        // Parcelable. If the type implements neither, the key is left out, and the readers then
        // return the default.
        if (Parcelable::class.java.isAssignableFrom(FromWhere::class.java)) {
            __outBundle.putParcelable("fromWhere", this.fromWhere as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(FromWhere::class.java)) {
            __outBundle.putSerializable("fromWhere", this.fromWhere as Serializable)
        }
        if (Parcelable::class.java.isAssignableFrom(FromType::class.java)) {
            __outBundle.putParcelable("fromType", this.fromType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(FromType::class.java)) {
            __outBundle.putSerializable("fromType", this.fromType as Serializable)
        }
        return __outBundle
    }

    fun toSavedStateHandle(): androidx.lifecycle.SavedStateHandle {
        val __outSavedStateHandle = androidx.lifecycle.SavedStateHandle()
        // The keys written here are the same as in toBundle, so either output is read back by its
        // matching reader with the same results.
        __outSavedStateHandle.set("intentPreviewParamsRequestCode", this.intentPreviewParamsRequestCode)
        if (Parcelable::class.java.isAssignableFrom(FromWhere::class.java)) {
            __outSavedStateHandle.set("fromWhere", this.fromWhere as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(FromWhere::class.java)) {
            __outSavedStateHandle.set("fromWhere", this.fromWhere as Serializable)
        }
        if (Parcelable::class.java.isAssignableFrom(FromType::class.java)) {
            __outSavedStateHandle.set("fromType", this.fromType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(FromType::class.java)) {
            __outSavedStateHandle.set("fromType", this.fromType as Serializable)
        }
        return __outSavedStateHandle
    }

    override fun toString(): String {
        return "ReviewStoryFragmentArgs(intentPreviewParamsRequestCode=$intentPreviewParamsRequestCode, fromWhere=$fromWhere, fromType=$fromType)"
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: android.os.Bundle): ReviewStoryFragmentArgs {
            // The class loader is set before any read so that bundle.get can unparcel Parcelable
            // values of the argument types.
            bundle.classLoader = ReviewStoryFragmentArgs::class.java.classLoader
            val __intentPreviewParamsRequestCode : Int
            // containsKey is checked first for uniformity. getInt would also return 0 for a
            // missing key, which is the same as the default here.
            if (bundle.containsKey("intentPreviewParamsRequestCode")) {
                __intentPreviewParamsRequestCode = bundle.getInt("intentPreviewParamsRequestCode")
            } else {
                __intentPreviewParamsRequestCode = 0
            }
            val __fromWhere : com.renrito.review3.common.FromWhere?
            if (bundle.containsKey("fromWhere")) {
                // The check depends only on the class and not on the stored value. In a given
                // build, this branch therefore passes either on every read of a present key or on
                // none.
                if (Parcelable::class.java.isAssignableFrom(FromWhere::class.java) ||
                    Serializable::class.java.isAssignableFrom(FromWhere::class.java)) {
                    // bundle.get returns an untyped value, and the cast throws ClassCastException
                    // if the key holds an object of another type.
                    __fromWhere = bundle.get("fromWhere") as com.renrito.review3.common.FromWhere?
                } else {
                    throw UnsupportedOperationException(FromWhere::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // An absent key gets the default, but a present key holding null is treated as a
                // caller error.
                if (__fromWhere == null) {
                    throw IllegalArgumentException("Argument \"fromWhere\" is marked as non-null " +
                            "but was passed a null value.")
                }
            } else {
                __fromWhere = com.renrito.review3.common.FromWhere.UNKNOWN
            }
            val __fromType : com.renrito.review3.common.FromType?
            if (bundle.containsKey("fromType")) {
                if (Parcelable::class.java.isAssignableFrom(FromType::class.java) ||
                    Serializable::class.java.isAssignableFrom(FromType::class.java)) {
                    // Same cast as for fromWhere; a value of another type throws
                    // ClassCastException here.
                    __fromType = bundle.get("fromType") as com.renrito.review3.common.FromType?
                } else {
                    throw UnsupportedOperationException(FromType::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__fromType == null) {
                    throw IllegalArgumentException("Argument \"fromType\" is marked as non-null " +
                            "but was passed a null value.")
                }
            } else {
                // The absent-key fallback matches the constructor default.
                __fromType = com.renrito.review3.common.FromType.NAV_FRAGMENT
            }
            return ReviewStoryFragmentArgs(__intentPreviewParamsRequestCode, __fromWhere, __fromType)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: androidx.lifecycle.SavedStateHandle):
                ReviewStoryFragmentArgs {
            // Declared Int? because SavedStateHandle.get returns a nullable value. A stored null
            // is rejected rather than mapped to 0.
            val __intentPreviewParamsRequestCode : Int?
            if (savedStateHandle.contains("intentPreviewParamsRequestCode")) {
                __intentPreviewParamsRequestCode =
                        savedStateHandle.get<Int>("intentPreviewParamsRequestCode")
                if (__intentPreviewParamsRequestCode == null) {
                    throw IllegalArgumentException("Argument \"intentPreviewParamsRequestCode\" of " +
                            "type integer does not support null values")
                }
            } else {
                __intentPreviewParamsRequestCode = 0
            }
            val __fromWhere : com.renrito.review3.common.FromWhere?
            if (savedStateHandle.contains("fromWhere")) {
                // Same class-level check as in fromBundle. SavedStateHandle needs no class loader
                // because it holds live objects.
                if (Parcelable::class.java.isAssignableFrom(FromWhere::class.java) ||
                    Serializable::class.java.isAssignableFrom(FromWhere::class.java)) {
                    __fromWhere =
                            savedStateHandle.get<com.renrito.review3.common.FromWhere?>("fromWhere")
                } else {
                    throw UnsupportedOperationException(FromWhere::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // As in fromBundle, only an absent key falls back to UNKNOWN; a stored null
                // throws.
                if (__fromWhere == null) {
                    throw IllegalArgumentException("Argument \"fromWhere\" is marked as non-null " +
                            "but was passed a null value")
                }
            } else {
                __fromWhere = com.renrito.review3.common.FromWhere.UNKNOWN
            }
            val __fromType : com.renrito.review3.common.FromType?
            if (savedStateHandle.contains("fromType")) {
                if (Parcelable::class.java.isAssignableFrom(FromType::class.java) ||
                    Serializable::class.java.isAssignableFrom(FromType::class.java)) {
                    __fromType =
                            savedStateHandle.get<com.renrito.review3.common.FromType?>("fromType")
                } else {
                    throw UnsupportedOperationException(FromType::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__fromType == null) {
                    throw IllegalArgumentException("Argument \"fromType\" is marked as non-null " +
                            "but was passed a null value")
                }
            } else {
                // The absent-key fallback matches the constructor default.
                __fromType = com.renrito.review3.common.FromType.NAV_FRAGMENT
            }
            return ReviewStoryFragmentArgs(__intentPreviewParamsRequestCode, __fromWhere,
                    __fromType)
        }
    }
}
