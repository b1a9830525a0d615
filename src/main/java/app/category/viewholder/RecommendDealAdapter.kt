/*
 * Shows a horizontal row of recommended deals and logs tracking events for them. The adapter diffs
 * incoming lists and picks FIRST, MEDIUM or LAST from each item's index. Each view holder sets its
 * outer margins from that position, binds the deal and its index, and sends one impression log per
 * newly collected deal. Clicks go through ClickHandler, which opens the deal and then sends two
 * logs: a GA-style event and a tracking event. Both logs read category state from the shared view
 * model.
 */
package app.category.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.category.list2.DealCollector
import app.databinding3.CategoryRecommendDealBinding
import app.text.IndexedText
import app.util3.Navigator
import app.util4.DpPxConverter
import com.renrito.R
import com.renrito.category.npcategorylist.data.CategoryRecommendDeal
import com.renrito.category.npcategorylist.ui.common.CategoryTrackingLogger
import com.renrito.category.npcategorylist.ui.common.NpCategoryListViewModel

class RecommendDealAdapter (private val viewModel: NpCategoryListViewModel) : ListAdapter<CategoryRecommendDeal, RecommendDealAdapter.DealViewHolder>(POST_COMPARATOR), CategoryTrackingLogger {
    companion object {
        /**
         * Rows are matched by dealId. A matched row is redrawn only when the deal objects are not
         * equal as a whole.
         */
        val POST_COMPARATOR = object : DiffUtil.ItemCallback<CategoryRecommendDeal>() {
            override fun areItemsTheSame(oldItem: CategoryRecommendDeal, newItem: CategoryRecommendDeal): Boolean =
                oldItem.dealId == newItem.dealId

            override fun areContentsTheSame(oldItem: CategoryRecommendDeal, newItem: CategoryRecommendDeal): Boolean =
                oldItem == newItem
        }
    }
    enum class DealPosition {FIRST, MEDIUM, LAST}

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DealViewHolder = DealViewHolder.create(parent, viewModel)

    override fun onBindViewHolder(holder: DealViewHolder, position: Int) {
        // Index 0 is tested before itemCount - 1, so a one-item list gets FIRST: a large left
        // margin and a small right margin. With three items, the indexes map as 0 FIRST, 1 MEDIUM
        // and 2 LAST.
        val positionState = when(position) {
            0 -> DealPosition.FIRST
            itemCount - 1 -> DealPosition.LAST
            else -> DealPosition.MEDIUM
        }
        holder.bindTo(getItem(position), positionState)
    }

    class DealViewHolder(private val binding: CategoryRecommendDealBinding, private val viewModel: NpCategoryListViewModel) : RecyclerView.ViewHolder(binding.root),
        CategoryTrackingLogger {

        /**
         * Each margin is converted from dp to px on first use, then reused by this holder.
         */
        private val largeMarginPx by lazy { DpPxConverter.getPx(16) }
        private val smallMarginPx by lazy { DpPxConverter.getPx(6) }
        /**
         * The collector belongs to this holder, not the adapter. A recycled holder therefore
         * remembers deals it has shown before, and each holder keeps its own record.
         */
        private val shownDeals = DealCollector<CategoryRecommendDeal>()

        init {
            binding.clickHandler = ClickHandler()
        }

        fun bindTo(deal: CategoryRecommendDeal?, positionState : DealPosition) {
            // A null deal returns before any margins or binding values change, so the holder keeps
            // whatever it showed last.
            if (deal == null) { return }

            // The existing layout params are changed in place, so every branch must set both
            // margins. Otherwise a recycled view would keep a margin from its previous position.
            with (binding.rootLayout.layoutParams as RecyclerView.LayoutParams) {
                when (positionState) {
                    DealPosition.FIRST -> {
                        leftMargin = largeMarginPx
                        rightMargin = smallMarginPx
                    }
                    DealPosition.LAST -> {
                        leftMargin = smallMarginPx
                        rightMargin = largeMarginPx
                    }
                    else -> {
                        leftMargin = smallMarginPx
                        rightMargin = smallMarginPx
                    }
                }
            }

            binding.deal = deal
            binding.index = bindingAdapterPosition

            // The impression log is sent only when addIfNotExists returns true. This stops
            // rebinding the same deal from repeating the log.
            if (shownDeals.addIfNotExists(deal)) {
                sendRecommendDealLogTracking(binding.root.context,
                        "I",
                        "나도 보고 싶어지는 상품",
                        viewModel,
                        mapOf(bindingAdapterPosition to deal)
                )
            }
        }

        /**
         * The class is inner so it can reach this holder's binding and view model. It is attached
         * once in init and reused across binds.
         */
        inner class ClickHandler {
            fun onClickDeal(data: CategoryRecommendDeal, index : Int) {
                Navigator.showDeal(binding.root.context, data)
                sendSelectedDealGaLog(data, index)
                sendRecommendDealLogTracking(binding.root.context,
                        "C",
                        "나도 보고 싶어지는 상품",
                        viewModel,
                        mapOf(index to data)
                )
            }
        }

        fun sendSelectedDealGaLog(data: CategoryRecommendDeal, index: Int) {
            val categoryGroupId = viewModel.stateInfo.getCategoryGroupIdFromBasic(viewModel.categoryBaseInfo)
            // The dimensions are built from the view model's current state and copied into a
            // mutable list. Extra slots are then appended before the event is sent.
            val dimensions = getCategoryDeepLinkDimension(
                    viewModel.stateInfo.detailDivisionType,
                    index,
                    data.dealType.orEmpty(),
                    data.dealId,
                    categoryGroupName = viewModel.stateInfo.getCategoryGroupNameFromBasic(viewModel.categoryBaseInfo),
                    categoryGroupId = categoryGroupId,
                    categoryInfoBasic = viewModel.stateInfo.categoryInfoBasic,
            ).toMutableList().also {
                // custom dimension slots 65, 69 and 70
                it.add(IndexedText(65, data.description.name))
                it.add(IndexedText(69, ""))
                it.add(IndexedText(70, ""))
            }
            sendEventLogTracking(
                    "APP_카테고리",
                    "상품리스트_클릭",
                    "추천상품_상품",
                    dimensions
            )
        }

        companion object {
            fun create(parent: ViewGroup, viewModel: NpCategoryListViewModel) : DealViewHolder {
                val inflater = LayoutInflater.from(parent.context)
                // attachToRoot is false because the RecyclerView adds the item view itself.
                // Passing parent still lets it create matching layout params for the root.
                val binding = DataBindingUtil.inflate<CategoryRecommendDealBinding>(inflater, R.layout.np_category_with_view_recomm_deal_item, parent, false)
                return DealViewHolder(binding, viewModel)
            }
        }
    }
}
