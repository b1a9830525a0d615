/*
 * Pulls each ViewPager2 page toward the centre in proportion to its position, so neighbouring
 * pages show at the edges.
 */
package app.ad

import android.view.View
import androidx.core.view.ViewCompat
import androidx.viewpager2.widget.ViewPager2

class PageOffsetTransformer(val pageMargin: Int, val offscreenPadding: Int, val viewPager: ViewPager2) : ViewPager2.PageTransformer {
    override fun transformPage(page: View, position: Float) {
        val viewPagerCurrentItem = viewPager
        // With pageMargin 10 and offscreenPadding 20, a page at position 1 shifts by -40 and one
        // at -1 by +40.
        val myOffset = position * -(2 * pageMargin + offscreenPadding)
        if (viewPagerCurrentItem.orientation == ViewPager2.ORIENTATION_HORIZONTAL) {
            // Right-to-left layouts flip the sign because later pages lie to the left.
            if (ViewCompat.getLayoutDirection(viewPagerCurrentItem) == ViewCompat.LAYOUT_DIRECTION_RTL) {
                page.translationX = -myOffset
            } else {
                page.translationX = myOffset
            }
        } else {
            page.translationY = myOffset
        }
    }
}
