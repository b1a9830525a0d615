package app.securestore

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import android.provider.Settings
import app.util3.AesCipher
import com.google.gson.Gson
import log.Logger

/**
 * Preferences whose values are stored AES-encrypted (AesCipher) under a key bound to this device
 * (ANDROID_ID and the package name). Edits made through remove() share one editor, so several
 * removals are written by a single apply().
 */
open class PrefsBase protected constructor(context: Context) {
    private val prefs: SharedPreferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
    private val editor: SharedPreferences.Editor = prefs.edit()
    private val cipher = AesCipher().apply { setKey(deviceKey(context)) }

    fun getString(key: String, defaultValue: String?): String? =
        prefs.getString(key, null)?.let { cipher.decrypt(it) } ?: defaultValue

    fun setString(key: String, value: String?) {
        if (value == null) editor.remove(key) else editor.putString(key, cipher.encrypt(value))
        editor.apply()
    }

    fun getInt(key: String, defaultValue: Int): Int = getString(key, null)?.toIntOrNull() ?: defaultValue

    fun setInt(key: String, value: Int) = setString(key, value.toString())

    fun getLong(key: String, defaultValue: Long): Long = getString(key, null)?.toLongOrNull() ?: defaultValue

    fun setLong(key: String, value: Long) = setString(key, value.toString())

    fun setBoolean(key: String, value: Boolean) = setString(key, value.toString())

    /** The stored JSON read back as an object of the given class; null when absent or not parsable. */
    fun getJson(key: String, cls: Class<*>): Any? {
        val json = getString(key, null) ?: return null
        return try {
            Gson().fromJson(json, cls)
        } catch (e: RuntimeException) {
            Logger.printStackTrace(e)
            null
        }
    }

    fun setJson(key: String, value: Any?) = setString(key, value?.let { Gson().toJson(it) })

    /** Marks the key for removal; the returned editor's apply() writes it. */
    fun remove(key: String): SharedPreferences.Editor = editor.remove(key)

    companion object {
        private const val PREFS_NAME = "SecurePrefs"

        fun getInstance(): PrefsBase = EncryptedPrefs.getInstance()

        @SuppressLint("HardwareIds")
        private fun deviceKey(context: Context): String =
            (Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: "") + context.packageName
    }
}
