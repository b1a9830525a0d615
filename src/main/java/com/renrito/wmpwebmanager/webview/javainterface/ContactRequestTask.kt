/*
 * Runs when the page asks for a contact. It grants contact permission, stores the page's callback
 * script, creates a picker the first time if the context is an Activity, and then opens the
 * picker.
 */
package com.renrito.wmpwebmanager.webview.javainterface

import android.app.Activity
import app.webview.picker.ContactChooser
import log.Logger
import permission.ContactPermissionManager

class ContactRequestTask(
    private val purchaseInterface: PurchaseJavaInterface,
    private val callBackScript: String?
) : () -> Unit {
    override fun invoke() {
        ContactPermissionManager.instance.setContactUsePermission(purchaseInterface.context, true)
        Logger.d(PurchaseJavaInterface.TAG, "getContact() $callBackScript")

        // The script is stored before the picker opens so that ContactInfoCallback can find it
        // when the result arrives.
        purchaseInterface.putScript(PurchaseJavaInterface.ContactInfoScriptKey, callBackScript)

        if (purchaseInterface.contactPicker == null && purchaseInterface.context is Activity) {
            (purchaseInterface.context as? Activity)?.let {
                purchaseInterface.contactPicker = ContactChooser(it)
            }
        }

        // If no picker exists and the context is not an Activity, this call does nothing and the
        // page never gets a reply.
        purchaseInterface.contactPicker?.getContact(ContactInfoCallback(purchaseInterface))
    }


}
