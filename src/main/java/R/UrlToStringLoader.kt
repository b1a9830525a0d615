package R

import http.Url
import request.Options

internal class UrlToStringLoader : ValueMapper<Url, String> {
    override fun map(model: Url, options: Options): String {
        // Options are ignored, and the result is the model's string form.
        return model.toString()
    }
}
