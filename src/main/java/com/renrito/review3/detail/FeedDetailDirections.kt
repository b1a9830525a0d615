/*
 * Builds the NavDirections for two actions leaving the feed detail screen, one to channel home and
 * one to review writing. The companion factories wrap their arguments in private data classes,
 * each reporting a fixed action id and building a fresh Bundle on every read of arguments, keyed
 * by parameter name. Enum-like values go in as Parcelable or Serializable, chosen by a runtime
 * type check.
 */
package com.renrito.review3.detail

import android.os.Bundle
import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred
import androidx.navigation.NavDirections
import com.renrito.review3.common.FromType
import com.renrito.review3.common.FromWhere
import com.renrito.review3.write.Type
import java.io.Serializable

@Suppress("UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION")
@StabilityInferred(parameters = 0)
public class FeedDetailDirections {
  /**
   * As a data class, two directions with the same arguments compare equal; defaultTab is nullable
   * and putString stores a null as is.
   */
  private data class ActionFeedDetailToChannelHome(
    public val mId: String = "",
    public val defaultTab: String? = "com.renrito.review3.Review3HostActivity.MineReviewTabValueMyFeed",
    public val fromWhere: FromWhere = FromWhere.UNKNOWN,
    public val fromType: FromType = FromType.NAV_FRAGMENT,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_feedDetail_to_channelHome

    public override val arguments: Bundle
      @SuppressWarnings("CheckResult")
      get() {
        val result = Bundle()
        result.putString("mId", this.mId)
        result.putString("defaultTab", this.defaultTab)
        // Parcelable is tried first; if FromWhere were neither Parcelable nor Serializable, the
        // key would be left out of the bundle.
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
   * The id is carried as a String defaulting to "0", next to a Type that defaults to Write.
   */
  private data class ActionFeedDetailToReviewWrite(
    public val type: Type = Type.Write,
    public val id: String = "0",
    public val fromWhere: FromWhere = FromWhere.UNKNOWN,
    public val fromType: FromType = FromType.NAV_FRAGMENT,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_feedDetail_to_reviewWrite

    public override val arguments: Bundle
      @SuppressWarnings("CheckResult")
      get() {
        val result = Bundle()
        // Same Parcelable-then-Serializable choice as above, applied in turn to type, fromWhere
        // and fromType.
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

  public companion object {
    /**
     * Defaults here repeat the data class defaults, so a call with no arguments yields the same
     * bundle values.
     */
    public fun actionFeedDetailToChannelHome(
      mId: String = "",
      defaultTab: String? = "com.renrito.review3.Review3HostActivity.MineReviewTabValueMyFeed",
      fromWhere: FromWhere = FromWhere.UNKNOWN,
      fromType: FromType = FromType.NAV_FRAGMENT,
    ): NavDirections = ActionFeedDetailToChannelHome(mId, defaultTab, fromWhere, fromType)

    /**
     * Returns the NavDirections interface, keeping the concrete private class hidden from callers.
     */
    public fun actionFeedDetailToReviewWrite(
      type: Type = Type.Write,
      id: String = "0",
      fromWhere: FromWhere = FromWhere.UNKNOWN,
      fromType: FromType = FromType.NAV_FRAGMENT,
    ): NavDirections = ActionFeedDetailToReviewWrite(type, id, fromWhere, fromType)
  }
}
