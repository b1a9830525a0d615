/*
 * Holds a brand's numeric id with optional identifier, image URL, name and trace id.
 */
package cloud.ixmerio.sdk.network.response

import androidx.annotation.Keep

@Keep
data class IxmeRioShortformBrand(
          val id: Int,
          val identifier: String?,
          val imageUrl: String?,
          val name: String?,
          val traceId: String?,
)
