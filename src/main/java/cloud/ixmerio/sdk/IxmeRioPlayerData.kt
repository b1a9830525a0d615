/*
 * Holds a campaign key plus a mutable referrer and a window-state flag.
 */
package cloud.ixmerio.sdk

import androidx.annotation.Keep

@Keep
data class IxmeRioPlayerData(
    val campaignKey: String
) {
    var referrer: String? = null
    var keepWindowStateOnPlayExecuted: Boolean = true
}
