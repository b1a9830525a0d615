/*
 * Image-load listener that, once the push-intro image loads, records a trace and shows a new
 * PushIntroAgreeDialogFragment; if loading fails, it shows the home toast popup unless a special
 * event banner is shown. Confirming reports onClickPushAgreePopup(false), then either follows the
 * configured negative-button link or opens SetupNotifyActivity. Cancelling requests
 * POST_NOTIFICATIONS through permissionLauncher. The lambda given to that request reports
 * onClickPushAgreePopup(true) before the same banner-or-toast check.
 */
package com.renrito

import android.Manifest
import android.content.Intent
import android.graphics.Bitmap
import android.widget.ImageView
import specialevent.NetworkCheck as EventBannerHelper
import com.bumptech.glide.load.engine.GlideException
import com.renrito.network.ApiWizard
import com.renrito.network.parse.ParseNPLink
import com.renrito.setup.SetupNotifyActivity
import app.dialog.PushIntroAgreeDialogFragment
import app.event2.EventNavigator
import app.image2.ImageLoadListener
import trace.TraceLogger

internal class PushPopupImageListener(
    private val activity: MainTabActivity
) : ImageLoadListener {
    override fun onLoadStart() {
    }

    override fun onLoadCompleted(url: String?, view: ImageView?, bitmap: Bitmap) {
        TraceLogger.addTrace("PIntroADlg")

        val dialog = PushIntroAgreeDialogFragment.newInstance()
        dialog.show(activity, object : PushIntroAgreeDialogFragment.PushIntroAgreeListener {
            override fun onConfirm() {
                activity.onClickPushAgreePopup(false)

                val configuration = ApiWizard.getInstance().appInitInfo.appConfiguration
                // The ?. chain yields null when pushInfo or pushAgreePopup is absent, which picks
                // the settings-screen branch.
                val negativeButtonLink = configuration.pushInfo?.pushAgreePopup?.negativeButtonLink

                if (negativeButtonLink != null) {
                    // ParseNPLink converts the raw link first, and EventNavigator then runs the
                    // result.
                    EventNavigator.doEvent(activity, ParseNPLink.convertToLink(negativeButtonLink))
                } else {
                    // Open the notification settings screen instead
                    activity.startActivityForResult(Intent(activity, SetupNotifyActivity::class.java), 104)
                }
            }

            override fun onCancel() {
                activity.launchPermissionRequest(
                    activity,
                    listOf(Manifest.permission.POST_NOTIFICATIONS),
                    activity.permissionLauncher,
                    null,
                    {
                        activity.onClickPushAgreePopup(true)

                        if (!EventBannerHelper.checkShowSpecialEventBanner(activity.currentInstance)) {
                            activity.showHomeToastPopup()
                        }
                    }
                )
            }
        })
    }

    override fun onLoadFailed(url: String?, view: ImageView?, exception: GlideException?) {
        if (!EventBannerHelper.checkShowSpecialEventBanner(activity.currentInstance)) {
            activity.showHomeToastPopup()
        }
    }
}
