/*
 * Binds a deal into the wide cell layout. create inflates a DealListItemBinding, and init sets the
 * normal click handler once, since it never varies by item. bindTo fills the deal, the
 * CELL_TYPE_B_LARGE sticker labels and the divider visibility, then passes the item to
 * sendDealBindLogForVH.
 */
package app.category.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.cell2.CellType
import app.category.list2.CategoryDealViewHolder
import app.category.list2.DealCollector
import app.category.list2.ListItem2
import app.databinding3.DealListItemBinding
import com.renrito.category.npcategorylist.data.NpCategoryListDealData
import com.renrito.category.npcategorylist.ui.common.NpCategoryListViewModel

class DealCellTypeLargeViewHolder(
        binding: DealListItemBinding,
        viewModel: NpCategoryListViewModel,
        private val dealViewChecker: DealCollector<NpCategoryListDealData>
) : CategoryDealViewHolder<DealListItemBinding>(binding, viewModel) {

    init {
        binding.clickHandler = normalDealClickHandler
    }

    fun bindTo(dealItem: ListItem2.DealItem?, index : Int) {
        if (null == dealItem) return
        binding.apply {
            deal = dealItem.data
            bindToStickerLabels(CellType.CELL_TYPE_B_LARGE, dealItem.data)
            // The divider shows only past the first two positions and never on the last deal. For
            // example, index 0 or 1 gives false, index 4 with isLastData false gives true, and any
            // index with isLastData true gives false.
            isShowDivider = index > 1 && dealItem.data.isLastData.not()
        }
        sendDealBindLogForVH(binding.root.context, viewModel, dealItem, dealViewChecker)
    }

    companion object {
        fun create(
                parent: ViewGroup,
                viewModel: NpCategoryListViewModel,
                dealViewChecker: DealCollector<NpCategoryListDealData>
        ): DealCellTypeLargeViewHolder {
            return DealCellTypeLargeViewHolder(
                    DataBindingUtil.inflate(
                            LayoutInflater.from(parent.context),
                            R.layout.category_deal_wide_type_layout,
                            parent,
                            false
                    ), viewModel, dealViewChecker
            )
        }
    }
}
