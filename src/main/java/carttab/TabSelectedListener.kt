package carttab

import com.google.android.material.tabs.TabLayout
import com.renrito.cart.UnionViewPagerCartWebActivity

/**
 * Tab listener of the cart screen. TabLayoutMediator already moves the pager to the chosen tab and
 * the tab view marks itself selected (the title colour follows that state), so a selection needs
 * nothing more here.
 */
class TabSelectedListener(@Suppress("UNUSED_PARAMETER") activity: UnionViewPagerCartWebActivity) : TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab?) {
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {
    }
}
