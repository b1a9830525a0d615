/*
 * Handles the deferred-link lookup. On success the response is parsed as a deferred link first,
 * and init is started on either outcome.
 */
package com.renrito.intro

import com.renrito.network.ApiWizard
import com.renrito.network.api.data.info.ApiSender

class DealIdResponseListener(private val activity: Act_Intro) : ApiWizard.INetworkResponse {
    override fun onError(apiSender: ApiSender) {
        Act_Intro.callStartInit(activity)
    }

    override fun onSuccess(apiSender: ApiSender) {
        val response = apiSender.apiInfo.response
        Act_Intro.parseDeferredLink(activity, response)
        Act_Intro.callStartInit(activity)
    }
}
