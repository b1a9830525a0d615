/*
 * Once the fragment is resumed, walks the list's layout positions and shows the temp review
 * tooltip on each order board holder, using the selected order index or 0 when none is set.
 */
package app.mypage

import androidx.lifecycle.whenResumed
import app.dashboard.MyPageOrderBoardViewHolder

class OrderStatusRefresher(
    private val fragment: MyPageFragment,
) {
    suspend fun refresh() {
        // whenResumed suspends the block until the fragment's lifecycle is at least RESUMED.
        fragment.whenResumed {
            val size = fragment.adapter?.itemCount ?: 0
            for (index in 0..size) {
                runCatching {
                    val holder =
                        fragment.binding.mypageLayout.findViewHolderForLayoutPosition(index)
                    when (holder) {
                        is MyPageOrderBoardViewHolder -> {
                           val index = fragment.viewModel?.selectedOrderIndex?.value ?:0
                            holder.showTempReviewTooltip(index)
                        }
                    }
                }
            }
        }
    }
}
