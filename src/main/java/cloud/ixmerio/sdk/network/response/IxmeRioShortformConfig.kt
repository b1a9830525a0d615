/*
 * Holds the shortform API endpoint and a nested SDK config, both nullable.
 */
package cloud.ixmerio.sdk.network.response

import androidx.annotation.Keep

@Keep
data class IxmeRioShortformConfig(
    val shortformApiEndpoint: String?,
    val sdk: IxmeRioShortformSDKConfig?,
)
