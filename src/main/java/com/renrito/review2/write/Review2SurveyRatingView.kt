/*
 * Shows a star-rating survey question by binding a RatingItem built from the question and the
 * satisfaction captions. Star taps come back through StarsEventHandler, which is set on the
 * binding before the item.
 */
package com.renrito.review2.write

import android.content.Context
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import com.renrito.R
import f8.RatingItem
import g8.SatisfactionCaption
import g8.SurveyInfo.Survey.SurveyQuestion
import v4.ReviewSurveyRatingBinding

/**
 *  별을 담고있는 별보기 바인딩 뷰.
 */
class Review2SurveyRatingView(context: Context, question: SurveyQuestion, captions: ArrayList<SatisfactionCaption>? = null, title: String? = null) : LinearLayout(context) {
    private val binding: ReviewSurveyRatingBinding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.review2_survey_rating_view,
            this,
            true)
    init {
        binding.setOnEvent(StarsEventHandler())

        binding.setTitle(title ?: "")
        binding.setItem(RatingItem(question, captions))
        binding.executePendingBindings()
    }

    /**
     * 별보기의 이벤트처리 핸들러
     */
    inner class StarsEventHandler {
        /**
         * Passes the tapped star position to the bound RatingItem's onChangeRating. Nothing
         * happens if no item is bound.
         */
        fun onClickStars(position: Int) {
            binding.item?.onChangeRating(position)
        }
    }
}
