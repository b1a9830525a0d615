/*
 * Image-load listener that shows a notification popup once its image loads, and shows the home
 * toast popup on load failure unless a special event banner is shown instead. On success, the
 * dialog appears only when the activity has a current instance. Cancelling it starts a
 * POST_NOTIFICATIONS permission request through secondPermissionLauncher. The lambda given to that
 * request turns on advertisement pushes, registers that setting with the server, and then applies
 * the same banner-or-toast check. Confirming does nothing.
 */
package com.renrito

import android.Manifest
import android.graphics.Bitmap
import android.widget.ImageView
import specialevent.NetworkCheck as EventBannerHelper
import com.bumptech.glide.load.engine.GlideException
import com.renrito.pushmanager.PushManager
import com.renrito.pushmanager.data.WmpPush
import app.dialog.PushSuperTodayDialog
import app.image2.ImageLoadListener

internal class NotifyPopupImageListener(
    private val activity: MainTabActivity,
    private val popup: PushSuperTodayDialog
) : ImageLoadListener {
    override fun onLoadStart() {
    }

    override fun onLoadCompleted(url: String?, view: ImageView?, bitmap: Bitmap) {
        activity.currentInstance?.let {
            popup.show(it, object : PushSuperTodayDialog.Listener {
                override fun onCancel() {
                    activity.launchPermissionRequest(
                        activity,
                        listOf(Manifest.permission.POST_NOTIFICATIONS),
                        activity.secondPermissionLauncher,
                        null,
                        {
                            // Here it is the current instance from the outer let, not the dialog.
                            PushManager.setNotify(
                                it,
                                WmpPush.PushType.ADVERTISEMENT,
                                true
                            )
                            // Sends the advertisement setting just written, so the server gets
                            // true; PushAgreeToastAction shows the agree toast with true when it
                            // is invoked.
                            PushManager.registrationToServer(
                                it,
                                PushManager.getNotify(it, WmpPush.PushType.ADVERTISEMENT),
                                null,
                                PushAgreeToastAction(activity, true)
                            )

                            if (!EventBannerHelper.checkShowSpecialEventBanner(it)) {
                                activity.showHomeToastPopup()
                            }
                        }
                    )
                }

                override fun onConfirm() {
                }
            })
        }
    }

    override fun onLoadFailed(url: String?, view: ImageView?, exception: GlideException?) {
        if (!EventBannerHelper.checkShowSpecialEventBanner(activity.currentInstance)) {
            activity.showHomeToastPopup()
        }
    }
}
