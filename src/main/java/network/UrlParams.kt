package network

import android.net.Uri
import offerwall.OfferwallSdk

/**
 * Fills the offerwall's URL macros ({UID}, {GOOGLE_AD_ID}, ...) and adds the SDK's default
 * query parameters to in-app browser URLs.
 */
object UrlParams {
    fun replaceParams(url: String): String {
        var result = url
        OfferwallSdk.params.toHash().forEach { (macro, value) ->
            result = result.replace(macro, Uri.encode(value))
        }
        return result
    }

    fun appendDefaultParams(url: String): String {
        val uri = Uri.parse(url)
        val builder = uri.buildUpon()
        OfferwallSdk.params.toHashSmall().forEach { (name, value) ->
            if (uri.getQueryParameter(name) == null) {
                builder.appendQueryParameter(name, value)
            }
        }
        return builder.build().toString()
    }
}
