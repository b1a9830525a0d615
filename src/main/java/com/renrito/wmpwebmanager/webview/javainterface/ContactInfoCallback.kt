/*
 * Receives the contact the user picked and passes its name and phone number back to the web page
 * by running the script stored under ContactInfoScriptKey.
 */
package com.renrito.wmpwebmanager.webview.javainterface

import android.webkit.ValueCallback
import com.renrito.webview.chooser.data.ContactInfo
import java.net.URLEncoder
import log.Logger
class ContactInfoCallback(private val purchaseInterface: PurchaseJavaInterface) : ValueCallback<ContactInfo> {

    override fun onReceiveValue(value: ContactInfo) {
        val contactInfo = value
        Logger.d(PurchaseJavaInterface.TAG, "getContactInfo: ${contactInfo.name} ${contactInfo.phoneNumber}")

        // A null name or number becomes an empty string before URL encoding, so the script always
        // gets two UTF-8 form-encoded strings (a space becomes "+").
        purchaseInterface.callScript(
            PurchaseJavaInterface.ContactInfoScriptKey,
            arrayOf<Any?>(URLEncoder.encode(contactInfo.name ?: "", "UTF-8"), URLEncoder.encode(contactInfo.phoneNumber ?: "", "UTF-8")),
            null
        )
    }

}
