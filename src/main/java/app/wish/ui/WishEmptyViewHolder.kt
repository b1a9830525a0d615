/*
 * Shows the empty-list row on the wish screen. Its title, button and description appear only when
 * isShow is true, and a notice view's visibility also depends on the row's position.
 */
package app.wish.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding3.WishEmptyBinding
import app.wish.WishFragment
import app.wish3.TitledWishItem

class WishEmptyViewHolder(
    val binding: WishEmptyBinding,
    val clickHandler: WishFragment.WishClickHandler? = null
) : RecyclerView.ViewHolder(binding.root) {
    companion object {
        fun create(
            parent: ViewGroup,
            clickHandler: WishFragment.WishClickHandler?
        ): WishEmptyViewHolder {
            val binding = WishEmptyBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            binding.vNotice.setTopMarginVisible(false)
            binding.vNotice.setVisibleBottomMargin(true)

            return WishEmptyViewHolder(binding, clickHandler)
        }
    }

    fun bind(item: TitledWishItem?, isShow: Boolean) {
        item?.let {
            binding.tvWishEmptyTitle.text = item.title
        }

        binding.handler = clickHandler
        binding.tvWishEmptyButton.visibility = if (isShow) View.VISIBLE else View.GONE
        binding.tvWishEmptyTitle.visibility = if (isShow) View.VISIBLE else View.GONE
        binding.tvWishEmptyDescription.visibility = if (isShow) View.VISIBLE else View.GONE
        // The notice is hidden only for rows in the first six positions when isShow is false; for
        // example, position 3 hides it and position 8 shows it.
        binding.vNotice.visibility =
            if (bindingAdapterPosition < 6 && !isShow) View.GONE else View.VISIBLE
        // Reads the visibility set just above, so the spacer appears exactly when the notice is
        // gone.
        binding.vMargin.visibility =
            if (binding.vNotice.visibility == View.VISIBLE) View.GONE else View.VISIBLE
    }
}
