/*
 * Frame layout holding the trend buttons layout and showing exactly one of its two buttons for the
 * chosen trend page.
 */
package com.renrito.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.databinding3.TrendButtonsBinding

class TrendSwitch @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : FrameLayout(context, attrs, defStyle) {

    val binding: TrendButtonsBinding

    init {
        // Passing this as parent attaches the inflated buttons to this layout.
        binding = TrendButtonsBinding.inflate(LayoutInflater.from(context), this)
    }

    fun switch(page: Int) {
        // Only TREND_PAGE_AIPLUS shows the left button; TREND_PAGE_KEYWORD and any other value
        // show the right one.
        if (page == TREND_PAGE_AIPLUS) {
            binding.trendBtnLeft.visibility = View.VISIBLE
            binding.trendBtnRight.visibility = View.GONE
        } else {
            binding.trendBtnLeft.visibility = View.GONE
            binding.trendBtnRight.visibility = View.VISIBLE
        }
    }

    companion object {
        const val TREND_PAGE_AIPLUS = 0
        const val TREND_PAGE_KEYWORD = 1
    }
}
