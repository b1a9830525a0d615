package com.renrito.pushmanager

import android.content.Context
import android.os.Build
import app.ad.id.AppUtils
import app.login.AppSession
import app.login.DeviceIdProvider
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.renrito.pushmanager.data.PushReqData
import api.call.withDefaultSchedulers

import preference.PreferenceHelper
import log.Logger as PushLogger
import java.util.ArrayList
import java.util.HashMap

/**
 * Handles the FCM token task result and registers the token with the server at the URL stored in
 * preferences.
 */
class TokenRegistrationListener(
    private val context: Context,
    private val allowTarget: HashMap<String, Boolean>?,
    private val nightAgreement: Boolean?,
    private val callback: Function0<Unit>?
) : OnCompleteListener<String> {

    override fun onComplete(task: Task<String>) {
        if (task.isSuccessful) {
            val token = task.result
            // With a null token nothing is sent and the callback is never invoked.
            if (token != null) {
                PushLogger.d("PushManager", "## instanceId ##: $token")

                // 푸시 토큰 서버 등록
                val pm = PushManager
                val apiURL = PreferenceHelper.getPrefer(context).getString("push_token_api_url", null)
                PushLogger.d("PushManager", "++registrationToServer() getRegisterTokenApiUrl url[$apiURL] token[$token] target[$allowTarget] ")

                // With no stored URL or a null allowTarget, registration is skipped silently.
                if (!apiURL.isNullOrEmpty() && allowTarget != null) {
                    val reqData = PushReqData()
                    reqData.deviceId = DeviceIdProvider.getID(context)
                    reqData.deviceName = Build.MODEL
                    // The request carries a list, so the single target map is wrapped in one.
                    val arrayTarget = ArrayList<HashMap<String, Boolean>?>()
                    arrayTarget.add(allowTarget)
                    reqData.allowTarget = arrayTarget
                    reqData.appVersion = AppUtils.getVersion(this.context)
                    reqData.service = pm.serviceCode.value()
                    reqData.platform = 2

                    // night
                    if (nightAgreement != null) {
                        // The parameter only switches this field on. The value sent is the stored
                        // agreement from PushManager, not nightAgreement itself.
                        reqData.nightAgreement = pm.isNightPushReceiveAgree(context)
                    }

                    val prevToken = PreferenceHelper.getPrefer(context).getString("push_fcm_token", null)
                    // oldToken stays unset on first registration or when the token is unchanged.
                    if (prevToken != null && prevToken != token) {
                        reqData.oldToken = prevToken
                    }

                    reqData.token = token
                    reqData.userAgent = AppSession.getInstance().fullUserAgentApi

                    val pushObservable = pm.pushApi.register(apiURL, reqData)
                    pushObservable.withDefaultSchedulers().subscribe(TokenRegistrationCallback<Any?>(context, token, callback), RegistrationErrorCallback<Any?>(context))
                }
            }
        } else {
            // A failed task is only logged and the callback is not invoked.
            PushLogger.e("PushManager", "registrationToServer() register [$allowTarget] onError ${"task.result null"}")
        }
    }
}
