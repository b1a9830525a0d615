/*
 * Maps a Uri that denotes an absolute local path to a File, and returns null otherwise.
 */
package R

import coil.request.Options
import util.WidgetSyncRepository
import android.content.ContentResolver
import android.net.Uri
import java.io.File

internal class UriToFileLoader : ValueMapper<Uri, File?> {
    override fun map(model: Uri, options: Options): File? {
        // Only non-asset URIs without a scheme or with the file scheme are accepted.
        val isFile = !WidgetSyncRepository.isAssetUri(model) &&
            (model.scheme == null || model.scheme == ContentResolver.SCHEME_FILE) &&
            model.path.orEmpty().startsWith('/') &&
            WidgetSyncRepository.getFirstPathSegment(model) != null

        if (!isFile) return null

        // For file URIs only the path is used, while a URI with no scheme, such as /sdcard/a.png,
        // becomes a File from its whole string.
        return if (model.scheme == ContentResolver.SCHEME_FILE) {
            model.path?.let { File(it) }
        } else {
            File(model.toString())
        }
    }
}
