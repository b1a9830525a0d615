/*
 * Wraps a shorts payload. The status defaults to OPENED and startAt to the construction time.
 */
package cloud.ixmerio.sdk.network.request

import androidx.annotation.Keep

@Keep
data class IxmeRioShortformUploadRequest(
    val shorts: IxmeRioShortFormData,
    val shortsStatus: IxmeRioShortformStatus = IxmeRioShortformStatus.OPENED,
    val startAt: Long =  System.currentTimeMillis(),
)
