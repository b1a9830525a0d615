/*
 * Returns the text form of an OkHttp HttpUrl.
 */
package R

import okhttp3.HttpUrl
import coil.request.Options

internal class UrlToStringLoader : ValueMapper<HttpUrl, String> {
    override fun map(model: HttpUrl, options: Options): String {
        return model.toString()
    }
}
