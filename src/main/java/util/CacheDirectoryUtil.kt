package util

import android.content.Context
import java.io.File

/**
 * Named folders under the app's cache directory.
 */
object CacheDirectoryUtil {
    /** The folder [name] in the cache directory, created when missing. */
    @JvmStatic
    fun getCacheDirectory(context: Context, name: String): File = File(context.cacheDir, name).apply { mkdirs() }
}
