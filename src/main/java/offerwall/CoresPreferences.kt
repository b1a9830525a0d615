/*
 * Persists values under three fixed keys in a private SharedPreferences file, reached only through
 * static methods on the companion object. initialize must run with a non-null Context before any
 * setter, since setters dereference the file with !!; getters called earlier return null or the
 * caller's default instead. Every get and set is synchronized on the companion object, and writes
 * use apply, so a new value is readable in memory at once while the disk write happens later. Maps
 * are saved as one JSON string under a key.
 */
package offerwall

import android.content.Context
import android.content.SharedPreferences
import org.json.JSONException
import org.json.JSONObject

/**
 * Store for install and launch times, kept in its own file apart from VellezoPreferences.
 */
internal class CoresPreferences {
    companion object {
        /**
         * Each entry's value is the literal key name in the file, so changing a string leaves data
         * stored under the old name unreachable.
         */
        enum class CoresKey(val value: String) {
            FIRST_LAUNCH_TIME("first_launch_time"),
            FIRST_INSTALL_TIME("first_install_time"),
            LAST_UPDATE_TIME("last_update_time")
        }

        var PREFS_FILENAME = "co.vellezo.cores"
            private set

        /**
         * Volatile so other threads see the instance set by initialize; it stays null until then,
         * and calling initialize with a null Context sets it back to null.
         */
        @Volatile
        private var preferences: SharedPreferences? = null

        @JvmStatic
        @Synchronized
        fun initialize(context: Context?) {
            preferences = context?.getSharedPreferences(PREFS_FILENAME, Context.MODE_PRIVATE)
        }

        @Synchronized
        fun setString(field: CoresKey, value: String?) {
            val editor = preferences!!.edit()
            editor.putString(field.value, value)
            editor.apply()
        }

        @Synchronized
        fun getString(field: CoresKey): String? {
            return preferences?.getString(field.value, null)
        }

        @Synchronized
        fun setInt(field: CoresKey, value: Int) {
            val editor = preferences!!.edit()
            editor.putInt(field.value, value)
            editor.apply()
        }

        @Synchronized
        fun getInt(field: CoresKey, defaultValue: Int): Int {
            return preferences?.getInt(field.value, defaultValue) ?: defaultValue
        }

        @Synchronized
        fun setLong(field: CoresKey, value: Long) {
            val editor = preferences!!.edit()
            editor.putLong(field.value, value)
            editor.apply()
        }

        @Synchronized
        fun getLong(field: CoresKey, defaultValue: Long): Long {
            return preferences?.getLong(field.value, defaultValue) ?: defaultValue
        }

        @Synchronized
        @Throws(JSONException::class)
        fun setHashMap(field: CoresKey, hashMap: HashMap<String, Any?>){
            val editor = preferences!!.edit()
            // Map keys become JSON field names; JSONObject.put drops a key whose value is null and
            // throws JSONException for non-finite doubles, so {a=1, b=null} is saved as {"a":1}.
            val jsonObject = JSONObject()
            for (kv in hashMap.keys) {
                jsonObject.put(kv, hashMap[kv])
            }
            if (hashMap.isNotEmpty()) {
                editor.putString(field.value, jsonObject.toString())
            } else {
                editor.putString(field.value, null)
            }
            editor.apply()
        }

        @Synchronized
        fun getHashMap(field: CoresKey): HashMap<String, Any?> {
            val data = HashMap<String, Any?>()
            try {
                // A missing key, a value stored under another type (getString throws
                // ClassCastException) or text that is not a JSON object each yield an empty map
                // rather than an error.
                val jsonString = preferences?.getString(field.value, null)
                if (jsonString != null) {
                    try {
                        val jsonObject = JSONObject(jsonString)
                        val keys = jsonObject.keys()
                        while (keys.hasNext()) {
                            val keyStr = keys.next()
                            val keyValue = jsonObject[keyStr]
                            data[keyStr] = keyValue
                        }
                    } catch (ignore: JSONException) {
                        // not a hashmap data
                    }
                }
            } catch (cce: ClassCastException) {
                // not a string data
            }
            return data
        }

        fun reset() {
            val editor = preferences?.edit()
            editor?.clear()?.apply()
        }
    }
}
