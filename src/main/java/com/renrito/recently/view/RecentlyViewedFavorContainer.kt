/*
 * Shows favorite deals and stores in the base container's flipper, building each page layout the
 * first time favorSelectedStore selects it. Both observers are registered against the activity's
 * lifecycle, and the companion helpers receive the container as a parameter. A stopScroll value of
 * true halts scrolling in both favorite lists, the same signal the recently viewed container
 * listens to.
 */
package com.renrito.recently.view

import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.renrito.recently.view.deal.RecentlyViewedFavorDealLayout
import com.renrito.recently.view.store.RecentlyViewedFavorStoreLayout
import app.util5.ifNull
import viewmodel.RecentlyViewedViewModel

class RecentlyViewedFavorContainer(context: Context) : RecentlyViewedBaseContainer(context) {

    private var favorDealLayout: RecentlyViewedFavorDealLayout? = null
    private var favorStoreLayout: RecentlyViewedFavorStoreLayout? = null

    /**
     * init
     */
    init {
        // A true value selects the favorite store page, false the favorite deal page.
        viewModel.favorSelectedStore.observe(context as FragmentActivity, Observer {
            showFavorSelectedKind(this, it)
        })
        viewModel.stopScroll.observe(context as LifecycleOwner, Observer {
            stopFavorScrolling(this, it)
        })
    }

    companion object {

        const val TAG = "RecentlyFavorContainer"

        /**
         * 나의찜 Selected kind
         */
        private fun showFavorSelectedKind(container: RecentlyViewedFavorContainer, isStore: Boolean) {
            if (isStore) { // 스토어
                // When the store page isn't in the flipper yet, the deal page is added first if
                // missing, because addViewForKind only inserts at index 1 once index 0 is taken.
                if (!(container.favorStoreLayout != null && container.containsChildView(container.favorStoreLayout))) {
                    if (!(container.favorDealLayout != null && container.containsChildView(container.favorDealLayout))) {
                        // 상품
                        container.favorDealLayout.ifNull { container.favorDealLayout = RecentlyViewedFavorDealLayout(container.context) }
                        container.addViewForKind(container.favorDealLayout, RecentlyViewedViewModel.ViewDataType.DEAL)
                    }

                    // 스토어
                    container.favorStoreLayout.ifNull { container.favorStoreLayout = RecentlyViewedFavorStoreLayout(container.context) }
                    container.addViewForKind(container.favorStoreLayout, RecentlyViewedViewModel.ViewDataType.STORE)
                }
                // Runs even when no page was added, so reselecting the store only switches the
                // displayed page.
                container.showKind(RecentlyViewedViewModel.ViewDataType.STORE)

            } else { // 아니면, default 로 첫번째
                // 상품
                if (!(container.favorDealLayout != null && container.containsChildView(container.favorDealLayout))) {
                    container.favorDealLayout.ifNull { container.favorDealLayout = RecentlyViewedFavorDealLayout(container.context) }
                    container.addViewForKind(container.favorDealLayout, RecentlyViewedViewModel.ViewDataType.DEAL)
                }
                container.showKind(RecentlyViewedViewModel.ViewDataType.DEAL)
            }
        }

        /**
         * 나의찜 스크롤 종료
         */
        private fun stopFavorScrolling(container: RecentlyViewedFavorContainer, isStop: Boolean) {
            // Either favorite page may not exist yet; the safe calls skip a missing layout or
            // binding, and false does nothing.
            if (isStop) {
                container.favorStoreLayout?.binding?.rvRecently?.stopScroll()
                container.favorDealLayout?.binding?.rvRecently?.stopScroll()
            }
        }
    }
}
