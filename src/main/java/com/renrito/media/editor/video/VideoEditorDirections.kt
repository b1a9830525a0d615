/*
 * Builds the navigation action that leads from the video editor to the composer, carrying the
 * source and destination media plus the mute, ratio and multi-select values. The companion factory
 * is the only public way to create the private action class, and it hands the action back as
 * NavDirections. The navigation library reads actionId and arguments from it. Every time arguments
 * is read, a new Bundle is built, and each LocalMedia is stored as Parcelable or Serializable
 * depending on which interface the class implements.
 */
package com.renrito.media.editor.video

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import app.resources4.ViewIds
import com.renrito.media.picker.entity.LocalMedia
import java.io.Serializable

class VideoEditorDirections {
  /**
   * Value class for one navigation request; equals, hashCode and toString are written out
   * explicitly rather than left to the data class.
   */
  private data class ActionVideoEditorToComposer(
    public val srcMedia: LocalMedia?,
    public val dstMedia: LocalMedia?,
    public val isMute: Boolean = false,
    public val ratio: Float = 0f,
    public val isMultiSelect: Boolean = false
  ) : NavDirections {
    public override val actionId: Int = ViewIds.action_video_editor_to_composer

    /**
     * Bundle keys match the constructor parameter names, so the receiving screen must read
     * "srcMedia", "dstMedia", "isMute", "ratio" and "isMultiSelect".
     */
    public override val arguments: Bundle
      @Suppress("CAST_NEVER_SUCCEEDS")
      get() {
        val result = Bundle()
        // The test is made on the LocalMedia class, not on the value, so a null srcMedia takes the
        // same branch and is stored as a null entry.
        if (Parcelable::class.java.isAssignableFrom(LocalMedia::class.java)) {
          result.putParcelable("srcMedia", this.srcMedia as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(LocalMedia::class.java)) {
          result.putSerializable("srcMedia", this.srcMedia as Serializable?)
        } else {
          throw UnsupportedOperationException(LocalMedia::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (Parcelable::class.java.isAssignableFrom(LocalMedia::class.java)) {
          result.putParcelable("dstMedia", this.dstMedia as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(LocalMedia::class.java)) {
          result.putSerializable("dstMedia", this.dstMedia as Serializable?)
        } else {
          throw UnsupportedOperationException(LocalMedia::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // Primitive values are always written, so defaults such as false and 0f reach the receiver
        // even when the caller left them out.
        result.putBoolean("isMute", this.isMute)
        result.putFloat("ratio", this.ratio)
        result.putBoolean("isMultiSelect", this.isMultiSelect)
        return result
      }

    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ActionVideoEditorToComposer) return false
      if (this.srcMedia != other.srcMedia) return false
      if (this.dstMedia != other.dstMedia) return false
      if (this.isMute != other.isMute) return false
      // Float compareTo treats NaN as equal to NaN and 0f as different from -0f, which keeps
      // equals consistent with ratio.hashCode().
      if (this.ratio.compareTo(other.ratio) != 0) return false
      if (this.isMultiSelect != other.isMultiSelect) return false
      return true
    }

    public override fun hashCode(): Int {
      // Combines fields with a multiplier of 31; with both media null, both flags false and ratio
      // 0f, every step adds 0, so the hash is 0.
      var result = (srcMedia?.hashCode() ?: 0)
      result = 31 * result + (dstMedia?.hashCode() ?: 0)
      result = 31 * result + (if (isMute) 1 else 0)
      result = 31 * result + ratio.hashCode()
      result = 31 * result + (if (isMultiSelect) 1 else 0)
      return result
    }

    public override fun toString(): String =
        "ActionVideoEditorToComposer(srcMedia=${this.srcMedia}, dstMedia=${this.dstMedia}, isMute=${this.isMute}, ratio=${this.ratio}, isMultiSelect=${this.isMultiSelect})"
  }

  public companion object {
    /**
     * Defaults here match the action's own defaults, so leaving out an argument gives the same
     * Bundle either way.
     */
    public fun actionVideoEditorToComposer(
      srcMedia: LocalMedia?,
      dstMedia: LocalMedia?,
      isMute: Boolean = false,
      ratio: Float = 0f,
      isMultiSelect: Boolean = false
    ): NavDirections = ActionVideoEditorToComposer(srcMedia, dstMedia, isMute, ratio, isMultiSelect)
  }
}
