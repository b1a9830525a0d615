/*
 * Shows a tip text in a popup below an anchor view as soon as it is constructed. It uses the
 * view_popup_tip layout with its up arrow hidden, and the ok view dismisses it. The popup is 220
 * dp wide and its height wraps the content. Touches outside the popup close it.
 */
package app.bestlist

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import app.util4.DensityUtils
import com.renrito.R

class ToolTipPopup2(val context: Context, anchorView: View, val toolTip: String) : PopupWindow(context) {

    init {

        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val popupView = inflater.inflate(R.layout.view_popup_tip, null)

        popupView.findViewById<View>(R.id.arrow_up).visibility = View.GONE
        popupView.findViewById<TextView>(R.id.tv_content).run {
            text = toolTip
        }

        popupView.findViewById<View>(R.id.tv_ok).setOnClickListener { dismiss() }

        contentView = popupView

        // Set content width and height
        setWindowLayoutMode(0, ViewGroup.LayoutParams.WRAP_CONTENT)
        // The height mode WRAP_CONTENT set above takes precedence over this value. Width mode 0
        // leaves the explicit width below in effect.
        height = 1
        width = DensityUtils.getPixelFromDip(220F, false)

        // Closes the popup window when touch outside of it - when looses focus
        isOutsideTouchable = true
        // The popup does not take input focus from the window underneath.
        isFocusable = false

        // Removes default background.
        animationStyle = 0
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        // Show anchored to button
        showAsDropDown(anchorView, 0, DensityUtils.getPixelFromDip(3F, false), Gravity.LEFT or Gravity.TOP)
    }
}
