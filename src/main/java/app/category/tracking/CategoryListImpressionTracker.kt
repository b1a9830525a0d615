/*
 * Reports impressions of advertisement deals in a category list grid as custom analytics logs. The
 * base RecyclerViewImpressionTracker calls onRecyclerViewImpressionAddItem for attached positions;
 * only advertisement DealItems are returned as attach items keyed by their position string.
 * onRecyclerViewImpressionSendItem later turns each such value into a CustomLogItem added to
 * AnalyticsLogQueue. Every log carries the full category stack given at construction plus one ad
 * collection entry. init runs onPause, AnalyticsLogQueue.sendAll and dataClear in that order.
 */
package app.category.tracking

import analytics.AnalyticsLogQueue
import analytics.AnalyticsLogQueue.AnalyticsLogType
import android.content.Context
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.customlog.CustomLogItem
import app.analytics.customlog.CustomLogManager
import app.analytics.customlog.Extend
import app.analytics.customlog.ExtendParam
import app.analytics.customlog.LogCode
import category.list.CategoryListAdapter
import app.category.list2.DealType
import app.category.list2.ListItem2
import app.deal.tracking.RecyclerViewImpressionTracker
import com.google.android.exoplayer2.extractor.d_2
import com.renrito.category.npcategorylist.common.CategoryLogTrackingData
import com.renrito.category.npcategorylist.data.NpCategoryListDealData
import com.renrito.data.Ad

/**
 * 분류 전시 tracking.
 */
class CategoryListImpressionTracker(recyclerView: RecyclerView, categoryInfoStack: List<CategoryLogTrackingData>) : RecyclerViewImpressionTracker(recyclerView) {
    /**
     * The list is stored as passed in, and each element becomes one categoriesParam entry in list
     * order.
     */
    private val categoryStack: List<CategoryLogTrackingData> = categoryInfoStack

    /**
     * onPause runs before the queue is sent, and dataClear runs last, after sendAll.
     */
    fun init(context: Context) {
        onPause()
        AnalyticsLogQueue.sendAll(context, null)
        dataClear()
    }

    override fun onBindViewHolder(context: Context, holder: Int, any: Any) {}
    fun onPause() {
        restData()
    }

    /**
     * Returns null, meaning the position is not tracked, unless the adapter is a
     * CategoryListAdapter, the layout manager a GridLayoutManager, and the item is an
     * advertisement DealItem. The key is the position as a string, so position 7 becomes "7".
     */
    override fun onRecyclerViewImpressionAddItem(position: Int, view: View): RecyclerViewAttachItem? {
        val adapter: RecyclerView.Adapter<*>? = recyclerView.getAdapter()
        val layoutManager: RecyclerView.LayoutManager? = recyclerView.getLayoutManager()
        var listItem: ListItem2? = null
        if (adapter is CategoryListAdapter && layoutManager is GridLayoutManager) {
            val categoryListAdapter: CategoryListAdapter = adapter
            listItem = categoryListAdapter.getListItem(position)
        }
        if (listItem != null && listItem is ListItem2.DealItem && listItem.dealType === DealType.ADVERTISEMENT_DEAL) {
            val dealItem: ListItem2.DealItem = listItem
            val dealData: NpCategoryListDealData = dealItem.data
            return RecyclerViewAttachItem(position.toString(), dealData) // 노출 처리
        }
        return null
    }

    /**
     * Values that are not NpCategoryListDealData are ignored. regTime is derived from modifiedTime
     * through CustomLogManager.getRegTime.
     */
    override fun onRecyclerViewImpressionSendItem(position: String, modifiedTime: Long, value: Any) {
        if (value is NpCategoryListDealData) {
            val context: Context = recyclerView.getContext()
            AnalyticsLogQueue.add(context, AnalyticsLogType.CustomLog, CustomLogItem().apply {
                regTime = CustomLogManager.getRegTime(modifiedTime)
                code = LogCode().apply {
                    // The fixed arguments "005", "1" and "I" are passed for every ad impression
                    // from this tracker.
                    d_2.setLogCode(this, "005", "1", "I")
                }
                extend = Extend().apply {
                    // 분류 id 가져 오기
                    // 카테고리
                    val categoriesParam: ArrayList<ExtendParam> = ArrayList<ExtendParam>()
                    // clickedIndex is zero-based, so 0 is logged as 1; an empty stack leaves
                    // categoriesParam as an empty list.
                    for (stack: CategoryLogTrackingData in categoryStack) {
                        val extendParam: ExtendParam = ExtendParam().apply {
                            params.put("id", stack.id)
                            params.put("name", stack.title)
                            params.put("index", stack.clickedIndex + 1) //  클릭한 분류 인덱스
                        }
                        categoriesParam.add(extendParam)
                    }
                    this.categoriesParam = categoriesParam
                    val collectionsParam: ArrayList<ExtendParam> = ArrayList<ExtendParam>()
                    val extendParam: ExtendParam = ExtendParam().apply {
                        params.put("collection", "AR") // 광고 영역
                        val adDealData: NpCategoryListDealData = value
                        val ad: Ad? = adDealData.ad
                        // apt and addId are only added when non-empty, and traceCode only when
                        // non-null and non-empty, so an absent key means no value.
                        if (ad != null) {
                            if (ad.apt.length > 0) {
                                params.put("apt", ad.apt)
                            }
                            if (ad.addId.length > 0) {
                                params.put("addId", ad.addId)
                            }
                        }
                        val traceCode: String? = adDealData.traceCode
                        if (traceCode != null && traceCode.length != 0) {
                            params.put("traceCode", traceCode)
                        }
                        // indexInList is zero-based, so a deal with indexInList 2 is logged with
                        // index 3.
                        params.put("pId", adDealData.getLinkValue(value)) // 딜 ID
                        params.put("index", adDealData.indexInList + 1) // 딜 인덱스(1...)
                        val dealNpType: String? = CustomLogManager.getDealNpType(value)
                        // pType is left out when getDealNpType returns null.
                        if (dealNpType != null) {
                            params.put("pType", dealNpType) // 딜 타입
                        }
                    }
                    // Exactly one collection entry, the "AR" one, is sent per impression.
                    collectionsParam.add(extendParam)
                    this.collectionsParam = collectionsParam
                }
            })
        }
    }
}
