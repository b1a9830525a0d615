/*
 * Keeps nine named values in a private SharedPreferences file separate from the one
 * CoresPreferences uses, through static, synchronized companion methods. initialize must be called
 * with a non-null Context before any setter, because setters dereference the file with !!, while
 * getters called before then return null or the given default. Writes use apply, so values can be
 * read back from memory immediately and reach disk later.
 */
package offerwall

import android.content.Context
import android.content.SharedPreferences
import org.json.JSONException
import org.json.JSONObject

internal class VellezoPreferences {
    companion object {
        /**
         * The string values are the key names on disk; changing one orphans whatever was stored
         * under it.
         */
        enum class Key(val value: String) {
            SERVER_TIME_GAP("server_time_gap"),
            AD_LIST_EXPIRED_AT("ad_list_expired_at"),
            TOOL_TIP_EXPIRED_AT("tool_tip_expired_at"),
            CONFIG_LAST_UPDATED_AT("config_last_updated_at"),
            TAG_LAST_UPDATED_AT("tag_last_updated_at"),
            USER_ID("user_id"),
            GENDER("gender"),
            BIRTH_YEAR("birth_year"),
            TOTAL_VALID_REWARDS("total_valid_rewards")
        }

        var PREFS_FILENAME = "co.vellezo.prefs"
            private set

        @Volatile
        private var preferences: SharedPreferences? = null

        @JvmStatic
        @Synchronized
        fun initialize(context: Context?) {
            preferences = context?.getSharedPreferences(PREFS_FILENAME, Context.MODE_PRIVATE)
        }

        @Synchronized
        fun setString(field: Key, value: String?) {
            // Passing null removes the entry, so a later getString returns null.
            val editor = preferences!!.edit()
            editor.putString(field.value, value)
            editor.apply()
        }

        @Synchronized
        fun getString(field: Key): String? {
            return preferences?.getString(field.value, null)
        }

        @Synchronized
        fun setInt(field: Key, value: Int) {
            val editor = preferences!!.edit()
            editor.putInt(field.value, value)
            editor.apply()
        }

        @Synchronized
        fun getInt(field: Key, defaultValue: Int): Int {
            // Returns defaultValue both before initialize and when the key is absent; a key stored
            // under another type makes SharedPreferences throw ClassCastException.
            return preferences?.getInt(field.value, defaultValue) ?: defaultValue
        }

        @Synchronized
        fun setLong(field: Key, value: Long) {
            val editor = preferences!!.edit()
            editor.putLong(field.value, value)
            editor.apply()
        }

        @Synchronized
        fun getLong(field: Key, defaultValue: Long): Long {
            return preferences?.getLong(field.value, defaultValue) ?: defaultValue
        }

        @Synchronized
        @Throws(JSONException::class)
        fun setHashMap(field: Key, hashMap: HashMap<String, Any?>){
            val editor = preferences!!.edit()
            // An empty map writes null, which clears the key, so getHashMap then returns an empty
            // map.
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
        fun getHashMap(field: Key): HashMap<String, Any?> {
            val data = HashMap<String, Any?>()
            try {
                // Mirrors setHashMap: a missing key, a value stored as another type
                // (ClassCastException) or text that is not a JSON object all give an empty map.
                // Values come back as JSONObject parses them, so a Long 5 that was saved returns
                // as Integer 5 and nested maps return as JSONObject.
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

        /**
         * Clears every Key entry at once; does nothing before initialize.
         */
        fun reset() {
            val editor = preferences?.edit()
            editor?.clear()?.apply()
        }
    }
}
