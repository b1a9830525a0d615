/*
 * Builds the navigation actions that leave the preview tab for a channel home, a feed detail or a
 * review write screen, and packs each action's inputs into a Bundle under fixed keys. Callers use
 * the companion factories, which return only the NavDirections interface, so the private data
 * classes stay hidden. A NavController then reads actionId and arguments from the returned value.
 * Each read of arguments builds a new Bundle from the stored values, so instances hold no other
 * state.
 */
package com.renrito.review3.story

import android.os.Bundle
import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred
import androidx.navigation.NavDirections
import com.renrito.review3.common.FromType
import com.renrito.review3.common.FromWhere
import com.renrito.review3.write.Type
import java.io.Serializable

@StabilityInferred(parameters = 0)
class ReviewStoryDirections {
    /**
     * Every property has a default, so calling actionPreviewToChannelHome() with no arguments
     * gives an empty mId, the fixed defaultTab string, FromWhere.UNKNOWN and
     * FromType.NAV_FRAGMENT.
     */
    private data class ActionPreviewToChannelHome(
        val mId: String = "",
        val defaultTab: String? = "com.renrito.review3.Review3HostActivity.MineReviewTabValueMyFeed",
        val fromWhere: FromWhere = FromWhere.UNKNOWN,
        val fromType: FromType = FromType.NAV_FRAGMENT,
    ) : NavDirections {
        override val actionId = R.id.action_previewTab_to_channelHome

        /**
         * The casts below are guarded by the runtime isAssignableFrom checks. The suppression only
         * silences the static cast warning for types that do not visibly declare these interfaces.
         */
        @Suppress("CAST_NEVER_SUCCEEDS")
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("mId", this.mId)
                // defaultTab is nullable. Passing null stores the "defaultTab" key with a null
                // value, which differs from omitting the key.
                result.putString("defaultTab", this.defaultTab)
                // Parcelable is tested first, so a type implementing both interfaces is stored as
                // a Parcelable. If it implements neither, the "fromWhere" key is left out of the
                // bundle entirely, and a reader of that key gets nothing.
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
     * reviewSeq and mId have no defaults, so the factory requires both. mId may be null, and
     * putString then stores "mId" with a null value.
     */
    private data class ActionPreviewToFeedDetail(
        val reviewSeq: String,
        val mId: String?,
        val initReplyCount: Long = 0L,
        val fromWhere: FromWhere = FromWhere.UNKNOWN,
        val fromType: FromType = FromType.NAV_FRAGMENT,
    ) : NavDirections {
        override val actionId = R.id.action_previewTab_to_feedDetail

        @Suppress("CAST_NEVER_SUCCEEDS")
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("reviewSeq", this.reviewSeq)
                result.putString("mId", this.mId)
                // initReplyCount is stored as a primitive long, so its default of 0 is always
                // present in the bundle.
                result.putLong("initReplyCount", this.initReplyCount)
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
     * The id default is the string "0", not a number, and it is stored with putString under "id".
     */
    private data class ActionPreviewToReviewWrite(
        val type: Type = Type.Write,
        val id: String = "0",
        val fromWhere: FromWhere = FromWhere.UNKNOWN,
        val fromType: FromType = FromType.NAV_FRAGMENT,
    ) : NavDirections {
        override val actionId = R.id.action_previewTab_to_reviewWrite

        @Suppress("CAST_NEVER_SUCCEEDS")
        override val arguments: Bundle
            get() {
                val result = Bundle()
                // The same Parcelable-then-Serializable choice applies to the write Type. A Type
                // that implements neither interface leaves "type" absent from the bundle.
                if (Parcelable::class.java.isAssignableFrom(Type::class.java)) {
                    result.putParcelable("type", this.type as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(Type::class.java)) {
                    result.putSerializable("type", this.type as Serializable)
                }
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

    companion object {
        /**
         * Returns the private data class as NavDirections. Two calls with equal arguments yield
         * equal objects, because data class equality compares all four properties.
         */
        public fun actionPreviewToChannelHome(
            mId: String = "",
            defaultTab: String? = "com.renrito.review3.Review3HostActivity.MineReviewTabValueMyFeed",
            fromWhere: FromWhere = FromWhere.UNKNOWN,
            fromType: FromType = FromType.NAV_FRAGMENT,
        ): NavDirections = ActionPreviewToChannelHome(
            mId,
            defaultTab,
            fromWhere,
            fromType,
        )

        /**
         * The positional order here must match ActionPreviewToFeedDetail's constructor. Swapping
         * reviewSeq and mId would still compile whenever mId is non-null, because both are
         * strings.
         */
        public fun actionPreviewToFeedDetail(
            reviewSeq: String,
            mId: String?,
            initReplyCount: Long = 0L,
            fromWhere: FromWhere = FromWhere.UNKNOWN,
            fromType: FromType = FromType.NAV_FRAGMENT,
        ): NavDirections = ActionPreviewToFeedDetail(
            reviewSeq,
            mId,
            initReplyCount,
            fromWhere,
            fromType,
        )

        /**
         * With no arguments this builds a write action with Type.Write, id "0", FromWhere.UNKNOWN
         * and FromType.NAV_FRAGMENT.
         */
        public fun actionPreviewToReviewWrite(
            type: Type = Type.Write,
            id: String = "0",
            fromWhere: FromWhere = FromWhere.UNKNOWN,
            fromType: FromType = FromType.NAV_FRAGMENT,
        ): NavDirections = ActionPreviewToReviewWrite(
            type,
            id,
            fromWhere,
            fromType,
        )
    }
}
