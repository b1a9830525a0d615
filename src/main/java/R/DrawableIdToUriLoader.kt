/*
 * Turns a drawable resource id into an android.resource URI under the app's own package, or null
 * when the id has no entry in the app's resources.
 */
package R

import coil.request.Options
import android.content.ContentResolver
import android.content.res.Resources
import android.net.Uri
import androidx.annotation.DrawableRes

internal class DrawableIdToUriLoader : ValueMapper<Int, Uri?> {
    override fun map(@DrawableRes model: Int, options: Options): Uri? {
        // A NotFoundException rejects the id just as a null entry name does.
        val rejectId = try {
            options.context.resources.getResourceEntryName(model) == null
        } catch (_: Resources.NotFoundException) {
            true
        }

        if (rejectId) return null

        return Uri.parse(
            ContentResolver.SCHEME_ANDROID_RESOURCE +
                "://${options.context.packageName}/$model"
        )
    }
}
