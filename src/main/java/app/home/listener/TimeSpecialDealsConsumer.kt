/*
 * Passes time special deals, together with the link's target, to WPickStateHolder.
 */
package app.home.listener

import io.reactivex.rxjava3.functions.Consumer
import com.renrito.network.api.data.wpick.TimeSpecialDeals
import com.renrito.network.api.data.wpick.WPickData

class TimeSpecialDealsConsumer(private val link: WPickData.WPickLink) : Consumer<TimeSpecialDeals> {
    override fun accept(data: TimeSpecialDeals) {
        // Exactly 24 hourly slots are required, because setCellDeals indexes times by the current
        // hour, 0 to 23.
        if (data.times.size == 24) {
            WPickStateHolder.setTimeSpecialDeals(data, link.link)
        }
    }
}
