package app.util4

import android.content.ContentResolver
import android.net.Uri
import android.provider.OpenableColumns
import java.io.File

/** The size in bytes of the content behind a uri (0 when it can't be told). */
object UriSizeUtil {
    @JvmStatic
    fun length(uri: Uri, contentResolver: ContentResolver): Long {
        if (uri.scheme == ContentResolver.SCHEME_FILE || uri.scheme == null) {
            return uri.path?.let { File(it).length() } ?: 0L
        }
        return runCatching {
            contentResolver.query(uri, arrayOf(OpenableColumns.SIZE), null, null, null)?.use {
                if (it.moveToFirst()) it.getLong(0) else 0L
            } ?: 0L
        }.getOrDefault(0L)
    }
}
