/*
 * Data-binding adapter that toggles horizontal centering for a view inside a RelativeLayout.
 */
package app.dialog2

import android.view.View
import android.widget.RelativeLayout
import androidx.databinding.BindingAdapter

object LayoutBindingAdapter {
    @JvmStatic
    @BindingAdapter("centerHorizontal")
    fun setLayoutCenterHorizontal(view: View, centerHorizontal: Boolean) {
        val layoutParams = view.layoutParams
        if(layoutParams is RelativeLayout.LayoutParams) {
            // -1 is RelativeLayout.TRUE and sets the rule, while 0 removes it; views with other
            // params are left alone.
            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, if (centerHorizontal) -1 else 0)
            view.layoutParams = layoutParams
        }
    }

}
