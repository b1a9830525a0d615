package preference

import android.content.Context
import android.content.SharedPreferences
import org.json.JSONArray
import java.lang.reflect.Type

/** The app's shared preferences file ("PrefSpace", the file AppUtils2 reads as well), or a named one. */
object PreferenceHelper {
    private const val PREFS_NAME = "PrefSpace"

    @JvmStatic
    fun getPrefer(context: Context?): SharedPreferences = getPrefer(context, PREFS_NAME)

    @JvmStatic
    fun getPrefer(context: Context?, name: String): SharedPreferences =
        context!!.getSharedPreferences(name, Context.MODE_PRIVATE)

    operator fun invoke(context: Context?): SharedPreferences = getPrefer(context)

    /** A string list kept as a JSON array; null when none was saved. */
    @JvmStatic
    fun getStringArrayPref(context: Context, key: String): ArrayList<String>? {
        val json = getPrefer(context).getString(key, null) ?: return null
        val array = JSONArray(json)
        return ArrayList<String>().apply { for (i in 0 until array.length()) add(array.optString(i)) }
    }

    @JvmStatic
    fun setStringArrayPref(context: Context, key: String, values: ArrayList<String>?) {
        getPrefer(context).edit().putString(key, values?.let { JSONArray(it).toString() }).apply()
    }

    fun <T> getPreferenceList(context: Context?, name: String, tokenType: Type): T? =
        app.prefs.getPreferenceList<T>(context, name, tokenType)

    fun <T> putPreferenceList(context: Context, name: String, list: T) =
        app.prefs.putPreferenceList(context, name, list)
}
