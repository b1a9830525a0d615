/*
 * Shows a tooltip layout with an optional HTML message as a popup below an anchor view. The
 * binding is inflated once at construction, and its close view dismisses the popup. showPopup sets
 * size, content, touch behaviour and background and then shows the popup, but only while it is not
 * already showing, so calls made while it is visible do nothing. The same binding is reused each
 * time the popup is shown again.
 */
package app.tooltip2

import android.content.Context
import android.os.Build
import android.text.Html
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.databinding.DataBindingUtil
import app.databinding3.TooltipBinding
import app.util4.DensityUtils
import com.renrito.R

class TooltipPopup(val context: Context, val message: String?) : PopupWindow() {

    private val binding: TooltipBinding

    init {
        val inflater = context.getSystemService(
            Context.LAYOUT_INFLATER_SERVICE
        ) as LayoutInflater
        binding = DataBindingUtil.inflate(inflater, R.layout.recently_viewed_recommend_tooltip, null, false)

        binding.rlTooltipClose.setOnClickListener {
            dismiss()
        }
    }

    fun showPopup(anchor: View) {
        if (!isShowing) {
            // Width is 220dp converted to pixels; the height wraps the content.
            width = DensityUtils.getPixelFromDip(220f, false)
            height = ViewGroup.LayoutParams.WRAP_CONTENT
            contentView = binding.getRoot()
            isOutsideTouchable = true
            // Outside touches with a focusable popup let a tap elsewhere close the tooltip.
            isFocusable = true
            setBackgroundDrawable(context.resources.getDrawable(R.drawable.popup_bg, context.theme))

            // A null or empty message leaves whatever text the layout already holds.
            if (!message.isNullOrEmpty()) {
                // Below API 24 the one-argument Html.fromHtml is used; newer versions pass the
                // legacy mode.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                    binding.tvTooltipMessage.text = Html.fromHtml(message)
                } else {
                    binding.tvTooltipMessage.text = Html.fromHtml(message, Html.FROM_HTML_MODE_LEGACY)
                }
            }

            // Shown 5dp below the anchor and aligned to its end edge.
            showAsDropDown(anchor, 0, DensityUtils.getPixelFromDip(5f, false), Gravity.END)
        }
    }
}
