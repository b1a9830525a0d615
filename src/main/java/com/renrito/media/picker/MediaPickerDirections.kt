/*
 * Wraps the arguments for four navigation actions between the picker, bucket picker, filter and
 * editor screens in NavDirections objects. Callers use only the companion factories, which return
 * private data classes. Each class pairs a fixed action id from ViewIds with a getter that builds
 * a new Bundle on every access. The getter puts each argument under a string key.
 */
package com.renrito.media.picker

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.renrito.media.picker.entity.LocalMedia
import java.io.Serializable
import app.resources4.ViewIds

class MediaPickerDirections {

    companion object {

        fun actionPhotoPickerToBucketPicker(displayName: String): NavDirections =
            PhotoPickerToBucketPickerAction(displayName)

        fun actionMediaPickerToApplyFilter(mediaList: Array<LocalMedia>, ratio: Float): NavDirections =
            MediaPickerToApplyFilterAction(mediaList, ratio)

        /**
         * When ratio and multiSelect are omitted, they default to 0 and false, and the action
         * class repeats the same defaults.
         */
        fun actionApplyFilterToPhotoEditor(
            media: LocalMedia?,
            ratio: Float = 0F,
            multiSelect: Boolean = false,
        ): NavDirections = ApplyFilterToPhotoEditorAction(media, ratio, multiSelect)

        fun actionApplyFilterToVideoEditor(
            srcMedia: LocalMedia?,
            dstMedia: LocalMedia?,
            ratio: Float = 0F,
            multiSelect: Boolean = false,
        ): NavDirections = ApplyFilterToVideoEditorAction(srcMedia, dstMedia, ratio, multiSelect)
    }

    private data class PhotoPickerToBucketPickerAction(
        val displayName: String,
    ) : NavDirections {
        override val actionId = ViewIds.action_photo_picker_to_bucket_picker
        override val arguments: Bundle
            get() = Bundle().apply {
                putString("displayName", displayName)
            }
    }

    /**
     * Data class equality compares array properties by reference, so two actions holding equal but
     * separate arrays are not equal.
     */
    private data class MediaPickerToApplyFilterAction(
        val mediaList: Array<LocalMedia>,
        val ratio: Float,
    ) : NavDirections {
        override val actionId = ViewIds.action_media_picker_to_apply_filter
        override val arguments: Bundle
            get() = Bundle().apply {
                @Suppress("UNCHECKED_CAST")
                putParcelableArray("mediaList", mediaList as Array<Parcelable>)
                putFloat("ratio", ratio)
            }
    }

    private data class ApplyFilterToPhotoEditorAction(
        val media: LocalMedia?,
        val ratio: Float = 0F,
        val isMultiSelect: Boolean = false,
    ) : NavDirections {
        override val actionId = ViewIds.action_apply_filter_to_photo_editor
        override val arguments: Bundle
            get() = Bundle().apply {
                // The check runs against the LocalMedia class, not the instance, so the branch is
                // the same for every call and a null media is still stored under the key.
                // Parcelable takes priority over Serializable when both apply.
                if (Parcelable::class.java.isAssignableFrom(LocalMedia::class.java)) {
                    putParcelable("media", media as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(LocalMedia::class.java)) {
                    putSerializable("media", media as Serializable?)
                } else {
                    // The throw happens only when the Bundle is built, so creating the action
                    // never fails.
                    throw UnsupportedOperationException(LocalMedia::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                putFloat("ratio", ratio)
                putBoolean("isMultiSelect", isMultiSelect)
            }
    }

    private data class ApplyFilterToVideoEditorAction(
        val srcMedia: LocalMedia?,
        val dstMedia: LocalMedia?,
        val ratio: Float = 0F,
        val isMultiSelect: Boolean = false,
    ) : NavDirections {
        override val actionId = ViewIds.action_apply_filter_to_video_editor
        override val arguments: Bundle
            get() = Bundle().apply {
                if (Parcelable::class.java.isAssignableFrom(LocalMedia::class.java)) {
                    putParcelable("srcMedia", srcMedia as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(LocalMedia::class.java)) {
                    putSerializable("srcMedia", srcMedia as Serializable?)
                } else {
                    throw UnsupportedOperationException(LocalMedia::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                // Repeats the same class check for the second field, so both media entries always
                // use the same put method.
                if (Parcelable::class.java.isAssignableFrom(LocalMedia::class.java)) {
                    putParcelable("dstMedia", dstMedia as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(LocalMedia::class.java)) {
                    putSerializable("dstMedia", dstMedia as Serializable?)
                } else {
                    throw UnsupportedOperationException(LocalMedia::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                putFloat("ratio", ratio)
                putBoolean("isMultiSelect", isMultiSelect)
            }
    }
}
