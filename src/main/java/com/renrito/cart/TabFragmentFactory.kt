/*
 * Turns a cart tab key into a native fragment. The favorite and recent keys get their own
 * fragments, while null, unknown, product and mart keys return null.
 */
package com.renrito.cart

import androidx.fragment.app.Fragment
import app.wish.WishFragment
import com.renrito.history.recently.RecentlyViewedFragment

object TabFragmentFactory : ((String?) -> Fragment?) {
    override fun invoke(tab: String?): Fragment? {
        // A null tab returns null early, before any enum lookup.
        return when(UnionViewPagerCartWebActivity.WebCartTab.find(tab ?: return null)) {
            UnionViewPagerCartWebActivity.WebCartTab.Favorite -> WishFragment.newInstance()
            UnionViewPagerCartWebActivity.WebCartTab.Recent -> RecentlyViewedFragment.newInstance()
            else -> null
        }
    }
}
