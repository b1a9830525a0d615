/*
 * Describes one filter entry by type, title and content, each nullable.
 */
package cloud.ixmerio.sdk.network.response

import androidx.annotation.Keep

@Keep
data class IxmeRioShortformFilter(
    val type: IxmeRioShortformFilterType?,
    val title: String?,
    val content: String?
)
