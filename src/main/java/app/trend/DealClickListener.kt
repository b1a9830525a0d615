/*
 * Handles a tap on a trend deal: stops the view model's auto-rolling, opens the deal, then records
 * a click log and an ad click log.
 */
package app.trend

import android.view.View
import app.tracking.AdLogSenderImpl
import app.util3.Navigator
import com.renrito.data.Deal
import com.renrito.list.manager.home.HomeLogManager

class DealClickListener(val viewModel: TrendViewModel?, val view: View, val deal: Deal, val index: Int?, val keyword: String?, val isKeyword: Boolean) : View.OnClickListener {
    override fun onClick(view: View?) {
        viewModel?.autoRollingEnable = false

        Navigator.showDeal(this.view.context, deal)

        // A null index is logged as 0 and a null keyword as an empty string.
        HomeLogManager.cl003473(this.view.context, "C", index ?: 0, deal.dealType, deal.dealId, keyword ?: "", if (isKeyword) "트렌드" else "맞춤")
        AdLogSenderImpl.sendAdClickLog(deal.tracker)
    }
}
