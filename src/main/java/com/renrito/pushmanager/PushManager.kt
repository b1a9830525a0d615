/*
 * Manages push notifications by keeping per-type opt-in flags, the night-push agreement, the FCM
 * token and API URLs in shared preferences, and using them to decide whether a notification is
 * shown. The per-type flags live in the PrefSpace preferences and the other values in the default
 * preferences. notify checks a PushNotificationBuilder against the opt-in flag for its type and,
 * for advertisements, against the send hour, then posts it. updateBigPicture later re-posts the
 * same tag and id with a downscaled image. isDuplicated filters repeated pushes through a stored
 * list of recent ids. TokenRegistrationCallback and RegistrationErrorCallback write the night
 * agreement and token back through the setters here.
 */
package com.renrito.pushmanager

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.media.RingtoneManager
import android.os.Build
import android.provider.Settings
import androidx.activity.result.ActivityResultLauncher
import androidx.annotation.RequiresApi
import androidx.core.app.NotificationManagerCompat
import app.ad.id.AppUtils
import app.util4.AppInfoUtil
import com.google.firebase.messaging.FirebaseMessaging
import com.renrito.net.RetrofitFactory
import com.renrito.pushmanager.data.WmpPush
import trace.TraceLogger
import api.PushApi
import log.Logger
import toast.IconToastUtil
import preference.PreferenceHelper
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class PushManager {
    /**
     * Service identifiers, where each constant supplies its integer through value(); RENRITO
     * yields 3.
     */
    enum class ServiceCode {
        RENRITO {
            override fun value(): Int {
                return 3
            }
        };
        abstract fun value(): Int
    }

    companion object {
        /**
         * A process-wide selection shared by every caller of the companion, defaulting to RENRITO.
         */
        var serviceCode: ServiceCode = ServiceCode.RENRITO

        /**
         * Built through RetrofitFactory on first access and then reused for the rest of the
         * process.
         */
        val pushApi:PushApi by lazy { 	RetrofitFactory.create(PushApi::class.java) }

        /**
         * Channels need API 26. An existing channel with the same id is left untouched, so
         * changing these settings on an installed app needs a new channel id.
         */
        @RequiresApi(api = Build.VERSION_CODES.O)
        fun createNotificationChannel(context: Context, channelId: String, channelName: String, importance: Int) {
            val notificationManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager
            if (notificationManager != null && notificationManager.getNotificationChannel(channelId) == null) {
                val notificationChannel = NotificationChannel(channelId, channelName, importance)
                notificationChannel.apply {
                    setShowBadge(true) // set false to disable badges, Oreo exclusive
                    enableLights(true)
                    lightColor = Color.RED
                    enableVibration(true)
                    // The pattern is a 0 ms delay followed by 500 ms of vibration.
                    vibrationPattern = longArrayOf(0, 500)
                    setBypassDnd(false)
                    // Uses the default notification sound with no custom AudioAttributes.
                    setSound(
                        RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION),
                        null
                    )
                }
                Logger.d(TAG, "Creates a notification channel. id[${channelId}] name[${channelName}]")
                notificationManager.createNotificationChannel(notificationChannel)
            }
        }

        /**
         * 알림 설정 정보를 반환한다.
         * @param context
         * @return
         * 알림 설정 정보 (notice: 일반 공지, ad: 혜택, 이벤트 알림, chat: 원더톡 채팅 알림)
         */
        fun getNotify(context: Context): HashMap<String,Boolean> {
            // The keys are notice, ad and chat. The chat entry is added only while
            // wmp_talk_service in the default preferences is true, which it is when unset.
            val result = HashMap<String,Boolean>()
            result["notice"] = isNotify(context, WmpPush.PushType.INFORMATION)
            result["ad"] = isNotify(context, WmpPush.PushType.ADVERTISEMENT)
            if (PreferenceHelper.getPrefer(context).getBoolean("wmp_talk_service", true)) {
                result["chat"] = isNotify(context, WmpPush.PushType.WMP_TALK)
            }
            return result
        }

        /**
         * Returns at most one entry, for the requested type; any other type gives an empty map.
         */
        fun getNotify(context: Context, type: WmpPush.PushType): HashMap<String,Boolean> {
            val result = HashMap<String,Boolean>()
            when (type) {
                WmpPush.PushType.INFORMATION -> result["notice"] = isNotify(context, WmpPush.PushType.INFORMATION)
                WmpPush.PushType.ADVERTISEMENT -> result["ad"] = isNotify(context, WmpPush.PushType.ADVERTISEMENT)
                WmpPush.PushType.WMP_TALK -> result["chat"] = isNotify(context, WmpPush.PushType.WMP_TALK)
                else -> {}
            }
            return result
        }

        fun getWonderTalkConfirmApiUrl(context: Context): String? {
            return PreferenceHelper.getPrefer(context).getString("wonder_talk_confirm_api_url", null)
        }

        /**
         * When a launcher is given, the settings screen opens through it so the caller receives a
         * result; otherwise the context starts it directly.
         */
        fun goToNotificationSettings(context: Context, activityResultLauncher: ActivityResultLauncher<Intent>? = null) {
            val intent = Intent().apply {
                // API 26 and later use the public constants; older releases use the same action
                // string with app_package and app_uid extras.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
                    putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
                } else {
                    action = "android.settings.APP_NOTIFICATION_SETTINGS"
                    putExtra("app_package", context.packageName)
                    putExtra("app_uid", context.applicationInfo?.uid)
                }
            }

            // Any failure, such as no activity being able to handle the intent, is swallowed by
            // runCatching. A zero-duration transition is applied only when the context is an
            // Activity.
            runCatching {
                if (activityResultLauncher != null) {
                    activityResultLauncher.launch(intent)
                } else {
                    context.startActivity(intent)
                }

                // 화면 전환 애니메이션 설정 (옵션)
                (context as? Activity)?.overridePendingTransition(0, 0)
            }
        }

        /**
         * Keeps up to 20 recent push ids in a stored string list and reports whether this push's
         * id is already in it. An empty push returns false and leaves storage alone.
         */
        fun isDuplicated(context: Context, wmpPush: WmpPush): Boolean {
            val PUSH_RECV_MSG = "push_recv_msg"
            val limit = 20
            var result = false
            var load = PreferenceHelper.getStringArrayPref(context, PUSH_RECV_MSG)
            if (!wmpPush.isEmpty) {
                var r = false
                if (load != null) {
                    val id = wmpPush.id
                    Logger.d(TAG, "isDuplicated id [$id]")
                    if (!id.isNullOrEmpty()) {
                        // Dropping the oldest entry before appending keeps the list at 20: 20
                        // entries become 19, then the new id makes 20 again.
                        if (load.size >= limit) {
                            load.removeAt(0)
                        }
                        // The id is appended afterwards whether or not it matched, so a repeated
                        // id can occur more than once in the list.
                        for (i in load) {
                            if (wmpPush.id == i) {
                                /* 중복 */
                                r = true
                                break
                            }
                        }
                        /* 목록에 추가 */
                        load.add(id)
                    }
                } else {
                    /* 목록 없으면 새로 생성 */
                    val id = wmpPush.id
                    // The first push that has an id starts a new list holding only that id;
                    // without an id, nothing is added.
                    if (!id.isNullOrEmpty()) {
                        load = ArrayList()
                        load.add(id)
                    }
                }
                // The list is written back even when no id was added, so a trimmed list is saved
                // as well.
                PreferenceHelper.setStringArrayPref(context, PUSH_RECV_MSG, load)
                result = r
            }
            return result
        }

        private const val TAG = "PushManager"

        /**
         * Defaults to false when the key was never written.
         */
        fun isFirstRequestPostNotificationPermission(context: Context): Boolean {
            return PreferenceHelper.getPrefer(context)
                .getBoolean("firstRequestPostNotificationPermission", false)
        }

        fun isNightPushReceiveAgree(context: Context): Boolean {
            return PreferenceHelper.getPrefer(context).getBoolean("nightPushReceiveAgree", false)
        }

        /**
         * Information and talk pushes default to enabled and advertisements to disabled. A null
         * type returns false silently, and any other type returns false with an error log.
         */
        fun isNotify(context: Context, type: WmpPush.PushType?): Boolean {

            Logger.d(TAG, "isNotify() called with: context = [$context], type = [$type]")

            var enable = false

            when (type) {
                WmpPush.PushType.INFORMATION -> enable = PreferenceHelper.getPrefer(context, "PrefSpace").getBoolean("informationPush",true)
                WmpPush.PushType.ADVERTISEMENT -> enable = PreferenceHelper.getPrefer(context, "PrefSpace").getBoolean("push", false)
                WmpPush.PushType.WMP_TALK -> enable = PreferenceHelper.getPrefer(context, "PrefSpace").getBoolean("wmp_talk_push", true)
                null -> {}
                else -> Logger.e(TAG, "isNotify() unknown allowTarget")
            }

            return enable
        }

        /**
         * Reflects the system-level notification switch for the app, separate from the per-type
         * flags.
         */
        fun isPermittedNotification(context: Context): Boolean {
            return NotificationManagerCompat.from(context).areNotificationsEnabled()
        }

        /**
         * FCM 토큰을 받아 서버에 등록한다.
         * @param context
         * @param callback
         */
        @JvmOverloads
        fun registrationToServer(context: Context, map: HashMap<String,Boolean>?, nightAgreement: Boolean? = null, callback: Function0<Unit>? = null) {
            try {
                FirebaseMessaging.getInstance().token
                    .addOnCompleteListener(TokenRegistrationListener(context, map, nightAgreement, callback))
            } catch (e: Exception) {
                Logger.printStackTrace(e)
            }
        }

        /**
         * Returns true only when the notification was posted. A disabled type, a blocked night
         * advertisement, an invalid builder, a missing NotificationManager or an exception each
         * give false.
         */
        fun notify(context: Context, builder: PushNotificationBuilder): Boolean {
            Logger.d(TAG, "notify() called with: context = [$context]")

            if (!isNotify(context, builder.type)) {
                return false
            }

            try {
                Logger.d(TAG, "notify() notification id: " + builder.id)
                var tag = builder.tag
                // Without a tag, the numeric id serves as the tag, so id 7 posts under tag "7".
                // updateBigPicture must get that same tag to replace the notification.
                if (tag.isNullOrEmpty()) {
                    tag = builder.id.toString()
                }

                val type = builder.type
                if (type != null) {
                    // The formatter is used only for this debug line.
                    val formatter = SimpleDateFormat("yyyy.MM.dd HH:mm:ss", Locale.KOREA)
                    Logger.d(TAG, "notify() send Time: " + formatter.format(Date(builder.timeStamp)) + " " + builder.timeStamp)
                    when (type) {
                        WmpPush.PushType.ADVERTISEMENT -> {
                            // The hour comes from the send timestamp in the device time zone, and
                            // a timestamp of 0 or less leaves hour 0, which counts as night. Hours
                            // 9 through 20 pass, so a push sent at 20:59 is shown, while one sent
                            // at 21:00 or 08:59 is dropped unless night receipt was agreed.
                            var timeHour = 0
                            if (builder.timeStamp > 0) {
                                with(Calendar.getInstance()) {
                                    time = Date(builder.timeStamp)
                                    timeHour = get(Calendar.HOUR_OF_DAY)
                                }
                            }
                            // 야간 정책에 걸린 푸시는 야간 수신 동의 여부로 처리 - 푸시 발송 시점 기준
                            if (timeHour !in 9..20 && !isNightPushReceiveAgree(context)) {
                                return false
                            }
                        }

                        else -> {}
                    }
                }

                // The app icon badge is set to 1 after each posted notification.
                if (builder.isValid()) {
                    (context.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager)?.let {
                        it.notify(tag, builder.id, builder.build())
                        AppUtils.setAppIconBadger(context, 1)
                        return true
                    }
                }
            } catch (e: Exception) {
                Logger.printStackTrace(e)
            }

            return false
        }

        fun setFirstRequestPostNotificationPermission(context: Context, value: Boolean) {
            PreferenceHelper.getPrefer(context).edit().putBoolean("firstRequestPostNotificationPermission", value).apply()
        }

        fun setNightPushReceiveAgree(context: Context, value: Boolean) {
            PreferenceHelper.getPrefer(context).edit().putBoolean("nightPushReceiveAgree", value).apply()
        }



        /**
         * 푸시 수신 여부를 설정한다.
         * @param context
         * @param type
         * 정보성, 광고성, 위톡
         * @param notify
         * 설정 여부
         */
        fun setNotify(context: Context, type: WmpPush.PushType, notify: Boolean) {

            Logger.d(TAG, "setNotify() called with: context = [$context], type = [$type], notify = [$notify]")

            // Writes the same PrefSpace keys that isNotify reads; types outside these three are
            // ignored.
            when (type) {
                WmpPush.PushType.INFORMATION -> PreferenceHelper.getPrefer(context, "PrefSpace").edit().putBoolean("informationPush", notify).apply()
                WmpPush.PushType.ADVERTISEMENT -> PreferenceHelper.getPrefer(context, "PrefSpace").edit().putBoolean("push", notify).apply()
                WmpPush.PushType.WMP_TALK -> PreferenceHelper.getPrefer(context, "PrefSpace").edit().putBoolean("wmp_talk_push", notify).apply()
                else -> {}
            }
        }

        /**
         * Passing null removes the stored value, because SharedPreferences treats a null string
         * like remove.
         */
        fun setRegisterTokenApiUrl(context: Context, url: String?) {
            PreferenceHelper.getPrefer(context).edit().putString("push_token_api_url", url).apply()
        }

        /**
         * TokenRegistrationCallback calls this once a registration response arrives.
         */
        fun setToken(context: Context, token: String?) {
            PreferenceHelper.getPrefer(context).edit().putString("push_fcm_token", token).apply()
        }

        /**
         * 원더톡 설정
         * @param context
         * @param value
         * 사용 여부
         */
        fun setWmpTalkService(context: Context, value: Boolean) {
            // Controls whether getNotify(context) includes the chat entry.
            PreferenceHelper.getPrefer(context).edit().putBoolean("wmp_talk_service", value).apply()
        }

        fun setWonderTalkConfirmApiUrl(context: Context, url: String?) {
            PreferenceHelper.getPrefer(context).edit().putString("wonder_talk_confirm_api_url", url).apply()
        }

        /**
         * 수신 동의/거부 처리 결과를 토스트로 보여준다.
         * @param context
         */
        fun showAgreeToast(context: Context, title: String, agree: Boolean) {
            // The message is the current date on its own line, then an optional line with the app
            // label and title, then the agree or refuse sentence. It is shown as an icon toast,
            // and any exception is logged.
            val appName = context!!.packageName
            try {
                @SuppressLint("SimpleDateFormat") val dateFormat = SimpleDateFormat("yyyy.MM.dd")
                var message = """${dateFormat.format(Date())}
"""
                if (title.isNotEmpty()) {
                    message += AppInfoUtil.getApplicationLabel(context, appName) + " " + title + "\n"
                }
                message += if (agree) {
                    "수신 동의 처리 완료되었습니다."
                } else {
                    "수신 거부 처리 완료되었습니다."
                }
                IconToastUtil.showToast(context, message, true)
            } catch (e: Exception) {
                Logger.printStackTrace(e)
            }
        }

         /**
          * Adds a picture to a notification that was already posted and re-posts it under the same
          * tag and id, which replaces it. An empty tag or a bitmap with no allocation does
          * nothing.
          */
         fun updateBigPicture(context: Context, notificationId: Int, tag: String?, notification: Notification, bitmap: Bitmap) {
            Logger.d(
                TAG,
                "updateBigPicture() called with: context = [$context], notificationId = [$notificationId], notification = [$notification], bitmap = [$bitmap]"
            )
            try {
                if (tag.isNullOrEmpty()) {
                    return
                }
                val extras = notification.extras
                if (extras != null) {
                    var sourceBitmap = bitmap
                    val bitmapSize = bitmap.allocationByteCount
                    if (bitmapSize <= 0) {
                        return
                    }
                    val kbSize = (bitmapSize / 1024).toLong()
                    Logger.d(
                        TAG,
                        "updateBigPicture() bitmapSize: ${bitmap.width} * ${bitmap.height} ${bitmap.allocationByteCount}}"
                    )
                    // A bitmap with less than 1024 KB of allocation is used as it is; a larger one
                    // is shrunk.
                    if (kbSize < 1024) {
                        // 1024kb(1mb) 이하는 리사이징 필요 없을듯
                    } else {
                        var scale = 1.0f
                        // The scale drops by 0.1 per step while above 0.1, then by 0.01, until the
                        // size estimated at four bytes per pixel is at most 1 MiB, which is
                        // 262,144 pixels. A 2000x1500 bitmap is still too large at 0.3 (600x450 is
                        // 270,000 pixels), so it is scaled at about 0.2, roughly 400x300.
                        while (true) {
                            if (scale==0.0F) {
                                return
                            }
                            scale -= if (scale > 0.1f) 0.1f else 0.01f
                            val scaleWidth = (sourceBitmap.width * scale).toInt()
                            val scaleHeight = (sourceBitmap.height * scale).toInt()
                            // 축소한 크기가 1mb를 넘으면 계속 축소
                            val isProper = 4 * scaleWidth * scaleHeight > 1024 * 1024

                            Logger.d("PushManager", ">> resize: $scale ($scaleWidth * $scaleHeight) $isProper")
                            if (!isProper) {
                                sourceBitmap = Bitmap.createScaledBitmap(sourceBitmap, scaleWidth, scaleHeight, true)
                                break
                            }
                        }
                    }
                    Logger.d(
                        TAG,
                        "updateBigPicture() resized: ${sourceBitmap.width} * ${sourceBitmap.height} ${sourceBitmap.allocationByteCount}"
                    )

                    // Setting the template and picture extras directly turns the posted
                    // notification into big-picture style without rebuilding it.
                    extras.putString(Notification.EXTRA_TEMPLATE, Notification.BigPictureStyle::class.java.name)
                    extras.putParcelable(Notification.EXTRA_PICTURE, sourceBitmap)
                    (context.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager)?.apply {
                        notify(tag, notificationId, notification)
                    }
                    TraceLogger.addTrace("*notificationUpdate")
                }
            } catch (e: Exception) {
                Logger.printStackTrace(e)
            }
        }
    }

}
