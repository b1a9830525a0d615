/*
 * Handles the app-info API reply for the intro screen, and ignores both callbacks once the
 * activity is finishing. On error it parses the JSON error body, and code APP-4001 with a detail
 * shows that detail in a popup. On success it passes the ApiSender to the activity's init thread
 * handler as message 2.
 */
package com.renrito.intro

import android.text.TextUtils
import com.google.gson.Gson
import com.renrito.network.ApiWizard
import com.renrito.network.api.data.info.ApiSender
import trace.TraceLogger
import log.Logger
import app.util5.StringUtils

internal class AppInfoResponseListener(private val activity: Act_Intro) : ApiWizard.INetworkResponse {

    override fun onError(apiSender: ApiSender) {
        if (activity.isFinishing) {
            return
        }
        val errorMessage = apiSender.apiInfo.response
        if (!TextUtils.isEmpty(errorMessage)) {
            try {
                val result = Gson().fromJson(errorMessage, IntroApiError::class.java)
                if (null != result.errors && StringUtils.isNotNullEmpty(result.errors)) {
                    val detail = if (null != result.errors?.get(0)) result.errors?.get(0)?.detail else null
                    val code = if (null != result.errors?.get(0)) result.errors?.get(0)?.code else null
                    // Only APP-4001 with a non-empty detail returns here. Other codes, empty
                    // bodies and parse exceptions fall through and mark APP_INFO as FAILED.
                    if (!TextUtils.isEmpty(detail) && "APP-4001" == code) {
                        TraceLogger.logException(Throwable("InitAppInfo Error: $code"))
                        activity.showErrorPopupMsg(detail)
                        return
                    }
                }
            } catch (e: Exception) {
                Logger.printStackTrace(e)
            }
        }
        activity.setInitResponse2(Act_Intro.InitType.APP_INFO, Act_Intro.InitResult.FAILED, apiSender)
    }

    override fun onSuccess(apiSender: ApiSender) {
        if (activity.isFinishing) {
            return
        }
        val response = apiSender.apiInfo.response
        // If the response is null, the thread is dead or missing, or it has no handler, nothing is
        // sent and init does not advance.
        if (null != response) {
            if (null != activity.initThread && activity.initThread!!.isAlive) {
                val msg = activity.initThread?.handler?.obtainMessage()
                if (null != msg) {
                    msg.obj = apiSender
                    msg.what = 2
                    activity.initThread?.handler?.sendMessage(msg)
                }
            }
        }
    }
}
