/*
 * Sends an affiliate-bridge request through the shared ApiWizard, using the bridge settings from
 * the app's init info. A request goes out only when a bridge config exists, its URL is non-empty
 * and the caller's params contain the bridge's check parameter. Otherwise the caller gets null.
 * Two action keys are stripped from the caller's map before sending. Failures are marked with
 * status -200 and passed on to ApiWizard's error dispatch.
 */
package com.renrito.network.api.affliate

import android.content.Context
import android.text.TextUtils

import com.renrito.CancelHolder
import com.renrito.network.ApiWizard
import com.renrito.network.api.data.info.ApiSender

import log.Logger
import java.util.HashMap

class ApiAffiliationBridge {
    private val apiTypeAffiliateBridge = 0

    /**
     * On error the status is overwritten with -200 before forwarding, so error listeners see that
     * code. On success this callback only logs.
     */
    internal var networkResponse: ApiWizard.INetworkResponse = object : ApiWizard.INetworkResponse {
        override fun onError(apiSender: ApiSender) {
            Logger.i(javaClass.name, "onError = " + apiSender.apiInfo.url)
            apiSender.apiInfo.status = -200
            ApiWizard.sendIApiResponseError(apiSender)
        }

        override fun onSuccess(apiSender: ApiSender) {
            Logger.i(javaClass.name, "onSuccess = " + apiSender.apiInfo.url)
        }
    }

    fun affiliateBridge(context: Context, uriParams: HashMap<String, String>, apiResponse: ApiWizard.IApiResponse?): CancelHolder? {
        val bridge = ApiWizard.getIntance().getAppInitInfo().affiliate.bridge
        Logger.i(javaClass.name, "affiliateBridge bridge = $bridge")

        if (bridge != null) {

            // These removals change the caller's map in place, so the keys are gone after this
            // call even when no request is sent.
            if (uriParams.containsKey("renrito_json_action")) {
                uriParams.remove("renrito_json_action")
            }

            if (uriParams.containsKey("renrito_json_action_BE")) {
                uriParams.remove("renrito_json_action_BE")
            }

            Logger.d(javaClass.name, "affiliateBridge param = $uriParams")

            val url = bridge.apiUrl
            Logger.d(javaClass.name, "affiliateBridge url = $url")

            // With an empty URL or no check parameter in the map, nothing is sent and null is
            // returned.
            if (!TextUtils.isEmpty(url) && hasCheckParam(uriParams)) {
                val apiWizard = ApiWizard.getIntance()
                return apiWizard.volleyRequest(ApiSender(context, true, 0, url, uriParams, apiWizard.getDefaultHttpClient(), apiTypeAffiliateBridge, apiResponse, networkResponse))
            }
        }

        return null
    }

    /**
     * Returns null when the init info has no bridge config.
     */
    fun getRequestCheckParam(): String? {
        Logger.i(javaClass.name, "hasCheckParam")
        val bridge = ApiWizard.getIntance().getAppInitInfo().affiliate.bridge
        return bridge?.requestCheckParam
    }

    fun hasCheckParam(uriParams: HashMap<String, String>): Boolean {
        Logger.i(javaClass.name, "hasCheckParam")
        val bridge = ApiWizard.getIntance().getAppInitInfo().affiliate.bridge
        // With no bridge config, the key looked up is null.
        val containsKey = uriParams.containsKey(bridge?.requestCheckParam)
        Logger.d(javaClass.name, "containsKey = $containsKey")

        return containsKey
    }
}
