/*
 * Forwards each check change of a toggle to the shared ContactPermissionManager instance, passing
 * the SetupActivity and the new checked state; the toggle view itself is unused.
 */
package app.setup.listener

import android.widget.CompoundButton

import com.renrito.setup.SetupActivity

import permission.ContactPermissionManager

class ContactPermissionListener(private val listener: SetupActivity) :
    CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(switchCompat: CompoundButton?, isChecked: Boolean) {
        val act = listener
        val contactPermissionManager: ContactPermissionManager = ContactPermissionManager.instance
        contactPermissionManager.setContactUsePermission(act, isChecked)
    }

}
