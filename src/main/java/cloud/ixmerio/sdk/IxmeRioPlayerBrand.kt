/*
 * Brand record read by Gson, mapping the JSON keys brandName, brandIdentifier and brandImageUrl to
 * nullable properties.
 */
package cloud.ixmerio.sdk

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class IxmeRioPlayerBrand(
    @SerializedName("brandName")
    val name: String?,
    @SerializedName("brandIdentifier")
    val identifier: String?,
    @SerializedName("brandImageUrl")
    val imageUrl: String?
)
