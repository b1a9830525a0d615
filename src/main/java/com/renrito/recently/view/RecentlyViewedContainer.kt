/*
 * Shows recently viewed deals and stores in the base container's flipper, building each page
 * layout the first time recentlyViewedSelectedStore selects it. Both observers are registered
 * against the activity's lifecycle, not the view's, and the companion helpers receive the
 * container as a parameter. A stopScroll value of true halts scrolling in both page lists.
 */
package com.renrito.recently.view

import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.renrito.recently.view.deal.RecentlyViewedDealLayout
import com.renrito.recently.view.store.RecentlyViewedStoreLayout
import app.util5.ifNull
import viewmodel.RecentlyViewedViewModel

class RecentlyViewedContainer(context: Context) : RecentlyViewedBaseContainer(context) {

    private var dealLayout: RecentlyViewedDealLayout? = null
    private var storeLayout: RecentlyViewedStoreLayout? = null

    /**
     * init
     */
    init {
        // A true value selects the store page, false the deal page.
        viewModel.recentlyViewedSelectedStore.observe(context as FragmentActivity, Observer {
            showSelectedKind(this, it)
        })
        viewModel.stopScroll.observe(context as LifecycleOwner, Observer {
            stopScrolling(this, it)
        })
    }

    companion object {

        const val TAG = "RecentlyViewedContainer"

        /**
         * selected kind
         */
        private fun showSelectedKind(container: RecentlyViewedContainer, isStore: Boolean) {
            if (isStore) {
                // When the store page isn't in the flipper yet, the deal page is added first if
                // missing, so the store page can take index 1, which addViewForKind refuses on an
                // empty flipper.
                if (!(container.storeLayout != null && container.containsChildView(container.storeLayout))) {
                    if (!(container.dealLayout != null && container.containsChildView(container.dealLayout))) {
                        // 딜 레이아웃
                        container.dealLayout.ifNull { container.dealLayout = RecentlyViewedDealLayout(container.context) }
                        container.addViewForKind(container.dealLayout, RecentlyViewedViewModel.ViewDataType.DEAL)
                    }

                    // 스토어 레이아웃
                    container.storeLayout.ifNull { container.storeLayout = RecentlyViewedStoreLayout(container.context) }
                    container.addViewForKind(container.storeLayout, RecentlyViewedViewModel.ViewDataType.STORE)
                }
                // Runs even when nothing was added, so a repeated selection only switches the
                // displayed page.
                container.showKind(RecentlyViewedViewModel.ViewDataType.STORE)

            } else { // 아니면, default 로 첫번째
                // 딜 레이아웃
                if (!(container.dealLayout != null && container.containsChildView(container.dealLayout))) {
                    container.dealLayout.ifNull { container.dealLayout = RecentlyViewedDealLayout(container.context) }
                    container.addViewForKind(container.dealLayout, RecentlyViewedViewModel.ViewDataType.DEAL)
                }

                container.showKind(RecentlyViewedViewModel.ViewDataType.DEAL)
            }
        }

        /**
         * 스크롤 종료
         */
        private fun stopScrolling(container: RecentlyViewedContainer, isStop: Boolean) {
            // Either page may not exist yet; the safe calls skip a missing layout or binding, and
            // false does nothing.
            if (isStop) {
                container.storeLayout?.binding?.rvRecently?.stopScroll()
                container.dealLayout?.binding?.rvRecently?.stopScroll()
            }
        }
    }
}
