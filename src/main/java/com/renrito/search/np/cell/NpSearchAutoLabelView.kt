/*
 * Styles a plain one-line label: 11dip gray text centered over a drawable background, with a small
 * right margin for spacing in a LinearLayout row. Both constructors repeat the same setup, so any
 * styling change must be made in both.
 */
package com.renrito.search.np.cell

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.renrito.R
import app.util4.DpPxConverter as DpUtil

@SuppressLint("AppCompatCustomView")
class NpSearchAutoLabelView : TextView {

    constructor(context: Context) : super(context) {
        // 2dp converted to pixels becomes the right margin, separating this label from the next
        // sibling.
        val labelMargin = DpUtil.getPx(2)

        // Turning off font padding and forcing one line keeps the label's height close to the
        // 11dip text, so the background fits tightly around it.
        includeFontPadding = false
        setLines(1)
        setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11f)
        setTextColor(Color.parseColor("#999999"))
        setBackgroundDrawable(getContext().resources.getDrawable(R.drawable.deal_list_search_cell_auto_label_bg, getContext().theme))
        gravity = Gravity.CENTER

        // Wrap-content in both directions sizes the label to its text. The margin is carried by
        // LinearLayout params, so it is set here rather than by the parent.
        val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        params.setMargins(0, 0, labelMargin, 0)
        layoutParams = params
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        val labelMargin = DpUtil.getPx(2)

        includeFontPadding = false
        setLines(1)
        setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11f)
        setTextColor(Color.parseColor("#999999"))
        setBackgroundDrawable(getContext().resources.getDrawable(R.drawable.deal_list_search_cell_auto_label_bg, getContext().theme))
        gravity = Gravity.CENTER

        val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        params.setMargins(0, 0, labelMargin, 0)
        layoutParams = params
    }

}
