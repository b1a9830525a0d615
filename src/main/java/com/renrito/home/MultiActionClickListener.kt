/*
 * One click listener whose action is chosen by clickType. Its four untyped arguments are cast per
 * case, so a wrong type or a null fails only at click time. Type 0 hands a banner action to a
 * toast popup's listener, type 1 forwards to a theme banner cell's show-all handler, and any other
 * value opens a web page based on a notification link bar's linkType.
 */
package com.renrito.home

import android.view.View
import app.ad.id.AppUtils
import app.ad.WPickThemeBanner2Cell
import com.renrito.data.init.EventPopupLink
import com.renrito.data.init.NotificationLinkBar
import com.renrito.network.api.data.category.Link
import com.renrito.network.api.data.wpick.WPickThemeBanner
import com.renrito.network.api.data.wpick.WPickThemeData
import com.renrito.setup.SetupActivity
import app.util5.ifNotNull
import kotlin.jvm.internal.Ref.IntRef
import app.util3.AppUtils2

class MultiActionClickListener(private val clickType: Int, private val first: Any?, private val second: Any?, private val third: Any?, private val fourth: Any?) : View.OnClickListener {

    companion object {
        const val HOME_TOAST_VIEW_PAGER_ADAPTER_BANNER_CLICK_ACTION = 0
        const val WPICK_THEME_BANNER2_CELL_SHOW_ALL_CLICK = 1
    }

    override fun onClick(view: View?) {
        when(this.clickType){
            HOME_TOAST_VIEW_PAGER_ADAPTER_BANNER_CLICK_ACTION -> {
                val first: HomeToastPopup = this.first as HomeToastPopup
                val second: EventPopupLink = this.second as EventPopupLink
                // The IntRef is read when the click happens, so any position change made after
                // construction is used.
                val third: IntRef = this.third as IntRef
                val fourth: HomeToastPopup.HomeToastViewPagerAdapter = this.fourth as HomeToastPopup.HomeToastViewPagerAdapter

                // The adapter's BannerClickAction belongs to first, the popup that holds it.
                first.listener.ifNotNull(fourth.BannerClickAction(second, third.element))
            }
            WPICK_THEME_BANNER2_CELL_SHOW_ALL_CLICK -> {
                val first: WPickThemeBanner2Cell = this.first as WPickThemeBanner2Cell
                val second: Link = this.second as Link
                val third: WPickThemeBanner = this.third as WPickThemeBanner
                val fourth: WPickThemeData.ThemeCategory = this.fourth as WPickThemeData.ThemeCategory

                first.showAllClick(second, third, fourth)
            }
            else -> {
                // This branch takes every clickType other than 0 and 1.
                val first: NotificationLinkBar = this.first as NotificationLinkBar
                val second: SetupActivity = this.second as SetupActivity
                val third: String = this.third as String
                val fourth: String = this.fourth as String

                // linkType 0 passes both strings to startWebActivity_NoClear. linkType 1 passes
                // only the fourth string to AppUtils.startWeb. Any other linkType does nothing.
                if (first.linkType == 0) {
                    AppUtils2.startWebActivity_NoClear(second, third, fourth, 2)
                } else if (1 == first.linkType) {
                    AppUtils.startWeb(second, fourth)
                }
            }
        }
    }

}
