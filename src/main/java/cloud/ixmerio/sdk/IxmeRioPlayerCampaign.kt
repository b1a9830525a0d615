/*
 * Campaign record pairing a nullable title with a nullable campaign status.
 */
package cloud.ixmerio.sdk

import androidx.annotation.Keep

@Keep
data class IxmeRioPlayerCampaign(
    val title: String?,
    val campaignStatus: IxmeRioPlayerCampaignStatus?
)
