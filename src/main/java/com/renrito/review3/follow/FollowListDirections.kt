/*
 * Builds the navigation directions for the two moves out of the follow list: to a channel home
 * screen and to another follow list. Each companion factory wraps its arguments in a private data
 * class that implements NavDirections, so callers only see the interface. Navigation reads
 * actionId to pick the destination and reads arguments to get a newly built Bundle. Each
 * class-typed argument is stored as Parcelable or as Serializable, depending on which interface
 * its class implements at runtime.
 */
package com.renrito.review3.follow

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.renrito.review3.common.FromType
import com.renrito.review3.common.FromWhere
import java.io.Serializable

public class FollowListDirections private constructor() {
  /**
   * Its defaults match the factory's, but the factory always passes all four values.
   */
  private data class ActionFollowListToChannelHome(
    public val mId: String = "",
    public val defaultTab: String? = "com.renrito.review3.Review3HostActivity.MineReviewTabValueMyFeed",
    public val fromWhere: FromWhere = FromWhere.UNKNOWN,
    public val fromType: FromType = FromType.NAV_FRAGMENT,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_follow_list_to_channel_home

    /**
     * Each cast runs only after isAssignableFrom has confirmed that the class implements the
     * target interface, so the warning it suppresses cannot become a failed cast here.
     */
    @Suppress("CAST_NEVER_SUCCEEDS")
    public override val arguments: Bundle
      get() {
        // A new Bundle is built on every read, so a caller that edits it does not change this
        // object.
        val result = Bundle()
        result.putString("mId", this.mId)
        // defaultTab may be null, and the key is still written with a null value.
        result.putString("defaultTab", this.defaultTab)
        // Parcelable is checked before Serializable, and if FromWhere implements neither, no
        // "fromWhere" key is written.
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
   * Unlike the channel-home action, mId has no default here, so every caller must pass it.
   */
  private data class ActionFollowListToFollowList(
    public val mId: String,
    public val title: String = "",
    public val type: Type = Type.Follower,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_follow_list_to_follow_list

    @Suppress("CAST_NEVER_SUCCEEDS")
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("mId", this.mId)
        result.putString("title", this.title)
        if (Parcelable::class.java.isAssignableFrom(Type::class.java)) {
          result.putParcelable("type", this.type as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Type::class.java)) {
          result.putSerializable("type", this.type as Serializable)
        }
        return result
      }
  }

  /**
   * These factories are the only way to create the private direction classes.
   */
  public companion object {
    public fun actionFollowListToChannelHome(
      mId: String = "",
      defaultTab: String? =
          "com.renrito.review3.Review3HostActivity.MineReviewTabValueMyFeed",
      fromWhere: FromWhere = FromWhere.UNKNOWN,
      fromType: FromType = FromType.NAV_FRAGMENT
    ): NavDirections = ActionFollowListToChannelHome(mId, defaultTab, fromWhere, fromType)

    public fun actionFollowListToFollowList(
      mId: String,
      title: String = "",
      type: Type = Type.Follower
    ): NavDirections = ActionFollowListToFollowList(mId, title, type)
  }
}
