/*
 * Forwards sticky-header changes and top-button clicks to the home list: the smooth flag becomes
 * shouldScrollToTab, and a click expands the app bar.
 */
package com.renrito.list.manager.home

import com.renrito.fluidlist.layout.FluidRecyclerLayout
import sticky.StickyHeaderHandler

class HomeListListener(
    private val cellController: WPickHomeListManager
) : StickyHeaderHandler.StickyChangeListener, FluidRecyclerLayout.TopButtonListener {

    override fun onChange(stickyPos: Int, smooth: Boolean) {
        cellController.shouldScrollToTab = smooth
    }

    override fun onClick() {
        cellController.homeListManager.homeAppBarControl.expandAppBar()
    }
}
