/*
 * Pairs an optional command name with an optional string payload.
 */
package cloud.ixmerio.sdk

import androidx.annotation.Keep

@Keep
data class IxmeRioPlayerSendCommandMessage(
    val command: String?,
    val payload: String?
)
