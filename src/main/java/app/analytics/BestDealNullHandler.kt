/*
 * Reports missing best-deal data: logs an error, then passes the target and an error
 * WidgetNetworkState to the callback, with both payload arguments null.
 */
package app.analytics

import log.Logger
internal class BestDealNullHandler(
    private val callback: (WidgetCallNetType, WidgetNetworkState, Any?, Any?) -> Unit,
    private val target: WidgetCallNetType
) : () -> Unit {
    override fun invoke() {
        Logger.e(
            "WMP_Widget",
            "[fun::doRefreshBestDealUI] Best Deal Data is Null"
        )
        val result = WidgetNetworkState.error("Best Deal Data is Null")
        callback.invoke(target, result, null, null)
    }
}
