/*
 * Handles a tap on a seller-ad deal in the category list. It narrows the deal to
 * NpCategoryListDealData, reads category and group data from the holder's view model and sends an
 * event log through the holder. It then fires the ad click URL when one is present and queues a
 * custom analytics log. Navigation to the deal comes last, once all logging has been started.
 */
package app.category.list2

import analytics.AnalyticsLogQueue
import androidx.databinding.ViewDataBinding
import app.analytics.customlog.CustomLogItem
import app.analytics.customlog.CustomLogManager
import app.analytics.customlog.Extend
import app.analytics.customlog.ExtendParam
import app.analytics.customlog.LogCode
import app.deal.list.OnDealClickListener
import app.tracking.AdLogSenderImpl
import app.util3.Navigator
import com.google.android.exoplayer2.extractor.d_2
import com.renrito.category.npcategorylist.data.NpCategoryListDealData
import com.renrito.data.DealObject

class AdvertisementDealClickHandler(private val holder: CategoryDealViewHolder<ViewDataBinding>)
    :
    OnDealClickListener {
    override fun onClickDeal(deal: DealObject) {
        // Any other DealObject type returns here, so nothing is logged and no navigation
        // happens.
        val categoryDealData = deal as? NpCategoryListDealData
            ?: return

        // All category context comes from the holder's view model at click time, so it reflects
        // the current screen state rather than the state when the row was bound.
        val detailDivisionType = holder.viewModel.stateInfo.detailDivisionType
        val index = categoryDealData.indexInList
        val dealType = categoryDealData.dealType
        val dealId = categoryDealData.dealId

        val groupId =
            holder.viewModel.stateInfo.getCategoryGroupIdFromBasic(holder.viewModel.categoryBaseInfo)
        val groupName =
            holder.viewModel.stateInfo.getCategoryGroupNameFromBasic(holder.viewModel.categoryBaseInfo)
        val categoryInfoBasic =
            holder.viewModel.stateInfo.categoryInfoBasic

        // The three fixed strings are the event's category, action and label, and the dimension
        // map is built by the holder from the deal's position and the group data read above.
        holder.sendEventLogTracking(
            "APP_카테고리",
            "상품리스트_클릭",
            "판매자광고상품_상품",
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

        // 광고로그를 별도 요청
        val tracker = categoryDealData.tracker
        // The ad click request goes out only with a non-empty URL and a positive timeout, so a
        // tracker with timeout 0 sends nothing; the later non-null assertion is safe because of
        // this same check.
        tracker?.let {
            if (!it.adClickUrl.isNullOrEmpty() && it.timeout > 0) {
                AdLogSenderImpl.sendAdLog(it.adClickUrl!!, it.timeout)
            }
        }

        // The custom log is queued with the bound view's context rather than sent directly.
        AnalyticsLogQueue.add(holder.binding.root.context,
            AnalyticsLogQueue.AnalyticsLogType.CustomLog,
            CustomLogItem().also {
                it.code = LogCode().also {
                    d_2.setLogCode(it, "005", "1", "C")
                }
                it.extend = Extend().also {
                    it.categoriesParam =
                        arrayListOf<ExtendParam>().apply {
                            // Each logStack entry becomes one ExtendParam, kept in stack order;
                            // clickedIndex is zero-based, so an entry clicked at 0 is logged as
                            // index 1.
                            holder.viewModel.categoryBaseInfo.logStack.forEach { logData ->
                                add(ExtendParam().also {
                                    it.params["id"] = logData.id
                                    it.params["name"] = logData.title
                                    it.params["index"] = logData.clickedIndex + 1
                                })
                            }
                        }

                    // Always exactly one collection entry, tagged "AR", carrying the deal's own
                    // fields.
                    it.collectionsParam =
                        arrayListOf<ExtendParam>().apply {
                            add(ExtendParam().also {
                            it.params["collection"] = "AR"

                            // With a null ad neither key is written, and an empty apt or addId is
                            // left out rather than logged blank.
                            categoryDealData.ad?.let { ad ->
                                if (ad.apt.isNotEmpty()) {
                                    it.params["apt"] = ad.apt
                                }
                                if (ad.addId.isNotEmpty()) {
                                    it.params["addId"] = ad.addId
                                }
                            }

                            categoryDealData.traceCode?.let { code ->
                                if (code.isNotEmpty()) {
                                    it.params["traceCode"] = code
                                }
                            }
                            it.params["pId"] = categoryDealData.dealId
                            // One-based position, so the third row (indexInList 2) is logged as 3.
                            it.params["index"] = categoryDealData.indexInList + 1

                            // pType is added only when a type can be resolved for this deal.
                            CustomLogManager.getDealNpType(categoryDealData)?.let { type ->
                                it.params["pType"] = type
                            }

                        })
                        }

                }
            })

        // The original deal object, not the cast copy, is what navigation receives.
        Navigator.showDeal(holder.binding.root.context, deal)
    }

}
