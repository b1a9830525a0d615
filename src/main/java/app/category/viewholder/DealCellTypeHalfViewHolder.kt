/*
 * Binds a deal into the half-width cell layout. create inflates a DealDetailBinding2. bindTo fills
 * the deal and its position, chooses between the base class's advertisement and normal click
 * handlers by deal type, and adds CELL_TYPE_B_HALF sticker labels. It then hands the item to
 * sendDealBindLogForVH.
 */
package app.category.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.cell2.CellType
import app.category.list2.CategoryDealViewHolder
import app.category.list2.DealCollector
import app.category.list2.DealType
import app.category.list2.ListItem2
import app.databinding3.DealDetailBinding2
import com.renrito.category.npcategorylist.data.NpCategoryListDealData
import com.renrito.category.npcategorylist.ui.common.NpCategoryListViewModel

class DealCellTypeHalfViewHolder(
        binding: DealDetailBinding2,
        viewModel: NpCategoryListViewModel,
        private val dealViewChecker: DealCollector<NpCategoryListDealData>
) : CategoryDealViewHolder<DealDetailBinding2>(binding, viewModel) {

    fun bindTo(dealItem: ListItem2.DealItem?) {
        if (null == dealItem) return
        binding.apply {
            deal = dealItem.data
            position = dealItem.data.indexInList
            // The handler is chosen on every bind rather than in init because a recycled holder
            // can move between advertisement and normal deals. Any dealType other than
            // ADVERTISEMENT_DEAL gets the normal handler.
            clickHandler = if (dealItem.dealType == DealType.ADVERTISEMENT_DEAL)
                advertisementDealClickHandler
            else
                normalDealClickHandler
            bindToStickerLabels(CellType.CELL_TYPE_B_HALF, dealItem.data)
        }
        // Runs after binding, and only for a non-null item.
        sendDealBindLogForVH(binding.root.context, viewModel, dealItem, dealViewChecker)
    }

    companion object {
        fun create(
                parent: ViewGroup,
                viewModel: NpCategoryListViewModel,
                dealViewChecker: DealCollector<NpCategoryListDealData>
        ): DealCellTypeHalfViewHolder {
            return DealCellTypeHalfViewHolder(
                    DataBindingUtil.inflate<DealDetailBinding2>(
                            LayoutInflater.from(parent.context),
                            R.layout.category_deal_half_type_layout,
                            parent,
                            false
                    ), viewModel, dealViewChecker
            )
        }
    }
}
