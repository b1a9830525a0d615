/*
 * Builds navigation actions that lead away from the channel home screen, each pairing a fixed
 * action id with a Bundle of arguments. Callers use the companion's factory functions, which
 * return plain NavDirections and keep the private data classes out of reach. Each class fills its
 * Bundle in the arguments getter, choosing putParcelable or putSerializable for every enum or
 * object argument by checking its class at run time. Argument keys are string literals, so they
 * have to match the names the destination screens read.
 */
package com.renrito.review3.home

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.renrito.R
import com.renrito.review3.common.FromType
import com.renrito.review3.common.FromWhere
import com.renrito.review3.follow.Type
import com.renrito.review3.modifyprofile.model.Review3SetupProfileArgs
import java.io.Serializable

class ChannelHomeDirections {
    /**
     * Arguments for opening one review's detail; mId may be null, in which case a null string is
     * stored, and initReplyCount defaults to 0.
     */
    private data class ActionChannelHomeToFeedDetail(
        val reviewSeq: String,
        val mId: String?,
        val initReplyCount: Long = 0L,
        val fromWhere: FromWhere = FromWhere.UNKNOWN,
        val fromType: FromType = FromType.NAV_FRAGMENT
    ) : NavDirections {
        override val actionId = R.id.action_to_FeedDetail

        override val arguments: Bundle
            get() {
                // A new Bundle is built on every read of arguments, so changing the returned
                // Bundle never alters this object.
                val result = Bundle()
                result.putString("reviewSeq", this.reviewSeq)
                result.putString("mId", this.mId)
                result.putLong("initReplyCount", this.initReplyCount)
                // Parcelable is tried first: a type that is both Parcelable and Serializable goes
                // in as Parcelable, and a type that is neither is left out of the Bundle with no
                // error, so the destination then falls back on its own default.
                if (Parcelable::class.java.isAssignableFrom(FromWhere::class.java)) {
                    result.putParcelable("fromWhere", this.fromWhere as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(FromWhere::class.java)) {
                    result.putSerializable("fromWhere", this.fromWhere as Serializable)
                }

                // The same choice is made for fromType, which defaults to NAV_FRAGMENT when the
                // caller passes nothing.
                if (Parcelable::class.java.isAssignableFrom(FromType::class.java)) {
                    result.putParcelable("fromType", this.fromType as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(FromType::class.java)) {
                    result.putSerializable("fromType", this.fromType as Serializable)
                }

                return result
            }
    }

    /**
     * Arguments for a follow list of the member mId; title defaults to an empty string and type to
     * Follower.
     */
    private data class ActionChannelHomeToFollowList(
        val mId: String,
        val title: String = "",
        val type: Type = Type.Follower
    ) : NavDirections {
        override val actionId = R.id.action_to_FollowList

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("mId", this.mId)
                result.putString("title", this.title)
                // Type here is the imported follow-screen Type, not the write-screen type used by
                // the review write action.
                if (Parcelable::class.java.isAssignableFrom(Type::class.java)) {
                    result.putParcelable("type", this.type as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(Type::class.java)) {
                    result.putSerializable("type", this.type as Serializable)
                }

                return result
            }
    }

    private data class ActionChannelHomeToPreview(
        val intentPreviewParamsRequestCode: Int = 0,
        val fromWhere: FromWhere = FromWhere.UNKNOWN,
        val fromType: FromType = FromType.NAV_FRAGMENT
    ) : NavDirections {
        override val actionId = R.id.action_to_Preview

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // The request code goes in as a plain Int with no checks, so any value, including
                // the default 0, reaches the preview screen.
                result.putInt("intentPreviewParamsRequestCode", this.intentPreviewParamsRequestCode)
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
    }

    /**
     * type is written with its full package name because the imported Type already names the
     * follow screen's type.
     */
    private data class ActionChannelHomeToReviewWrite(
        val type: com.renrito.review3.write.Type = com.renrito.review3.write.Type.Write,
        val id: String = "0",
        val fromWhere: FromWhere = FromWhere.UNKNOWN,
        val fromType: FromType = FromType.NAV_FRAGMENT
    ) : NavDirections {
        override val actionId = R.id.action_to_ReviewWrite

        override val arguments: Bundle
            get() {
                val result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(com.renrito.review3.write.Type::class.java)) {
                    result.putParcelable("type", this.type as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(com.renrito.review3.write.Type::class.java)) {
                    result.putSerializable("type",
                        this.type as Serializable
                    )
                }

                // id defaults to the string "0" rather than null, so the Bundle always holds a
                // string under this key.
                result.putString("id", this.id)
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
    }

    /**
     * This is the only action with a required object argument and no default value.
     */
    private data class ActionChannelHomeToSetupProfile(
        val userProfileInfo: Review3SetupProfileArgs
    ) : NavDirections {
        override val actionId = R.id.action_to_SetupProfile

        override val arguments: Bundle
            get() {
                val result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(Review3SetupProfileArgs::class.java)) {
                    result.putParcelable("userProfileInfo", this.userProfileInfo as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(Review3SetupProfileArgs::class.java)) {
                    result.putSerializable("userProfileInfo", this.userProfileInfo as Serializable)
                } else {
                    throw UnsupportedOperationException(Review3SetupProfileArgs::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }

                return result
            }
    }

    /**
     * The factory functions mirror each class's parameters and defaults; for example,
     * actionChannelHomeToReviewWrite() with no arguments yields type Write, id "0", fromWhere
     * UNKNOWN and fromType NAV_FRAGMENT. Because the classes are data classes, two directions
     * built from equal arguments compare equal.
     */
    companion object {
        fun actionChannelHomeToFeedDetail(
            reviewSeq: String,
            mId: String?,
            initReplyCount: Long = 0L,
            fromWhere: FromWhere = FromWhere.UNKNOWN,
            fromType: FromType = FromType.NAV_FRAGMENT
        ): NavDirections = ActionChannelHomeToFeedDetail(reviewSeq, mId, initReplyCount, fromWhere, fromType)

        fun actionChannelHomeToFollowList(
            mId: String,
            title: String = "",
            type: Type = Type.Follower
        ): NavDirections = ActionChannelHomeToFollowList(mId, title, type)

        /**
         * This action carries no arguments, so ActionOnlyNavDirections supplies an empty Bundle.
         */
        fun actionChannelHomeToNavigationGraphWmpMediaHost(): NavDirections =
            ActionOnlyNavDirections(R.id.action_to_navigation_graph_wmp_media_host)

        fun actionChannelHomeToPreview(
            intentPreviewParamsRequestCode: Int = 0,
            fromWhere: FromWhere = FromWhere.UNKNOWN,
            fromType: FromType = FromType.NAV_FRAGMENT
        ): NavDirections = ActionChannelHomeToPreview(intentPreviewParamsRequestCode, fromWhere, fromType)

        fun actionChannelHomeToReviewWrite(
            type: com.renrito.review3.write.Type = com.renrito.review3.write.Type.Write,
            id: String = "0",
            fromWhere: FromWhere = FromWhere.UNKNOWN,
            fromType: FromType = FromType.NAV_FRAGMENT
        ): NavDirections = ActionChannelHomeToReviewWrite(type, id, fromWhere, fromType)

        fun actionChannelHomeToSetupProfile(userProfileInfo: Review3SetupProfileArgs): NavDirections = ActionChannelHomeToSetupProfile(userProfileInfo)
    }
}
