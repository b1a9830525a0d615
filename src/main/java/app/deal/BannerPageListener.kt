/*
 * Maps the selected pager position to a banner index by modulo (50002 with 3 banners gives 1),
 * shows it 1-based, then logs its impression.
 */
package app.deal

import androidx.viewpager2.widget.ViewPager2

class BannerPageListener internal constructor(private val owner: MetaBannerView): ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        val realPosition = position % owner.banners.size
        owner.binding.metaBannerCounter.run {
            wpickBannerNumCurrent.text = (realPosition + 1).toString()
        }
        owner.logImpression(realPosition, owner.banners[realPosition].link)
    }
}
