/*
 * Builds a tooltip popup with the given text and shows it just below the anchor view as soon as
 * the object is created. The window has a transparent background and does not take focus. It
 * closes on a touch outside it or on a tap of the check view in the inflated layout.
 */
package app.home.listener

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import com.renrito.R
import app.util4.DensityUtils

class AdToolTipPopup(
    val context: Context,
    anchorView: View,
    val adToolTip: String
) : PopupWindow(
    context
) {
    init {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // ad tooltip layout
        val contentView = inflater.inflate(R.layout.ad_tool_tip_popup, null)
        (contentView.findViewById<View>(R.id.rec_popup_txt) as TextView).text = adToolTip
        contentView.findViewById<View>(R.id.rec_popup_check).setOnClickListener { v: View? ->
            dismiss()
        }
        setContentView(contentView)
        setWindowLayoutMode(0, ViewGroup.LayoutParams.WRAP_CONTENT)
        // The WRAP_CONTENT height mode set above takes the place of this explicit height, while
        // width mode 0 keeps the 220dp width set below.
        height = 1
        width = DensityUtils.getPixelFromDip(220f, false)
        isFocusable = false
        isOutsideTouchable = true
        animationStyle = 0
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT)) // 팝업 바깥 배경 투명하게
        showAsDropDown(anchorView, 0, DensityUtils.getPixelFromDip(4f, false), Gravity.TOP or Gravity.RIGHT)
    }
}
