/*
 * Lists filter types; Gson maps the JSON value "cge" to CGE.
 */
package cloud.ixmerio.sdk.network.response

import com.google.gson.annotations.SerializedName

enum class IxmeRioShortformFilterType {

    @SerializedName("cge")
    CGE,

}
