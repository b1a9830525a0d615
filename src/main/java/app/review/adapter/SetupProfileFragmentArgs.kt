/*
 * Carries the one required argument of the setup-profile screen, userProfileInfo, and stores it in
 * or reads it from a Bundle or a SavedStateHandle under the key "userProfileInfo". Writing and
 * reading use the same key and the same type choice, so a value written by one side can be read
 * back by the other. Each method checks at run time how Review3SetupProfileArgs is declared and
 * prefers Parcelable over Serializable. A read throws IllegalArgumentException when the key is
 * absent or maps to null.
 */
package app.review.adapter

import android.os.Bundle
import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.renrito.review3.modifyprofile.model.Review3SetupProfileArgs
import java.io.Serializable

@StabilityInferred(parameters = 0)
public data class SetupProfileFragmentArgs(
    public val userProfileInfo: Review3SetupProfileArgs,
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    public fun toBundle(): Bundle {
        val result = Bundle()
        // The check is made on the class, not the value, so every instance takes the same branch.
        // A type that implements both interfaces is always stored as Parcelable.
        if (Parcelable::class.java.isAssignableFrom(Review3SetupProfileArgs::class.java)) {
            result.putParcelable("userProfileInfo", this.userProfileInfo as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Review3SetupProfileArgs::class.java)) {
            result.putSerializable("userProfileInfo", this.userProfileInfo as Serializable)
        } else {
            // Reached only when the type implements neither interface; the call then fails on
            // every invocation before any key is written.
            throw UnsupportedOperationException(Review3SetupProfileArgs::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    @Suppress("CAST_NEVER_SUCCEEDS")
    public fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(Review3SetupProfileArgs::class.java)) {
            // Uses the same branching as toBundle, so both containers hold the value under one key
            // and one declared type.
            result.set("userProfileInfo", this.userProfileInfo as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Review3SetupProfileArgs::class.java)) {
            result.set("userProfileInfo", this.userProfileInfo as Serializable)
        } else {
            throw UnsupportedOperationException(Review3SetupProfileArgs::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    override fun toString(): String = "Review3SetupProfileFragmentArgs(userProfileInfo=$userProfileInfo)"

    public companion object {
        @JvmStatic
        public fun fromBundle(bundle: Bundle): SetupProfileFragmentArgs {
            // The Bundle needs a class loader that can find the argument's class when it unparcels
            // the stored value.
            bundle.classLoader = SetupProfileFragmentArgs::class.java.classLoader
            val __userProfileInfo : Review3SetupProfileArgs?
            if (bundle.containsKey("userProfileInfo")) {
                if (Parcelable::class.java.isAssignableFrom(Review3SetupProfileArgs::class.java) ||
                        Serializable::class.java.isAssignableFrom(Review3SetupProfileArgs::class.java)) {
                    // bundle.get returns the stored object whichever put method wrote it. A
                    // non-null value of another type makes this cast throw ClassCastException.
                    __userProfileInfo = bundle.get("userProfileInfo") as Review3SetupProfileArgs?
                    if (__userProfileInfo == null) {
                        // A key that is present but maps to null is rejected, because the property
                        // is non-null.
                        throw IllegalArgumentException("Argument \"userProfileInfo\" is marked as non-null but was passed a null value.")
                    }
                } else {
                    throw UnsupportedOperationException(Review3SetupProfileArgs::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                // The argument has no default value, so an absent key cannot be filled in.
                throw IllegalArgumentException("Required argument \"userProfileInfo\" is missing and does not have an android:defaultValue")
            }
            return SetupProfileFragmentArgs(__userProfileInfo)
        }

        @JvmStatic
        public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                SetupProfileFragmentArgs {
            val __userProfileInfo : Review3SetupProfileArgs?
            if (savedStateHandle.contains("userProfileInfo")) {
                if (Parcelable::class.java.isAssignableFrom(Review3SetupProfileArgs::class.java) ||
                        Serializable::class.java.isAssignableFrom(Review3SetupProfileArgs::class.java)) {
                    // get gives null both for a stored null and for a missing entry; the contains
                    // check above tells the two apart.
                    __userProfileInfo = savedStateHandle.get<Review3SetupProfileArgs?>("userProfileInfo")
                    if (__userProfileInfo == null) {
                        throw IllegalArgumentException("Argument \"userProfileInfo\" is marked as non-null but was passed a null value")
                    }
                } else {
                    throw UnsupportedOperationException(Review3SetupProfileArgs::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"userProfileInfo\" is missing and does not have an android:defaultValue")
            }
            return SetupProfileFragmentArgs(__userProfileInfo)
        }
    }
}
