/*
 * Fetches the user's info from the URL stored in the app's init data and parses it into MyInfoId.
 * requestMyInfo builds an ApiSender that carries both the caller's IApiResponse and the shared
 * networkResponse, then hands it to ApiWizard. networkResponse gets the raw result and passes
 * either the parsed data or an error status on to the caller.
 */
package com.renrito.network.api.userinfo

import android.content.Context

import com.google.gson.GsonBuilder
import com.google.gson.JsonParseException
import com.renrito.CancelHolder
import com.renrito.network.ApiWizard
import com.renrito.network.api.data.info.ApiSender

import log.Logger
class ApiMyInfo {
    private val TAG = ApiMyInfo::class.java.name

    internal var networkResponse: ApiWizard.INetworkResponse = object : ApiWizard.INetworkResponse {
        override fun onSuccess(apiSender: ApiSender) {
            // Parsing runs on a new thread, and a request cancelled before then is dropped with no
            // callback.
            Thread {
                if (ApiWizard.isCancelNetwork(apiSender.apiInfo.networkRequest)) return@Thread

                try {
                    val response = apiSender.apiInfo.response
                    Logger.d(TAG, "requestMyInfo response = $response")
                    val gson = GsonBuilder().create()
                    val myInfoId = gson.fromJson(response, MyInfoId::class.java)
                    apiSender.dataInfo.data = myInfoId
                    ApiWizard.sendIApiResponseSuccess(apiSender)
                } catch (e: JsonParseException) {
                    // -301 marks a body Gson could not parse, which sets it apart from the -200
                    // used for network errors.
                    apiSender.apiInfo.status = -301
                    ApiWizard.sendIApiResponseError(apiSender)
                }
            }.start()
        }

        override fun onError(apiSender: ApiSender) {
            Logger.d(TAG, "requestCheckAppLoginInfo response onError")
            apiSender.apiInfo.status = -200
            ApiWizard.sendIApiResponseError(apiSender)
        }
    }

    fun requestMyInfo(context: Context, apiResponse: ApiWizard.IApiResponse): CancelHolder? {
        val apiWizard = ApiWizard.getIntance()
        val myInfo = apiWizard.appInitInfo.user.myInfo
        // A missing myInfo or apiUrl gives an empty URL, and the request is still sent.
        val baseUrl = myInfo?.apiUrl ?: ""
        val url = baseUrl
        Logger.d(TAG, "requestMyIno url = $url")

        val apiSender = ApiSender(context, true, 0, url, null, null, 0, apiResponse, networkResponse)
        return ApiWizard.getIntance().volleyRequest(apiSender)
    }
}
