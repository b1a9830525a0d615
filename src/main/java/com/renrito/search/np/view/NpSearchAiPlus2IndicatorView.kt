/*
 * Draws a centered row of small dot cells that marks one selected position. setCount builds one
 * cell per entry, and setPosition then selects one of them. Before setCount runs there are no
 * cells, so setPosition does nothing.
 */
package com.renrito.search.np.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.renrito.R
import app.util4.DpPxConverter as DpUtil

class NpSearchAiPlus2IndicatorView : LinearLayout {

    private val cellSize = DpUtil.getPx(8)
    private val cellPadding = DpUtil.getPx(2)

    constructor(context: Context) : super(context) {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, cellSize)
        gravity = Gravity.CENTER
        orientation = HORIZONTAL
        setBackgroundColor(resources.getColor(R.color.np_search_cell_margin_b, null))
        // An empty listener makes the row clickable, so it consumes taps itself.
        setOnClickListener { }
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, cellSize)
        gravity = Gravity.CENTER
        orientation = HORIZONTAL
        setBackgroundColor(resources.getColor(R.color.np_search_cell_margin_b, null))
        setOnClickListener { }
    }

    fun setCount(count: Int) {
        // Clearing first means repeated calls replace the cells instead of adding to them. A count
        // of 0 or less leaves the row empty.
        removeAllViews()
        for (i in 1..count) {
            val cell = getCellView()
            addView(cell)
        }
    }

    fun setPosition(position: Int) {
        val childCount = childCount
        // A position past the last cell is ignored and the old selection stays. A negative
        // position passes this check and deselects all cells.
        if (childCount > position && childCount > 0) {
            for (i in 0 until childCount) {
                val childView = getChildAt(i)
                childView?.isSelected = i == position
            }
        }
    }

    private fun getCellView(): View {
        val layout = LinearLayout(context).apply {
            layoutParams = ViewGroup.LayoutParams(cellSize, cellSize)
            setPadding(cellPadding, cellPadding, cellPadding, cellPadding)
        }

        // The dot fills its box minus the padding: 8dp less 2dp per side, so 4dp. ViewGroup passes
        // the box's selected state down to this view, which switches the selector drawable.
        View(layout.context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            background = context.resources.getDrawable(R.drawable.np_search_ai_plus_2_indicator_selector, context.theme)
            layout.addView(this)
        }

        return layout
    }

    companion object {
        const val INITIAL_POSITION = 0
    }
}
