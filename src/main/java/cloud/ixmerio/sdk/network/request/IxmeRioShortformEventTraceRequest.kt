/*
 * Describes one traced event. Unless the caller supplies createdAt, it is read in milliseconds
 * from the device clock when the object is built. The session id, referrer and values stay null
 * unless set.
 */
package cloud.ixmerio.sdk.network.request

import androidx.annotation.Keep

@Keep
data class IxmeRioShortformEventTraceRequest(
    val srn: String?,
    val eventName: String?,
    val eventType: String?,
    val eventCategory: String?,
    val createdAt: Long = System.currentTimeMillis(),
    val env: String? = "SDK",
    val osType: String? = "a",
    val ixmerioSessionId: String? = null,
    val referrer: String? = null,
    val values: List<String>? = null
)
