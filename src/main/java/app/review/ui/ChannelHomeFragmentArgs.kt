/*
 * Holds the navigation arguments for entering the channel home screen and converts them to and
 * from a Bundle or a SavedStateHandle. The same four keys, mId, defaultTab, fromWhere and
 * fromType, are used in every direction, so a value written by toBundle or toSavedStateHandle is
 * read back by the matching from method. Missing keys fall back to the constructor defaults. A key
 * present with a null value is rejected for the non-null fields.
 */
package app.review.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.renrito.review3.common.FromType
import com.renrito.review3.common.FromWhere
import java.io.Serializable

/**
 * 채널 홈 진입을 위한 Navigation 설정 값 모음.
 *
 * @property mId 채널 아이디
 * @property defaultTab 채널 탭 (최초 진입 탭)
 * @property fromWhere 진입 위치
 * @property fromType 진입 형태
 *
 */
data class ChannelHomeFragmentArgs(
    val mId: String = "",
    val defaultTab: String? = "com.renrito.review3.Review3HostActivity.MineReviewTabValueMyFeed",
    val fromWhere: FromWhere = FromWhere.UNKNOWN,
    val fromType: FromType = FromType.NAV_FRAGMENT
) : NavArgs {
    /**
     * Writes every field, even defaultTab when it is null, so fromBundle later finds the key and
     * keeps the null instead of restoring the default.
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("mId", this.mId)
        result.putString("defaultTab", this.defaultTab)
        // The enum-typed values are stored as Parcelable when their type implements it, otherwise
        // as Serializable. If neither applies, the key is left out, and fromBundle then falls back
        // to the default.
        if (Parcelable::class.java.isAssignableFrom(FromWhere::class.java)) {
            result.putParcelable("fromWhere", this.fromWhere as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(FromWhere::class.java)) {
            result.putSerializable("fromWhere", this.fromWhere as Serializable)
        }

        if (Parcelable::class.java.isAssignableFrom(FromType::class.java)) {
            result.putParcelable("fromType", this.fromType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(FromType::class.java)) {
            result.putSerializable("fromType", this.fromType as Serializable)
        }

        return result
    }

    /**
     * Mirrors toBundle key for key, storing the objects directly in the handle.
     */
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result["mId"] = this.mId
        result["defaultTab"] = this.defaultTab
        if (Parcelable::class.java.isAssignableFrom(FromWhere::class.java)) {
            result["fromWhere"] = this.fromWhere as Parcelable
        } else if (Serializable::class.java.isAssignableFrom(FromWhere::class.java)) {
            result["fromWhere"] = this.fromWhere as Serializable
        }

        if (Parcelable::class.java.isAssignableFrom(FromType::class.java)) {
            result["fromType"] = this.fromType as Parcelable
        } else if (Serializable::class.java.isAssignableFrom(FromType::class.java)) {
            result["fromType"] = this.fromType as Serializable
        }

        return result
    }

    /**
     * The printed label is Review3ChannelHomeFragmentArgs, which differs from the class name, so
     * search logs for that label.
     */
    override fun toString(): String =
        "Review3ChannelHomeFragmentArgs(mId=$mId, defaultTab=$defaultTab, fromWhere=$fromWhere, fromType=$fromType)"

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ChannelHomeFragmentArgs {
            // Setting the class loader first lets the bundle unmarshal Parcelable values of this
            // module's classes.
            bundle.classLoader = ChannelHomeFragmentArgs::class.java.classLoader
            var mId: String
            // An absent mId becomes an empty string, but a present key holding null throws
            // IllegalArgumentException.
            if (bundle.containsKey("mId")) {
                mId = bundle.getString("mId") ?: throw IllegalArgumentException("Argument \"mId\" is marked as non-null but was passed a null value.")
            } else {
                mId = ""
            }

            // Unlike mId, a null stored under defaultTab is accepted as is; only an absent key
            // yields the default tab string.
            var defaultTab: String?
            defaultTab = if (bundle.containsKey("defaultTab")) {
                bundle.getString("defaultTab")
            } else {
                "com.renrito.review3.Review3HostActivity.MineReviewTabValueMyFeed"
            }

            val fromWhere: FromWhere
            if (bundle.containsKey("fromWhere")) {
                // The type check runs only when the key exists, so an unsupported type fails only
                // on a bundle that actually carries the value.
                fromWhere = if (Parcelable::class.java.isAssignableFrom(FromWhere::class.java) || Serializable::class.java.isAssignableFrom(FromWhere::class.java)) {
                    // bundle[] reads the raw stored object and casts it, so a stored object of
                    // another type throws ClassCastException here.
                    bundle["fromWhere"] as FromWhere? ?: throw IllegalArgumentException("Argument \"fromWhere\" is marked as non-null but was passed a null value.")
                } else {
                    throw UnsupportedOperationException(FromWhere::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                fromWhere = FromWhere.UNKNOWN
            }

            val fromType: FromType
            if (bundle.containsKey("fromType")) {
                fromType = if (Parcelable::class.java.isAssignableFrom(FromType::class.java) || Serializable::class.java.isAssignableFrom(FromType::class.java)) {
                    bundle["fromType"] as FromType? ?: throw IllegalArgumentException("Argument \"fromType\" is marked as non-null but was passed a null value.")
                } else {
                    throw UnsupportedOperationException(FromType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                fromType = FromType.NAV_FRAGMENT
            }

            // Example: a bundle holding only mId "abc" gives mId "abc", the default tab string,
            // FromWhere.UNKNOWN and FromType.NAV_FRAGMENT.
            return ChannelHomeFragmentArgs(mId, defaultTab, fromWhere, fromType)
        }

        /**
         * Follows the same rules as fromBundle, but without a class loader step; values come
         * through the handle's generic getter, typed by the declared locals.
         */
        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): ChannelHomeFragmentArgs {
            val mId: String?
            if (savedStateHandle.contains("mId")) {
                // A present key holding null throws, and an absent key gives an empty string,
                // matching fromBundle.
                mId = savedStateHandle["mId"] ?: throw IllegalArgumentException("Argument \"mId\" is marked as non-null but was passed a null value")
            } else {
                mId = ""
            }

            val defaultTab: String?
            defaultTab = if (savedStateHandle.contains("defaultTab")) {
                savedStateHandle["defaultTab"]
            } else {
                "com.renrito.review3.Review3HostActivity.MineReviewTabValueMyFeed"
            }

            val fromWhere: FromWhere?
            if (savedStateHandle.contains("fromWhere")) {
                fromWhere = if (Parcelable::class.java.isAssignableFrom(FromWhere::class.java) || Serializable::class.java.isAssignableFrom(FromWhere::class.java)) {
                    savedStateHandle["fromWhere"] ?: throw IllegalArgumentException("Argument \"fromWhere\" is marked as non-null but was passed a null value")
                } else {
                    throw UnsupportedOperationException(FromWhere::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                fromWhere = FromWhere.UNKNOWN
            }

            val fromType: FromType?
            if (savedStateHandle.contains("fromType")) {
                fromType = if (Parcelable::class.java.isAssignableFrom(FromType::class.java) || Serializable::class.java.isAssignableFrom(FromType::class.java)) {
                    savedStateHandle["fromType"] ?: throw IllegalArgumentException("Argument \"fromType\" is marked as non-null but was passed a null value")
                } else {
                    throw UnsupportedOperationException(FromType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                fromType = FromType.NAV_FRAGMENT
            }

            return ChannelHomeFragmentArgs(mId, defaultTab, fromWhere, fromType)
        }
    }
}
