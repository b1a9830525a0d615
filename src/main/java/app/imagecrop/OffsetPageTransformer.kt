/*
 * Moves each ViewPager2 page by -offset × position; for example, offset 40 shifts the page at
 * position 1 by 40 px left.
 */
package app.imagecrop

import android.view.View
import androidx.viewpager2.widget.ViewPager2

class OffsetPageTransformer(private val offset: Int) : ViewPager2.PageTransformer {
    override fun transformPage(view: View, position: Float) {
        view.translationX = -offset * position
    }
}
