/*
 * Builds the navigation directions for two actions from the filter screen, one to a photo editor
 * and one to a video editor. Each private data class pairs a fixed action id with its arguments,
 * and those arguments are packed into a fresh Bundle every time `arguments` is read. Callers get
 * instances only through the companion factories, which return the NavDirections interface so the
 * concrete types stay hidden. Media values are stored as Parcelable or Serializable, depending on
 * which interface LocalMedia implements at runtime. Each value is stored under a string key, and
 * it can be read back from the Bundle only under that same key.
 */
package com.renrito.media.applycommonfilter

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.renrito.media.picker.entity.LocalMedia
import java.io.Serializable
import app.resources4.ViewIds

/**
 * The private constructor means this class is never instantiated; its only entry points are the
 * companion functions.
 */
class ApplyCommonFilterDirections private constructor() {
  /**
   * Being a data class, two directions with equal media, ratio and flag compare equal.
   */
  private data class ActionApplyFilterToPhotoEditor(
    val media: LocalMedia?,
    val ratio: Float = 0f,
    val isMultiSelect: Boolean = false
  ) : NavDirections {
    override val actionId: Int = ViewIds.action_apply_filter_to_photo_editor

    override val arguments: Bundle
      get() = Bundle().apply {
        // Parcelable is checked first, so it wins if LocalMedia implements both interfaces. If
        // LocalMedia implements neither, the exception is thrown when `arguments` is read, not
        // when the directions object is built.
        if (Parcelable::class.java.isAssignableFrom(LocalMedia::class.java)) {
          putParcelable("media", this@ActionApplyFilterToPhotoEditor.media)
        } else if (Serializable::class.java.isAssignableFrom(LocalMedia::class.java)) {
          // The nullable cast lets a null media through, so it is stored as a null entry instead
          // of failing.
          putSerializable("media", this@ActionApplyFilterToPhotoEditor.media as Serializable?)
        } else {
          throw UnsupportedOperationException(LocalMedia::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        putFloat("ratio", this@ActionApplyFilterToPhotoEditor.ratio)
        putBoolean("isMultiSelect", this@ActionApplyFilterToPhotoEditor.isMultiSelect)
      }
  }

  private data class ActionApplyFilterToVideoEditor(
    val srcMedia: LocalMedia?,
    val dstMedia: LocalMedia?,
    val ratio: Float = 0f,
    val isMultiSelect: Boolean = false
  ) : NavDirections {
    override val actionId: Int = ViewIds.action_apply_filter_to_video_editor

    override val arguments: Bundle
      get() = Bundle().apply {
        // This branch depends only on LocalMedia's class, so srcMedia and dstMedia always take the
        // same branch.
        if (Parcelable::class.java.isAssignableFrom(LocalMedia::class.java)) {
          putParcelable("srcMedia", this@ActionApplyFilterToVideoEditor.srcMedia)
        } else if (Serializable::class.java.isAssignableFrom(LocalMedia::class.java)) {
          putSerializable("srcMedia", this@ActionApplyFilterToVideoEditor.srcMedia as Serializable?)
        } else {
          throw UnsupportedOperationException(LocalMedia::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (Parcelable::class.java.isAssignableFrom(LocalMedia::class.java)) {
          putParcelable("dstMedia", this@ActionApplyFilterToVideoEditor.dstMedia)
        } else if (Serializable::class.java.isAssignableFrom(LocalMedia::class.java)) {
          putSerializable("dstMedia", this@ActionApplyFilterToVideoEditor.dstMedia as Serializable?)
        } else {
          throw UnsupportedOperationException(LocalMedia::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        putFloat("ratio", this@ActionApplyFilterToVideoEditor.ratio)
        putBoolean("isMultiSelect", this@ActionApplyFilterToVideoEditor.isMultiSelect)
      }
  }

  companion object {
    /**
     * Omitted arguments default to a ratio of 0f and isMultiSelect false, matching the defaults of
     * the data class.
     */
    fun actionApplyFilterToPhotoEditor(
      media: LocalMedia?,
      ratio: Float = 0f,
      isMultiSelect: Boolean = false
    ): NavDirections = ActionApplyFilterToPhotoEditor(media, ratio, isMultiSelect)

    fun actionApplyFilterToVideoEditor(
      srcMedia: LocalMedia?,
      dstMedia: LocalMedia?,
      ratio: Float = 0f,
      isMultiSelect: Boolean = false
    ): NavDirections = ActionApplyFilterToVideoEditor(srcMedia, dstMedia, ratio, isMultiSelect)
  }
}
