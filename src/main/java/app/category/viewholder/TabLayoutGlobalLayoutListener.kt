/*
 * One-shot layout listener: on the first global layout pass it unregisters itself, then gives the
 * tab's custom view wrap-content width and match-parent height. runCatching swallows any failure,
 * such as a custom view that is not a LinearLayout or an observer that is no longer alive.
 */
package app.category.viewholder

import android.view.View
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import com.google.android.material.tabs.TabLayout

class TabLayoutGlobalLayoutListener(private val view: View, private val tab: TabLayout.Tab) :
    ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        runCatching {
            view.viewTreeObserver.removeOnGlobalLayoutListener(this)
            (tab.customView as LinearLayout).layoutParams =
                LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.MATCH_PARENT
                )
        }
    }
}
