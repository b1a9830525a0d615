/*
 * Sends each widget request through WidgetRepository on a new IO coroutine and passes the outcome
 * to the caller's onResponse handler. On success, the response is encoded back to JSON with
 * kotlinx.serialization and passed along with the object itself. On a failed result or an encoding
 * throw, onResponse gets null and an empty string. The best deal list is the exception: a failed
 * result skips onResponse and sends an error state straight to netResultCallBack.
 */
package app.analytics

import android.content.Context
import com.renrito.widget.bestdealtype.net.WidgetBestDealListInfo
import com.renrito.widget.common.net.WidgetCommResponse
import com.renrito.widget.common.net.WidgetInitData
import com.renrito.widget.ordertype.WidgetOrderCountData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import network2.Result

/**
 * Holds only the repository. Each request builds its own coroutine scope and keeps no reference to
 * it, so nothing here can cancel a request in flight.
 */
class WidgetNetRequestByRetrofit(
    private val repository: WidgetRepository
) : WidgetNetRequest {

    /**
     * Returns at once. onResponse runs later on an IO dispatcher thread, not on the caller's
     * thread, so any UI work inside it needs its own hand-off.
     */
    override fun reqWidgetInit(
        context: Context,
        netResultCallBack: (WidgetCallNetType, WidgetNetworkState, Any?, Any?) -> Unit,
        onResponse: (Context,WidgetCommResponse<*>?, String, (WidgetCallNetType, WidgetNetworkState, Any?, Any?) -> Unit, WidgetCallNetType) -> Unit
    ){
        CoroutineScope(Dispatchers.IO).launch {
            // Waits inside the coroutine for the repository's Result; anything other than
            // Result.Success takes the else branch.
            val result = repository.reqSyncWidgetInitInfo()
            if(result is Result.Success){
                try{
                    val json = Json
                    // Uses the serializer typed for WidgetInitData, so the JSON string describes
                    // the same object passed beside it.
                    val str = json.encodeToString(
                        WidgetCommResponse.serializer(WidgetInitData.serializer()),
                        result.resultData
                    )
                    onResponse(
                        context,
                        result.resultData,
                        str,
                        netResultCallBack,
                        WidgetCallNetType.CALL_TYPE_INIT
                    )
                } catch (e: Throwable){
                    // Reached on an encoding throw, and also on a throw from onResponse inside the
                    // try. In that case onResponse runs a second time, now with null and an empty
                    // string.
                    onResponse(
                        context,
                        null,
                        "",
                        netResultCallBack,
                        WidgetCallNetType.CALL_TYPE_INIT
                    )
                }
            } else {
                // A failed repository result is reported the same way as an encoding failure: null
                // response, empty JSON and CALL_TYPE_INIT.
                onResponse(
                    context,
                    null,
                    "",
                    netResultCallBack,
                    WidgetCallNetType.CALL_TYPE_INIT
                )
            }
        }
    }

    override fun reqBestDealList(
        context: Context,
        url:String,
        netResultCallBack: (WidgetCallNetType, WidgetNetworkState, Any?, Any?) -> Unit,
        onResponse: (Context,WidgetCommResponse<*>?, String, (WidgetCallNetType, WidgetNetworkState, Any?, Any?) -> Unit, WidgetCallNetType) -> Unit
    ){
        CoroutineScope(Dispatchers.IO).launch {
            val result = repository.reqSyncBestDealList(url)
            if(result is Result.Success){
                try{
                    val json = Json
                    val str = json.encodeToString(
                        WidgetCommResponse.serializer(WidgetBestDealListInfo.serializer()),
                        result.resultData
                    )
                    onResponse(
                        context,
                        result.resultData,
                        str,
                        netResultCallBack,
                        WidgetCallNetType.CALL_TYPE_BEST_DEAL
                    )
                } catch (e: Throwable){
                    onResponse(
                        context,
                        null,
                        "",
                        netResultCallBack,
                        WidgetCallNetType.CALL_TYPE_BEST_DEAL
                    )
                }
            } else {
                // Unlike the init and order paths, a failed result bypasses onResponse and reports
                // WidgetNetworkState.error directly, with null for both extra values.
                netResultCallBack(WidgetCallNetType.CALL_TYPE_BEST_DEAL,
                    WidgetNetworkState.error("Best Deal List Data is NULL"),
                    null,
                    null
                )
            }
        }
    }

    override fun reqOrderInfo(
        context: Context,
        url:String,
        netResultCallBack: (WidgetCallNetType, WidgetNetworkState, Any?, Any?) -> Unit,
        onResponse: (Context,WidgetCommResponse<*>?, String, (WidgetCallNetType, WidgetNetworkState, Any?, Any?) -> Unit, WidgetCallNetType) -> Unit
    ){
        CoroutineScope(Dispatchers.IO).launch {
            val result = repository.reqSyncOrderInfo(url)
            if(result is Result.Success){
                try{
                    val json = Json
                    // Same flow as the best deal list, but typed with WidgetOrderCountData and
                    // tagged CALL_TYPE_ORDER.
                    val str = json.encodeToString(
                        WidgetCommResponse.serializer(WidgetOrderCountData.serializer()),
                        result.resultData
                    )
                    onResponse(
                        context,
                        result.resultData,
                        str,
                        netResultCallBack,
                        WidgetCallNetType.CALL_TYPE_ORDER
                    )
                } catch (e: Throwable){
                    onResponse(
                        context,
                        null,
                        "",
                        netResultCallBack,
                        WidgetCallNetType.CALL_TYPE_ORDER
                    )
                }
            } else {
                // On failure, order info behaves like init: onResponse still runs with null and an
                // empty string.
                onResponse(
                    context,
                    null,
                    "",
                    netResultCallBack,
                    WidgetCallNetType.CALL_TYPE_ORDER
                )
            }
        }
    }
}
