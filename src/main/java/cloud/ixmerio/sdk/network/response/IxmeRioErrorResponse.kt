/*
 * Carries an error payload whose fields are mapped by Gson's @SerializedName from "_s", "_e" and
 * "message".
 */
package cloud.ixmerio.sdk.network.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class IxmeRioErrorResponse (
    @SerializedName("_s") val code :Int,
    @SerializedName("_e") private val _e :String?,
    @SerializedName("message") private val _errorMessage : String?
){
    /**
     * Prefers "_e" and falls back to "message".
     */
    val message : String?
        get() = _e ?: _errorMessage
}
