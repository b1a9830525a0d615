/*
 * Tells the two-span grid how wide each position is, based on the fragment's adapter, the footer
 * adapter and the view model's current category name. Only the PRODUCT and COMPARE_PRICE
 * categories give single-span cells.
 */
package app.wish

import androidx.recyclerview.widget.GridLayoutManager
import app.wish2.LoadStateFooterAdapter
import app.wish3.WishCategory

/**
 * 위시 리스트 아이템 크기 lookup을 구현한 클래스
 */
class WishSpanSizeLookup(
    private val fragment: WishFragment,
    private val footerAdapter: LoadStateFooterAdapter
) : GridLayoutManager.SpanSizeLookup() {

    override fun getSpanSize(position: Int): Int {
        return fragment.wishAdapter?.let { adapter ->
            if (fragment.viewModel?.currentWishCategoryName ==
                WishCategory.PRODUCT.label ||
                fragment.viewModel?.currentWishCategoryName ==
                WishCategory.COMPARE_PRICE.label
            ) {
                return when {
                    // For example, with 10 items and a visible footer, position 10 is the footer
                    // and takes 2. Empty and modify rows take 2, and product rows take 1.
                    adapter.itemCount == 0 -> 2

                    (position in 0 until adapter.itemCount &&
                        (adapter.getItemViewType(position) ==
                            R.layout.vh_wish_empty ||
                            adapter.getItemViewType(position) ==
                            R.layout.vh_wish_modify)) ||
                        (position == adapter.itemCount && footerAdapter.itemCount > 0) -> 2

                    else -> 1
                }
            }
            // Any other category, or a null wishAdapter, gives every position the full width of 2.
            return 2
        } ?: 2
    }
}
