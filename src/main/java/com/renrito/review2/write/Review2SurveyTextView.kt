/*
 * Shows a numeric-entry survey question. The input is limited by a 9-character length filter and a
 * NumberRangeFilter whose range comes from the question's attribute. Range-check results are
 * forwarded to the bound TextItem.
 */
package com.renrito.review2.write

import android.content.Context
import android.text.InputFilter
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import com.renrito.R
import f8.TextItem
import g8.SurveyInfo.Survey.SurveyQuestion
import k4.NumberRangeFilter
import v4.ReviewSurveyTextBinding

/**
 *  숫자입력을 위한 에디트(바인딩) 뷰.
 */
class Review2SurveyTextView(context: Context, question: SurveyQuestion, title: String? = null, nameWidthPx: Int = 0) : LinearLayout(context) {
    private val binding: ReviewSurveyTextBinding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.review2_survey_text_view,
            this,
            true)
    init {
        // A missing attr or range bound falls back to 0. The filter's callback reaches
        // binding.item, which is set a few lines below.
        binding.etInputValue.filters = arrayOf<InputFilter>(
                InputFilter.LengthFilter(9),
                NumberRangeFilter(question.attr?.validRangeStart ?: 0, question.attr?.validRangeEnd ?: 0).apply {
                    setOnIsNumberRanged { binding.item?.onIsNumberRanged(it) }
                })
        binding.setNameWidthPx(nameWidthPx)
        binding.setTitle(title ?: "")
        binding.setItem(TextItem(question))
        binding.executePendingBindings()
    }

    companion object {
        /**
         * Message template whose {min} and {max} placeholders stand for the range ends.
         */
        const val MESSAGE_MIN_MAX = "{min} ~ {max}값 사이의 숫자를 입력해주세요."
    }
}
