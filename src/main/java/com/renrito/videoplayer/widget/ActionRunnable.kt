/*
 * Packs one of six deferred actions into a single Runnable: the constructor stores an action code
 * plus two untyped arguments. run() casts those arguments to the types that code expects and calls
 * the matching view, ad-id, web-script, fragment or share helper. Callers must pair each code with
 * arguments of exactly those types, since a mismatch fails with a ClassCastException when run()
 * executes.
 */
package com.renrito.videoplayer.widget

import android.content.Context
import android.view.ViewGroup
import app.ad.id.AdIdExtractor
import app.util2.ClipboardHelper
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import log.Logger
import res.R
import renrito.com.wondershoplib.WonderShopActivitiy
import renrito.com.wondershoplib.controls.EventWebView
import renrito.com.wondershoplib.fragments.ShopWebFragment

class ActionRunnable(private val kind: Int, private val first: Any?, private val second: Any?) // kind -> runnable 종류, first, second -> run 함수에 사용할 params
    : Runnable {

    /**
     * Action codes matched against kind in run(); values 0 to 5 each pick one branch, and any
     * other value falls to the else branch.
     */
    private val kindCheckListVisibility = 0
    private val kindFetchAdId = 1
    private val kindRunScript = 2
    private val kindCanCallScriptChanged = 3
    private val kindDelegateActivity = 4
    private val kindShareText = 5

    override fun run() {
        when (kind) {
            kindCheckListVisibility -> {
                AdBannerListViewProxy.checkListVisibility(first as ViewGroup, second as AdBannerListViewProxy)
            }
            kindFetchAdId -> {
                val context = first as Context
                val listener = second as AdIdExtractor.AdIdListener

                var adid: String

                // Every path yields a string, never null: a limited-tracking setting, a null id or
                // any exception all become an empty string, so the listener is called once either
                // way.
                adid = try {
                    val adInfo: AdvertisingIdClient.Info = AdvertisingIdClient.getAdvertisingIdInfo(context)
                    val limitAdTracking = adInfo.isLimitAdTrackingEnabled
                    Logger.d(AdIdExtractor::class.java.name, "limitAdTrackingEnabled = $limitAdTracking")
                    if (!limitAdTracking) {
                        adInfo.id ?: ""
                    } else {
                        ""
                    }
                } catch (e: Exception) {
                    Logger.printStackTrace(e)
                    ""
                }

                listener.onAdId(adid)
            }
            kindRunScript -> {
                (first as EventWebView.ScriptRunner).runScriptOnPage(second as String)
            }
            kindCanCallScriptChanged -> {
                ShopWebFragment.onCanCallScriptChanged(first as Boolean,
                        second as ShopWebFragment)
            }
            kindDelegateActivity -> {
                ShopWebFragment.delegateActivity(first as ShopWebFragment,
                        second as WonderShopActivitiy)
            }
            kindShareText -> {
                val activity = first as WonderShopActivitiy
                val text = second as String

                // The chooser title comes from the share string resource of the activity passed as
                // first.
                val chooserTitle = activity.getString (R.string.share)
                ClipboardHelper.shareText(activity, chooserTitle, text)
            }
            else -> {
                ShopWebFragment.onCanCallScriptChanged(first as Boolean, second as ShopWebFragment)
            }
        }
    }
}
