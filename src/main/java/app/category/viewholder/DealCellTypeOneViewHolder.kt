/*
 * Binds a deal into the single-column cell layout, following the same steps as the wide cell but
 * with a DealItemBinding3 and CELL_TYPE_B_ONE labels. create inflates the layout, and init fixes
 * the normal click handler. bindTo fills the deal, divider and stickers, then the bind is logged.
 */
package app.category.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.cell2.CellType
import app.category.list2.CategoryDealViewHolder
import app.category.list2.DealCollector
import app.category.list2.ListItem2
import app.databinding3.DealItemBinding3
import com.renrito.category.npcategorylist.data.NpCategoryListDealData
import com.renrito.category.npcategorylist.ui.common.NpCategoryListViewModel

class DealCellTypeOneViewHolder(
        binding: DealItemBinding3,
        viewModel: NpCategoryListViewModel,
        private val dealViewChecker: DealCollector<NpCategoryListDealData>
) : CategoryDealViewHolder<DealItemBinding3>(binding, viewModel) {

    init {
        binding.clickHandler = normalDealClickHandler
    }

    fun bindTo(dealItem: ListItem2.DealItem?, index : Int) {
        if (null == dealItem) return
        binding.apply {
            deal = dealItem.data
            // Same rule as the wide cell: there is no divider at index 0 or 1 or on the last deal,
            // so index 2 that is not last shows one.
            isShowDivider = index > 1 && dealItem.data.isLastData.not()
            bindToStickerLabels(CellType.CELL_TYPE_B_ONE, dealItem.data)
        }
        // index is used only for the divider; the log call receives the item itself.
        sendDealBindLogForVH(binding.root.context, viewModel, dealItem, dealViewChecker)
    }

    companion object {
        fun create(
                parent: ViewGroup,
                viewModel: NpCategoryListViewModel,
                dealViewChecker: DealCollector<NpCategoryListDealData>
        ): DealCellTypeOneViewHolder {
            return DealCellTypeOneViewHolder(
                    DataBindingUtil.inflate(
                            LayoutInflater.from(parent.context),
                            R.layout.category_deal_one_type_layout,
                            parent,
                            false
                    ), viewModel, dealViewChecker
            )
        }
    }
}
