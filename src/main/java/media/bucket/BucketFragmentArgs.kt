/*
 * Carries one required displayName argument and converts it to and from a Bundle or a
 * SavedStateHandle under the key "displayName". Each reader throws IllegalArgumentException both
 * when the key is absent and when it holds null. A round trip through toBundle and fromBundle, or
 * through toSavedStateHandle and fromSavedStateHandle, therefore gives back an equal instance.
 */
package media.bucket

import androidx.navigation.NavArgs

data class BucketFragmentArgs(
    val displayName: String
) : NavArgs {

    fun toBundle(): android.os.Bundle {
        val __outBundle = android.os.Bundle()
        __outBundle.putString("displayName", this.displayName)
        return __outBundle
    }

    fun toSavedStateHandle(): androidx.lifecycle.SavedStateHandle {
        val __outSavedStateHandle = androidx.lifecycle.SavedStateHandle()
        __outSavedStateHandle.set("displayName", this.displayName)
        return __outSavedStateHandle
    }

    override fun toString(): String {
        return "WmpMediaBucketFragmentArgs(displayName=$displayName)"
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: android.os.Bundle): BucketFragmentArgs {
            // The bundle's class loader is set to this class's loader before any value is read.
            bundle.classLoader = BucketFragmentArgs::class.java.classLoader
            val __displayName : String?
            if (bundle.containsKey("displayName")) {
                __displayName = bundle.getString("displayName")
                // A present key holding null is still an error, because displayName is
                // non-nullable and has no default.
                if (__displayName == null) {
                    throw IllegalArgumentException("Argument \"displayName\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"displayName\" is missing and does not have an android:defaultValue")
            }
            return BucketFragmentArgs(__displayName)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: androidx.lifecycle.SavedStateHandle): BucketFragmentArgs {
            val __displayName : String?
            if (savedStateHandle.contains("displayName")) {
                // Unlike the bundle path, the class loader is not set here, because a
                // SavedStateHandle holds live objects.
                __displayName = savedStateHandle["displayName"]
                if (__displayName == null) {
                    throw IllegalArgumentException("Argument \"displayName\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"displayName\" is missing and does not have an android:defaultValue")
            }
            return BucketFragmentArgs(__displayName)
        }
    }
}
