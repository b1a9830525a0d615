/*
 * Feeds a RecyclerView with pages of recommended deals, where each page holds a tag name and its
 * deal list, and a DiffUtil callback decides which pages changed. onCreateViewHolder inflates a
 * data-bound page for each holder, and onBindViewHolder passes the item to the holder's bindTo.
 * bindTo sets the binding variables and sends an impression log the first time its deals are
 * collected. A click handler installed once per holder opens the deal, then sends a click event
 * and a recommend-deal log through the view model.
 */
package app.category.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.category.list2.DealCollector
import app.category.viewholder.RecentlyRecommViewHolder
import app.databinding3.DealPageBinding
import app.text.IndexedText
import app.util3.Navigator
import app.vo.RecommendTagDealList
import com.renrito.R
import com.renrito.category.npcategorylist.data.CategoryRecommendDeal
import com.renrito.category.npcategorylist.ui.common.CategoryTrackingLogger
import com.renrito.category.npcategorylist.ui.common.NpCategoryListViewModel

class CategoryDealsAdapter(private val viewModel: NpCategoryListViewModel) : ListAdapter<RecommendTagDealList, CategoryDealsAdapter.DealViewHolder>(
    POST_COMPARATOR
), CategoryTrackingLogger {
    companion object {
        val POST_COMPARATOR = object : DiffUtil.ItemCallback<RecommendTagDealList>() {
            override fun areItemsTheSame(oldItem: RecommendTagDealList, newItem: RecommendTagDealList): Boolean {
                // zip stops at the shorter list, so lists that share a prefix count as the same
                // item: [1,2] against [1,2,3] matches, and an empty list matches any list under
                // the same tag.
                return oldItem.tagName == newItem.tagName &&
                        oldItem.tagDealList.zip(newItem.tagDealList).all { it.first.dealId == it.second.dealId }
            }

            override fun areContentsTheSame(oldItem: RecommendTagDealList, newItem: RecommendTagDealList): Boolean {
                // Relies on equals; when it returns false, the page is rebound through
                // onBindViewHolder.
                return oldItem == newItem
            }
        }
    }

    class DealViewHolder(private val binding: DealPageBinding, private val viewModel: NpCategoryListViewModel) : RecyclerView.ViewHolder(binding.root), CategoryTrackingLogger {
        companion object {
            fun create(parent: ViewGroup, viewModel: NpCategoryListViewModel): DealViewHolder {
                // attachToRoot is false because the RecyclerView attaches the view itself.
                val binding = DataBindingUtil.inflate<DealPageBinding>(LayoutInflater.from(parent.context), R.layout.np_category_recently_recomm_deals_item, parent, false)
                return DealViewHolder(binding, viewModel)
            }
        }

        init {
            // The handler is set once in init rather than in bindTo, so it serves every page this
            // holder is later bound to; the deal and positions come in as arguments from the
            // layout.
            binding.clickHandler = object: RecentlyRecommViewHolder.OnClickDealListener {
                override fun onClickDeal(
                    data: CategoryRecommendDeal,
                    dealType: Int,
                    positionInList: Int
                ) {
                    // Navigation starts before any logging, so a failure while logging comes after
                    // the deal screen was requested.
                    Navigator.showDeal(binding.root.context, data)
                    viewModel.run {
                        val interestedGroup = stateInfo.getCategoryGroupNameFromBasic(viewModel.categoryBaseInfo)
                        val categoryDepth = stateInfo.detailDivisionType
                        val categoryID = stateInfo.getCategoryGroupIdFromBasic(viewModel.categoryBaseInfo)
                        // The list is made mutable so that the three extra indexed fields below
                        // can be appended.
                        val eventList = getCategoryDeepLinkDimension(
                            categoryDepth,
                            dealType,
                            data.dealType,
                            data.dealId,
                            categoryGroupName = interestedGroup,
                            categoryGroupId = categoryID,
                            categoryInfoBasic = stateInfo.categoryInfoBasic
                        ).toMutableList()
                        eventList.add(IndexedText(69, data.representativeName))
                        // Sends a 1-based position: positionInList 0 is sent as "1".
                        eventList.add(IndexedText(70, "${positionInList + 1}"))
                        eventList.add(IndexedText(65, data.description.name))
                        sendEventLogTracking(
                            "APP_카테고리",
                            "상품리스트_클릭",
                            "추천상품_상품",
                            eventList
                        )

                        // Passes "C" and a map keyed by dealType, while bindTo passes "I" and a
                        // map keyed by index.
                        sendRecommendDealLogTracking(
                            binding.root.context,
                            "C",
                            "당신을 위한 취향 저격 아이템",
                            this,
                            mapOf(dealType to data)
                        )
                    }
                }
            }
        }

        /**
         * Kept per holder and never cleared, so a recycled holder keeps the deals it collected
         * from earlier pages.
         */
        private val seenDeals = DealCollector<CategoryRecommendDeal>()
        fun bindTo(item: RecommendTagDealList?) {
            item?.let {
                binding.deals = it
                // bindingAdapterPosition is read at bind time and becomes the page index.
                binding.pageIndex = bindingAdapterPosition

                binding.root.run {
                    if(context != null) {
                        // all stops at the first false, so once a deal is reported as existing,
                        // the later deals in the list are not passed to addIfNotExists on this
                        // bind.
                        if (it.tagDealList.all { deal -> seenDeals.addIfNotExists(deal) }) {
                            // 모든 상품이 새로 수집된 경우에만 노출 로그 전송

                            val dealsForLog = it.tagDealList
                                .mapIndexed { index, deal ->
                                    index to deal
                                }.toMap()

                            sendRecommendDealLogTracking(
                                context,
                                "I",
                                "당신을 위한 취향 저격 아이템",
                                viewModel,
                                dealsForLog
                            )
                        }
                    }
                }

            }

        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DealViewHolder {
        return DealViewHolder.create(parent, viewModel)
    }

    override fun onBindViewHolder(holder: DealViewHolder, position: Int) {
        holder.bindTo(getItem(position))
    }

    /**
     * Exposes getItem, which is protected in ListAdapter, to callers outside the adapter.
     */
    fun getDealsItem(position: Int): RecommendTagDealList {
        return getItem(position)
    }
}
