/*
 * Binds the footer row of the recently viewed list, showing or hiding its parts from visibleCount
 * alone. The title, description and button appear only when visibleCount is 1, and the notice
 * appears when it is 1 or above 5. For example, 1 or 6 shows the notice and 3 hides it.
 */
package app.recentlyviewed2

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.databinding3.RecentlyEmptyBinding
import app.recently.model.RecentlyFooter
import com.renrito.history.recently.RecentlyViewedFragment

/**
 * 최근 본 목록의 하단 뷰홀더
 */
class RecentlyEmptyViewHolder(
    val binding: RecentlyEmptyBinding,
    val clickHandler: RecentlyViewedFragment.CategoryClickHandler?
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: RecentlyFooter?, visibleCount: Int) {
        binding.handler = clickHandler
        binding.item = item

        binding.tvRecentlyEmptyTitle.visibility = if (visibleCount == 1) View.VISIBLE else View.GONE
        binding.tvRecentlyEmptyDescription.visibility =
            if (visibleCount == 1) View.VISIBLE else View.GONE
        binding.tvRecentlyEmptyButton.visibility =
            if (visibleCount == 1) View.VISIBLE else View.GONE

        // 뷰의 마진을 넣는 처리
        binding.vNotice.visibility =
            if (visibleCount > 5 || visibleCount == 1) View.VISIBLE else View.GONE
        // This must follow the vNotice assignment, because it reads that visibility. vMargin
        // matches the notice and vFooterMargin is its opposite, so exactly one of the two margins
        // is visible. For example, visibleCount 3 hides the notice and vMargin and shows
        // vFooterMargin.
        binding.vMargin.visibility =
            if (binding.vNotice.visibility == View.VISIBLE) View.VISIBLE else View.GONE
        binding.vFooterMargin.visibility =
            if (binding.vNotice.visibility == View.VISIBLE) View.GONE else View.VISIBLE

        binding.vNotice.setTopMarginVisible(false)
        binding.vNotice.setVisibleBottomMargin(true)

        binding.executePendingBindings()
    }
}
