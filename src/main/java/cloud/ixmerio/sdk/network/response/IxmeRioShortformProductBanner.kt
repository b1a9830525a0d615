/*
 * Holds a product banner's image, scheme, title, trace id and type, all nullable strings.
 */
package cloud.ixmerio.sdk.network.response

import androidx.annotation.Keep

@Keep
data class IxmeRioShortformProductBanner(
    val imageUrl: String?,
    val scheme: String?,
    val title: String?,
    val traceId: String?,
    val type: String?
)
