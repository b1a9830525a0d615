/*
 * Immutable value that pairs a title and description with a tag list.
 */
package cloud.ixmerio.sdk.network.request

import androidx.annotation.Keep

@Keep
data class IxmeRioShortformDetail(
    val title: String,
    val description: String,
    val tags: List<String>
)
