/*
 * Shows the number of other configurations as "다른구성 (n)" in one inflated TextView, with the count
 * part in bold.
 */
package com.renrito.search.pricecompare

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import com.renrito.R
import com.renrito.data.SearchPCCatalog

/**
 * '다른구성' 개수를 굵게 표시하는 뷰
 */
class ViewPriceCompareMoreSeeHalfSize2(context: Context) : LinearLayout(context) {
    val textView: TextView

    init {
        orientation = VERTICAL

        textView = LayoutInflater.from(context).inflate(
            R.layout.view_pricecompare_moresee_halfsize2,
            this, true
        ).findViewById(R.id.tv_more_see)
    }

    fun updateData(searchPCCatalog: SearchPCCatalog) {
        val buffer = SpannableStringBuilder("다른구성 ").apply {
            // start is taken before the append, so the bold span covers only the count: three
            // lowests give "다른구성 (3)" with characters 5 to 8 bold, and a null list shows "(0)".
            var start = this.length

            // A. 명시적인 append 명령
            append("(${searchPCCatalog.lowests?.size ?: 0})")

            // B. 특정 스타일 지정.
            this.setSpan(
                StyleSpan(Typeface.BOLD), start, this.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        textView.text = buffer
    }
}
