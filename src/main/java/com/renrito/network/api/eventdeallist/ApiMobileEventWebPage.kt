/*
 * Fetches a mobile event list from a caller-supplied URL and reports the outcome through
 * ApiWizard. getMobileEventList adds the default query params, wraps the context and response
 * listener in an ApiSender, and enqueues the call with an EventDealListCallBack holding that
 * sender. The callback parses the body and either stores the list on the sender or sets an error
 * status before notifying.
 */
package com.renrito.network.api.eventdeallist

import okhttp3.ResponseBody
import android.content.Context
import api.call.ApiCallback
import com.renrito.net.ApiCall
import com.renrito.net.ApiCallException
import com.renrito.net.RetrofitFactory
import com.renrito.network.ApiWizard
import com.renrito.network.api.ApiCommon
import com.renrito.network.api.data.info.ApiSender
import com.renrito.network.api.data.mobileeventlist.MobileEventList
import com.renrito.network.common.utils.GsonUtils
import com.renrito.network.exception.GnbNeedUpdateException
import gnb.GnbManager
import log.Logger

class ApiMobileEventWebPage
{
    // Built lazily on first use, so each instance creates the Retrofit service at most once.
    private val eventDeallistApi: EventDeallistApi by lazy {
        RetrofitFactory.create<EventDeallistApi>(EventDeallistApi::class.java)
    }

    fun getMobileEventList(context: Context?, url: String?, apiResponse: ApiWizard.IApiResponse?) {

        val params: MutableMap<String, String> = hashMapOf()
        ApiCommon.setDefaultParams(params)

        val apiSender = ApiSender()
        apiSender.setContext(context)
        apiSender.listenerInfo.setApiResponce(apiResponse)

        // A null url throws NullPointerException here, before anything is enqueued.
        val api = eventDeallistApi.getEventDealList(url!!, params)
        api.enqueue(EventDealListCallBack(apiSender))
    }

    class EventDealListCallBack(apiSender1: ApiSender) : ApiCallback<ResponseBody>(){
        var apiSender: ApiSender

        init {
            this.apiSender = apiSender1
        }

        override fun onFailure(call: ApiCall<ResponseBody>, t: ApiCallException) {
            // Status -200 marks a transport failure; the error message is set only when a context
            // exists to build it.
            apiSender.apiInfo.setStatus(-200)
            if (apiSender.context != null) {
                apiSender.apiInfo.setErrorMessage(t.getErrorMessage(apiSender.context!!))
            }
            ApiWizard.sendIApiResponseError(apiSender)
        }

        override fun onSuccess(
            response: ResponseBody,
            call: ApiCall<ResponseBody>
        ) {
            // The body is read from call.response, not the response parameter; a non-String value
            // ends as status -301.
            if (call.response is String) {
                try {
                    val jsonObj =
                        GsonUtils.parseJson(call.response as String)

                    // An update signal is thrown so the catch below reports status -401 instead of
                    // parsing the list.
                    if(GnbManager.checkUpdateGnb(jsonObj)) {
                        throw GnbNeedUpdateException()
                    }

                    val mobileEventList = GsonUtils.fromJson(jsonObj, MobileEventList::class.java)
                    if (mobileEventList != null) {
                        apiSender.dataInfo.setData(mobileEventList)
                        ApiWizard.sendIApiResponseSuccess(apiSender)
                    } else {
                        // A null mapping result is reported like a parse failure, with status
                        // -301.
                        apiSender.apiInfo.setStatus(-301)
                        ApiWizard.sendIApiResponseError(apiSender)
                    }
                } catch (e: GnbNeedUpdateException) {
                    apiSender.apiInfo.setStatus(-401)
                    ApiWizard.sendIApiResponseError(apiSender)
                    Logger.printStackTrace(e)
                } catch (e: Exception) {
                    apiSender.apiInfo.setStatus(-301)
                    ApiWizard.sendIApiResponseError(apiSender)
                    Logger.printStackTrace(e)
                }
            } else {
                apiSender.apiInfo.setStatus(-301)
                ApiWizard.sendIApiResponseError(apiSender)
            }
        }
    }
}
