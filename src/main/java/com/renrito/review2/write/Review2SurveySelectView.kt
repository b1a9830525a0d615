/*
 * Shows a survey question answered by picking one of its attributes from a list dialog. Tapping
 * the caption opens an AlertDialog that lists the question's attrs. The dialog's click listener is
 * built from the bound SelectItem and the same attribute list.
 */
package com.renrito.review2.write

import android.content.Context
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import com.renrito.R
import f8.CategoryCheckRollingBannerPagerAdapter
import f8.SelectItem
import g8.SurveyInfo.Survey.SurveyAttr
import g8.SurveyInfo.Survey.SurveyQuestion
import h9.ContextUtil
import v4.ReviewSurveySelectBinding

/**
 * 선택보기를 담는 바인딩 뷰.
 */
class Review2SurveySelectView(context: Context, question: SurveyQuestion, title: String? = null, nameWidthPx: Int = 0) : LinearLayout(context) {
    private val binding: ReviewSurveySelectBinding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.review2_survey_select_view,
            this,
            true)
    init {
        binding.setOnEvent(CaptionClickHandler())
        binding.setNameWidthPx(nameWidthPx)
        binding.setTitle(title ?: "")
        binding.setItem(SelectItem(question))
        binding.executePendingBindings()
    }

    /**
     * 선택보기의 이벤트 핸들러.
     */
    inner class CaptionClickHandler {
        /**
         * Both the bound item and its question's attrs must be non-null before the dialog is
         * opened.
         */
        fun onClickSelectCaption() {
            binding.item?.let { item ->
                binding.item?.question?.attrs?.let {
                    showSelectDialog(context, item, it)
                }
            }
        }
    }

    /**
     * 선택보기를 선택하기 위한 다이알로그를 보여준다.
     */
    private fun showSelectDialog(context: Context, rollingBanner: SelectItem, adapter: ArrayList<SurveyAttr>) {
        if (adapter.isNotEmpty()) {
            // The list has one more entry than the attributes because slot 0 holds the "선택"
            // placeholder. The dialog at position p therefore shows attrs[p - 1]; with two attrs
            // the array is [선택, a0, a1].
            val itemsList = arrayOfNulls<CharSequence?>(adapter.size + 1)
            itemsList[0] = "선택"
            for (i in 0 until adapter.size) {
                itemsList[i + 1] = adapter[i].itemValue ?: ""
            }

            val builder = AlertDialog.Builder(context)
            builder.setItems(itemsList, CategoryCheckRollingBannerPagerAdapter(rollingBanner, adapter))

            // The dialog is shown only when ContextUtil.isContextAlive returns true for the
            // builder's context.
            if (ContextUtil.isContextAlive(builder.context)) {
                builder.show()
            }
        }
    }
}
