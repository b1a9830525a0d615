package app.ad

import android.view.View
import app.util3.Navigator
import com.renrito.data.Deal

/**
 * Click action for a deal cell. It opens the deal, then sends the GA event and the banner log.
 */
internal class DealClickAction(
    private val listCell: PromotionListCell,
    private val deal: Deal,
    private val view: View,
) : (View) -> Unit {

    override fun invoke(t: View) {
        Navigator.showDeal(listCell.context, deal)
        listCell.sendGAEvent(
            deal = deal,
            logIndex = listCell.wpickLogData.overallIndex,
            subIndex = listCell.wpickLogData.subIndex,
            bannerType = listCell.bannerType
        )

        // Promotion banner types send the custom log with mode "C". All other types send the
        // product log.
        if (listCell.isPromotionType()) {
            listCell.sendPromotionCustomLog(
                ctx = t.context,
                youtube = listCell.youtube,
                position = listCell.wpickLogData.overallIndex,
                display = true,
                bannerType = listCell.bannerType,
                streamDealMode = "C"
            )
        } else {
            listCell.sendProductCustomLog(
                ctx = view.context,
                deal = deal,
                position = listCell.wpickLogData.overallIndex,
            )
        }
    }
}
