/*
 * Binds one deal into a three-column best-deal grid cell. create inflates the layout into a
 * RankDealBinding, and init wires the fragment's click handler once. bindTo then sets the deal,
 * picks the cell's horizontal margins from its list position, and reports the bind through
 * sendDealBindLogForVH with the view model and the deal collector.
 */
package app.category.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.category.list2.DealCollector
import app.category.list2.ListItem2
import app.databinding3.RankDealBinding
import app.util4.DpPxConverter
import category.list.CategoryListFragment
import com.renrito.category.npcategorylist.data.NpCategoryListDealData
import com.renrito.category.npcategorylist.ui.common.CategoryTrackingLogger
import com.renrito.category.npcategorylist.ui.common.NpCategoryListViewModel

class BestDealViewHolder(
        val binding: RankDealBinding,
        private val viewModel: NpCategoryListViewModel,
        val clickHandler: CategoryListFragment.CategoryClickHandler,
        private val dealViewChecker: DealCollector<NpCategoryListDealData>
) : RecyclerView.ViewHolder(binding.root), CategoryTrackingLogger {

    init {
        binding.clickHandler = clickHandler
    }

    fun bindTo(dealItem: ListItem2.DealItem?) {
        // A null item returns before anything is bound, so neither the margins nor the bind log
        // are touched.
        if (null == dealItem) return

        binding.deal = dealItem.data

        val data = dealItem.data
        data.let {
            val layoutParams = binding.vBestItemRoot.layoutParams as RelativeLayout.LayoutParams
            // Three items per row: outer edges get a wider margin than the inner gaps
            when ((it.indexInList + 1) % 3) {
                0 -> {
                    layoutParams.apply {
                        marginStart = 0
                        marginEnd = DpPxConverter.getPx(16)
                    }
                }
                1 -> layoutParams.apply {
                    marginStart = DpPxConverter.getPx(16)
                    marginEnd = 0
                }
                else -> {
                    layoutParams.apply {
                        marginEnd = DpPxConverter.getPx(8)
                        marginStart = DpPxConverter.getPx(8)
                    }
                }
            }
        }

        // Logging runs after the view is filled, with the same item that was just bound.
        sendDealBindLogForVH(binding.root.context, viewModel, dealItem, dealViewChecker)
    }

    companion object {
        fun create(
                parent: ViewGroup,
                viewModel: NpCategoryListViewModel,
                clickHandler: CategoryListFragment.CategoryClickHandler,
                dealViewChecker: DealCollector<NpCategoryListDealData>
        ): BestDealViewHolder {
            return BestDealViewHolder(
                    DataBindingUtil.inflate(
                            LayoutInflater.from(parent.context),
                            R.layout.category_deal_best_type_layout,
                            parent,
                            false
                    ), viewModel, clickHandler, dealViewChecker
            )
        }
    }
}
