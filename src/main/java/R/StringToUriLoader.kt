/*
 * Parses any string into a Uri without checking its form.
 */
package R

import coil.request.Options
import android.net.Uri

internal class StringToUriLoader : ValueMapper<String, Uri> {
    override fun map(model: String, options: Options): Uri {
        return Uri.parse(model)
    }
}
