/*
 * Reads a JSON Link from one of two known query parameters of a URI, decoding Base64 first for the
 * "_BE" variant, and wraps it in an Event. isRedirectToWmpPlusEvent reuses that parse to test the
 * event's type, link and redirect URL.
 */
package app.deeplink

import android.net.Uri
import android.util.Base64
import app.util5.StringUtils
import com.google.gson.Gson
import com.renrito.data.Event
import com.renrito.network.api.data.category.Link

object SchemeEventParser {

    @JvmStatic
    fun getEventFromScheme(url: String?): Event? {
        return try {
            val uri = Uri.parse(url)
            // find keeps the first allowed name in the set's iteration order, so if both
            // parameters are present only one is read.
            uri.queryParameterNames
                ?.find { param ->
                    !param.isNullOrEmpty() && setOf("renrito_json_action", "renrito_json_action_BE").contains(
                        param
                    )
                }
                ?.let { param ->
                    Gson().fromJson(
                        uri.getQueryParameter(param).let { value ->
                            if (param == "renrito_json_action_BE")
                                // The "_BE" value is Base64-decoded with DEFAULT flags into a
                                // String before Gson parses it, while the other parameter is
                                // parsed as given.
                                String(Base64.decode(value, Base64.DEFAULT))
                            else
                                value
                        }, Link::class.java
                    )
                }
        } catch (e: Throwable) {
            // Any failure, such as an unparsable URI, bad Base64 or malformed JSON, yields null
            // instead of throwing, as does a URI with neither parameter.
            null
        }?.let { legacyEvent ->
            Event(legacyEvent)
        }
    }

    @JvmStatic
    fun isRedirectToWmpPlusEvent(url: String?): Boolean {
        // A null event gives false; otherwise all three checks must hold, including a redirectUrl
        // that StringUtils reports as non-empty.
        return getEventFromScheme(url).let { event ->
            event != null && event.link_type == 7 && "1020" == event.link && StringUtils.isNotNullEmpty(
                event.option?.redirectUrl
            )
        }
    }
}
