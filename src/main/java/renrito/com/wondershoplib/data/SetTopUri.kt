/*
 * Gson model pairing the "uri" key with a StyleSchemeData read from "data".
 */
package renrito.com.wondershoplib.data

import com.google.gson.annotations.SerializedName

data class SetTopUri(@SerializedName("uri") var uri: String,
                     @SerializedName("data") var styleSchemeData: StyleSchemeData)
