/*
 * Shows a single-choice survey question as a row of selectable text chips, with one chip for each
 * non-null attribute, under a bound title and question name. Each chip's tag holds the attribute's
 * attrSeq, and that tag links the chip to the question's answer. The chip whose tag equals
 * answer.chosenObjectiveAttrSeq starts out selected. Tapping a chip selects only that chip and
 * writes its attrSeq back into the shared question.answer, creating the answer if it is null.
 */
package com.renrito.review2.write

import android.content.Context
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import com.renrito.R
import g8.SurveyInfo.Survey.SurveyAnswer
import g8.SurveyInfo.Survey.SurveyQuestion
import h9.DpUtil
import v4.ReviewSurveyRadioBinding

/**
 *  라디오보기 바인딩 뷰.
 *  객관식보기의 항목마다 선택 가능한 텍스트뷰를 만들어 scrollBg에 추가한다.
 */
class Review2SurveyRadioView(context: Context, private var question: SurveyQuestion, title: String? = null) : LinearLayout(context) {
    /**
     * The layout is inflated and attached to this LinearLayout, so the chips below are added
     * inside its scrollBg container.
     */
    private val binding: ReviewSurveyRadioBinding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.review2_survey_radio_view,
            this,
            true)

    init {
        // Clears any chips already in the container before one is built for each attribute.
        binding.scrollBg.removeAllViews()
        // When attrs is null or empty, no chips are built and only the title and name get bound.
        if ((question.attrs?.size ?: 0) > 0) {
            question.attrs?.let { attrs ->
                for ((index, value) in attrs.withIndex()) {
                    value?.let { attrValue ->
                        binding.scrollBg.addView(TextView(context).apply {
                            // The chip's tag holds the attrSeq, and the selection logic compares
                            // against this tag, not the text.
                            tag = attrValue.attrSeq

                            // 마진 세팅
                            val margin = resources.getDimensionPixelSize(R.dimen.review2_write_padding)
                            val itemCount = question.attrs?.size ?: 0
                            val params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                                    LinearLayout.LayoutParams.WRAP_CONTENT)
                            // The first chip gets the review2_write_padding margin on its left and
                            // the last chip gets it on its right. Every other chip gets a 4dp
                            // right margin as a gap. With three chips the right margins are 4dp,
                            // 4dp and margin, and a single chip gets the margin on both sides.
                            // itemCount also counts null entries.
                            params.setMargins(if (index == 0) margin else 0, 0, if (index == itemCount - 1) margin else DpUtil.getPx(4), 0)
                            layoutParams = params

                            setPadding(DpUtil.getPx(12), DpUtil.getPx(9), DpUtil.getPx(12), DpUtil.getPx(9))
                            includeFontPadding = false
                            setLines(1)
                            text = attrValue.itemValue ?: ""
                            setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f)
                            setTextColor(context.resources.getColorStateList(R.color.review2_survey_radio_item_text_selector, context.theme))
                            setBackgroundDrawable(context.resources.getDrawable(R.drawable.review2_survey_radio_item_bg_selector, context.theme))
                            // A tag that is not a Long leaves the chip unselected, and so does a
                            // missing answer, which is compared as -1.
                            isSelected = (tag is Long) && (tag == (question.answer?.chosenObjectiveAttrSeq ?: -1L))
                            setOnClickListener {
                                // Every chip in scrollBg is checked again on each tap, so
                                // selecting one chip deselects the others, and tapping a chip that
                                // is already selected keeps it selected.
                                val clickedSeq = attrValue.attrSeq
                                val scrollBg = binding.scrollBg
                                // This becomes true only when some child's tag is a Long equal to
                                // clickedSeq. Otherwise the answer is reset to -1 below.
                                var isAnswerProc: Boolean = false
                                (0 until scrollBg.childCount).map { childIndex -> scrollBg.getChildAt(childIndex) }.forEach { child ->
                                    child.isSelected = (child.tag is Long) && (child.tag == clickedSeq)

                                    if (child.isSelected) {
                                        isAnswerProc = true
                                    }
                                }

                                // 선택된 항목이 없으면 -1로 답변을 설정한다.
                                if (isAnswerProc) {
                                    // The answer object belongs to the question passed in, so the
                                    // chosen attrSeq is written straight into that shared
                                    // question.
                                    if (question.answer == null) {
                                        question.answer = SurveyAnswer(chosenObjectiveAttrSeq = clickedSeq)
                                    } else {
                                        question.answer!!.chosenObjectiveAttrSeq = clickedSeq
                                    }
                                } else {
                                    // When no chip matched, the answer is created or updated with
                                    // -1, so it never keeps a stale choice.
                                    if (question.answer == null) {
                                        question.answer = SurveyAnswer(chosenObjectiveAttrSeq = -1L)
                                    } else {
                                        question.answer!!.chosenObjectiveAttrSeq = -1L
                                    }
                                }
                            }
                        })
                    }
                }
            }
        }

        // A null title binds as an empty string. Review2SurveyView passes a title only for the
        // first question.
        val reviewTitle = title ?: ""
        binding.setTitle(reviewTitle)
        binding.setName(question.name ?: "")
        binding.executePendingBindings()
    }
}
