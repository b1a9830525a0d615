/*
 * Hides the temp review tooltip on every order board view holder that the fragment's list
 * currently has at a layout position.
 */
package app.mypage

import app.dashboard.MyPageOrderBoardViewHolder

class TempReviewTooltipHider(
    private val fragment: MyPageFragment,
) {
    fun hide() {
        val size = fragment.adapter?.itemCount ?: 0
        for (index in 0..size) {
            // An exception at one position is swallowed and the loop moves on to the next.
            runCatching {
                val holder = fragment.binding.mypageLayout.findViewHolderForLayoutPosition(index)
                if (holder is MyPageOrderBoardViewHolder) {
                    holder.hideTempReviewTooltip()
                }
            }
        }
    }
}
