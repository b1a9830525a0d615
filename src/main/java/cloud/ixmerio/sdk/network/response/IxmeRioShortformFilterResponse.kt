/*
 * Wraps the filter list of a response; results may be null.
 */
package cloud.ixmerio.sdk.network.response

import androidx.annotation.Keep

@Keep
data class IxmeRioShortformFilterResponse(
    val results: List<IxmeRioShortformFilter>?
)
