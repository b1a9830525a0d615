package app.util2

import android.content.Context
import android.content.SharedPreferences

/**
 * The shop web library's preferences (the web login token, the like-button hint), one store per
 * process; createInstance or getInstance(context) makes it, getInstance() reads it once made.
 */
class PreferenceStore private constructor(context: Context) {
    private val prefs: SharedPreferences =
        context.applicationContext.getSharedPreferences(NAME, Context.MODE_PRIVATE)

    fun get(key: String, defValue: String): String = prefs.getString(key, defValue) ?: defValue

    fun get(key: String, defValue: Boolean): Boolean = prefs.getBoolean(key, defValue)

    fun put(key: String, value: String) = prefs.edit().putString(key, value).apply()

    fun put(key: String, value: Boolean) = prefs.edit().putBoolean(key, value).apply()

    companion object {
        private const val NAME = "wondershop_preference"
        private var instance: PreferenceStore? = null

        @JvmStatic
        @Synchronized
        fun createInstance(context: Context): PreferenceStore =
            instance ?: PreferenceStore(context).also { instance = it }

        @JvmStatic
        fun getInstance(context: Context?): PreferenceStore =
            instance ?: createInstance(context!!)

        @JvmStatic
        fun getInstance(): PreferenceStore? = instance
    }
}
