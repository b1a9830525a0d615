/*
 * Turns home-list rows that appear on screen into custom analytics logs for promotion, video,
 * deal, event-banner and ad-banner cells. Cells are found through fluidListControl by adapter
 * position. A tracked row gets its position as a string key and a HomeListImpressionLogData
 * snapshot tagged with a slot code. onRecyclerViewImpressionSendItem reads that slot to choose
 * which params to build, then queues the result in AnalyticsLogQueue. init runs onPause, sends the
 * whole queue and clears tracked data, in that order.
 */
package app.category.tracking

import android.content.Context
import android.view.View
import analytics.AnalyticsLogQueue
import analytics.AnalyticsLogQueue.AnalyticsLogType
import androidx.recyclerview.widget.RecyclerView
import app.ad.AdBannerCell
import app.ad.EventBannerItem
import app.ad.PromotionListCell
import app.ad.WePickDealCell
import app.ad.WPickYoutubeCell
import app.analytics.customlog.CustomLogItem
import app.analytics.customlog.CustomLogManager
import app.analytics.customlog.Extend
import app.analytics.customlog.ExtendParam
import app.analytics.customlog.LogCode
import app.deal.tracking.RecyclerViewImpressionTracker
import app.deal.tracking.RecyclerViewImpressionTracker.RecyclerViewAttachItem
import app.tracking.TabInfo2
import adapter.FluidRecyclerAdapter
import app.util5.StringUtils
import com.google.android.exoplayer2.extractor.d_2
import com.renrito.data.Deal
import com.renrito.data.NPLink
import com.renrito.data.StoreInfo
import com.renrito.network.api.data.ad.AdTargetView
import com.renrito.network.api.data.category.Link
import com.renrito.network.api.data.wpick.WPickYoutube
import com.renrito.network.parse.ParseNPLink
import fluid.list.FluidListControl
import app.wpick.WPickLogData

/**
 * Extends RecyclerViewImpressionTracker with rules for the home list's cell types, reading cells
 * from a FluidListControl rather than from view holders.
 */
class HomeListImpressionTracker(recyclerView: RecyclerView, fluidListControl: FluidListControl) : RecyclerViewImpressionTracker(recyclerView) {
    /**
     * Maps an adapter position to a key and the key to a cell. Lookups assume it holds the same
     * rows as the adapter, or positions would resolve to the wrong cell.
     */
    var fluidListControl: FluidListControl

    /**
     * slot is the code that picks the branch in onRecyclerViewImpressionSendItem. lists holds the
     * items whose types that branch checks. logData supplies overallIndex, subIndex and dealType.
     */
    data class HomeListImpressionLogData(val slot: String, val logData: WPickLogData, val lists: List<Any?>)

    /**
     * Stores the constructor argument in the mutable property so the control can be swapped later.
     */
    init {
        this.fluidListControl = fluidListControl
    }

    @Override
    override fun getRecyclerViewImpressionPosition(itemView: View): String? {
        // NO_POSITION comes back when the view is not bound to an adapter row, and such views get
        // no key.
        val position: Int = recyclerView.getChildAdapterPosition(itemView)
        if (position != RecyclerView.NO_POSITION) {
            // Only the five tracked cell types get a key, and the key is just the position, for
            // example 7 becomes "7". Any other cell, or any adapter other than
            // FluidRecyclerAdapter, returns null.
            if (recyclerView.getAdapter() is FluidRecyclerAdapter) {
                val cell = fluidListControl.getCell(fluidListControl.getKey(position))
                if (cell is PromotionListCell) {
                    return position.toString()
                } else if (cell is WPickYoutubeCell) {
                    return position.toString()
                } else if (cell is WePickDealCell) {
                    return position.toString()
                } else if (cell is EventBannerItem) {
                    return position.toString()
                } else if (cell is AdBannerCell) {
                    return position.toString()
                }
            }
        }
        return null
    }

    /**
     * Calls onPause first, then sends every queued analytics log with a null second argument, and
     * clears tracked data last.
     */
    fun init(context: Context) {
        onPause()
        AnalyticsLogQueue.sendAll(context, null)
        dataClear()
    }

    @Override
    override fun onBindViewHolder(context: Context, position: Int, data: Any) {}
    /**
     * Delegates to restData on the base tracker.
     */
    fun onPause() {
        restData()
    }

    @Override
    override fun onRecyclerViewImpressionAddItem(position: Int, itemView: View): RecyclerViewAttachItem? {
        if (recyclerView.getAdapter() is FluidRecyclerAdapter) {
            // Resolves position to key to cell again here, so a list change between the key call
            // and this call is read from the control's current state.
            val cell = fluidListControl.getCell(fluidListControl.getKey(position))
            if (cell is PromotionListCell) {
                // Promotion-type cells are never tracked. A null or empty list also falls through
                // to the final null.
                if (cell.isPromotionType()) {
                    return null
                } else if (cell.getList() != null && cell.getList().size > 0) {
                    // Slot "45000" marks promotion rows. They are later logged under code "45",
                    // with each Deal in the list as one param.
                    return RecyclerViewAttachItem(position.toString(), HomeListImpressionLogData("45000", cell.getWpickLogData(), cell.getList()))
                }
            } else if (cell is WPickYoutubeCell) {
                if (cell.isPromotionType()) {
                    return null
                } else if (cell.getList() != null && cell.getList().size > 0) {
                    // Slot "45001" marks video rows, also logged under code "45". Only
                    // WPickYoutube entries in the list produce params.
                    return RecyclerViewAttachItem(position.toString(), HomeListImpressionLogData("45001", cell.getWpickLogData(), cell.getList()))
                }
            } else if (cell is WePickDealCell) {
                if (cell.getList() != null && cell.getList().size > 0) {
                    // Slot "41" marks deal rows. The send step uses just the first list element,
                    // and only when it is a Deal.
                    return RecyclerViewAttachItem(position.toString(), HomeListImpressionLogData("41", cell.getWpickLogData(), cell.getList()))
                }
            } else if (cell is EventBannerItem) {
                val eventBannerItem: EventBannerItem = cell
                eventBannerItem.link
                // Event banners need no list check. Their single link is wrapped in a one-element
                // list, and the send step keeps it only if it is an NPLink.
                return RecyclerViewAttachItem(position.toString(), HomeListImpressionLogData("43", eventBannerItem.getWpickLogData(), arrayListOf(eventBannerItem.link)))
            } else if (cell is AdBannerCell) {
                if (cell.getList() != null && cell.getList().size > 0) {
                    // Slot "45" marks ad banners. The send step expects AdTargetView entries.
                    return RecyclerViewAttachItem(position.toString(), HomeListImpressionLogData("45", cell.getWpickLogData(), cell.getList()))
                }
            }
        }
        return null
    }

    @Override
    override fun onRecyclerViewImpressionSendItem(position: String, time: Long, data: Any) {
        // Ignores anything not produced by onRecyclerViewImpressionAddItem, so other attach data
        // sends nothing.
        if (data !is HomeListImpressionLogData) {
            return
        }
        // The CustomLogItem is filled inside also and then queued. A return inside the lambda
        // leaves the whole method, so nothing is queued in that case.
        AnalyticsLogQueue.add(recyclerView.getContext(), AnalyticsLogType.CustomLog, CustomLogItem().also({ logItem ->
            if (data.slot.equals("41") && !data.lists.isEmpty() && data.lists.get(0) is Deal) {
                // regTime is derived from the time passed to this method, not from the moment of
                // queueing.
                logItem.regTime = CustomLogManager.getRegTime(time)
                logItem.code = LogCode().also({ logCode -> d_2.setLogCode(logCode, "003", "41", "I") })
                val extend = Extend()
                val extendParams: ArrayList<ExtendParam> = ArrayList<ExtendParam>()
                val baseEntity: Any? = data.lists.get(0)
                if (baseEntity is Deal) {
                    val deal: Deal = baseEntity
                    val extendParam = ExtendParam()
                    // apt and addId are added only when StringUtils reports them non-empty, so a
                    // null or blank value leaves the key absent rather than "".
                    if (StringUtils.isNotNullEmpty(deal.apt)) {
                        extendParam.params.put("apt", deal.apt ?: "")
                    }
                    if (StringUtils.isNotNullEmpty(deal.addId)) {
                        extendParam.params.put("addId", deal.addId ?: "")
                    }
                    if (!deal.traceCode.isNullOrEmpty()) {
                        extendParam.params.put("traceCode", deal.traceCode!!)
                    }
                    extendParam.params.put("pId", deal.dealId)
                    // index is one-based: an overallIndex of 0 is sent as 1.
                    extendParam.params.put("index", data.logData.overallIndex + 1)
                    val type = CustomLogManager.getDealNpType(deal)
                    if (type != null) {
                        extendParam.params.put("pType", type)
                    }
                    // The deal custom list has five positions: tab id, tab name, an empty third
                    // slot, subIndex as a one-based string (2 becomes "3"), and dealType.
                    extendParam.params.put("custom", ArrayList<Any?>().apply {
                        add(TabInfo2.getInstance().getWPickTabId())
                        add(TabInfo2.getInstance().getWPickTabName())
                        add("")
                        add((data.logData.subIndex + 1).toString())
                        add(data.logData.dealType)
                    })
                    extendParams.add(extendParam)
                }
                extend.collectionsParam = extendParams
                logItem.extend = extend
            } else if (data.slot.equals("43") && !data.lists.isEmpty()) {
                logItem.regTime = CustomLogManager.getRegTime(time)
                logItem.code = LogCode().also({ logCode -> d_2.setLogCode(logCode, "003", "43", "I") })
                val extend = Extend()
                val extendParams: ArrayList<ExtendParam> = ArrayList<ExtendParam>()
                // Each NPLink becomes one ExtendParam. Other entries, including a null link, are
                // skipped, so collectionsParam can end up empty.
                for (baseEntity in data.lists) {
                    if (baseEntity is NPLink) {
                        val npLink: NPLink = baseEntity
                        val extendParam = ExtendParam()
                        // type and value are repeated as pType and pId. A null in either is sent
                        // as "".
                        extendParam.params.put("type", npLink.type ?: "")
                        extendParam.params.put("value", npLink.value ?: "")
                        extendParam.params.put("index", data.logData.overallIndex + 1)
                        extendParam.params.put("pType", npLink.type ?: "")
                        extendParam.params.put("pId", npLink.value ?: "")
                        extendParam.params.put("custom", ArrayList<Any?>().apply {
                            add(TabInfo2.getInstance().getWPickTabId())
                            add(TabInfo2.getInstance().getWPickTabName())
                        })
                        extendParams.add(extendParam)
                    }
                }
                extend.collectionsParam = extendParams
                logItem.extend = extend
            } else if (data.slot.equals("45") && !data.lists.isEmpty()) {
                logItem.regTime = CustomLogManager.getRegTime(time)
                logItem.code = LogCode().also({ logCode -> d_2.setLogCode(logCode, "003", "45", "I") })
                val extend = Extend()
                val extendParams: ArrayList<ExtendParam> = ArrayList<ExtendParam>()
                for (baseEntity in data.lists) {
                    // Each AdTargetView becomes one param. Entries of other types are skipped
                    // silently.
                    if (baseEntity is AdTargetView) {
                        val adBannerList: AdTargetView = baseEntity
                        val extendParam = ExtendParam()
                        if (!adBannerList.addId.isNullOrEmpty()) {
                            extendParam.params.put("addId", adBannerList.addId!!)
                        }
                        // With no landing, the param carries just addId (if any) and custom, with
                        // no type, pType, value or index.
                        adBannerList.landing?.let({ landing ->
                            extendParam.params.put("type", landing.type.toString())
                            // pType depends on the landing together with the ad's mode and depth.
                            // It is left out when CustomLogManager returns null.
                            val type = CustomLogManager.getAdVideoNpType(landing, adBannerList.mode, adBannerList.depth)
                            if (type != null) {
                                extendParam.params.put("pType", type)
                            }
                            extendParam.params.put("value", landing.value ?: "")
                            extendParam.params.put("index", data.logData.overallIndex + 1)
                        })
                        extendParam.params.put("custom", ArrayList<Any?>().apply {
                            add(TabInfo2.getInstance().getWPickTabId())
                            add(TabInfo2.getInstance().getWPickTabName())
                        })
                        extendParams.add(extendParam)
                    }
                }
                extend.collectionsParam = extendParams
                logItem.extend = extend
            } else if (data.slot.equals("45000") && !data.lists.isEmpty()) {
                logItem.regTime = CustomLogManager.getRegTime(time)
                // Promotion rows share log code "45" with ad banners. Only the param contents tell
                // them apart.
                logItem.code = LogCode().also({ logCode -> d_2.setLogCode(logCode, "003", "45", "I") })
                val extend = Extend()
                val extendParams: ArrayList<ExtendParam> = ArrayList<ExtendParam>()
                for (baseEntity in data.lists) {
                    if (baseEntity is Deal) {
                        val deal: Deal = baseEntity
                        val extendParam = ExtendParam()
                        // type is the fixed string "5" for every promotion deal, while pType comes
                        // from the deal itself.
                        extendParam.params.put("type", "5")
                        val type = CustomLogManager.getDealNpType(deal)
                        if (type != null) {
                            extendParam.params.put("pType", type)
                        }
                        // value is the deal id, where the "41" branch sends it as pId.
                        extendParam.params.put("value", deal.dealId)
                        extendParam.params.put("index", data.logData.overallIndex + 1)
                        extendParam.params.put("custom", ArrayList<Any?>().apply {
                            add(TabInfo2.getInstance().getWPickTabId())
                            add(TabInfo2.getInstance().getWPickTabName())
                        })
                        extendParams.add(extendParam)
                    }
                }
                extend.collectionsParam = extendParams
                logItem.extend = extend
            } else if (data.slot.equals("45001") && !data.lists.isEmpty()) {
                logItem.regTime = CustomLogManager.getRegTime(time)
                // Video rows are also logged under code "45".
                logItem.code = LogCode().also({ logCode -> d_2.setLogCode(logCode, "003", "45", "I") })
                val extend = Extend()
                val extendParams: ArrayList<ExtendParam> = ArrayList<ExtendParam>()
                for (baseEntity in data.lists) {
                    if (baseEntity is WPickYoutube) {
                        val youtube: WPickYoutube = baseEntity
                        val extendParam = ExtendParam()
                        // A video with no link still gets a param, with just index and custom.
                        if (youtube.link != null) {
                            // A link that cannot be converted drops the whole impression log.
                            val link: Link = ParseNPLink.convertToLink(youtube.link) ?: return
                            extendParam.params.put("type", link.type.toString())
                            // This call passes a converted Link, not a Deal, to getDealNpType.
                            val type = CustomLogManager.getDealNpType(link)
                            if (type != null) {
                                extendParam.params.put("pType", type)
                            }
                            extendParam.params.put("value", link.value ?: "")
                        }
                        extendParam.params.put("index", data.logData.overallIndex + 1)
                        extendParam.params.put("custom", ArrayList<Any?>().apply {
                            add(TabInfo2.getInstance().getWPickTabId())
                            add(TabInfo2.getInstance().getWPickTabName())
                        })
                        extendParams.add(extendParam)
                    }
                }
                extend.collectionsParam = extendParams
                logItem.extend = extend
            }
        }))
        // Deals with a store also get a separate store impression log.
        if (data.slot.equals("41") && !data.lists.isEmpty() && data.lists.get(0) is Deal) {
            // Repeats the first-element check so the deal can be cast for the second log.
            val baseEntity: Any? = data.lists.get(0)
            if (baseEntity is Deal) {
                val deal: Deal = baseEntity
                val storeInfo: StoreInfo? = deal.store
                // Without a store, only the "41" log above is queued for this impression.
                if (storeInfo != null) {
                    AnalyticsLogQueue.add(recyclerView.getContext(), AnalyticsLogType.CustomLog, CustomLogItem().also({ logItem ->
                        logItem.regTime = CustomLogManager.getRegTime(time)
                        // Code "401" makes this a separate log from "41". It shares the same
                        // regTime and index as the deal log.
                        logItem.code = LogCode().also({ logCode -> d_2.setLogCode(logCode, "003", "401", "I") })
                        val extend = Extend()
                        val extendParams: ArrayList<ExtendParam> = ArrayList<ExtendParam>()
                        val extendParam = ExtendParam()
                        extendParam.params.put("index", data.logData.overallIndex + 1)
                        extendParam.params.put("value", deal.dealId)
                        // Here type carries dealType, while the "41" log sends pType derived
                        // through CustomLogManager.
                        extendParam.params.put("type", deal.dealType)
                        // The store custom list has the same five positions as the deal log, but
                        // starts with the store name ("" when null) instead of the tab id and
                        // name.
                        extendParam.params.put("custom", ArrayList<Any?>().apply {
                            add(storeInfo.name ?: "")
                            add("")
                            add("")
                            add((data.logData.subIndex + 1).toString())
                            add(data.logData.dealType)
                        })
                        extendParams.add(extendParam)
                        extend.collectionsParam = extendParams
                        logItem.extend = extend
                    }))
                }
            }
        }
    }
}
