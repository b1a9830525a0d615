package permission

import android.content.Context
import preference.PreferenceHelper

/** Whether the user lets the app use the phone's contacts (the setup screen's switch; a web page's contact request turns it on). */
class ContactPermissionManager private constructor() {

    fun isContactUsePermitted(context: Context): Boolean =
        PreferenceHelper(context).getBoolean(PREF_KEY_CONTACT_USE_PERMISSION, false)

    fun setContactUsePermission(context: Context, permitted: Boolean) {
        PreferenceHelper(context).edit().putBoolean(PREF_KEY_CONTACT_USE_PERMISSION, permitted).apply()
    }

    companion object {
        private const val PREF_KEY_CONTACT_USE_PERMISSION = "PREF_KEY_CONTACT_USE_PERMISSION"

        @JvmStatic
        val instance: ContactPermissionManager by lazy { ContactPermissionManager() }
    }
}
