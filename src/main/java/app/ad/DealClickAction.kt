/*
 * Handles a tap on a deal inside a promotion cell: it opens the deal, sends a GA event, and then
 * sends either a promotion log or a product log, depending on the cell's banner type.
 */
package app.ad

import android.view.View
import app.util3.Navigator
import com.renrito.data.Deal

internal class DealClickAction(
    private val listCell: PromotionListCell,
    private val deal: Deal,
    private val view: View,
) : (View) -> Unit {

    override fun invoke(t: View) {
        Navigator.showDeal(listCell.context, deal)
        listCell.sendGAEvent(
            dealInfo = deal,
            position = listCell.wpickLogData.overallIndex,
            inner = listCell.wpickLogData.subIndex,
            bannerType = listCell.bannerType
        )

        // Promotion and video banners log against the cell's WPickYoutube with action "C". Every
        // other banner type logs the deal itself as a product.
        if (listCell.isPromotionType()) {
            listCell.sendPromotionCustomLog(
                context = t.context,
                data = listCell.youtube,
                position = listCell.wpickLogData.overallIndex,
                isDeal = true,
                bannerType = listCell.bannerType,
                action = "C"
            )
        } else {
            listCell.sendProductCustomLog(
                context = view.context,
                any = deal,
                position = listCell.wpickLogData.overallIndex,
            )
        }
    }
}
