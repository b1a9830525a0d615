package com.renrito.wmpwebmanager.wlive

import android.content.Context
import android.content.Intent
import android.net.Uri
import app.util3.AppConfig
import com.renrito.data.init.WonderAirTel
import com.renrito.network.ApiWizard
import com.renrito.webview.WebFragmentActivity
import com.renrito.wmpwebmanager.webview.union.UnionDetailWebFragmentActivity
import com.renrito.wmpwebmanager.webview.union.base.UnionWebFragmentActivity as ExternalActivity
import com.renrito.wmpwebmanager.webview.union.base.UnionWebFragmentActivity as WonderFragmentActivity

/** The deal detail web screen (UnionWebLauncher.WebType.DetailWeb). */
private val ACTIVITY_MOBILE_DETAIL = UnionDetailWebFragmentActivity::class.java

/** A deal URL holding this opens TmonrFragmentActivity (the first of AppConfig's shop-in-shop domains). */
private const val TMONR_URL_STRING = AppConfig.WONDER_SHOP_DOMAIN_1

/** A deal URL holding this opens TmonbizFragmentActivity (the second shop-in-shop domain). */
private const val TMONBIZ_URL_STRING = AppConfig.WONDER_SHOP_DOMAIN_2

/** A deal URL holding this opens the wonder shop's union web screen (the third shop-in-shop domain). */
private const val WONDER_URL_STRING = AppConfig.WONDER_SHOP_DOMAIN_3

class WliveProductLauncher {
    /** Host of the WonderAirtel deal detail URL, or null if it cannot be read. */
    private object DealHostProvider : Function0<String?> {
        override fun invoke(): String? {
            // Any failure reading the init info yields null, which skips the host match instead of
            // crashing the click.
            return try {
                val deal: WonderAirTel.Deal? = ApiWizard.getInstance().appInitInfo.wonderAirtel.deal
                deal?.dealDetailUrl?.let { url -> Uri.parse(url).host }
            } catch (e: Exception) {
                null
            }
        }
    }

    fun clickProductDetail(context: Context, dealUrl: String) {
        val dudaWebType: Class<out WebFragmentActivity>
        val isExternal: Boolean

        // Only absolute http or https URLs are routed by content; anything else opens the mobile
        // detail screen.
        if (dealUrl.contains("http:") || dealUrl.contains("https:")) {
            // The deal-host test runs first and uses substring matching, so a host such as
            // "m.example.com" matches "example.com" and wins over the later checks.
            dudaWebType = if (DealHostProvider()?.let { Uri.parse(dealUrl).host?.contains(it) } == true) {
                ACTIVITY_MOBILE_DETAIL
            } else if (dealUrl.contains(TMONR_URL_STRING)) {
                TmonrFragmentActivity::class.java
            } else if (dealUrl.contains(TMONBIZ_URL_STRING)) {
                TmonbizFragmentActivity::class.java
            } else if (dealUrl.contains(WONDER_URL_STRING)) {
                WonderFragmentActivity::class.java
            } else {
                ExternalActivity::class.java
            }

            isExternal = false
        } else {
            dudaWebType = ACTIVITY_MOBILE_DETAIL

            isExternal = false
        }

        WebFragmentActivity.WebIntentBuilder().apply {
            webClass = dudaWebType
            webUrl = dealUrl
        }.start(Intent(), context)
    }
}
