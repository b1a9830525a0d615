/*
 * Share details: optional campaign metadata and an optional URL.
 */
package cloud.ixmerio.sdk

import androidx.annotation.Keep

@Keep
data class IxmeRioPlayerShareData(
    val campaign: IxmeRioPlayerShareCampaign?,
    val url: String?
)
