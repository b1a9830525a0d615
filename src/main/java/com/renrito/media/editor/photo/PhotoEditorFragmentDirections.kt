/*
 * Builds the navigation action that carries a media item, a crop ratio and editor metadata from
 * the photo editor to the value editor. Callers get the private action object only through the
 * companion factory. Its arguments getter builds a new Bundle each time it is read, storing the
 * values under the keys media, ratio and metaData.
 */
package com.renrito.media.editor.photo

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.renrito.media.editor.valueeditor.EditorValueMetaData
import com.renrito.media.picker.entity.LocalMedia
import app.resources4.ViewIds
import java.io.Serializable

class PhotoEditorFragmentDirections {
  private data class ActionPhotoEditorToPhotoEditorValue(
    val media: LocalMedia?,
    val ratio: Float,
    val metaData: EditorValueMetaData,
  ) : NavDirections {
    override val actionId: Int = ViewIds.action_photo_editor_to_photo_editor_value

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // Parcelable is checked before Serializable. A null media is stored as a null Parcelable,
        // and a type with neither interface throws when arguments is read, not when the action is
        // created.
        if (Parcelable::class.java.isAssignableFrom(LocalMedia::class.java)) {
          result.putParcelable("media", this.media as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(LocalMedia::class.java)) {
          result.putSerializable("media", this.media as Serializable?)
        } else {
          throw UnsupportedOperationException(LocalMedia::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }

        result.putFloat("ratio", this.ratio)
        // EditorValueMetaData implements Parcelable, so this first branch is the one taken. The
        // cast is non-null because metaData cannot be null.
        if (Parcelable::class.java.isAssignableFrom(EditorValueMetaData::class.java)) {
          result.putParcelable("metaData", this.metaData as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(EditorValueMetaData::class.java)) {
          result.putSerializable("metaData", this.metaData as Serializable)
        } else {
          throw UnsupportedOperationException(EditorValueMetaData::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }

        return result
      }
  }

  companion object {
    fun actionPhotoEditorToPhotoEditorValue(
      media: LocalMedia?,
      ratio: Float,
      metaData: EditorValueMetaData,
    ): NavDirections = ActionPhotoEditorToPhotoEditorValue(
      media = media,
      ratio = ratio,
      metaData = metaData
    )
  }
}
