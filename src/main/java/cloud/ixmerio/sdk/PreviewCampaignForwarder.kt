/*
 * Passes each campaign event to whatever campaign listener data holds at call time.
 */
package cloud.ixmerio.sdk

class PreviewCampaignForwarder(private val data:IxmeRioPreviewData): IxmeRioPreview.OnCampaignListener {

    override fun invoke(campaign: IxmeRioPlayerCampaign) {
        data.onCampaignListener?.invoke(campaign)
    }

}
