/*
 * Dialog description that Gson maps from the serialized JSON keys. Type, message and positive
 * label carry defaults. The negative button and callback url are nullable and mutable.
 */
package co.vellezo.offerwall.data

import com.google.gson.annotations.SerializedName

open class CustomDialog(
    @SerializedName("type") val type: String = "alert",
    @SerializedName("message") val message: String = "",
    @SerializedName("positive_button") val positiveButton: String = "확인",
    @SerializedName("negative_button") var negativeButton: String?,
    @SerializedName("positive_callback_url") var positiveCallbackUrl: String?
)
