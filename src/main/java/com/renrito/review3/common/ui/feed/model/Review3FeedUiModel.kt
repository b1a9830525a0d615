/*
 * Wraps one user review as a feed list item, along with whether its contents are expanded and the
 * prefix placed before topics. It is parcelable and supplies a DiffUtil callback for list updates.
 */
package com.renrito.review3.common.ui.feed.model

import android.os.Parcelable
import androidx.recyclerview.widget.DiffUtil
import com.renrito.review3.common.Review3UserReview
import kotlinx.parcelize.Parcelize

/**
 * 사용자 피드 UI를 표시할 오브젝트
 * @property data Feed Data
 * @property isExpandContents 접힌 오버랩 모드
 */
@Parcelize
open class Review3FeedUiModel(
    var data: Review3UserReview,
    var isExpandContents: Boolean = false,
    val topicPrefix: String = "#"
) :
    Parcelable, Review3FeedI {
    init {
        // 토픽 칩 이름에서 공백 문자를 제거
        data.reviewTopics.forEach {
            // This changes the review's topic objects in place, so the caller's data loses its
            // whitespace too. For example, "a b" becomes "ab".
            it.chipNm = it.chipNm.filterNot { char -> char.isWhitespace() }
        }
    }

    companion object {
        val DIFF = object : DiffUtil.ItemCallback<Review3FeedUiModel>() {
            // Item identity is decided only by Review3UserReview.isSame on the wrapped data.
            override fun areItemsTheSame(oldItem: Review3FeedUiModel, newItem: Review3FeedUiModel): Boolean =
                Review3UserReview.isSame(oldItem.data, newItem.data)

            override fun areContentsTheSame(
                oldItem: Review3FeedUiModel,
                newItem: Review3FeedUiModel
            ): Boolean =
                Review3UserReview.isSame(oldItem.data, newItem.data)
        }
    }
}
