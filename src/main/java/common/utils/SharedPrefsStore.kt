/*
 * Stores the ExtendInfo ceId and guestUid in a private SharedPreferences file. Each is read on
 * access and written synchronously with commit.
 */
package common.utils

import android.content.Context
import android.content.SharedPreferences

public class SharedPrefsStore(private val context: Context) : ExtendInfo {

    public companion object;

    private val prefs: SharedPreferences? by lazy {
        context.getSharedPreferences("IxmeRio-Preference", Context.MODE_PRIVATE)
    }

    override var ceId: String?
        get() = prefs?.getString("key_ce_id", null)
        set(value) {
            prefs?.edit()?.apply {
                // An empty or null value removes the key, so the getter then returns null.
                putString("key_ce_id", if (value.isNullOrEmpty()) null else value)
            }?.commit()
        }

    override var guestUid: String?
        get() = prefs?.getString("key_guest_uid", null)
        set(value) {
            prefs?.edit()?.apply {
                putString("key_guest_uid", if (value.isNullOrEmpty()) null else value)
            }?.commit()
        }
}
