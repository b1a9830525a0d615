/*
 * Sends a JSON body to a configurable URL through ApiWizard's Volley path and hands the parsed
 * JSON reply to the caller's IApiResponse. A request goes out only when both requestUrl and
 * requestTimeout are set. The shared NetworkResponse receives the outcome and, on success, runs
 * OnSuccessTask on a new thread. That task matches the reply to this class by requestType and
 * reports either success or an error status.
 */
package com.renrito.network.api

import android.content.Context
import com.renrito.network.ApiWizard
import com.renrito.network.api.data.info.ApiSender
import com.renrito.CancelHolder
import com.renrito.network.common.utils.GsonUtils
import com.renrito.network.exception.ApiErrorCodeException
import com.renrito.network.exception.GnbNeedUpdateException
import com.google.gson.JsonParseException
import log.Logger
import org.json.JSONObject

class ApiCustomLog {
    private val networkResponse = NetworkResponse(this)

    /**
     * Stamped on every request in send and compared against requestType in OnSuccessTask; a reply
     * carrying any other type is dropped without calling either callback.
     */
    private var API_TYPE_CUSTOM_LOG = 0

    var requestUrl: String? = null

    var requestTimeout: Int = 0

    /**
     * Acts as the gate for send: a null or empty URL, or a timeout of zero or less, disables
     * sending.
     */
    fun isEnable(): Boolean {
        if (requestUrl.isNullOrEmpty()) return false
        if (requestTimeout <= 0) return false

        return true
    }

    /**
     * Returns null without any network call when disabled; otherwise returns the CancelHolder from
     * volleyRequest so the caller can cancel.
     */
    fun send(context: Context, jsonParam: JSONObject, customHeader: Map<String, String>?, iApiResponse: ApiWizard.IApiResponse?): CancelHolder? {
        if (isEnable()) {
            val apiSender = ApiSender(context, true,
                    1, requestUrl, null, ApiWizard.getIntance().getDefaultHttpClient(),
                    API_TYPE_CUSTOM_LOG, iApiResponse, networkResponse)
            apiSender.apiInfo.jsonObject = jsonParam
            apiSender.apiInfo.setTimeout(requestTimeout)
            apiSender.apiInfo.setTimeoutRetryCount(0)
            apiSender.apiInfo.setCustomHeaders(customHeader)

            return ApiWizard.getIntance().volleyRequest(apiSender)
        }

        return null
    }

    internal class NetworkResponse(private val log: ApiCustomLog) : ApiWizard.INetworkResponse {

        override fun onError(apiSender: ApiSender) {
            apiSender.apiInfo.setStatus(-200)
            ApiWizard.sendIApiResponseError(apiSender)
        }

        override fun onSuccess(apiSender: ApiSender) {
            val parseHeader = OnSuccessTask(apiSender, log)
            // Each success starts its own thread, so JSON parsing runs off the thread that
            // delivered onSuccess.
            Thread(parseHeader).start()
        }

        internal class OnSuccessTask(private val apiSender: ApiSender, private val log: ApiCustomLog) : Runnable {

            override fun run() {
                try {
                    // A cancelled request returns here silently, so the caller gets neither
                    // success nor error.
                    if (ApiWizard.isCancelNetwork(apiSender.apiInfo.networkRequest)) {
                        return
                    }

                    if (apiSender.apiInfo.requestType == log.API_TYPE_CUSTOM_LOG) {
                        // 데이터 리턴 형식 처리.
                        val jsonObject = GsonUtils.parseJson(apiSender.apiInfo.response)
                        // A reply that parses but fails the validity check is reported with status
                        // -301, the same status as a parse exception.
                        if (GsonUtils.isValidJson(jsonObject)) {
                            apiSender.dataInfo.data = jsonObject

                            ApiWizard.sendIApiResponseSuccess(apiSender)

                        } else {
                            apiSender.apiInfo.setStatus(-301)
                            ApiWizard.sendIApiResponseError(apiSender)
                        }
                    }

                } catch (e: Exception) {
                    // JsonParseException and any unlisted exception both map to -301,
                    // GnbNeedUpdateException to -401 and ApiErrorCodeException to -200; every path
                    // then reports an error.
                    if (e is JsonParseException) {
                        apiSender.apiInfo.setStatus(-301)
                    } else if (e is GnbNeedUpdateException) {
                        apiSender.apiInfo.setStatus(-401)
                    } else if (e is ApiErrorCodeException) {
                        apiSender.apiInfo.setStatus(-200)
                    } else {
                        apiSender.apiInfo.setStatus(-301)
                    }
                    ApiWizard.sendIApiResponseError(apiSender)
                    Logger.printStackTrace(e)
                }
            }
        }
    }
}
