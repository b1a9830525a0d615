/*
 * Shows a one-off tooltip popup below an anchor view and closes it when its tap area is clicked.
 * Invalid input is logged and dropped; otherwise the layout is inflated, wrapped in a popup that
 * sizes to its content, filled with the message and shown.
 */
package app.tooltip

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup.LayoutParams
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import log.Logger as Logger2
import app.util4.DebouncedClickListener
import app.util4.DpPxConverter
import app.ad.id.AppUtils

object ToolTipHelper
{
    fun showToolTip(
        context: Context?,
        anchor: View?,
        message: String,
    ) {
        // An empty message counts as invalid too, so a blank tooltip is never shown.
        if (context == null || anchor == null || message.isEmpty()) {
            Logger2.wlogw(
                "Tool Tip 호출시 파라미터가 문제가 있습니다. || context = $context, anchor = $anchor, message = $message"
            )
            return
        }
        val popupView =
            LayoutInflater
                .from(context)
                .inflate(R.layout.npt_custom_tooltip, null) as LinearLayout
        // 팝업 생성 -> view, width, height
        val window =
            PopupWindow(
                popupView,
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
            )
        // Focusable and outside-touchable together let a touch outside the popup close it, besides
        // the tap area wired below.
        window.isFocusable = true
        window.isOutsideTouchable = true
        window.setBackgroundDrawable(
            context.resources.getDrawable(R.drawable.npb_bg_white_line_solid_radius_5, context.theme)
        )
        val tvMsg = popupView.findViewById<TextView>(R.id.tv_content)
        AppUtils.setLineFeedCharacter(tvMsg, message, DpPxConverter.getPx(176))
        // The debounced listener keeps rapid repeated taps from calling dismiss several times in a
        // row.
        popupView.findViewById<View>(R.id.v_tap).setOnClickListener(
            DebouncedClickListener(action = DismissPopupAction(window))
        )
        // Zero offsets place the popup directly under the anchor, aligned to its starting edge.
        window.showAsDropDown(
            anchor,
            0,
            0
        )
    }
}
