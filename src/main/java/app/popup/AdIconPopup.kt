/*
 * Builds a bubble of white 12sp text showing the given description and drops it below an anchor
 * view at the given offsets. Each call to showAdIconPopup sets the content, size and background
 * again, so one instance can be shown more than once. Touches outside the bubble can dismiss it.
 * The text's click is handed to a DispatchClickListener built with 8, the context and this popup.
 */
package app.popup

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import app.dashboard.DispatchClickListener
import app.util4.DpPxConverter

/**
 * The "AD" icon's explanation bubble: shows the ad description under the icon; a tap on it closes it.
 */
class AdIconPopup(context: Context) : PopupWindow(context) {

    fun showAdIconPopup(context: Context, description: String, anchor: View, xOffset: Int, yOffset: Int) {
        val padding = DpPxConverter.getPx(10)
        contentView = TextView(context).apply {
            text = description
            setTextColor(Color.WHITE)
            textSize = 12f
            setPadding(padding, padding, padding, padding)
            setOnClickListener(DispatchClickListener(8, context, this@AdIconPopup))
        }
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        setBackgroundDrawable(ColorDrawable(Color.parseColor("#CC333333")))
        isOutsideTouchable = true
        showAsDropDown(anchor, xOffset, yOffset)
    }
}
