/*
 * Carries the arguments of the feed detail screen and converts them to and from a Bundle and a
 * SavedStateHandle, using the same five key names on both paths. The to-methods write every field.
 * The from-factories read the fields back, apply defaults for the three optional ones and throw
 * for a missing reviewSeq or mId. fromWhere and fromType are written as Parcelable when their
 * class implements it, otherwise as Serializable, and are read back by casting. So a Bundle or
 * handle written by this class reads back to equal args only when FromWhere and FromType implement
 * one of those interfaces.
 */
package feature.feed.args

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.renrito.review3.common.FromType
import com.renrito.review3.common.FromWhere
import java.io.Serializable

/**
 * reviewSeq and mId have no default, though mId may be null; initReplyCount, fromWhere and
 * fromType default to 0, FromWhere.UNKNOWN and FromType.NAV_FRAGMENT, the same values the
 * factories use for missing keys.
 */
data class FeedDetailArgs(
    val reviewSeq: String,
    val mId: String?,
    val initReplyCount: Long = 0,
    val fromWhere: FromWhere = FromWhere.UNKNOWN,
    val fromType: FromType = FromType.NAV_FRAGMENT
) : NavArgs
{
    // Builds a new Bundle on each call; mId is written even when null, so the key exists and
    // fromBundle, which rejects a missing mId key, accepts it.
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("reviewSeq", this.reviewSeq)
        result.putString("mId", this.mId)
        result.putLong("initReplyCount", this.initReplyCount)
        // The Parcelable check comes first, so a class implementing both interfaces is stored as
        // Parcelable; if FromWhere implements neither, no fromWhere key is written and fromBundle
        // falls back to FromWhere.UNKNOWN.
        if (Parcelable::class.java.isAssignableFrom(FromWhere::class.java)) {
            result.putParcelable("fromWhere", this.fromWhere as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(FromWhere::class.java)) {
            result.putSerializable("fromWhere", this.fromWhere as Serializable)
        }

        // Same branching as for fromWhere; a FromType implementing neither interface is not
        // written and reads back as FromType.NAV_FRAGMENT.
        if (Parcelable::class.java.isAssignableFrom(FromType::class.java)) {
            result.putParcelable("fromType", this.fromType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(FromType::class.java)) {
            result.putSerializable("fromType", this.fromType as Serializable)
        }

        return result
    }

    // Mirrors toBundle key for key in a fresh SavedStateHandle, so fromSavedStateHandle can read
    // the values back under the same names.
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("reviewSeq", this.reviewSeq)
        // A null mId is still set, which keeps the key present for the presence check in
        // fromSavedStateHandle.
        result.set("mId", this.mId)
        result.set("initReplyCount", this.initReplyCount)
        if (Parcelable::class.java.isAssignableFrom(FromWhere::class.java)) {
            result.set("fromWhere", this.fromWhere as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(FromWhere::class.java)) {
            result.set("fromWhere", this.fromWhere as Serializable)
        }

        if (Parcelable::class.java.isAssignableFrom(FromType::class.java)) {
            result.set("fromType", this.fromType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(FromType::class.java)) {
            result.set("fromType", this.fromType as Serializable)
        }

        return result
    }

    // Prints under the label Review3FeedDetailFragmentArgs. For example, reviewSeq "12", a null
    // mId and a count of 3 give Review3FeedDetailFragmentArgs(reviewSeq=12, mId=null,
    // initReplyCount=3, fromWhere=..., fromType=...).
    override fun toString(): String =
        "Review3FeedDetailFragmentArgs(reviewSeq=" + reviewSeq + ", mId=" + mId + ", initReplyCount=" + initReplyCount +
            ", fromWhere=" + fromWhere + ", fromType=" + fromType + ")"

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): FeedDetailArgs {
            // Set before any read so that Parcelable or Serializable values of this app's classes
            // can be resolved when the Bundle is unparceled.
            bundle.classLoader = FeedDetailArgs::class.java.classLoader
            val reviewSeqArg: String
            // reviewSeq is mandatory, so both a missing key and a stored null throw
            // IllegalArgumentException.
            if (bundle.containsKey("reviewSeq")) {
                val reviewSeq = bundle.getString("reviewSeq")
                if (reviewSeq == null) {
                    throw IllegalArgumentException(
                        "Argument \"reviewSeq\" is marked as non-null but was passed a null value."
                    )
                }

                reviewSeqArg = reviewSeq
            } else {
                throw IllegalArgumentException("Required argument \"reviewSeq\" is missing and does not have an android:defaultValue")
            }

            // The mId key must be present, but its value may be null. A Bundle from toBundle with
            // a null mId passes this check, while one lacking the key throws.
            val mId: String?
            if (bundle.containsKey("mId")) {
                mId = bundle.getString("mId")
            } else {
                throw IllegalArgumentException("Required argument \"mId\" is missing and does not have an android:defaultValue")
            }

            // A missing key gives 0; getLong also returns 0 when the key holds null or a non-Long
            // value, so this path never throws for the count.
            val initReplyCount: Long = if (bundle.containsKey("initReplyCount")) {
                bundle.getLong("initReplyCount")
            } else {
                0
            }

            val fromWhere: FromWhere
            if (bundle.containsKey("fromWhere")) {
                // Reached only when the key exists, and rejects a FromWhere class that a Bundle
                // could not have stored. The cast below throws ClassCastException for a value of
                // another type, and a stored null throws IllegalArgumentException.
                if (!Parcelable::class.java.isAssignableFrom(FromWhere::class.java) && !Serializable::class.java.isAssignableFrom(
                        FromWhere::class.java
                    )
                ) {
                    throw UnsupportedOperationException(
                        FromWhere::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                    )
                }

                val fromWhereArg = bundle.get("fromWhere") as FromWhere?
                    ?: throw IllegalArgumentException("Argument \"fromWhere\" is marked as non-null but was passed a null value.")
                fromWhere = fromWhereArg
            } else {
                fromWhere = FromWhere.UNKNOWN
            }

            val fromType: FromType
            // Same checks and null handling as for fromWhere, with FromType.NAV_FRAGMENT when the
            // key is missing.
            if (bundle.containsKey("fromType")) {
                if (!Parcelable::class.java.isAssignableFrom(FromType::class.java) && !Serializable::class.java.isAssignableFrom(
                        FromType::class.java
                    )
                ) {
                    throw UnsupportedOperationException(
                        FromType::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                    )
                }

                val fromTypeArg = bundle.get("fromType") as FromType?
                    ?: throw IllegalArgumentException("Argument \"fromType\" is marked as non-null but was passed a null value.")
                fromType = fromTypeArg
            } else {
                fromType = FromType.NAV_FRAGMENT
            }

            return FeedDetailArgs(reviewSeqArg, mId, initReplyCount, fromWhere, fromType)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): FeedDetailArgs {
            val reviewSeqArg: String
            if (savedStateHandle.contains("reviewSeq")) {
                val reviewSeq = savedStateHandle["reviewSeq"] as String?
                if (reviewSeq == null) {
                    throw IllegalArgumentException(
                        "Argument \"reviewSeq\" is marked as non-null but was passed a null value"
                    )
                }

                reviewSeqArg = reviewSeq
            } else {
                throw IllegalArgumentException("Required argument \"reviewSeq\" is missing and does not have an android:defaultValue")
            }

            val mId: String?
            if (savedStateHandle.contains("mId")) {
                mId = savedStateHandle["mId"]
            } else {
                throw IllegalArgumentException("Required argument \"mId\" is missing and does not have an android:defaultValue")
            }

            // Unlike fromBundle, a present key holding null throws here instead of yielding 0.
            val initReplyCount: Long = if (savedStateHandle.contains("initReplyCount")) {
                val initReplyCountArg = savedStateHandle["initReplyCount"] as Long?
                    ?: throw IllegalArgumentException("Argument \"initReplyCount\" of type long does not support null values")
                initReplyCountArg
            } else {
                0
            }

            val fromWhere: FromWhere
            if (savedStateHandle.contains("fromWhere")) {
                if (!Parcelable::class.java.isAssignableFrom(FromWhere::class.java) && !Serializable::class.java.isAssignableFrom(
                        FromWhere::class.java
                    )
                ) {
                    throw UnsupportedOperationException(
                        FromWhere::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                    )
                }

                val fromWhereArg = savedStateHandle["fromWhere"] as FromWhere?
                    ?: throw IllegalArgumentException("Argument \"fromWhere\" is marked as non-null but was passed a null value")

                fromWhere = fromWhereArg
            } else {
                fromWhere = FromWhere.UNKNOWN
            }

            val fromType: FromType
            // The value is read through the handle's generic get, with its type taken from the
            // fromType target. As with fromWhere, a present key holding null throws
            // IllegalArgumentException.
            if (savedStateHandle.contains("fromType")) {
                if (!Parcelable::class.java.isAssignableFrom(FromType::class.java) && !Serializable::class.java.isAssignableFrom(
                        FromType::class.java
                    )
                ) {
                    throw UnsupportedOperationException(
                        FromType::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                    )
                }

                fromType = savedStateHandle["fromType"]
                    ?: throw IllegalArgumentException("Argument \"fromType\" is marked as non-null but was passed a null value")
            } else {
                fromType = FromType.NAV_FRAGMENT
            }

            return FeedDetailArgs(reviewSeqArg, mId, initReplyCount, fromWhere, fromType)
        }
    }
}
