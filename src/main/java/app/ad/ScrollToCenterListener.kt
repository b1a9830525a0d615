package app.ad

import android.view.View
import app.util4.ScreenUtil

// Scrolls the tab strip so the selected tab sits in the middle of the screen, once laid out
class ScrollToCenterListener internal constructor(
  private val owner: WpickTabAdapter,
  private val position: Int,
  private val holder: WpickTabAdapter.TabViewHolder
) : View.OnLayoutChangeListener {
  override fun onLayoutChange(
    view: View?,
    left: Int,
    top: Int,
    right: Int,
    bottom: Int,
    oldLeft: Int,
    oldTop: Int,
    oldRight: Int,
    oldBottom: Int
  ) {
    // Computed only while scrollTarget is negative; later layouts reuse it. Example: tab left 500,
    // width 200, screen 1080 gives 500 - 440 = 60.
    if (owner.scrollTarget < 0) {
      val selectTabRectL: Int = owner.tabsFrame[position].right - owner.tabsFrame[position].left
      val screenWidth: Int = ScreenUtil.getScreenWidth(owner.mContext)
      owner.scrollTarget = owner.tabsFrame[position].left - ((screenWidth - selectTabRectL) / 2)
    }
    holder.scroll!!.scrollTo(owner.scrollTarget, 0)
    // Removed after the first call, so the strip scrolls only once.
    view!!.removeOnLayoutChangeListener(this)
  }
}
