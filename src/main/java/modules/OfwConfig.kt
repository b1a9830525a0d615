/*
 * Holds offerwall settings: optional custom classes for error views, list, pager and detail
 * screens and activities, plus a list title, an error-skip flag, a navigation direction and a
 * refresh drawable.
 */
package modules

import co.vellezo.offerwall.ui.VellezoErrorView
import co.vellezo.offerwall.ui.VellezoNetworkErrorView
import co.vellezo.offerwall.ui.activity.OfwDetailWebViewActivity
import co.vellezo.offerwall.ui.activity.OfwSupportActivity
import detail.OfferwallFragment
import list.AdListFragment
import listpager.BaseOfferWallFragment
import offerwall.DrawableRes2

class OfwConfig {
    /**
     * Each Class field is null until assigned, meaning no custom class was set.
     */
    var networkErrorView: Class<out VellezoNetworkErrorView>? = null
    var errorView: Class<out VellezoErrorView>? = null
    var ofwListNavigationBarTitle: String? = null
    var skipError: Boolean = false
    var ofwListPagerFragment : Class<out BaseOfferWallFragment>? = null
    var ofwListFragment : Class<out AdListFragment>? = null
    var ofwDetailFragment : Class<out OfferwallFragment>? = null
    var ofwDetailWebViewActivity : Class<out OfwDetailWebViewActivity>? = null
    var ofwSupportActivity : Class<out OfwSupportActivity>? = null
    /**
     * Defaults to UNKNOWN until a direction is assigned.
     */
    var navigationDirection: NavigationDirection = NavigationDirection.UNKNOWN
    /**
     * Defaults to the offerwall refresh image resource.
     */
    var networkErrorViewDrawableResId: Int = DrawableRes2.img_offerwall_refresh
}
