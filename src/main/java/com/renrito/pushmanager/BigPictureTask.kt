package com.renrito.pushmanager

import android.app.Notification
import android.app.NotificationManager
import android.app.job.JobParameters
import android.app.job.JobService
import android.content.Context
import android.service.notification.StatusBarNotification
import app.image2.FadeRequestOptions
import app.image2.ImageLoader
import log.Logger

/**
 * Runs on its own thread for NotificationUpdateJobService: loads the push's web image and shows the notification
 * again with it as its big picture; the job finishes either way.
 */
class BigPictureTask(
    private val service: JobService,
    private val imageUrl: String,
    private val requestOptions: FadeRequestOptions,
    private val params: JobParameters,
    private val statusBarNotification: StatusBarNotification
) : Runnable {
    override fun run() {
        try {
            val bitmap = ImageLoader.preload(service, imageUrl, requestOptions)?.get()
            if (bitmap != null) {
                val notification = Notification.Builder.recoverBuilder(service, statusBarNotification.notification)
                    .setStyle(Notification.BigPictureStyle().bigPicture(bitmap))
                    .build()
                (service.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
                    .notify(statusBarNotification.tag, statusBarNotification.id, notification)
            }
        } catch (e: Exception) {
            Logger.printStackTrace(e)
        } finally {
            service.jobFinished(params, false)
        }
    }
}
