package cloud.ixmerio.sdk

import androidx.annotation.Keep

/**
 * Every field may be null; used as IxmeRioPlayerShareData.campaign.
 */
@Keep
data class IxmeRioPlayerShareCampaign(
    val campaignKey: String?,
    val title: String?,
    val description: String?,
    val thumbnail: String?,
)
