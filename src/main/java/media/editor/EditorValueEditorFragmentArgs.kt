/*
 * Holds the three navigation arguments of the value-editor fragment and converts them to and from
 * a Bundle or a SavedStateHandle. The write methods store each value under the keys "media",
 * "ratio" and "metaData", and the companion readers look up the same keys to rebuild the object,
 * so a key renamed on one side breaks the round trip. For each object value, a runtime check on
 * its class picks Parcelable or Serializable storage. media may be null, but all three keys must
 * be present, and ratio and metaData must not be null.
 */
package media.editor

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.renrito.media.editor.valueeditor.EditorValueMetaData
import com.renrito.media.picker.entity.LocalMedia
import java.io.Serializable

/**
 * media is the only nullable argument; ratio and metaData are always required when reading back.
 */
data class EditorValueEditorFragmentArgs(
  val media: LocalMedia?,
  val ratio: Float,
  val metaData: EditorValueMetaData
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    // The check is made on the class, not the instance, so a null media still takes this branch
    // and stores null under "media"; if a class implemented both interfaces, Parcelable would win.
    if (Parcelable::class.java.isAssignableFrom(LocalMedia::class.java)) {
      result.putParcelable("media", this.media as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(LocalMedia::class.java)) {
      result.putSerializable("media", this.media as Serializable?)
    } else {
      throw UnsupportedOperationException(LocalMedia::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
    }

    // ratio is stored as a primitive float, which is why fromBundle reads it back with getFloat.
    result.putFloat("ratio", this.ratio)
    // metaData is cast without a nullable type because the property is non-null, unlike media
    // above.
    if (Parcelable::class.java.isAssignableFrom(EditorValueMetaData::class.java)) {
      result.putParcelable("metaData", this.metaData as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(EditorValueMetaData::class.java)) {
      result.putSerializable("metaData", this.metaData as Serializable)
    } else {
      throw UnsupportedOperationException(EditorValueMetaData::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
    }

    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    if (Parcelable::class.java.isAssignableFrom(LocalMedia::class.java)) {
      result["media"] = this.media as Parcelable?
    } else if (Serializable::class.java.isAssignableFrom(LocalMedia::class.java)) {
      result["media"] = this.media as Serializable?
    } else {
      throw UnsupportedOperationException(LocalMedia::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
    }

    result["ratio"] = this.ratio
    if (Parcelable::class.java.isAssignableFrom(EditorValueMetaData::class.java)) {
      result["metaData"] = this.metaData as Parcelable
    } else if (Serializable::class.java.isAssignableFrom(EditorValueMetaData::class.java)) {
      result["metaData"] = this.metaData as Serializable
    } else {
      throw UnsupportedOperationException(EditorValueMetaData::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
    }

    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): EditorValueEditorFragmentArgs {
      // The class loader is set before any read so that Parcelable values of app classes can be
      // resolved when the bundle is unpacked.
      bundle.setClassLoader(EditorValueEditorFragmentArgs::class.java.classLoader)
      val __media : LocalMedia?
      if (bundle.containsKey("media")) {
        if (Parcelable::class.java.isAssignableFrom(LocalMedia::class.java) || Serializable::class.java.isAssignableFrom(LocalMedia::class.java)) {
          __media = bundle.get("media") as LocalMedia?
        } else {
          throw UnsupportedOperationException(LocalMedia::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"media\" is missing and does not have an android:defaultValue")
      }

      val __ratio : Float
      // The key is checked first because getFloat returns 0f for a missing key, which would
      // otherwise silently become a ratio of 0.
      if (bundle.containsKey("ratio")) {
        __ratio = bundle.getFloat("ratio")
      } else {
        throw IllegalArgumentException("Required argument \"ratio\" is missing and does not have an android:defaultValue")
      }

      val __metaData : EditorValueMetaData?
      if (bundle.containsKey("metaData")) {
        if (Parcelable::class.java.isAssignableFrom(EditorValueMetaData::class.java) || Serializable::class.java.isAssignableFrom(EditorValueMetaData::class.java)) {
          __metaData = bundle.get("metaData") as EditorValueMetaData?
        } else {
          throw UnsupportedOperationException(EditorValueMetaData::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }

        // Unlike media, a present but null metaData is rejected, since the constructor parameter
        // cannot hold null.
        if (__metaData == null) {
          throw IllegalArgumentException("Argument \"metaData\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"metaData\" is missing and does not have an android:defaultValue")
      }

      // __metaData is smart-cast to non-null here because of the null check above.
      return EditorValueEditorFragmentArgs(__media, __ratio, __metaData)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): EditorValueEditorFragmentArgs {
      val __media : LocalMedia?
      if (savedStateHandle.contains("media")) {
        if (Parcelable::class.java.isAssignableFrom(LocalMedia::class.java) || Serializable::class.java.isAssignableFrom(LocalMedia::class.java)) {
          __media = savedStateHandle["media"]
        } else {
          throw UnsupportedOperationException(LocalMedia::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"media\" is missing and does not have an android:defaultValue")
      }

      // The handle returns a boxed value, so ratio is read as Float? and checked: a stored 1.5f
      // gives ratio 1.5, while a stored null throws.
      val __ratio : Float?
      if (savedStateHandle.contains("ratio")) {
        __ratio = savedStateHandle["ratio"]
        if (__ratio == null) {
          throw IllegalArgumentException("Argument \"ratio\" of type float does not support null values")
        }
      } else {
        throw IllegalArgumentException("Required argument \"ratio\" is missing and does not have an android:defaultValue")
      }

      val __metaData : EditorValueMetaData?
      if (savedStateHandle.contains("metaData")) {
        if (Parcelable::class.java.isAssignableFrom(EditorValueMetaData::class.java) || Serializable::class.java.isAssignableFrom(EditorValueMetaData::class.java)) {
          // The target type is inferred from __metaData, so the stored value is cast to
          // EditorValueMetaData? on the read.
          __metaData = savedStateHandle["metaData"]
          if (__metaData == null) {
            throw IllegalArgumentException("Argument \"metaData\" is marked as non-null but was passed a null value")
          }
        } else {
          throw UnsupportedOperationException(EditorValueMetaData::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"metaData\" is missing and does not have an android:defaultValue")
      }

      // Both __ratio and __metaData are smart-cast to non-null here after their null checks.
      return EditorValueEditorFragmentArgs(__media, __ratio, __metaData)
    }
  }
}
