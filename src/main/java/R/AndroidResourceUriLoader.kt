/*
 * Rewrites an android.resource URI that names a resource as type/entry into one that names it by
 * numeric id, and returns null for URIs it does not handle. For example, a path of drawable/icon
 * gives type drawable and entry icon, which are looked up in the resources of the package named by
 * the authority.
 */
package R

import coil.request.Options
import android.content.ContentResolver
import android.net.Uri
import app.category.util.UiHelper

internal class AndroidResourceUriLoader : ValueMapper<Uri, Uri?> {
    override fun map(model: Uri, options: Options): Uri? {
        if (model.scheme != ContentResolver.SCHEME_ANDROID_RESOURCE) return null
        val isAccepted = !model.authority.isNullOrBlank() &&
            model.pathSegments.count() == 2
        if (!isAccepted) return null

        val packageName = model.authority.orEmpty()
        val resource = options.context.packageManager
            .getResourcesForApplication(packageName)
        val (type, entry) = model.pathSegments

        val id = resource.getIdentifier(
            /* name = */entry,
            /* defType = */type,
            /* defPackage = */packageName
        )

        // An id of 0 means the lookup found nothing, and check then throws IllegalStateException.
        check(id != 0) { UiHelper.appendUri("Invalid android.resource URI: ", model) }

        return Uri.parse(
            ContentResolver.SCHEME_ANDROID_RESOURCE +
                "://$packageName/$id"
        )
    }
}
