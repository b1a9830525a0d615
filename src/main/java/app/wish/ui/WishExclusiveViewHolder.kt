/*
 * Binds the menu row that holds the exclusive-items switch. bind fills the label, shows the switch
 * only when the item allows it, and restores its checked state from saved preferences. Each later
 * toggle goes to the click handler's isExclusive.
 */
package app.wish.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.databinding3.WishMenuBinding2
import app.wish.WishFragment
import app.wish3.ExclusiveWishItem
import preference.PreferenceHelper
import app.util4.DpPxConverter

class WishExclusiveViewHolder(
    private val binding: WishMenuBinding2, private val clickHandler: WishFragment.WishClickHandler?
) : RecyclerView.ViewHolder(binding.root) {


    // 전용상품 보기
    private fun onExclusiveChanged(viewHolder: WishExclusiveViewHolder, isChanged: Boolean) {
        // 전용상품 보기 클릭 이벤트
        viewHolder.clickHandler?.isExclusive(isChanged)
    }


    fun bind(item: ExclusiveWishItem?, isShow: Boolean) {
        item?.let {
            binding.tvWishExclusive.text = item.title
            binding.scExclusive.visibility = if (item.isShowExclusive) View.VISIBLE else View.GONE
            binding.tvWishExclusive.visibility = if (item.isShowExclusive) View.VISIBLE else View.GONE
            if (item.isShowExclusive) {
                // The value saved under "WISH_IS_EXCLUSIVE" defaults to false when nothing has
                // been stored.
                binding.scExclusive.isChecked =
                    PreferenceHelper.getPrefer(binding.root.context).getBoolean("WISH_IS_EXCLUSIVE", false)
            }
        }

        binding.handler = clickHandler
        binding.scExclusive.setOnCheckedChangeListener { _, isChecked ->
            onExclusiveChanged(this, isChecked)
        }

        binding.clWishMenuGroup.visibility = if (isShow) View.VISIBLE else View.GONE
        // When hidden, the group collapses to zero height; when shown, it takes 44 dp converted to
        // pixels.
        binding.clWishMenuGroup.layoutParams.height = if (isShow) DpPxConverter.getPx(44) else 0
    }
}
