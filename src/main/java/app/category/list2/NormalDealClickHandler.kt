/*
 * Handles a tap on a normal deal in the category list. After narrowing the deal to
 * NpCategoryListDealData, it sends an event log built from the holder's view model state, then
 * asks the holder to send the custom click log. Navigation to the deal follows both logs.
 */
package app.category.list2

import androidx.databinding.ViewDataBinding
import app.deal.list.OnDealClickListener
import app.util3.Navigator
import com.renrito.category.npcategorylist.data.NpCategoryListDealData
import com.renrito.data.DealObject

class NormalDealClickHandler(private val holder: CategoryDealViewHolder<ViewDataBinding>)
    :
    OnDealClickListener {
    override fun onClickDeal(deal: DealObject) {
        // Anything that is not NpCategoryListDealData ends the click with no log
        // and no navigation.
        val categoryDealData = deal as? NpCategoryListDealData
            ?: return

        // Position, type and id feed the deep-link dimension map built by the holder.
        val index = categoryDealData.indexInList
        val dealType = categoryDealData.dealType
        val dealId = categoryDealData.dealId

        val detailDivisionType = holder.viewModel.stateInfo.detailDivisionType

        val groupId =
            holder.viewModel.stateInfo.getCategoryGroupIdFromBasic(holder.viewModel.categoryBaseInfo)
        val groupName =
            holder.viewModel.stateInfo.getCategoryGroupNameFromBasic(holder.viewModel.categoryBaseInfo)
        val categoryInfoBasic =
            holder.viewModel.stateInfo.categoryInfoBasic

        holder.sendEventLogTracking(
            "APP_카테고리",
            "상품리스트_클릭",
            "전체상품_상품",
            holder.getCategoryDeepLinkDimension(
                detailDivisionType,
                index,
                dealType,
                dealId,
                categoryGroupName = groupName,
                categoryGroupId = groupId,
                categoryInfoBasic = categoryInfoBasic
            )
        )


        // The custom log gets a one-based position, so indexInList 0 is sent as 1.
        holder.sendCustomTrackingLogForNormalDealClick(
            holder.binding.root.context,
            holder.viewModel,
            categoryDealData,
            categoryDealData.indexInList + 1
        )

        // The original deal, not the cast copy, is passed to navigation.
        Navigator.showDeal(holder.binding.root.context, deal)
    }



}
