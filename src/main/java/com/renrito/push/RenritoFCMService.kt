package com.renrito.push

import analytics.AnalyticsLogQueue
import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.renrito.pushmanager.PushManager
import com.renrito.pushmanager.data.WmpPush
import app.analytics.customlog.CustomLogItem
import app.analytics.customlog.Extend
import app.analytics.customlog.ExtendParam
import app.analytics.customlog.LogCode
import log.Logger
import app.dialog.RemotePushNotification
import trace.TraceLogger
class RenritoFCMService: FirebaseMessagingService() {

    /**
     * Called when pending messages have been deleted on the server.
     */
    override fun onDeletedMessages() {
        super.onDeletedMessages()
        Logger.d("Push", "onDeletedMessages")
    }

    /**
     * Called when message is received.
     * 메시지 수신 시 호출된다. (FCM)
     * @param remoteMessage     푸시 메시지
     */
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        // The full message dump is built only when logging is enabled.
        if (Logger.isEnabled() && remoteMessage != null) {
            Logger.d("Push",
                run {
                val log = StringBuilder()
                log.append("from[").append(remoteMessage.from).append("]").append("\n")
                log.append("to [").append(remoteMessage.to).append("]").append("\n")
                log.append("collapseKey [").append(remoteMessage.collapseKey).append("]").append("\n")
                log.append("messageId [").append(remoteMessage.messageId).append("]").append("\n")
                log.append("messageType [").append(remoteMessage.messageType).append("]")
                log.append("\n")
                log.append("notification [").append(remoteMessage.notification)
                log.append("]").append("\n")
                log.append("originalPriority [").append(remoteMessage.originalPriority)
                log.append("]").append("\n")
                log.append("priority [").append(remoteMessage.priority)
                log.append("]").append("\n")
                log.append("sentTime [").append(remoteMessage.sentTime)
                log.append("]").append("\n")
                log.append("ttl [").append(remoteMessage.ttl)
                log.append("]").append("\n")
                log.append("data [").append(remoteMessage.data)
                log.append("]").append("\n")
                    return@run log.toString()
                })
        }
        // Any exception from building, notifying or logging is only printed, so a bad push does
        // not crash the service.
        try {
            TraceLogger.addTrace("*onMessageReceived")
            val msg = RemotePushNotification(this, remoteMessage)
            val result = PushManager.notify(this, msg)

            // The badge refresh and the receive event happen only when PushManager.notify reports
            // success.
            if (result) {
                // 아이콘 갱신 브로드 캐스트
                val localIntent = Intent()
                localIntent.action = "BROADCAST_UPDATE_PUSH_BADGE"
                LocalBroadcastManager.getInstance(this).sendBroadcast(localIntent)

                // 푸시 수신 이벤트 로깅
                val badge = msg.pushData.data.allowTarget ?: return@onMessageReceived
                // Slot "2" marks a WMP_TALK push and "1" any other type, for example allowTarget
                // equal to WMP_TALK's value gives "2".
                val page = if (badge.toInt() == WmpPush.PushType.WMP_TALK.value()) "2" else "1"

                val logItem = CustomLogItem()
                val code = LogCode()
                // The event is logged as page "000", action "I", with the push's utm in the
                // "custom" param.
                code.page = "000"
                code.slot = page
                code.action = "I"
                logItem.code = code

                val extend = Extend()
                val param = ExtendParam()
                param.params["custom"] = mutableListOf(msg.pushData.data.utm)
                extend.extendParam = param
                logItem.extend = extend
                AnalyticsLogQueue.add(this, AnalyticsLogQueue.AnalyticsLogType.CustomLog, logItem)
            }
        } catch (e: Exception) {
            Logger.printStackTrace(e)
        }
    }

    /**
     * Called when an upstream message has been sent.
     */
    override fun onMessageSent(s: String) {
        super.onMessageSent(s)
        Logger.d("Push", "onMessageSent: [$s]")
    }

    /**
     * Called if InstanceID token is updated. This may occur if the security of
     * the previous token had been compromised. Note that this is called when the InstanceID token
     * is initially generated so this is where you would retrieve the token.
     *
     * @param token   푸시 토큰
     */
    override fun onNewToken(token: String) {
        super.onNewToken(token)
        Logger.d("Push", "onNewToken [$token]")
        TraceLogger.addTrace("*onNewToken")
        // An empty token is never passed to PushManager, so any stored token stays as it was.
        if (!token.isEmpty()) {
            try {
                // 새로 발급 받은 토큰을 설정한다
                PushManager.setToken(this, token)
            } catch (e: Exception) {
                Logger.printStackTrace(e)
            }
        }
    }

    /**
     * Called when a message has failed to be delivered to the Google Cloud Messaging server.
     *
     * @param s     메시지 아이디
     * @param e     에러 정보
     */
    override fun onSendError(s: String, e: Exception) {
        super.onSendError(s, e)
        Logger.d("Push", "onSendError: [$s] [$e]")
    }

    companion object
}
