/*
 * Combines a trend keyword result with an AI-plus trend result by handing both to
 * WPickStateHolder; the combined value is only Unit.
 */
package app.home.listener

import io.reactivex.rxjava3.functions.BiFunction
import com.renrito.network.api.data.wpick.TrendAiPlusData
import com.renrito.network.api.data.wpick.TrendData

object TrendCombiner : BiFunction<TrendData, TrendAiPlusData, Unit> {
    override fun apply(trend: TrendData, trendAi: TrendAiPlusData) {
        WPickStateHolder.setTrendData(trend, trendAi)
    }
}
