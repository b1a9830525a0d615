/*
 * Turns an FCM data message into a WmpPush notification description and the tap action for it. The
 * init block copies known keys from the message data map into pushData, parsing numeric and JSON
 * fields and choosing the notification channel from allow_target. It then passes pushData to the
 * builder's initialize. isValid() rejects a message without a usable allow_target or one that
 * pushData reports as empty. createContentIntent() builds the PendingIntent that opens Act_Intro
 * with the push details as extras and the link in its data URI.
 */
package app.dialog

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import androidx.core.content.ContextCompat
import log.Logger
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.renrito.R
import com.renrito.intro.Act_Intro
import com.renrito.network.common.utils.GsonUtils
import com.renrito.pushmanager.PushNotificationBuilder
import com.renrito.pushmanager.data.WmpPush

// FCM PUSH 처리
class RemotePushNotification(context: Context, r: RemoteMessage?) :
    PushNotificationBuilder(context) {
    /**
     * TYPE_PUSH and ALLOW_TARGET are extra keys put on the content intent, and TAG labels the log
     * lines.
     */
    companion object {
        const val TAG = "Push"
        const val TYPE_PUSH = "TypePush"
        const val ALLOW_TARGET = "AllowTarget"
    }

    /**
     * Kept because createContentIntent() runs after construction, and the constructor parameter is
     * not a property.
     */
    private val appContext: Context = context
    private val r: RemoteMessage? = r


    // 데이터 확인
    val pushData: WmpPush = WmpPush()

    init {
        // Each key is copied only when present; a value that fails to parse is logged and its
        // field keeps its default.
        r?.let { event ->
            pushData.id = event.messageId
            val data = event.data
            // 기본 이미지 지정
            pushData.smallIconResId = R.drawable.ic_stat_renrito
            pushData.largeIconResId = R.drawable.ic_launcher_notification
            pushData.iconBackgroundColor = ContextCompat.getColor(context, R.color.actionBarTopColor)
            // 타이틀, 내용
            if (data.containsKey("title")) {
                pushData.data.title = data["title"]
            }
            if (data.containsKey("content")) {
                pushData.data.content = data["content"]
            }
            if (data.containsKey("img_addr")) {
                pushData.data.imgUrl = data["img_addr"]
            }
            // 추가 추적 정보
            // Android 리디렉션시 해당 데이터릉 추가해 주세요.
            if (data.containsKey("receive_key")) {
                try {
                    // receive_key carries a JSON string that is parsed into ReceivedKey.
                    // IncompatibleClassChangeError is an Error, not an Exception, so it needs its
                    // own catch.
                    val x = Gson()
                    pushData.data.receivedKey =
                        x.fromJson(data["receive_key"], WmpPush.Data.ReceivedKey::class.java)
                } catch (e: Exception) {
                    Logger.printStackTrace(e)
                }catch (e: IncompatibleClassChangeError) {
                    Logger.printStackTrace(e)
                }
            }
            // 채팅 채널 아이디 이동
            if (data.containsKey("channel_id")) {
                try {
                    // toLongOrNull gives null for non-numeric text such as abc, so bad input
                    // clears channelId without throwing.
                    pushData.data.channelId = data["channel_id"]?.toLongOrNull()
                } catch (e: Exception) {
                    Logger.printStackTrace(e)
                }
            }
            // 타겟 구분
            if (data.containsKey("allow_target")) {
                val targetString = data["allow_target"]
                targetString?.let {
                    try {
                        // A non-numeric value throws before allowTarget is assigned, so isValid()
                        // later rejects the push if allowTarget is still null. A number that
                        // matches none of the three push types is kept but leaves
                        // notificationChannelId unchanged.
                        pushData.data.allowTarget = targetString.toInt()
                        when (pushData.data.allowTarget) {
                            WmpPush.PushType.ADVERTISEMENT.value() -> pushData.notificationChannelId = context.getString(R.string.firebase_notification_channel_id_ad)
                            WmpPush.PushType.INFORMATION.value() -> pushData.notificationChannelId = context.getString(R.string.firebase_notification_channel_id_info)
                            WmpPush.PushType.WMP_TALK.value() -> pushData.notificationChannelId = context.getString(R.string.firebase_notification_channel_id_talk)
                        }
                    } catch (e: Exception) {
                        Logger.printStackTrace(e)
                    }
                }
            }

            // FCM 메시지 중복처리용
            if (data.containsKey("timestamp")) {
                val timeStamp = data["timestamp"]
                timeStamp?.let {
                    try {
                        // The parsed value is forwarded to Act_Intro as the timestamp extra.
                        pushData.data.timeStamp = timeStamp.toLong()
                    } catch (e: Exception) {
                        Logger.printStackTrace(e)
                    }
                }
            }
            // 스킴 정보 최신 json 방식
            if (r!!.data.containsKey("json")) {
                try {
                    val json = data["json"]
                    val rs = GsonUtils.parseJsonWithException(json)
                    val jsonLink: JsonElement? = GsonUtils.getJsonObject(rs, "link")
                    if (jsonLink != null) {
                        // JsonElement.toString() serialises the element, so a link given as the
                        // JSON string abc is stored with its surrounding quote characters, and an
                        // object link becomes its JSON text.
                        pushData.data.json.link = jsonLink.toString()
                    }
                } catch (e: Exception) {
                    Logger.printStackTrace(e)
                }catch (e: IncompatibleClassChangeError) {
                    Logger.printStackTrace(e)
                }
            }
            // utm 정보
            if (r!!.data.containsKey("utm")) {
                // Copied as raw text and forwarded unchanged as the utm extra.
                pushData.data.utm = data["utm"]
            }

            // Construction completes even if initialize throws; the failure is only logged.
            try {
                // 초기화
                initialize(pushData)
            } catch (e: Exception) {
                Logger.printStackTrace(e)
            } catch (e: IncompatibleClassChangeError) {
                Logger.printStackTrace(e)
            }
        }
    }

    /**
     * A missing or unparsable allow_target fails first; otherwise the result is the negation of
     * pushData.isEmpty.
     */
    override fun isValid(): Boolean {
        Logger.d(TAG, "isValid() [$pushData]")

        // 데이터 유효성 확인
        if (pushData.data.allowTarget == null) {
            Logger.e(TAG, "isValid() allowTarget is null")
            return false
        }

        val empty = pushData.isEmpty
        Logger.d(TAG, "isValid() empty [$empty]")

        return !empty
    }

    protected override fun createContentIntent(): PendingIntent {
        val context = appContext

        // 인트로를 통해 시작하는 경우
        val notificationIntent = Intent(context, Act_Intro::class.java)
        // SINGLE_TOP reuses Act_Intro if it is already on top, and CLEAR_TOP removes the
        // activities above an existing instance.
        notificationIntent.flags =
            Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP
        // 푸시에서 인트로
        notificationIntent.putExtra("timestamp", pushData.data.timeStamp)
        notificationIntent.putExtra("utm", pushData.data.utm)
        // 추적 정보
        if (null != pushData.data.receivedKey) {
            try {
                val x = Gson()
                notificationIntent.putExtra("receive_key", x.toJson(pushData.data.receivedKey))
            } catch (e: Exception) {
                Logger.printStackTrace(e)
            } catch (e: IncompatibleClassChangeError) {
                Logger.printStackTrace(e)
            }
        }

        //  채널 정보 체크(채팅으로 이동)
        notificationIntent.putExtra("channel_id", pushData.data.channelId)
        // 타입 플래그, 대상, 링크
        notificationIntent.putExtra(TYPE_PUSH, true)
        notificationIntent.putExtra(ALLOW_TARGET, pushData.data.allowTarget)
        notificationIntent.data = Uri.Builder()
            .scheme("renrito")
            .authority("doEvent")
            .appendQueryParameter(
                "renrito_json_action",
                pushData.data.json.link
            )
            .build()
        // FLAG_UPDATE_CURRENT replaces the extras of an existing matching PendingIntent. On
        // API 31+ FLAG_IMMUTABLE is added as well.
        return PendingIntent.getActivity(
            context,
            0,
            notificationIntent,
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT else PendingIntent.FLAG_UPDATE_CURRENT
        )
    }

}
