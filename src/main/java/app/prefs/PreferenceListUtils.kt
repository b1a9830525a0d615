/*
 * Stores a value in preferences as a Gson JSON string and reads it back with a caller-supplied
 * Type.
 */
package app.prefs

import android.content.Context
import log.Logger
import preference.PreferenceHelper
import com.google.gson.Gson
import java.lang.reflect.Type

fun <T> getPreferenceList(context: Context?, name: String, tokenType: Type): T? {
    val prefs = PreferenceHelper(context)
    val jsonString = prefs.getString(name, null)
    // A missing key gives null, and a parse failure is logged and also gives null.
    return if (jsonString != null) {
        try {
            Gson().fromJson<T>(jsonString, tokenType)
        } catch (e: Exception) {
            Logger.printStackTrace(e)
            null
        }
    } else null
}

fun <T> putPreferenceList(context: Context, name: String, list: T) {
    val prefs = PreferenceHelper(context)
    prefs.edit().putString(name, Gson().toJson(list)).apply()
}
