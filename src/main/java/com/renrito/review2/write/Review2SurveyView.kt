/*
 * Builds one child view for each survey question, from either the product list or the customer
 * list, and stacks them vertically. setType must be called before setItem, because setItem reads
 * the stored type to pick the list; with no type set, nothing is added and the view is hidden.
 * Rating and radio questions get the product title, while text and select questions get the
 * customer title. Only the question at index 0 gets a title.
 */
package com.renrito.review2.write

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.renrito.R
import g8.SurveyInfo
import g8.SurveyInfo.Survey.SurveyQuestion
import g8.SurveyInfo.Survey.SurveyQuestion.QuestionType
import kotlin.math.roundToInt

/**
 *  설문에 관련된 뷰들을 관리한다.(별, 객관식라디오, 선택, 주관식입력등의 뷰들을 생성 및 세팅)
 */
class Review2SurveyView : LinearLayout {
    /**
     * This stays null until setType is called, and while it is null setItem builds no question
     * views.
     */
    private var type: SurveyType? = null

    enum class SurveyType {
        PRODUCT, CUSTOMER;
    }

    constructor(context: Context) : super(context) {
        orientation = VERTICAL
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        orientation = VERTICAL
    }

    /**
     *  SurveyInfo(문항들에 대한 데이터)를 설정하면서 문항뷰들을 생성한다.
     */
    fun setItem(info: SurveyInfo?) {
        /**
         *  기존의 문항들을 삭제한다.
         */
        removeAllViews()

        val productTitle = info?.survey?.messageInfo?.productQuestionTitle
        val customerTitle = info?.survey?.messageInfo?.customerQuestionTitle

        /**
         *  type에 따라 상품문항 또는 고객문항들을 선택한다.
         */
        val questions: ArrayList<SurveyQuestion>? = when (type) {
            // The enum has only these two values, so the else branch below only covers a null
            // type.
            SurveyType.PRODUCT -> info?.survey?.productQuestions
            SurveyType.CUSTOMER -> info?.survey?.customerQuestions
            else -> null
        }

        /**
         *  고객문항인경우 문항명 텍스트의 최대 width를 구한다.
         *  이 값은 입력/선택 문항뷰의 이름 width로 설정된다.
         */
        val textMaxWidth: Int = if (type == SurveyType.CUSTOMER) info?.survey?.customerQuestions?.let { customerQuestions ->
            customerQuestions.map { question ->
                TextView(context).apply {
                    // Each customer question name is measured at the same font size and the widest
                    // width, rounded to pixels, is passed to the text and select views so their
                    // name columns line up. For product surveys, or when there are no names, the
                    // width is 0.
                    setTextSize(TypedValue.COMPLEX_UNIT_PX, context.resources.getDimension(R.dimen.review2_write_survey_customer_font_size_ex))
                }.paint.measureText(question.name ?: "").roundToInt()
            }.maxOrNull()
        } ?: 0 else 0

        if ((questions?.size ?: 0) > 0) {
            questions?.forEachIndexed { index, surveyQuestion ->
                surveyQuestion.answer?.setOrg()

                // setOrg is called on each existing answer before its view is built. Question
                // types other than the four handled here add no view.
                when (surveyQuestion.isAnswerType()) {
                    QuestionType.RATING -> {
                        addView(Review2SurveyRatingView(context, surveyQuestion, info?.satisfactionScore, if(index == 0) productTitle else null))
                    }
                    QuestionType.RADIO -> {
                        addView(Review2SurveyRadioView(context, surveyQuestion, if(index == 0) productTitle else null))
                    }
                    QuestionType.TEXT -> {
                        addView(Review2SurveyTextView(context, surveyQuestion, if(index == 0) customerTitle else null, textMaxWidth))
                    }
                    QuestionType.SELECT -> {
                        addView(Review2SurveySelectView(context, surveyQuestion, if(index == 0) customerTitle else null, textMaxWidth))
                    }
                    else -> null
                }
            }
        }

        // The view is hidden when no question view was added, for example when the list is null or
        // empty or no type matched.
        this.visibility = if (childCount <= 0) {
            /**
             * 생성된 문항뷰가 없으면 뷰를 보여주지 않는다.
             */
            View.GONE
        } else {
            View.VISIBLE
        }
    }

    /**
     *  type에 따라서 상품문항 또는 고객문항들을 생성하게 된다.
     */
    fun setType(type: SurveyType) {
        // Stores the type only. Views already built are not rebuilt until setItem is called again.
        this.type = type
    }
}
