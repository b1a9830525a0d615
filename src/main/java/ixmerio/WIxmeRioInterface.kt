package ixmerio

import android.content.Context

/** What the app does for the IxmeRio player: share links, login and product pages. */
interface WIxmeRioInterface {
    /** The link shared for a campaign, or null when the app has none. */
    fun getSharedUrl(campaignKey: String): String?

    fun onLogin(context: Context)

    fun onClickProductDetail(context: Context, url: String)
}
