/*
 * Shows one deal caption beside a dot in an inflated layout, optionally tinted with a hex color.
 * setItem wraps the caption in a font tag when the color passes containsHexColor, then renders the
 * result as HTML. Each layout pass decides whether the dot is visible from the view's left
 * position in its parent.
 */
package com.renrito.search.np.view

import android.content.Context
import android.os.Build
import android.os.Build.VERSION.SDK_INT
import android.text.Html
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.renrito.R
import app.util4.containsHexColor
import com.renrito.databinding.NpSearchDealBottomLabelViewBinding

class NpSearchDealBottomLabelView : LinearLayout {
    /**
     * Inflating with this view as the root attaches the layout's children directly. The property
     * initializer runs before either constructor body, so binding is ready by the time they run.
     */
    val binding = NpSearchDealBottomLabelViewBinding.inflate(LayoutInflater.from(context), this)

    constructor(context: Context) : super(context) {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        orientation = HORIZONTAL
        gravity = Gravity.CENTER

        setPadding(0, resources.getDimensionPixelSize(R.dimen.np_search_cell_bottom_label_top_margin), 0, 0)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        orientation = HORIZONTAL
        gravity = Gravity.CENTER

        setPadding(0, resources.getDimensionPixelSize(R.dimen.np_search_cell_bottom_label_top_margin), 0, 0)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)

        // Hide the dot when the label is laid out at the left edge
        if (0 == l) {
            // INVISIBLE rather than GONE keeps the dot's space, so the caption does not shift when
            // the dot toggles between passes.
            binding.tvDot.visibility = View.INVISIBLE

        } else {
            binding.tvDot.visibility = View.VISIBLE
        }
    }

    fun setItem(caption: String, hexColor: String? = null) {
        var dealCaption = caption
        // A null color, or one that fails the check, leaves the caption plain. For example,
        // caption Free with #ff0000 becomes <font color='#ff0000'>Free</font>.
        if (null != hexColor && hexColor.containsHexColor) {
            dealCaption = "<font color='$hexColor'>$caption</font>"
        }

        // The caption is parsed as HTML even without a color, so any tags or entities in it are
        // interpreted. The flags overload is used on N and later, and the single-argument form on
        // older versions.
        binding.tvCaption.text = if (SDK_INT >= Build.VERSION_CODES.N) {
            Html.fromHtml(dealCaption, Html.FROM_HTML_MODE_LEGACY)
        } else {
            Html.fromHtml(dealCaption)
        }
    }
}
