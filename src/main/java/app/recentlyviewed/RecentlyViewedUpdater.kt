/*
 * Runnable that restyles the fragment's recently viewed list when run, choosing what to change by
 * mode.
 */
package app.recentlyviewed

import android.graphics.Color
import com.renrito.history.recently.RecentlyViewedFragment

/**
 * mode 에 따라 최근 본 상품 목록의 배경색과 스크롤 위치를 갱신
 */
class RecentlyViewedUpdater(val fragment: RecentlyViewedFragment, val mode: Int) : Runnable {

    override fun run() {
        when (mode) {
            0 -> {
                // Color.parseColor throws if backgroundColor is not a valid color string; a null
                // binding skips the color but still scrolls.
                fragment.binding?.rvRecentlyViewed?.setBackgroundColor(Color.parseColor(fragment.backgroundColor))
                fragment.scrollToFirstPosition()
            }
            1 -> {
                // More than five items use the parsed background color, otherwise white, so five
                // items give white and six give the fragment color. categoryChanged is cleared
                // before scrolling, so the reset to the top happens once per change.
                fragment.binding?.rvRecentlyViewed?.setBackgroundColor(if (fragment.recentlyViewedAdapter.getItemSize() > 5) Color.parseColor(fragment.backgroundColor) else Color.WHITE)
                if (fragment.categoryChanged) {
                    fragment.categoryChanged = false
                    fragment.binding?.rvRecentlyViewed?.scrollToPosition(0)
                }
            }
            else -> {
                fragment.binding?.rvRecentlyViewed?.setBackgroundColor(if (fragment.recentlyViewedAdapter.getItemSize() > 5) Color.parseColor(fragment.backgroundColor) else Color.WHITE)
            }
        }
    }
}
