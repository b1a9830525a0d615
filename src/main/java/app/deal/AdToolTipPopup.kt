/*
 * Builds and immediately shows a non-focusable tooltip popup. The constructor inflates the tooltip
 * layout, puts the given text in it, wires its close control to dismiss the popup, then sizes the
 * window and drops it down from the anchor view.
 */
package app.deal

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import androidx.compose.runtime.internal.StabilityInferred
import app.util4.DensityUtils
import app.util4.DpPxConverter
import app.util4.ScreenUtil
import com.renrito.R

@StabilityInferred(parameters = 0)
class AdToolTipPopup(val context: Context, anchorView: View, val adToolTip: String) :
    PopupWindow(context) {
    init {
        val customView = (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
            .inflate(R.layout.layout_ad_tooltip, null)

        with(customView) {
            findViewById<TextView>(R.id.ad_tooltip_txt).apply {
                text = adToolTip
            }
            findViewById<View>(R.id.ad_tooltip_close).apply {
                // dismiss() here resolves to this PopupWindow, because the inflated View has no
                // such method.
                setOnClickListener { dismiss() }
            }
        }

        with(this) {
            contentView = customView
            // Width mode 0 keeps the explicit width set below, while the height mode makes the
            // window wrap its content.
            setWindowLayoutMode(
                0,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            height = 1
            width = ScreenUtil.getScreenWidth(context) - DpPxConverter.getPx(32)
            isFocusable = false
            isOutsideTouchable = true
            animationStyle = 0
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // The popup is shown during construction, so the content and size must already be set
            // at this point.
            showAsDropDown(
                anchorView, 0, DensityUtils.getPixelFromDip(12.0f, false),
                Gravity.TOP or Gravity.RIGHT
            )
        }
    }
}
