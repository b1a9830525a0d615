/*
 * Holds the picker fragment's navigation arguments and converts them to and from a Bundle or a
 * SavedStateHandle under the keys config, isFromActivityStart and applicationId. The writers store
 * config as Parcelable or Serializable, depending on which interface WmpMediaConfig implements.
 * The readers accept a stored config only under one of those two. Missing keys fall back to the
 * constructor's defaults: a null config, false, and the default application id.
 */
package app.picker

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.renrito.media.common.WmpMediaConfig
import java.io.Serializable

/**
 * Navigation arguments for [WmpMediaPickerFragment]
 *
 * @property [applicationId] application package name
 */
data class WmpMediaPickerFragmentArgs(
    val config: WmpMediaConfig? = null,
    val isFromActivityStart: Boolean = false,
    val applicationId: String = "com.renrito"
) : NavArgs {
    /**
     * Builds a fresh Bundle on each call. The interface checks test the type, not the value, so a
     * null config is still written under its key and reads back as null.
     */
    @Suppress("CanBeVal", "LocalVariableName", "UNCHECKED_CAST")
    fun toBundle(): Bundle {
        val __result = Bundle()
        // If WmpMediaConfig implements neither interface, no config entry is written, and
        // fromBundle then yields a null config.
        if (Parcelable::class.java.isAssignableFrom(WmpMediaConfig::class.java)) {
            __result.putParcelable("config", this.config)
        } else if (Serializable::class.java.isAssignableFrom(WmpMediaConfig::class.java)) {
            __result.putSerializable("config", this.config as Serializable?)
        }
        __result.putBoolean("isFromActivityStart", this.isFromActivityStart)
        // applicationId is non-null here, so the null check in fromBundle passes when this Bundle
        // is read back.
        __result.putString("applicationId", this.applicationId)
        return __result
    }

    /**
     * Uses the same keys and branching as toBundle, but stores the values in a new
     * SavedStateHandle.
     */
    @Suppress("CanBeVal", "LocalVariableName", "UNCHECKED_CAST")
    fun toSavedStateHandle(): SavedStateHandle {
        val __result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(WmpMediaConfig::class.java)) {
            __result.set("config", this.config)
        } else if (Serializable::class.java.isAssignableFrom(WmpMediaConfig::class.java)) {
            __result.set("config", this.config as Serializable?)
        }
        __result.set("isFromActivityStart", this.isFromActivityStart)
        __result.set("applicationId", this.applicationId)
        return __result
    }

    companion object {
        @JvmStatic
        public fun fromBundle(bundle: Bundle): WmpMediaPickerFragmentArgs {
            // Setting the class loader lets a custom Parcelable or Serializable config class be
            // resolved when the Bundle is unparcelled.
            bundle.classLoader = WmpMediaPickerFragmentArgs::class.java.classLoader
            val __config : WmpMediaConfig?
            if (bundle.containsKey("config")) {
                // This repeats the writer's rule: if a config key is present but the type
                // implements neither interface, the method throws instead of casting.
                if (Parcelable::class.java.isAssignableFrom(WmpMediaConfig::class.java) ||
                        Serializable::class.java.isAssignableFrom(WmpMediaConfig::class.java)) {
                    // A stored null casts to null, while a value of another type makes the cast
                    // throw ClassCastException.
                    __config = bundle.get("config") as WmpMediaConfig?
                } else {
                    throw UnsupportedOperationException(WmpMediaConfig::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __config = null
            }
            val __isFromActivityStart : Boolean
            // An absent flag defaults to false, the same as the constructor default.
            if (bundle.containsKey("isFromActivityStart")) {
                __isFromActivityStart = bundle.getBoolean("isFromActivityStart")
            } else {
                __isFromActivityStart = false
            }
            val __applicationId : String?
            if (bundle.containsKey("applicationId")) {
                __applicationId = bundle.getString("applicationId")
                // A present but null applicationId throws rather than falling back to the default,
                // which is used only when the key is absent.
                if (__applicationId == null) {
                    throw IllegalArgumentException("Argument \"applicationId\" is marked as non-null but was passed a null value.")
                }
            } else {
                __applicationId = "com.renrito"
            }
            return WmpMediaPickerFragmentArgs(__config, __isFromActivityStart, __applicationId)
        }

        /**
         * Mirrors fromBundle over a SavedStateHandle. Unlike fromBundle, a present but null
         * isFromActivityStart throws, because the handle returns a nullable boxed value.
         */
        @JvmStatic
        public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                WmpMediaPickerFragmentArgs {
            val __config : WmpMediaConfig?
            if (savedStateHandle.contains("config")) {
                if (Parcelable::class.java.isAssignableFrom(WmpMediaConfig::class.java) ||
                        Serializable::class.java.isAssignableFrom(WmpMediaConfig::class.java)) {
                    __config = savedStateHandle["config"]
                } else {
                    throw UnsupportedOperationException(WmpMediaConfig::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __config = null
            }
            val __isFromActivityStart : Boolean?
            if (savedStateHandle.contains("isFromActivityStart")) {
                __isFromActivityStart = savedStateHandle["isFromActivityStart"]
                if (__isFromActivityStart == null) {
                    throw IllegalArgumentException("Argument \"isFromActivityStart\" of type boolean does not support null values")
                }
            } else {
                // The defaults here match the constructor, so an empty handle gives the same
                // arguments as WmpMediaPickerFragmentArgs().
                __isFromActivityStart = false
            }
            val __applicationId : String?
            if (savedStateHandle.contains("applicationId")) {
                __applicationId = savedStateHandle["applicationId"]
                if (__applicationId == null) {
                    throw IllegalArgumentException("Argument \"applicationId\" is marked as non-null but was passed a null value")
                }
            } else {
                __applicationId = "com.renrito"
            }
            // Both checked values are non-null at this point, so building the arguments cannot
            // fail.
            return WmpMediaPickerFragmentArgs(__config, __isFromActivityStart, __applicationId)
        }
    }
}
