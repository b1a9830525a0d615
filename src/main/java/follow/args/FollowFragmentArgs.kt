/*
 * Carries the arguments for a navigation destination: a required mId, a title and a Type that
 * defaults to Follower. It converts those arguments to and from a Bundle and a SavedStateHandle,
 * using the keys "mId", "title" and "type" in both. The Type value is stored as Parcelable or
 * Serializable, depending on which interface the Type class implements, and this is checked at
 * runtime. The readers throw IllegalArgumentException when mId is missing or when any key that is
 * present holds null, and use the constructor defaults when title or type is absent.
 */
package follow.args

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.renrito.review3.follow.Type
import java.io.Serializable

data class FollowFragmentArgs(
    val mId: String,
    val title: String = "",
    val type: Type = Type.Follower
) : NavArgs {
    /**
     * If Type implements neither interface, no "type" entry is written, and fromBundle then
     * returns Type.Follower.
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("mId", this.mId)
        result.putString("title", this.title)
        // Parcelable is checked first, so a Type that implements both interfaces is stored as
        // Parcelable.
        if (Parcelable::class.java.isAssignableFrom(Type::class.java)) {
            result.putParcelable("type", this.type as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Type::class.java)) {
            result.putSerializable("type", this.type as Serializable)
        }
        return result
    }

    /**
     * Writes the same keys and uses the same Parcelable-first choice as toBundle.
     */
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("mId", this.mId)
        result.set("title", this.title)
        if (Parcelable::class.java.isAssignableFrom(Type::class.java)) {
            result.set("type", this.type as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Type::class.java)) {
            result.set("type", this.type as Serializable)
        }
        return result
    }

    override fun toString(): String =
        "Review3FollowFragmentArgs(mId=" + mId + ", title=" + title + ", type=" + type + ")"

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): FollowFragmentArgs {
            // The bundle gets this class's loader before any read, so that a Parcelable Type can
            // be resolved when the bundle is unparceled.
            bundle.classLoader = FollowFragmentArgs::class.java.classLoader
            // mId is required: a missing key and a stored null each throw
            // IllegalArgumentException, with different messages.
            val __mId : String?
            if (bundle.containsKey("mId")) {
                __mId = bundle.getString("mId")
                if (__mId == null) {
                    throw IllegalArgumentException("Argument \"mId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"mId\" is missing and does not have an android:defaultValue")
            }
            val __title : String?
            if (bundle.containsKey("title")) {
                __title = bundle.getString("title")
                if (__title == null) {
                    throw IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.")
                }
            } else {
                // A missing title falls back to the constructor default, but a title stored as
                // null is rejected.
                __title = ""
            }
            val __type : Type?
            if (bundle.containsKey("type")) {
                // The interface check runs only when the key is present, so a missing type never
                // throws UnsupportedOperationException.
                if (Parcelable::class.java.isAssignableFrom(Type::class.java) ||
                        Serializable::class.java.isAssignableFrom(Type::class.java)) {
                    // The cast to Type? throws ClassCastException if the key holds a value of
                    // another class.
                    __type = bundle.get("type") as Type?
                } else {
                    throw UnsupportedOperationException(Type::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__type == null) {
                    throw IllegalArgumentException("Argument \"type\" is marked as non-null but was passed a null value.")
                }
            } else {
                // A missing type gives the same default as the constructor.
                __type = Type.Follower
            }
            return FollowFragmentArgs(__mId, __title, __type)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): FollowFragmentArgs {
            val __mId : String?
            if (savedStateHandle.contains("mId")) {
                __mId = savedStateHandle["mId"]
                if (__mId == null) {
                    throw IllegalArgumentException("Argument \"mId\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"mId\" is missing and does not have an android:defaultValue")
            }
            val __title : String?
            if (savedStateHandle.contains("title")) {
                __title = savedStateHandle["title"]
                if (__title == null) {
                    throw IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value")
                }
            } else {
                __title = ""
            }
            val __type : Type?
            if (savedStateHandle.contains("type")) {
                if (Parcelable::class.java.isAssignableFrom(Type::class.java) ||
                        Serializable::class.java.isAssignableFrom(Type::class.java)) {
                    // Unlike fromBundle, there is no explicit cast here: the type argument is
                    // inferred from the declared type Type?.
                    __type = savedStateHandle["type"]
                } else {
                    throw UnsupportedOperationException(Type::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__type == null) {
                    throw IllegalArgumentException("Argument \"type\" is marked as non-null but was passed a null value")
                }
            } else {
                __type = Type.Follower
            }
            return FollowFragmentArgs(__mId, __title, __type)
        }
    }
}
