/*
 * Turns widget network replies for the init, best-deal and order-count calls into calls on one
 * four-argument result callback. Successful init and best-deal JSON is saved, and the last saved
 * JSON is replayed when a call fails. The req* methods pick an API URL, either from a supplied
 * init response or from stored values. They then pass that URL to a new WidgetNetRequestByRetrofit
 * built on the shared repository, whose reply flows into callBackResultTotal, and that method
 * dispatches on the call type. The cache replay runs only when isScreenWake is false and useCache
 * is true. The replay itself passes useCache false, so it cannot repeat.
 */
package app.analytics

import android.content.Context
import log.Logger
import app.widget.bestdeal.BestDealPrefs
import com.renrito.widget.bestdealtype.net.WidgetBestDealListInfo
import com.renrito.widget.common.net.WidgetCommResponse
import com.renrito.widget.common.net.WidgetInitData
import com.renrito.widget.ordertype.WidgetOrderCountData
import kotlinx.serialization.json.Json

/**
 * Implementers provide repository; the helpers used below (getSuccStatus, isScreenWake, the save
 * and load methods) are reached through this interface's supertypes or extensions.
 */
interface WidgetController : BestDealPrefs, WidgetBroadcastHelper {
    /**
     * Read anew on each req* call, so replacing it affects only requests started afterwards.
     */
    var repository: WidgetRepository

    /**
     * Any non-null response counts as success here, even one whose data is null, and its raw JSON
     * overwrites the stored copy.
     */
    fun callBackResultBestDeal(
        response: WidgetCommResponse<WidgetBestDealListInfo?>?,
        context: Context,
        responseJsonStr: String,
        netResultCallBack: (
            callNetType: WidgetCallNetType,
            networkState: WidgetNetworkState,
            initResponse: Any?,
            response: Any?) -> Unit,
        useCache: Boolean
    ) {
        if (response != null) {
            saveBestDealResponseJson(context, responseJsonStr)
            netResultCallBack(WidgetCallNetType.CALL_TYPE_BEST_DEAL, getSuccStatus(context, useCache), null, response)
        } else {
            // The cache fallback applies only while the screen is not awake and the caller allows
            // the cache; otherwise the failure goes straight to the callback.
            if (!isScreenWake(context) && useCache) {
                val prevSuccResponseDeal: String = loadBestDealResponseJson(context)
                // runCatching turns a decode failure into null, for example when the stored text
                // is empty or malformed, so a bad stored value gives the error below instead of a
                // thrown exception.
                val prevSuccBestResponse = runCatching<WidgetCommResponse<WidgetBestDealListInfo>> {
                    Json.decodeFromString(
                        WidgetCommResponse.serializer(WidgetBestDealListInfo.serializer()),
                        prevSuccResponseDeal
                    )
                }.getOrNull()

                if (prevSuccBestResponse != null) {
                    // The replay goes back through callBackResultTotal with useCache false, which
                    // lands in this method with a non-null response. It therefore saves the same
                    // JSON again and reports getSuccStatus(context, false).
                    callBackResultTotal(
                        context,
                        prevSuccBestResponse,
                        prevSuccResponseDeal,
                        netResultCallBack,
                        WidgetCallNetType.CALL_TYPE_BEST_DEAL,
                        false
                    )
                } else {
                    netResultCallBack(
                        WidgetCallNetType.CALL_TYPE_BEST_DEAL,
                        WidgetNetworkState.error("Previous Success Best Deal List response is empty"),
                        null,
                        null
                    )
                }
            } else {
                // Reached when the screen is awake or useCache is false; the error state comes
                // from a Context extension given a widget label.
                netResultCallBack(
                    WidgetCallNetType.CALL_TYPE_BEST_DEAL,
                    context.getNetworkErrorState("베스트딜위젯"),
                    null,
                    null
                )
            }
        }
    }

    /**
     * Order results are neither saved nor replayed from a cache. On success the callback gets
     * response.data rather than the wrapper, and null stays in the init slot.
     */
    fun callBackResultOrderAndBest(
        response: WidgetCommResponse<WidgetOrderCountData?>?,
        netResultCallBack: (
            callNetType: WidgetCallNetType,
            networkState: WidgetNetworkState,
            initResponse: Any?,
            response: Any?
        ) -> Unit, context: Context, useCache: Boolean
    ) {
        if (response != null) {
            netResultCallBack(
                WidgetCallNetType.CALL_TYPE_ORDER,
                getSuccStatus(context, useCache),
                null,
                response.data
            )
        } else {
            netResultCallBack(
                WidgetCallNetType.CALL_TYPE_ORDER,
                context.getNetworkErrorState("주문배송위젯"),
                null,
                null
            )
        }
    }

    /**
     * The overload used by every req* reply lambda; it fixes useCache to true, so only the first
     * pass over a live reply may fall back to stored JSON.
     */
    fun callBackResultTotal(
        context: Context,
        response: WidgetCommResponse<*>?,
        responseJsonStr: String,
        netResultCallBack: (
            callNetType: WidgetCallNetType,
            networkState: WidgetNetworkState,
            initResponse: Any?,
            response: Any?
        ) -> Unit,
        callType: WidgetCallNetType
    ) {
        callBackResultTotal(context, response, responseJsonStr, netResultCallBack, callType, true)
    }

    fun callBackResultTotal(
        context: Context,
        response: WidgetCommResponse<*>?,
        responseJsonStr: String,
        netResultCallBack: (
            callNetType: WidgetCallNetType,
            networkState: WidgetNetworkState,
            initResponse: Any?,
            response: Any?
        ) -> Unit,
        callType: WidgetCallNetType,
        useCache: Boolean
    ) {
        // The cast in each branch is unchecked for the type argument because of erasure, so the
        // caller's callType must match the real payload type.
        when (callType) {
            WidgetCallNetType.CALL_TYPE_INIT -> {
                val initResponse = response as WidgetCommResponse<WidgetInitData>?
                if (initResponse?.data != null) {
                    saveInitResponseJson(context, responseJsonStr)
                    // The init response fills both the init slot and the response slot, so a
                    // receiver can hand it to reqOrderInfo or reqBestDeal as initResponse.
                    netResultCallBack(
                        WidgetCallNetType.CALL_TYPE_INIT,
                        getSuccStatus(context, useCache),
                        initResponse,
                        initResponse
                    )
                } else {
                    if (!isScreenWake(context) && useCache) {
                        // 저장된 이전 응답이 있으면 캐시 없이 다시 처리
                        val prevInitResponseJson: String = loadInitResponseJson(context)
                        val prevInitResponse = runCatching<WidgetCommResponse<WidgetInitData>> {
                            Json.decodeFromString(
                                WidgetCommResponse.serializer(WidgetInitData.serializer()),
                                prevInitResponseJson
                            )
                        }.getOrNull()
                        if (prevInitResponse != null) {
                            // Suppose the stored JSON decodes but its data is null. The nested
                            // call then sees null data with useCache false, skips this branch and
                            // reports the network error below, so the recursion stops after one
                            // level.
                            callBackResultTotal(
                                context,
                                prevInitResponse,
                                prevInitResponseJson,
                                netResultCallBack,
                                WidgetCallNetType.CALL_TYPE_INIT,
                                false
                            )
                        } else {
                            netResultCallBack(
                                WidgetCallNetType.CALL_TYPE_INIT,
                                WidgetNetworkState.error("Previous Success init response is empty"),
                                null,
                                null
                            )
                        }
                    } else {
                        // The live-request error message is also used when a replay from storage
                        // has null data.
                        netResultCallBack(
                            WidgetCallNetType.CALL_TYPE_INIT,
                            WidgetNetworkState.error("Network is error on Calling Init API"),
                            null,
                            null
                        )
                    }
                }
            }
            // Best-deal replies, including replays, go to callBackResultBestDeal, which does its
            // own saving and fallback.
            WidgetCallNetType.CALL_TYPE_BEST_DEAL -> callBackResultBestDeal(
                (response as WidgetCommResponse<WidgetBestDealListInfo?>?), context, responseJsonStr,
                netResultCallBack, useCache
            )
            // Other call types match no branch, so nothing reaches netResultCallBack for them.
            WidgetCallNetType.CALL_TYPE_ORDER -> callBackResultOrderAndBest(
                (response as WidgetCommResponse<WidgetOrderCountData?>?), netResultCallBack, context, useCache
            )
            else -> Unit
        }
    }

    /**
     * Logs the request, then starts the init call; the reply lambda forwards all five values to
     * callBackResultTotal.
     */
    fun reqWidgetInit(
        context: Context,
        initResponse: Any?,
        netResultCallBack: (
            callNetType: WidgetCallNetType,
            networkState: WidgetNetworkState,
            initResponse: Any?,
            response: Any?) -> Unit
    ) {
        Logger.d("App_Widget", "[fun::reqWidgetInit] Net reqWidgetInit")
        WidgetNetRequestByRetrofit(repository).reqWidgetInit(context, netResultCallBack) { requestContext, response, jsonStr, callBack, callType ->
            callBackResultTotal(requestContext, response, jsonStr, callBack, callType)
        }
    }

    fun reqOrderInfo(
        context: Context,
        initResponse: Any?,
        netResultCallBack: (
            callNetType: WidgetCallNetType,
            networkState: WidgetNetworkState,
            initResponse: Any?,
            response: Any?) -> Unit
    ) {
        Logger.d("App_Widget", "[fun::reqOrderCount] Net Call")

        // With no init response in hand, the stored order-count URL is used. With one, the URL is
        // read from its data.orderCount section.
        val orderCountApiUrl = if (initResponse == null) {
            // init 응답이 없으면 저장된 주문 수 API URL 사용
            val initApiUrl = loadInitOrderCountApiUrl(context)
            if (initApiUrl.isNullOrEmpty()) {
                Logger.e("App_Widget", "[fun::reqOrderCount] Loaded init API url is NULL")
                netResultCallBack(
                    WidgetCallNetType.CALL_TYPE_ORDER,
                    WidgetNetworkState.error("Loaded init API url is NULL"),
                    null,
                    null
                )
                // Returns from reqOrderInfo itself, not just the if expression, so no request is
                // made after the error callback.
                return
            }
            initApiUrl
        } else {
            // The safe cast yields null for a value of another class. The URL then becomes null
            // and is rejected by the check below.
            val initData = initResponse as? WidgetCommResponse<WidgetInitData>
            initData?.data?.orderCount?.apiUrl
        }

        // Needed for the init-response branch, whose URL can be null or empty; the stored-URL
        // branch has already been checked.
        if (orderCountApiUrl.isNullOrEmpty()) {
            Logger.e("App_Widget", "[fun::reqOrderCount] Order Count URL is NULL")
            netResultCallBack(
                WidgetCallNetType.CALL_TYPE_ORDER,
                WidgetNetworkState.error("Order Count URL is NULL"),
                null,
                null
            )
            return
        }

        WidgetNetRequestByRetrofit(repository).reqOrderInfo(context, orderCountApiUrl, netResultCallBack) { requestContext, response, jsonStr, callBack, callType ->
            callBackResultTotal(requestContext, response, jsonStr, callBack, callType)
        }
    }

    fun reqBestDeal(
        context: Context,
        initResponse: Any?,
        netResultCallBack: (
            callNetType: WidgetCallNetType,
            networkState: WidgetNetworkState,
            initResponse: Any?,
            response: Any?) -> Unit
    ) {
        Logger.d("App_Widget", "[fun::reqBestDeal] Net Call")

        // Both branches pass their URL through getBestDealDefaultParams, so the check below
        // applies to its result, not to the raw stored or init URL.
        val bestDealApiUrl = if (initResponse == null) {
            // init 응답이 없으면 저장된 베스트딜 API URL 사용
            val initApiUrl = loadInitBestDealApiUrl(context)
            if (initApiUrl.isNullOrEmpty()) {
                Logger.e("App_Widget", "[fun::reqBestDeal] Loaded init API url is NULL")
                netResultCallBack(
                    WidgetCallNetType.CALL_TYPE_BEST_DEAL,
                    WidgetNetworkState.error("Loaded init API url is NULL"),
                    null,
                    null
                )
                return
            }
            getBestDealDefaultParams(initApiUrl)
        } else {
            val initData = initResponse as? WidgetCommResponse<WidgetInitData>
            val bestDealApiUrl: String? = initData?.data?.best?.apiUrl

            // May pass null when the init data has no best section.
            getBestDealDefaultParams(bestDealApiUrl)
        }

        // An empty or null result stops the request and reports an error to the callback.
        if (bestDealApiUrl.isNullOrEmpty()) {
            Logger.e("App_Widget", "[fun::reqBestDeal] Best Deal List URL is NULL")
            netResultCallBack(
                WidgetCallNetType.CALL_TYPE_BEST_DEAL,
                WidgetNetworkState.error("Best Deal List URL is NULL"),
                null,
                null
            )
            return
        }

        // The reply is routed through the useCache-true overload, so a failed best-deal call can
        // still replay the stored list.
        WidgetNetRequestByRetrofit(repository).reqBestDealList(context, bestDealApiUrl, netResultCallBack) { requestContext, response, jsonStr, callBack, callType ->
            callBackResultTotal(requestContext, response, jsonStr, callBack, callType)
        }
    }
}
