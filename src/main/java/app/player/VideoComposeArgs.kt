/*
 * Carries the five arguments of a video compose screen and converts them to and from a Bundle or a
 * SavedStateHandle under the keys "srcMedia", "dstMedia", "isMute", "ratio" and "isMultiSelect".
 * Each writer and its matching reader use the same keys, so values written by toBundle read back
 * through fromBundle, and likewise for the SavedStateHandle pair. On read, both media keys must be
 * present even though their values may be null, while the three other arguments fall back to
 * false, 0 and false when absent.
 */
package app.player

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.renrito.media.picker.entity.LocalMedia
import java.io.Serializable

data class VideoComposeArgs(
  val srcMedia: LocalMedia?,
  val dstMedia: LocalMedia?,
  val isMute: Boolean = false,
  val ratio: Float = 0f,
  val isMultiSelect: Boolean = false
) : NavArgs {
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toBundle(): Bundle {
    val __result = Bundle()
    // The storage branch is chosen by a run-time reflection check on LocalMedia's class:
    // Parcelable wins when both interfaces hold, and a class implementing neither makes the call
    // throw before srcMedia is written.
    if (Parcelable::class.java.isAssignableFrom(LocalMedia::class.java)) {
      // A null srcMedia is stored as a null entry, so the key still exists and fromBundle accepts
      // it as null instead of reporting it missing.
      __result.putParcelable("srcMedia", this.srcMedia as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(LocalMedia::class.java)) {
      __result.putSerializable("srcMedia", this.srcMedia as Serializable?)
    } else {
      throw UnsupportedOperationException(LocalMedia::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    // dstMedia goes through the same check and the same null handling as srcMedia.
    if (Parcelable::class.java.isAssignableFrom(LocalMedia::class.java)) {
      __result.putParcelable("dstMedia", this.dstMedia as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(LocalMedia::class.java)) {
      __result.putSerializable("dstMedia", this.dstMedia as Serializable?)
    } else {
      throw UnsupportedOperationException(LocalMedia::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    // Primitives use typed putters that match the typed getters used in fromBundle.
    __result.putBoolean("isMute", this.isMute)
    __result.putFloat("ratio", this.ratio)
    __result.putBoolean("isMultiSelect", this.isMultiSelect)
    return __result
  }

  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toSavedStateHandle(): SavedStateHandle {
    val __result = SavedStateHandle()
    // Same Parcelable-then-Serializable dispatch as toBundle, with the value placed in the handle
    // under the same key.
    if (Parcelable::class.java.isAssignableFrom(LocalMedia::class.java)) {
      __result.set("srcMedia", this.srcMedia as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(LocalMedia::class.java)) {
      __result.set("srcMedia", this.srcMedia as Serializable?)
    } else {
      throw UnsupportedOperationException(LocalMedia::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    if (Parcelable::class.java.isAssignableFrom(LocalMedia::class.java)) {
      __result.set("dstMedia", this.dstMedia as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(LocalMedia::class.java)) {
      __result.set("dstMedia", this.dstMedia as Serializable?)
    } else {
      throw UnsupportedOperationException(LocalMedia::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    // These values are stored boxed, and fromSavedStateHandle rejects a null found under any of
    // these three keys.
    __result.set("isMute", this.isMute)
    __result.set("ratio", this.ratio)
    __result.set("isMultiSelect", this.isMultiSelect)
    return __result
  }

  override fun toString(): String {
    return "VideoComposeDialogFragmentArgs(" + "srcMedia=" + srcMedia + ", " + "dstMedia=" + dstMedia + ", " + "isMute=" + isMute + ", " + "ratio=" + ratio + ", " + "isMultiSelect=" + isMultiSelect + ")"
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): VideoComposeArgs {
      // The bundle is given this class's class loader so that a parceled LocalMedia can be rebuilt
      // when it is read.
      bundle.setClassLoader(VideoComposeArgs::class.java.classLoader)
      val __srcMedia : LocalMedia?
      if (bundle.containsKey("srcMedia")) {
        if (Parcelable::class.java.isAssignableFrom(LocalMedia::class.java) ||
            Serializable::class.java.isAssignableFrom(LocalMedia::class.java)) {
          // The stored object is cast, so an entry of another non-null type throws
          // ClassCastException.
          __srcMedia = bundle.get("srcMedia") as LocalMedia?
        } else {
          throw UnsupportedOperationException(LocalMedia::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"srcMedia\" is missing and does not have an android:defaultValue")
      }
      val __dstMedia : LocalMedia?
      if (bundle.containsKey("dstMedia")) {
        if (Parcelable::class.java.isAssignableFrom(LocalMedia::class.java) ||
            Serializable::class.java.isAssignableFrom(LocalMedia::class.java)) {
          __dstMedia = bundle.get("dstMedia") as LocalMedia?
        } else {
          throw UnsupportedOperationException(LocalMedia::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"dstMedia\" is missing and does not have an android:defaultValue")
      }
      val __isMute : Boolean
      // A missing flag becomes false, matching the constructor default.
      if (bundle.containsKey("isMute")) {
        __isMute = bundle.getBoolean("isMute")
      } else {
        __isMute = false
      }
      val __ratio : Float
      // A missing ratio becomes 0, matching the constructor default.
      if (bundle.containsKey("ratio")) {
        __ratio = bundle.getFloat("ratio")
      } else {
        __ratio = 0.00f
      }
      val __isMultiSelect : Boolean
      if (bundle.containsKey("isMultiSelect")) {
        __isMultiSelect = bundle.getBoolean("isMultiSelect")
      } else {
        __isMultiSelect = false
      }
      // Example: a bundle holding only srcMedia=null and dstMedia=m gives VideoComposeArgs(null,
      // m, false, 0f, false).
      return VideoComposeArgs(__srcMedia, __dstMedia, __isMute, __ratio, __isMultiSelect)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): VideoComposeArgs {
      val __srcMedia : LocalMedia?
      if (savedStateHandle.contains("srcMedia")) {
        if (Parcelable::class.java.isAssignableFrom(LocalMedia::class.java) ||
            Serializable::class.java.isAssignableFrom(LocalMedia::class.java)) {
          __srcMedia = savedStateHandle.get<LocalMedia?>("srcMedia")
        } else {
          throw UnsupportedOperationException(LocalMedia::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"srcMedia\" is missing and does not have an android:defaultValue")
      }
      val __dstMedia : LocalMedia?
      if (savedStateHandle.contains("dstMedia")) {
        if (Parcelable::class.java.isAssignableFrom(LocalMedia::class.java) ||
            Serializable::class.java.isAssignableFrom(LocalMedia::class.java)) {
          __dstMedia = savedStateHandle.get<LocalMedia?>("dstMedia")
        } else {
          throw UnsupportedOperationException(LocalMedia::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"dstMedia\" is missing and does not have an android:defaultValue")
      }
      val __isMute : Boolean?
      if (savedStateHandle.contains("isMute")) {
        // Unlike the Bundle path, the value is read as a nullable box, so a key that is present
        // but holds null throws IllegalArgumentException instead of defaulting to false.
        __isMute = savedStateHandle["isMute"]
        if (__isMute == null) {
          throw IllegalArgumentException("Argument \"isMute\" of type boolean does not support null values")
        }
      } else {
        __isMute = false
      }
      val __ratio : Float?
      if (savedStateHandle.contains("ratio")) {
        __ratio = savedStateHandle["ratio"]
        if (__ratio == null) {
          throw IllegalArgumentException("Argument \"ratio\" of type float does not support null values")
        }
      } else {
        // Only an absent key gets the 0 default; a present null was rejected above.
        __ratio = 0.00f
      }
      val __isMultiSelect : Boolean?
      if (savedStateHandle.contains("isMultiSelect")) {
        __isMultiSelect = savedStateHandle["isMultiSelect"]
        if (__isMultiSelect == null) {
          throw IllegalArgumentException("Argument \"isMultiSelect\" of type boolean does not support null values")
        }
      } else {
        __isMultiSelect = false
      }
      return VideoComposeArgs(__srcMedia, __dstMedia, __isMute, __ratio, __isMultiSelect)
    }
  }
}
