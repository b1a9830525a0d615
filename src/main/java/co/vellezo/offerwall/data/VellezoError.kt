/*
 * Error payload that Gson maps from code and message, with an optional nested CustomDialog
 * defaulting to null.
 */
package co.vellezo.offerwall.data

import com.google.gson.annotations.SerializedName

open class VellezoError(
    @SerializedName("code") val code: Int = 0,
    @SerializedName("message") val message: String = "",
    @SerializedName("dialog") var dialog: CustomDialog? = null
)
