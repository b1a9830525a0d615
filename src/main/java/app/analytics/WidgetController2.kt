/*
 * Builds an ordered queue of widget network calls and hands it to callNetFromQueue. An init call
 * goes at the head of the queue when isNeedUpdateInitInfo says it is needed, and order-count
 * and/or best-deal calls follow it. Each response is routed by its WidgetCallNetType to a handler.
 * Init results are written to preferences, and order-count and best-deal results are checked and
 * then passed to netResultCallBack. After every routed response, a network status flag is saved: 1
 * on failure, 0 on success.
 */
package app.analytics

import android.content.Context
import log.Logger
import app.util5.ifNotNull
import app.util5.ifNull
import com.renrito.widget.bestdealtype.net.WidgetBestDealListInfo
import com.renrito.widget.common.net.WidgetCommResponse
import com.renrito.widget.common.net.WidgetInitData
import com.renrito.widget.ordertype.WidgetOrderCountData
import java.util.ArrayDeque

/**
 * 위젯 API 호출을 큐에 쌓아 순서대로 실행하고, 호출 타입별로 응답을 처리한다.
 */
interface WidgetController2 : WidgetController {

    fun doRefreshBestDealUI(
        context: Context,
        appWidgetId: Int,
        netResultCallBack: (WidgetCallNetType, WidgetNetworkState, Any?, Any?) -> Unit,
        callback: (() -> Unit)? = null
    ) {
        val queue = ArrayDeque<WidgetApiCall>()
        // 초기화 정보가 필요하면 가장 먼저 호출
        if (context.isNeedUpdateInitInfo(appWidgetId)) {
            queue.addFirst(WidgetApiCall.Repeat(::reqWidgetInit))
        }
        queue.add(WidgetApiCall.Repeat(::reqBestDeal))
        // The third argument is null, and the lambda ignores its third parameter. The caller's
        // callback is passed through to callNetFromQueue.
        callNetFromQueue(context, queue, null, { widgetCallNetType, netState, _, response ->
            when (widgetCallNetType) {
                WidgetCallNetType.CALL_TYPE_BEST_DEAL -> doProcBestDealResponse(context, netResultCallBack, widgetCallNetType, netState, response)
                WidgetCallNetType.CALL_TYPE_INIT -> doProcInitResponse(context, netState, response, appWidgetId)
                else -> Logger.e("해당하는 Call에 포함되지 않는 API 타입입니다. WidgetCallNetType = $widgetCallNetType")
            }
            // Runs for each response, including types that only get logged. The status comes only
            // from netState, so a success with an empty body is still stored as 0.
            saveNetworkStatusToPref(context, if (!netState.isSuccess) 1 else 0)
        }, callback)
    }

    fun doRefreshOrderAndBestDealUI(
        context: Context,
        appWidgetId: Int,
        netResultCallBack: (WidgetCallNetType, WidgetNetworkState, Any?, Any?) -> Unit,
        withOrderCount: Boolean,
        callback: (() -> Unit)? = null
    ) {
        val queue = ArrayDeque<WidgetApiCall>()
        // The check is read once and stored, so both the head-of-queue step and the best-deal
        // branch below use the same answer.
        val needUpdateInitInfo = context.isNeedUpdateInitInfo(appWidgetId)
        if (needUpdateInitInfo) {
            queue.addFirst(WidgetApiCall.Repeat(::reqWidgetInit))
        }
        if (withOrderCount) {
            queue.add(WidgetApiCall.Repeat(::reqOrderInfo))
        }
        // The best-deal call is Repeat only when init is needed and order count is not requested.
        // For example, with init needed and withOrderCount true, the queue is init Repeat, order
        // Repeat, best deal Once. With no init needed, best deal is always Once.
        if (needUpdateInitInfo) {
            if (withOrderCount) {
                queue.add(WidgetApiCall.Once(::reqBestDeal))
            } else {
                queue.add(WidgetApiCall.Repeat(::reqBestDeal))
            }
        } else {
            queue.add(WidgetApiCall.Once(::reqBestDeal))
        }
        callNetFromQueue(context, queue, null, { widgetCallNetType, netState, _, response ->
            when (widgetCallNetType) {
                WidgetCallNetType.CALL_TYPE_INIT -> doProcInitResponse(context, netState, response, appWidgetId)
                WidgetCallNetType.CALL_TYPE_ORDER -> doProcOrderCountResponse(netResultCallBack, widgetCallNetType, netState, response)
                WidgetCallNetType.CALL_TYPE_BEST_DEAL -> doProcBestDealResponse(context, netResultCallBack, widgetCallNetType, netState, response)
                else -> {}
            }
            saveNetworkStatusToPref(context, if (!netState.isSuccess) 1 else 0)
        }, callback)
    }

    fun doRefreshOrderUI(
        context: Context,
        appWidgetId: Int,
        netResultCallBack: (WidgetCallNetType, WidgetNetworkState, Any?, Any?) -> Unit,
        callback: (() -> Unit)? = null
    ) {
        val queue = ArrayDeque<WidgetApiCall>()
        if (context.isNeedUpdateInitInfo(appWidgetId)) {
            queue.addFirst(WidgetApiCall.Repeat(::reqWidgetInit))
        }
        queue.add(WidgetApiCall.Repeat(::reqOrderInfo))
        callNetFromQueue(context, queue, null, { widgetCallNetType, netState, _, response ->
            when (widgetCallNetType) {
                WidgetCallNetType.CALL_TYPE_INIT -> doProcInitResponse(context, netState, response, appWidgetId)
                WidgetCallNetType.CALL_TYPE_ORDER -> doProcOrderCountResponse(netResultCallBack, widgetCallNetType, netState, response)
                else -> Logger.e("해당하는 Call에 포함되지 않는 API 타입입니다. WidgetCallNetType = $widgetCallNetType")
            }
            saveNetworkStatusToPref(context, if (!netState.isSuccess) 1 else 0)
        }, callback)
    }

    private fun doProcBestDealResponse(
        context: Context,
        netResultCallBack: (WidgetCallNetType, WidgetNetworkState, Any?, Any?) -> Unit,
        callType: WidgetCallNetType,
        netState: WidgetNetworkState,
        result: Any?
    ) {
        // If the request succeeded but the body has no deals, this is reported as
        // WidgetNetworkState.error(null) with null payloads. If the request failed, the original
        // state is passed on unchanged.
        if (netState.isSuccess) {
            // The cast cannot check the generic argument at runtime. So as? only guards the
            // WidgetCommResponse type, and a wrong data type shows up later when data is read.
            @Suppress("UNCHECKED_CAST")
            val response = result as? WidgetCommResponse<WidgetBestDealListInfo>
            // Deals are saved to preferences before the callback fires. Anything the callback
            // reads from preferences therefore already sees the new list.
            response?.data?.deals
                .ifNotNull { deals ->
                    saveDealListToPref(context, deals)
                    // The deals list goes out as the first payload and the response's data (the
                    // WidgetBestDealListInfo the providers read) as the second.
                    netResultCallBack(callType, netState, deals, response?.data)
                }
                .ifNull {
                    netResultCallBack(callType, WidgetNetworkState.error(null), null, null)
                }
        } else {
            netResultCallBack(callType, netState, null, null)
        }
    }

    /**
     * Stores the init results that later refreshes rely on. These are the call end time from
     * best.interval and the best-deal and order-count API URLs.
     */
    private fun doProcInitResponse(context: Context, netState: WidgetNetworkState, result: Any?, appWidgetId: Int) {
        if (netState.isSuccess) {
            @Suppress("UNCHECKED_CAST")
            (result as? WidgetCommResponse<WidgetInitData>)?.data?.let { data ->
                data.best?.let { saveInitApiCallEndTime(context, appWidgetId, it.interval) }
                data.best?.apiUrl?.let { saveInitBestDealApiUrl(context, it) }
                saveInitOrderCountApiUrl(context, data.orderCount.apiUrl)
            }
        } else {
            // 실패 시 다음 갱신 때 초기화 api 를 다시 호출하도록 리셋
            resetInitApiCallEndTime(context, appWidgetId)
        }
    }

    private fun doProcOrderCountResponse(
        netResultCallBack: (WidgetCallNetType, WidgetNetworkState, Any?, Any?) -> Unit,
        callType: WidgetCallNetType,
        netState: WidgetNetworkState,
        result: Any?
    ) {
        // Unlike the other handlers, the result is cast directly to WidgetOrderCountData instead
        // of being unwrapped from WidgetCommResponse. The same object is sent as both payloads.
        if (netState.isSuccess) {
            (result as? WidgetOrderCountData)
                .ifNotNull { orderCountData ->
                    // The providers read the order counts as the response (the second payload).
                    netResultCallBack(callType, netState, orderCountData, orderCountData)
                }
                .ifNull {
                    // A successful call whose result is not WidgetOrderCountData is reported as an
                    // error with null payloads. This matches how a missing best-deal list is
                    // handled.
                    netResultCallBack(callType, WidgetNetworkState.error(null), null, null)
                }
        } else {
            netResultCallBack(callType, netState, null, null)
        }
    }
}
