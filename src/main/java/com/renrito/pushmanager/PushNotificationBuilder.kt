/*
 * Turns a WmpPush payload into an Android notification; subclasses call initialize and supply the
 * tap intent through createContentIntent. initialize derives the tag and type, sets text, icons
 * and style, and may block while a remote image loads. If no image arrives, it falls back to big
 * text and schedules NotificationUpdateJobService with the tag. build adds LED flashing to the
 * result.
 */
package com.renrito.pushmanager

import android.app.Notification
import android.app.PendingIntent
import android.app.job.JobInfo
import android.app.job.JobScheduler
import android.content.ComponentName
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.AudioManager
import android.media.RingtoneManager
import android.os.Build
import android.os.Bundle
import android.os.PersistableBundle
import androidx.core.app.NotificationCompat
import com.renrito.pushmanager.data.WmpPush
import com.bumptech.glide.load.engine.DiskCacheStrategy
import app.image2.FadeRequestOptions
import app.image2.ImageLoader
import log.Logger
import java.util.Random
import java.util.concurrent.ExecutionException
import java.util.concurrent.Future

abstract class PushNotificationBuilder(private val context: Context) : NotificationCompat.Builder(context) {
    var id = 1
    var tag: String? = null
    var type: WmpPush.PushType? = null
    var timeStamp: Long = 0

    init {

        try {
            val r = Random()
            // nextInt(Integer.MAX_VALUE) is never negative; if it throws, id keeps 1.
            id = r.nextInt(Integer.MAX_VALUE)
        } catch (e: Exception) {
            Logger.printStackTrace(e)
        }

    }

    abstract fun isValid(): Boolean

    /**
     * Throws when title or content is null or smallIconResId is 0, but only after earlier setters
     * have run, so a failed call leaves the builder partly configured.
     */
    @Throws(Exception::class)
    protected fun initialize(data: WmpPush) {
        Logger.d(TAG, "initialize: $data")
        // The payload id wins; null or "" falls back to the random id, so an id of 42 gives the
        // tag "42".
        tag = if (!data.id.isNullOrEmpty()) {
            data.id.toString()
        } else {
            id.toString()
        }

        // Scaled by 1000, so 5 becomes 5000; setWhen below uses the current time instead of this
        // value.
        timeStamp = data.data.timeStamp * 1000

        // Values 1, 2 and 3 select INFORMATION, ADVERTISEMENT and WMP_TALK; any other value, or
        // null, leaves type as it was, which is null on a new builder and never UNKNOWN.
        if (data.data.allowTarget != null) {
            if (data.data.allowTarget!! == WmpPush.PushType.INFORMATION.value()) {
                type = WmpPush.PushType.INFORMATION
            } else if (data.data.allowTarget!! == WmpPush.PushType.ADVERTISEMENT.value()) {
                type = WmpPush.PushType.ADVERTISEMENT
            } else if (data.data.allowTarget!! == WmpPush.PushType.WMP_TALK.value()) {
                type = WmpPush.PushType.WMP_TALK
            }
        }

        if (data.notificationChannelId != null) {
            setChannelId(data.notificationChannelId!!)
        }

        Logger.d(TAG, "id: $id, tag: $tag, allowTarget: $type")

        val title = data.data.title
        if (title == null || setContentTitle(title) == null) throw Exception("title is null")

        val content = data.data.content
        if (content == null) throw Exception("content is null")
        setContentText(content)
        if (setTicker(content) == null) throw Exception("content is null")

        if (data.smallIconResId == 0) throw Exception("smallIconResId is not valid")
        setSmallIcon(data.smallIconResId)
        setLargeIcon(BitmapFactory.decodeResource(context.resources, data.largeIconResId))

        setWhen(System.currentTimeMillis())
        setAutoCancel(true)
        setColor(data.iconBackgroundColor)
        setPriority(Notification.PRIORITY_MAX)

        Logger.d(TAG, "img: " + data.data.imgUrl)

        var image: Bitmap?
        val imageUrl = data.data.imgUrl
        if (imageUrl.isNullOrEmpty()) {
            setStyle(NotificationCompat.BigTextStyle().bigText(data.data.content))
        } else {
            image = null
            if (imageUrl != null) {
                // get blocks this thread until the bitmap loads or fails; an interruption or a
                // load error leaves image null.
                val future: Future<Bitmap>? = ImageLoader.preload(
                    context,
                    imageUrl,
                    FadeRequestOptions.Builder(false, DiskCacheStrategy.NONE).build()
                )

                try {
                    image = future?.get()
                } catch (e: InterruptedException) {
                    Logger.printStackTrace(e)
                    image = null
                } catch (e: ExecutionException) {
                    Logger.printStackTrace(e)
                    image = null
                }
            }

            if (image != null) {
                setStyle(NotificationCompat.BigPictureStyle().setSummaryText(data.data.content).bigPicture(image))
            } else {
                Logger.w(TAG, "notification image null")

                setStyle(NotificationCompat.BigTextStyle().bigText(data.data.content))

                // Keeps the URL in the notification extras under bundle_push_image_url.
                val bundle = Bundle()
                bundle.putString("bundle_push_image_url", data.data.imgUrl)
                addExtras(bundle)

                // Asks for NotificationUpdateJobService to run at least 1000 ms later on any
                // network, with the tag in its extras; the job id is the random id, so scheduling
                // it again replaces the pending job. Errors are only logged.
                try {
                    val jobScheduler = context.getSystemService(Context.JOB_SCHEDULER_SERVICE) as? JobScheduler
                    jobScheduler?.let {
                        val jobExtras = PersistableBundle()
                        jobExtras.putString("notification_tag", tag)

                        val jobInfo = JobInfo.Builder(id, ComponentName(context, NotificationUpdateJobService::class.java))
                            .setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)
                            .setMinimumLatency(1000)
                            .setExtras(jobExtras)
                            .build()
                        Logger.d(TAG, "jobScheduler schedule: $jobInfo")

                        jobScheduler.schedule(jobInfo)
                    }
                } catch (e: Exception) {
                    Logger.printStackTrace(e)
                }

            }
        }

        // The default sound and a 500 ms vibration are set here only below Android O, and only
        // when PushManager.isNotify allows this type; silent ringer mode skips the vibration.
        val audioManager: AudioManager?
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O && PushManager.isNotify(context, type)) {
            setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))

            audioManager = context.getSystemService(Context.AUDIO_SERVICE) as? AudioManager
            audioManager?.let {
                if (audioManager.ringerMode != AudioManager.RINGER_MODE_SILENT) {
                    setVibrate(longArrayOf(0, 500))
                }
            }
        }

        // Runs last, so the subclass implementation sees id, tag and type already set.
        setContentIntent(createContentIntent())
    }

    protected abstract fun createContentIntent(): PendingIntent

    /**
     * Adds LED flashing, 700 ms on and 5000 ms off, while keeping the flags the superclass set.
     */
    override fun build(): Notification {
        val notification = super.build()
        notification.flags = notification.flags or Notification.FLAG_SHOW_LIGHTS
        notification.ledOffMS = 5000
        notification.ledOnMS = 700
        notification.ledARGB = -0x10000

        return notification
    }

    companion object {
        const val TAG = "Push"
    }

}
