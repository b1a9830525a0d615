/*
 * Base for handlers of a link type T: subclasses start a link either from a typed object or from
 * JSON, which startFromJson first turns into T with Gson.
 */
package app.deeplink2

import android.content.Context
import androidx.fragment.app.Fragment
import com.google.gson.Gson
import com.renrito.network.parse.ParseLink

abstract class BaseLinkHandler<T> {

    abstract fun start(context: Context, fragment: Fragment? = null, link: T)

    abstract fun start(context: Context, fragment: Fragment? = null, json: String)

    protected fun startFromJson(context: Context, fragment: Fragment? = null, json: String, clazz: Class<T>) {

        try {
            // A null result or any thrown exception ends the call without starting anything.
            Gson().fromJson(json, clazz)?.let {
                start(context, fragment, it)
            }
        } catch (e: Exception) {

        }

    }

    inline fun <reified T1> parse(json: String): T1? {
        return try {
            ParseLink.doParseJson(json, 0) as? T1
        } catch (e: Exception) {
            null
        }
    }

}
