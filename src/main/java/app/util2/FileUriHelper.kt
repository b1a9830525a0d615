package app.util2

import android.content.Context
import android.net.Uri
import androidx.core.content.FileProvider
import java.io.File

/**
 * Content Uris for the app's own files, shared with other apps (camera output) through the
 * FileProvider of authority "<package>.fileprovider".
 */
object FileUriHelper {
    /** The content Uri of [file], or null when the file lies outside the provider's paths. */
    @JvmStatic
    fun fromFile(context: Context, file: File): Uri? = try {
        FileProvider.getUriForFile(context, context.packageName + ".fileprovider", file)
    } catch (e: IllegalArgumentException) {
        null
    }
}
