/*
 * Declares the contract for three widget network calls: init, best deal list and order info. Each
 * call takes a Context and a result callback keyed by WidgetCallNetType and WidgetNetworkState.
 * Each also takes an onResponse handler, which receives the parsed WidgetCommResponse, its JSON
 * text and that same result callback.
 */
package app.analytics

import android.content.Context
import com.renrito.widget.common.net.WidgetCommResponse

/**
 * Callers pass both callbacks on every call, and the interface itself holds no state between
 * requests.
 */
interface WidgetNetRequest {

    /**
     * 네트워크 - Init 요청
     *
     * @param context
     */
    fun reqWidgetInit(
        context: Context,
        netResultCallBack: (WidgetCallNetType, WidgetNetworkState, Any?, Any?) -> Unit,
        onResponse: (Context,WidgetCommResponse<*>?, String, (WidgetCallNetType, WidgetNetworkState, Any?, Any?) -> Unit, WidgetCallNetType) -> Unit,
    )

    /**
     * 네트워크 - Best Deal List 요청
     *
     * @param context
     */
    fun reqBestDealList(
        context: Context,
        url:String,
        netResultCallBack: (WidgetCallNetType, WidgetNetworkState, Any?, Any?) -> Unit,
        onResponse: (Context,WidgetCommResponse<*>?, String, (WidgetCallNetType, WidgetNetworkState, Any?, Any?) -> Unit, WidgetCallNetType) -> Unit,
    )

    /**
     * 네트워크 - Order Info 요청
     *
     * @param context
     */
    fun reqOrderInfo(
        context: Context,
        url:String,
        netResultCallBack: (WidgetCallNetType, WidgetNetworkState, Any?, Any?) -> Unit,
        onResponse: (Context,WidgetCommResponse<*>?, String, (WidgetCallNetType, WidgetNetworkState, Any?, Any?) -> Unit, WidgetCallNetType) -> Unit,
    )
}
