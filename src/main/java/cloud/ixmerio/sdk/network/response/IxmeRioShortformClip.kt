/*
 * One clip range with Int from and to bounds and an optional title.
 */
package cloud.ixmerio.sdk.network.response

import androidx.annotation.Keep

@Keep
data class IxmeRioShortformClip(
    val from: Int,
    val title: String?,
    val to: Int,
)
