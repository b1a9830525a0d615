/*
 * Holds a contact's name and phone number, read and written by Gson under matching JSON keys.
 */
package com.renrito.webview.chooser.data

import com.google.gson.annotations.SerializedName

data class ContactInfo(
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("phoneNumber")
    var phoneNumber: String? = null,
)
