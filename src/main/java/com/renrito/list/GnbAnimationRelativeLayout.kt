/*
 * A RelativeLayout that pads its content below the GNB area and above the main tabs, and lets an
 * optional GnbAnimator decide touch interception before children see events.
 */
package com.renrito.list

import android.view.MotionEvent
import android.widget.RelativeLayout
import androidx.fragment.app.Fragment
import com.renrito.fluidlist.layout.GnbAnimator
import gnb.GnbLayoutProvider

class GnbAnimationRelativeLayout(
    fragment: Fragment,
    private val animationManager: GnbAnimator?,
    mainTabHeight: Int
) : RelativeLayout(fragment.context) {

    init {
        (context as? GnbLayoutProvider)?.let { gnbLayout ->
            gnbLayout.getGnbScrollHeight(fragment.activity).also { height ->
                val extra = if (animationManager != null) {
                    animationManager.setScrollViewHeightOffset(height)
                    0
                } else {
                    gnbLayout.getGnbTitleHeight(fragment.activity)
                }
                setPadding(0, height + extra, 0, mainTabHeight)
            }
        }
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // A null animator falls back to the default RelativeLayout interception.
        return animationManager?.onTouch(this, ev) ?: super.onInterceptTouchEvent(ev)
    }
}
