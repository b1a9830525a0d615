/*
 * Runs a scheduled job that adds a downloaded image to a notification that is already showing. It
 * reads the active notifications and picks those whose id equals the job id. It skips any that
 * already has a big picture or lacks an image URL in its extras. For each one that remains, it
 * starts a BigPictureTask on a new thread, passing the service, the URL, uncached load options,
 * the job parameters and the notification.
 */
package com.renrito.pushmanager

import android.app.Notification
import android.app.NotificationManager
import android.app.job.JobParameters
import android.app.job.JobService
import android.service.notification.StatusBarNotification
import app.image2.FadeRequestOptions
import trace.TraceLogger
import log.Logger as PushLogger
import com.bumptech.glide.load.engine.DiskCacheStrategy

class NotificationUpdateJobService : JobService() {
    override fun onStartJob(params: JobParameters): Boolean {
        PushLogger.d("Push", "onStartJob")
        TraceLogger.addTrace("*NotificationUpdateJobService")
        // The cast assumes the "notification" system service is a NotificationManager.
        val notificationManager = getSystemService("notification") as NotificationManager
        val barNotification: Array<StatusBarNotification>?
        var started = false
        try {
            // Reading activeNotifications can throw, so a failure logs the stack trace and returns
            // false, which ends the job with no work started.
            barNotification = notificationManager.activeNotifications
        } catch (e: Exception) {
            PushLogger.printStackTrace(e)
            return false
        }

        if (barNotification != null) {
            for (statusBarNotification in barNotification) {
                if (statusBarNotification.notification == null) {
                    continue
                }

                // The job id doubles as the notification id, so only notifications posted under
                // this job's id are considered. Every match that passes the checks starts its own
                // thread.
                if (params.getJobId() == statusBarNotification.id) {
                    val notification = statusBarNotification.notification
                    val extras = notification.extras
                    if (extras != null) {
                        val bigPicImgUrl = extras[Notification.EXTRA_PICTURE]
                        val webImgUrl = extras.getString(BUNDLE_PUSH_IMAGE_URL)

                        // Only notifications without a big picture but with a web image URL are updated
                        if (bigPicImgUrl != null || webImgUrl == null || webImgUrl.length == 0) {
                            continue
                        }

                        // The image is loaded with the disk cache turned off.
                        val requestOptions =
                            FadeRequestOptions.Builder(false, DiskCacheStrategy.NONE)
                                .build()

                        val bigPictureTask = BigPictureTask(
                            this,
                            webImgUrl,
                            requestOptions,
                            params,
                            statusBarNotification
                        )
                        // A separate thread does the image work, because JobService callbacks run
                        // on the main thread.
                        val thread = Thread(bigPictureTask)
                        thread.start()
                        started = true
                    }
                }
            }
        }

        // Returning true keeps the job active until jobFinished is called. When no image work was
        // started, false is returned so the job ends now.
        return started
    }

    override fun onStopJob(params: JobParameters): Boolean {
        PushLogger.d("Push", "onStopJob")
        // Returning false means a stopped job is not rescheduled. Threads that have already
        // started are not interrupted here.
        return false
    }

    companion object {
        /**
         * This is the extras key that must hold the web image URL for a notification to qualify
         * for the update.
         */
        const val BUNDLE_PUSH_IMAGE_URL: String = "bundle_push_image_url"

        const val NOTIFICATION_TAG: String = "notification_tag"
    }
}
