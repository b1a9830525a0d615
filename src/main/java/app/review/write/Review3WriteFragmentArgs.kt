/*
 * Carries the four navigation arguments of the review-writing screen and converts them to and from
 * a Bundle and a SavedStateHandle under the keys "type", "id", "fromWhere" and "fromType". The two
 * to* methods write every field, and the two from* factories read them back. When a key is absent,
 * the from* factories fall back to the same defaults as the constructor. Values of Type, FromWhere
 * and FromType are stored as Parcelable when their class implements it, otherwise as Serializable,
 * and the readers accept either form.
 */
package app.review.write

import android.os.Bundle
import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.renrito.review3.common.FromType
import com.renrito.review3.common.FromWhere
import com.renrito.review3.write.Type
import java.io.Serializable

/**
 * Each property default matches the fallback used by fromBundle and fromSavedStateHandle, so a
 * missing key and an omitted constructor argument give the same value. For example, an empty
 * Bundle produces type Write, id "0", fromWhere UNKNOWN and fromType NAV_FRAGMENT.
 */
@kotlin.Suppress("unused")
@StabilityInferred(parameters = 0)
data class Review3WriteFragmentArgs(
  val type: Type = Type.Write,
  val id: String = "0",
  val fromWhere: FromWhere = FromWhere.UNKNOWN,
  val fromType: FromType = FromType.NAV_FRAGMENT
) : NavArgs {
  /**
   * Builds a fresh Bundle holding the arguments, choosing the put method at run time from each
   * class. Parcelable is checked before Serializable, and a class that is neither is simply not
   * written, so fromBundle later returns that field's default.
   */
  fun toBundle(): Bundle {
    val result = Bundle()
    if (Parcelable::class.java.isAssignableFrom(Type::class.java)) {
      result.putParcelable("type", this.type as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(Type::class.java)) {
      result.putSerializable("type", this.type as Serializable)
    }

    // id needs no class check because it is a String; it goes in with putString and is read back
    // with getString.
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

  /**
   * Uses the same keys and the same Parcelable-before-Serializable order as toBundle, so
   * fromSavedStateHandle can read the result. The casts here do not convert the value.
   */
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    if (Parcelable::class.java.isAssignableFrom(Type::class.java)) {
      result.set("type", this.type as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(Type::class.java)) {
      result.set("type", this.type as Serializable)
    }

    result.set("id", this.id)
    if (Parcelable::class.java.isAssignableFrom(FromWhere::class.java)) {
      result.set("fromWhere", this.fromWhere as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(FromWhere::class.java)) {
      result.set("fromWhere", this.fromWhere as Serializable)
    }

    if (Parcelable::class.java.isAssignableFrom(FromType::class.java)) {
      result.set("fromType", this.fromType as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(FromType::class.java)) {
      result.set("fromType", this.fromType as Serializable)
    }

    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): Review3WriteFragmentArgs {
      // The class loader is set before any read so that Parcelable values of this app's classes
      // can be unmarshalled from the Bundle.
      bundle.classLoader = Review3WriteFragmentArgs::class.java.classLoader
      val __type : Type?
      if (bundle.containsKey("type")) {
        if (Parcelable::class.java.isAssignableFrom(Type::class.java) ||
            Serializable::class.java.isAssignableFrom(Type::class.java)) {
          // A stored value of some other class makes this cast fail with ClassCastException
          // instead of falling back to the default.
          __type = bundle.get("type") as Type?
          if (__type == null) {
            throw IllegalArgumentException("Argument \"type\" is marked as non-null but was passed a null value.")
          }
        } else {
          throw UnsupportedOperationException(Type::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        __type = Type.Write
      }
      val __id : String?
      if (bundle.containsKey("id")) {
        // getString returns null both for an explicit null and for a non-String value under "id",
        // and both cases end in the exception below.
        __id = bundle.getString("id")
        if (__id == null) {
          throw IllegalArgumentException("Argument \"id\" is marked as non-null but was passed a null value.")
        }
      } else {
        __id = "0"
      }
      val __fromWhere : FromWhere?
      if (bundle.containsKey("fromWhere")) {
        if (Parcelable::class.java.isAssignableFrom(FromWhere::class.java) ||
            Serializable::class.java.isAssignableFrom(FromWhere::class.java)) {
          __fromWhere = bundle.get("fromWhere") as FromWhere?
          if (__fromWhere == null) {
            throw IllegalArgumentException("Argument \"fromWhere\" is marked as non-null but was passed a null value.")
          }
        } else {
          throw UnsupportedOperationException(FromWhere::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        __fromWhere = FromWhere.UNKNOWN
      }
      val __fromType : FromType?
      if (bundle.containsKey("fromType")) {
        if (Parcelable::class.java.isAssignableFrom(FromType::class.java) ||
            Serializable::class.java.isAssignableFrom(FromType::class.java)) {
          __fromType = bundle.get("fromType") as FromType?
          if (__fromType == null) {
            throw IllegalArgumentException("Argument \"fromType\" is marked as non-null but was passed a null value.")
          }
        } else {
          throw UnsupportedOperationException(FromType::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        __fromType = FromType.NAV_FRAGMENT
      }
      return Review3WriteFragmentArgs(__type, __id, __fromWhere, __fromType)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): Review3WriteFragmentArgs {
      // Mirrors fromBundle with the same keys, defaults and exceptions, but reads through
      // SavedStateHandle.contains and get.
      val __type : Type?
      if (savedStateHandle.contains("type")) {
        if (Parcelable::class.java.isAssignableFrom(Type::class.java) ||
            Serializable::class.java.isAssignableFrom(Type::class.java)) {
          __type = savedStateHandle.get<Any?>("type") as Type?
          if (__type == null) {
            throw IllegalArgumentException("Argument \"type\" is marked as non-null but was passed a null value")
          }
        } else {
          throw UnsupportedOperationException(Type::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        __type = Type.Write
      }
      val __id : String?
      if (savedStateHandle.contains("id")) {
        // Unlike the Bundle path, a non-String value under "id" is not turned into null here; the
        // as-cast throws ClassCastException instead.
        __id = savedStateHandle.get<Any?>("id") as String?
        if (__id == null) {
          throw IllegalArgumentException("Argument \"id\" is marked as non-null but was passed a null value")
        }
      } else {
        __id = "0"
      }
      val __fromWhere : FromWhere?
      if (savedStateHandle.contains("fromWhere")) {
        if (Parcelable::class.java.isAssignableFrom(FromWhere::class.java) ||
            Serializable::class.java.isAssignableFrom(FromWhere::class.java)) {
          __fromWhere = savedStateHandle.get<Any?>("fromWhere") as FromWhere?
          if (__fromWhere == null) {
            throw IllegalArgumentException("Argument \"fromWhere\" is marked as non-null but was passed a null value")
          }
        } else {
          throw UnsupportedOperationException(FromWhere::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        __fromWhere = FromWhere.UNKNOWN
      }
      val __fromType : FromType?
      if (savedStateHandle.contains("fromType")) {
        if (Parcelable::class.java.isAssignableFrom(FromType::class.java) ||
            Serializable::class.java.isAssignableFrom(FromType::class.java)) {
          __fromType = savedStateHandle.get<Any?>("fromType") as FromType?
          if (__fromType == null) {
            throw IllegalArgumentException("Argument \"fromType\" is marked as non-null but was passed a null value")
          }
        } else {
          throw UnsupportedOperationException(FromType::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        __fromType = FromType.NAV_FRAGMENT
      }
      return Review3WriteFragmentArgs(__type, __id, __fromWhere, __fromType)
    }
  }
}
