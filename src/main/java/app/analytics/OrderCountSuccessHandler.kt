/*
 * Forwards received order-count data to the callback as its fourth argument, with the target and
 * the given state, leaving the third null.
 */
package app.analytics

import com.renrito.widget.ordertype.WidgetOrderCountData

internal class OrderCountSuccessHandler(
    private val callback: (WidgetCallNetType, WidgetNetworkState, Any?, Any?) -> Unit,
    private val target: WidgetCallNetType,
    private val result: WidgetNetworkState
) : (WidgetOrderCountData) -> Unit {
    override fun invoke(it: WidgetOrderCountData) {
        callback.invoke(target, result, null, it)
    }
}
