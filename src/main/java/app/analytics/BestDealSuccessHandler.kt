/*
 * Handles a received best-deal list by saving it through store.saveDealListToPref, then passing
 * the target, the given state and the response's data (null if response is null) to the callback.
 */
package app.analytics

import android.content.Context
import com.renrito.widget.bestdealtype.net.WidgetBestDealData
import com.renrito.widget.bestdealtype.net.WidgetBestDealListInfo
import com.renrito.widget.common.net.WidgetCommResponse

internal class BestDealSuccessHandler(
    private val store: WidgetController2,
    private val context: Context,
    private val callback: (WidgetCallNetType, WidgetNetworkState, Any?, Any?) -> Unit,
    private val target: WidgetCallNetType,
    private val result: WidgetNetworkState,
    private val response: WidgetCommResponse<WidgetBestDealListInfo>?
) : (List<WidgetBestDealData>) -> Unit {
    override fun invoke(it: List<WidgetBestDealData>) {
        // Saving comes first, so the list is already stored when the callback runs.
        store.saveDealListToPref(context, it)
        val info = response?.data
        callback.invoke(target, result, null, info)
    }
}
