/*
 * Builds analytics for the category list screen and sends it two ways. Custom log items are queued
 * on AnalyticsLogQueue, each with a LogCode (page "005" plus a slot and an action) and an Extend
 * payload. GA-style events go through ViewEventBuilder and ActionEventBuilder with numbered
 * IndexedText dimensions. Every method is a default member of the interface, so an implementing
 * screen or view holder gets all of them and supplies only the context and view model. Most custom
 * logs build their category path through the private getCustomTrackingLogExtendCategoriesParam,
 * and most GA dimensions come from the category-stack helpers near the end. Only
 * sendCustomLogTrackingForMainSubMenu flushes the queue; the rest only add to it.
 */
package com.renrito.category.npcategorylist.ui.common

import analytics.AnalyticsLogQueue
import android.content.Context
import android.util.Pair
import category.list.CategoryListFragment
import com.renrito.category.npcategorylist.common.CategoryLogTrackingData
import com.renrito.category.npcategorylist.data.CategoryListDataBasic
import com.renrito.category.npcategorylist.data.CategoryRecommendDeal
import com.renrito.category.npcategorylist.data.NpCategoryListDealData
import com.renrito.data.DealObject
import com.renrito.network.api.data.category.Link
import app.analytics.customlog.CustomLogItem
import app.analytics.customlog.CustomLogManager
import app.analytics.customlog.Extend
import app.analytics.customlog.ExtendParam
import app.analytics.customlog.LogCode
import app.category.list2.DealCollector
import app.category.list2.DealType
import app.category.list2.ListItem2
import analytics.event.ActionEventBuilder
import analytics.event.ViewEventBuilder
import app.text.IndexedText
import app.tracking.AdLogSenderImpl
import app.util5.isNotNullEmpty
import app.util5.then
import app.vo.CategoryLogInfo
import app.vo.CategoryStateInfo

interface CategoryTrackingLogger {

    /**
     * Sends a GA view event for the category screen. getCategoryDeepLinkDimension runs with its
     * defaults: index -1 leaves out dimension 51, and empty linkType and linkValue leave out 59
     * and 60, so only the category stack dimensions (54, 53) remain before 62 is appended.
     */
    fun sendGACategoryViewLogTracking(baseInfo: CategoryLogInfo, stateInfo: CategoryStateInfo) {
        val gaDimensionList = getCategoryDeepLinkDimension(
            stateInfo.detailDivisionType,
            categoryGroupName = baseInfo.groupName,
            categoryGroupId = baseInfo.groupId,
            categoryInfoBasic = stateInfo.categoryInfoBasic
        ).toMutableList().apply {
            // Dimension 62 is added on every call; a null fromDeepLink is sent as "" rather than
            // dropped.
            add(IndexedText(62, baseInfo.fromDeepLink ?: ""))
        }
        val builder = ViewEventBuilder("카테고리")
        // Dimensions are added one at a time, in list order.
        gaDimensionList.forEach {
            builder.addDimension(it)
        }

        builder.send()
    }

    /**
     * Queues an impression (slot "40", action "I") describing the list state: the category path,
     * one collection entry with the list type key and paging counts, and the active filters and
     * sort. It only adds to AnalyticsLogQueue; sending happens when the queue is flushed
     * elsewhere.
     */
    fun sendCustomTrackingLog(activityContext : Context, baseInfo: CategoryLogInfo, stateInfo: CategoryStateInfo) {
        AnalyticsLogQueue.add(activityContext, AnalyticsLogQueue.AnalyticsLogType.CustomLog,
            CustomLogItem().apply {

                // page is "005" in every custom log here; only slot and action vary between
                // events.
                code = LogCode().apply {
                    page = "005"
                    slot = "40"
                    action = "I"
                }

                extend = Extend().apply {

                    // With the helper's defaults, every stack entry carries an index of
                    // clickedIndex + 1, and entries of categoryLogType 1 are named with the
                    // literal "전체" instead of their title.
                    categoriesParam = getCustomTrackingLogExtendCategoriesParam(baseInfo.logStack)

                    collectionsParam = ArrayList<ExtendParam>().apply {
                        add(ExtendParam().apply {
                            // total, page and perPage are copied from pagenation unchanged, so
                            // page is whatever numbering pagenation uses.
                            params = hashMapOf(
                                "collection" to stateInfo.dealListType.customLogKey,
                                "total" to stateInfo.pagenation.totalCount,
                                "page" to stateInfo.pagenation.page,
                                "perPage" to stateInfo.pagenation.perPage
                            )
                        })
                    }

                    filtersParam = ExtendParam().apply {

                        // Only selected filters are written, each keyed by its own type, so two
                        // selected filters of one type leave just the later value.
                        stateInfo.checkFilterSelectData.filter { it.isSelected }.map {
                            params[it.type] = it.value
                        }

                        // A null sort type leaves the "sort" key out.
                        stateInfo.sortInfo.type?.let { sortType ->
                            params["sort"] = sortType
                        }
                    }
                }
            })
    }

    /**
     * Logs a click (slot "0", action "C") for the main submenu. Unlike the other custom logs it
     * builds the category entries inline: every stack entry, type 1 included, is sent with its raw
     * title and an index of clickedIndex + 1, e.g. clickedIndex 2 gives 3.
     */
    fun Context.sendCustomLogTrackingForMainSubMenu(baseInfo: CategoryLogInfo) {
        AnalyticsLogQueue.add(this, AnalyticsLogQueue.AnalyticsLogType.CustomLog,
            CustomLogItem().apply {

                code = LogCode().apply {
                    page = "005"
                    slot = "0"
                    action = "C"
                }

                extend = Extend().apply {
                    categoriesParam = ArrayList<ExtendParam>().apply {

                        // Entries follow stack order and none are skipped.
                        baseInfo.logStack.forEach { categoryData ->
                            add(ExtendParam().apply {
                                params["id"] = categoryData.id
                                params["name"] = categoryData.title
                                params["index"] = categoryData.clickedIndex + 1
                            })
                        }
                    }
                }
            })

        // This is the only flush in this code, so this item and any earlier queued ones are handed
        // to sendAll right after being added.
        AnalyticsLogQueue.sendAll(this, null)
    }

    /**
     * Click on the best-products "more" button (slot "25"). isAllStr = false names type-1 entries
     * by their title; the custom field carries one fixed literal.
     */
    fun sendCustomTrackingLogBestMoreBtnClick(activityContext: Context, categoryViewModel: NpCategoryListViewModel) {
        AnalyticsLogQueue.add(activityContext, AnalyticsLogQueue.AnalyticsLogType.CustomLog,
            CustomLogItem().apply {

                code = LogCode().apply {
                    page = "005"
                    slot = "25"
                    action = "C"
                }

                extend = Extend().apply {

                    categoriesParam = getCustomTrackingLogExtendCategoriesParam(categoryViewModel.categoryBaseInfo.logStack, isAllStr = false)

                    custom = arrayListOf("베스트 상품 더보기")
                }
            })
    }

    /**
     * List banner impression: slot "11", collection "LIB". A null link returns before anything is
     * queued. The five banner methods below follow the same pattern and differ only in slot,
     * collection and action: "10"/"BIB", "11"/"LIB" and "12"/"EXB", with "I" for views and "C" for
     * clicks.
     */
    fun sendCustomTrackingLogForListBannerView(activityContext : Context, categoryViewModel: NpCategoryListViewModel, link: Link?, index : Int) {
        if(link == null) return

        AnalyticsLogQueue.add(activityContext, AnalyticsLogQueue.AnalyticsLogType.CustomLog,
            CustomLogItem().apply {

                code = LogCode().apply {
                    page = "005"
                    slot = "11"
                    action = "I"
                }

                extend = Extend().apply {

                    categoriesParam = getCustomTrackingLogExtendCategoriesParam(categoryViewModel.categoryBaseInfo.logStack)

                    // The index is passed through unchanged, so the caller decides whether it is
                    // zero- or one-based.
                    collectionsParam = getCustomTrackingLogForBannerCollectionsParam("LIB", link, index)
                }
            })

    }

    /**
     * Exhibit banner impression: slot "12", collection "EXB".
     */
    fun sendCustomTrackingLogForExhibitBannerView(activityContext : Context, categoryViewModel: NpCategoryListViewModel, link: Link?, index : Int) {
        if(link == null) return

        AnalyticsLogQueue.add(activityContext, AnalyticsLogQueue.AnalyticsLogType.CustomLog,
            CustomLogItem().apply {

                code = LogCode().apply {
                    page = "005"
                    slot = "12"
                    action = "I"
                }

                extend = Extend().apply {

                    categoriesParam = getCustomTrackingLogExtendCategoriesParam(categoryViewModel.categoryBaseInfo.logStack)

                    collectionsParam = getCustomTrackingLogForBannerCollectionsParam("EXB", link, index)
                }
            })

    }

    /**
     * Big banner impression: slot "10", collection "BIB".
     */
    fun sendCustomTrackingLogForBigBannerView(activityContext : Context, categoryViewModel: NpCategoryListViewModel, link: Link?, index : Int) {
        if(link == null) return

        AnalyticsLogQueue.add(activityContext, AnalyticsLogQueue.AnalyticsLogType.CustomLog,
            CustomLogItem().apply {

                code = LogCode().apply {
                    page = "005"
                    slot = "10"
                    action = "I"
                }

                extend = Extend().apply {

                    categoriesParam = getCustomTrackingLogExtendCategoriesParam(categoryViewModel.categoryBaseInfo.logStack)

                    collectionsParam = getCustomTrackingLogForBannerCollectionsParam("BIB", link, index)
                }
            })

    }

    /**
     * Big banner click: same slot and collection as its view, with action "C".
     */
    fun sendCustomTrackingLogForBigBannerClick(activityContext : Context, categoryViewModel: NpCategoryListViewModel, link: Link?, index : Int) {
        if(link == null) return

        AnalyticsLogQueue.add(activityContext, AnalyticsLogQueue.AnalyticsLogType.CustomLog,
            CustomLogItem().apply {

                code = LogCode().apply {
                    page = "005"
                    slot = "10"
                    action = "C"
                }

                extend = Extend().apply {

                    categoriesParam = getCustomTrackingLogExtendCategoriesParam(categoryViewModel.categoryBaseInfo.logStack)

                    collectionsParam = getCustomTrackingLogForBannerCollectionsParam("BIB", link, index)
                }
            })

    }

    /**
     * List banner click, the counterpart of the list banner view.
     */
    fun sendCustomTrackingLogForListBannerClick(activityContext : Context, categoryViewModel: NpCategoryListViewModel, link: Link?, index : Int) {
        if(link == null) return

        AnalyticsLogQueue.add(activityContext, AnalyticsLogQueue.AnalyticsLogType.CustomLog,
            CustomLogItem().apply {

                code = LogCode().apply {
                    page = "005"
                    slot = "11"
                    action = "C"
                }

                extend = Extend().apply {

                    categoriesParam = getCustomTrackingLogExtendCategoriesParam(categoryViewModel.categoryBaseInfo.logStack)

                    collectionsParam = getCustomTrackingLogForBannerCollectionsParam("LIB", link, index)
                }
            })
    }

    /**
     * Exhibit banner click, the counterpart of the exhibit banner view.
     */
    fun sendCustomTrackingLogForExhibitBannerClick(activityContext : Context, categoryViewModel: NpCategoryListViewModel, link: Link?, index : Int) {
        if(link == null) return

        AnalyticsLogQueue.add(activityContext, AnalyticsLogQueue.AnalyticsLogType.CustomLog,
            CustomLogItem().apply {

                code = LogCode().apply {
                    page = "005"
                    slot = "12"
                    action = "C"
                }

                extend = Extend().apply {

                    categoriesParam = getCustomTrackingLogExtendCategoriesParam(categoryViewModel.categoryBaseInfo.logStack)

                    collectionsParam = getCustomTrackingLogForBannerCollectionsParam("EXB", link, index)
                }
            })

    }

    /**
     * Fixes action "C" and delegates to sendCustomTrackingLogForNormalDeal.
     */
    fun sendCustomTrackingLogForNormalDealClick(activityContext : Context, categoryViewModel: NpCategoryListViewModel, deal: DealObject, index : Int) {
        sendCustomTrackingLogForNormalDeal(activityContext, categoryViewModel, deal, index, "C")
    }

    /**
     * Fixes action "I"; sendDealBindLogForVH calls this with indexInList + 1.
     */
    fun sendCustomTrackingLogForNormalDealView(activityContext : Context, categoryViewModel: NpCategoryListViewModel, deal: DealObject, index : Int) {
        sendCustomTrackingLogForNormalDeal(activityContext, categoryViewModel, deal, index, "I")
    }

    /**
     * Logs a normal deal in slot "24" with the given action. isExceptAll drops stack entries of
     * categoryLogType 1 entirely, and the rest are named by their title. The collection holds the
     * deal id and the index as given.
     */
    fun sendCustomTrackingLogForNormalDeal(activityContext : Context, categoryViewModel: NpCategoryListViewModel, deal: DealObject, index : Int, actionParam: String) {
        AnalyticsLogQueue.add(activityContext, AnalyticsLogQueue.AnalyticsLogType.CustomLog,
            CustomLogItem().apply {

                code = LogCode().apply {
                    page = "005"
                    slot = "24"
                    action = actionParam
                }

                extend = Extend().apply {

                    categoriesParam = getCustomTrackingLogExtendCategoriesParam(categoryViewModel.categoryBaseInfo.logStack, isAllStr = false, isExceptAll = true)

                    collectionsParam = ArrayList<ExtendParam>().apply {
                        add(ExtendParam().apply {
                            // This assignment replaces params with a fresh map, so pType has to be
                            // written after it. pType is set only when getDealNpType returns
                            // non-null.
                            params = hashMapOf("pId" to deal.dealId, "index" to index)
                            CustomLogManager.getDealNpType(deal)?.let {
                                params["pType"] = it
                            }
                        })
                    }
                }
            })

    }

    /**
     * Click wrapper for sendCustomTrackingLogForBestDeal.
     */
    fun sendCustomTrackingLogForBestDealClick(activityContext : Context, categoryViewModel: NpCategoryListViewModel, deal: DealObject, index : Int) {
        sendCustomTrackingLogForBestDeal(activityContext, categoryViewModel, deal, index, "C")
    }

    /**
     * View wrapper; sendDealBindLogForVH also reaches it.
     */
    fun sendCustomTrackingLogForBestDealView(activityContext : Context, categoryViewModel: NpCategoryListViewModel, deal: DealObject, index : Int) {
        sendCustomTrackingLogForBestDeal(activityContext, categoryViewModel, deal, index, "I")
    }

    /**
     * Same payload as the normal-deal log, but in slot "23", and type-1 stack entries are kept and
     * named by their title instead of being skipped.
     */
    fun sendCustomTrackingLogForBestDeal(activityContext : Context, categoryViewModel: NpCategoryListViewModel, deal: DealObject, index : Int, actionParam: String) {
        AnalyticsLogQueue.add(activityContext, AnalyticsLogQueue.AnalyticsLogType.CustomLog,
            CustomLogItem().apply {

                code = LogCode().apply {
                    page = "005"
                    slot = "23"
                    action = actionParam
                }

                extend = Extend().apply {

                    categoriesParam = getCustomTrackingLogExtendCategoriesParam(categoryViewModel.categoryBaseInfo.logStack, isAllStr = false)

                    collectionsParam = ArrayList<ExtendParam>().apply {
                        add(ExtendParam().apply {
                            params = hashMapOf("pId" to deal.dealId, "index" to index)
                            CustomLogManager.getDealNpType(deal)?.let {
                                params["pType"] = it
                            }
                        })
                    }
                }
            })

    }

    /**
     * Search click (slot "41"): only the category path is sent, with no collection params.
     */
    fun sendCustomTrackingLogForSearchClick(activityContext : Context, categoryViewModel: NpCategoryListViewModel) {
        AnalyticsLogQueue.add(activityContext, AnalyticsLogQueue.AnalyticsLogType.CustomLog,
            CustomLogItem().apply {

                code = LogCode().apply {
                    page = "005"
                    slot = "41"
                    action = "C"
                }

                extend = Extend().apply {

                    categoriesParam = getCustomTrackingLogExtendCategoriesParam(categoryViewModel.categoryBaseInfo.logStack, isAllStr = false)
                }
            })

    }

    /**
     * Screen view (action "V") on resume. GROUP links use slot "16" and every other link type uses
     * "17". A null context returns without queuing anything.
     */
    fun sendOnResumeLogTracking(context : Context?, cateType: CategoryListFragment.CategoryLinkType, categoryInfoStack: List<CategoryLogTrackingData>) {
        if (context == null) return

        AnalyticsLogQueue.add(context, AnalyticsLogQueue.AnalyticsLogType.CustomLog,
            CustomLogItem().apply {

                code = LogCode().apply {
                    page = "005"
                    slot = if (cateType == CategoryListFragment.CategoryLinkType.GROUP) "16" else "17"
                    action = "V"
                }

                extend = Extend().apply {
                    var categoryList = categoryInfoStack
                    // For DIVISION links, type-1 entries are removed first. For other link types
                    // they stay and, because isAllStr keeps its default, are named "전체".
                    if(cateType == CategoryListFragment.CategoryLinkType.DIVISION) {
                        categoryList = categoryInfoStack.filter { categoryLogTrackingData -> categoryLogTrackingData.categoryLogType != 1 }
                    }

                    // The positional false lands on getIndexKey, so these entries carry no index,
                    // while isAllStr stays true.
                    categoriesParam = getCustomTrackingLogExtendCategoriesParam(categoryList, false)
                }
            })

    }

    /**
     * Logs recommended deals in slot "18" with the caller's action, adding one collection entry
     * per map entry. An empty map passes the traceCode check and queues a log whose collection
     * list is empty.
     */
    fun sendRecommendDealLogTracking(context: Context?, actionParam: String, collectionName: String, categoryViewModel: NpCategoryListViewModel, recommendDealsMap: Map<Int, CategoryRecommendDeal>) {
        if (context == null) return
        // any is false on an empty map, so this returns only when at least one deal lacks a
        // traceCode.
        if (recommendDealsMap.values.any { it.traceCode == null }) return

        AnalyticsLogQueue.add(context, AnalyticsLogQueue.AnalyticsLogType.CustomLog,
            CustomLogItem().apply {

                code = LogCode().apply {
                    page = "005"
                    slot = "18"
                    action = actionParam
                }

                extend = Extend().apply {

                    categoriesParam = getCustomTrackingLogExtendCategoriesParam(categoryViewModel.categoryBaseInfo.logStack, isAllStr = false)

                    collectionsParam = ArrayList<ExtendParam>().apply {
                        // Keys of recommendDealsMap are sent as index + 1. Every deal must carry a
                        // traceCode: the check above returns before the item is queued, so one
                        // null drops the whole log. Null addId, adProductType or representativeName are sent
                        // as "".
                        for ((index, deal) in recommendDealsMap) {
                            // Entries are added in the map's own iteration order.
                            add(ExtendParam().apply {
                                params = hashMapOf(
                                    "collection" to collectionName,
                                    "pId" to deal.dealId,
                                    "pType" to deal.dealType,
                                    "index" to index + 1,
                                    "addId" to (deal.addId ?: ""),
                                    "traceCode" to deal.traceCode!!,
                                    "apt" to (deal.tracker?.adProductType ?: ""),
                                    "custom" to arrayListOf(deal.representativeName ?: "")
                                )
                            })
                        }
                    }
                }
            })
    }

    /**
     * Called when a deal item is bound. It routes by deal type so that each deal is logged at most
     * once per checker or tracker.
     */
    fun sendDealBindLogForVH(context: Context, viewModel: NpCategoryListViewModel, data: ListItem2.DealItem, dealViewChecker: DealCollector<NpCategoryListDealData>) {


        // Normal and best deals are logged once per dealViewChecker. Ad deals are de-duplicated by
        // LogTrackingManager, keyed on category id, deal id and list position. Positions are
        // sent as indexInList + 1, and any other deal type logs nothing.
        if (data.dealType == DealType.NORMAL_DEAL && dealViewChecker.isNotExists(data.data)) {
            // The deal is recorded before the log is sent, so a rebind of the same deal finds it
            // present and logs nothing.
            dealViewChecker.addDeal(data.data)

            sendCustomTrackingLogForNormalDealView(context, viewModel, data.data, data.data.indexInList + 1)
        } else if (data.dealType == DealType.ADVERTISEMENT_DEAL) {
            // Ad deals skip the custom log here. LogTrackingManager does both the check and the
            // send, and receives the raw indexInList rather than indexInList + 1.
            if (LogTrackingManager.isNotExist(viewModel.categoryBaseInfo.id, data.data.dealId, data.data.indexInList)) {
                LogTrackingManager.addAndSendViewTracking(context, viewModel.categoryBaseInfo.id, data.data, data.data.indexInList)
            }
        } else if (data.dealType == DealType.BEST_DEAL && dealViewChecker.isNotExists(data.data)) {
            dealViewChecker.addDeal(data.data)

            sendCustomTrackingLogForBestDealView(context, viewModel, data.data, data.data.indexInList + 1)
        }
    }

    /**
     * Builds a GA action event. A null action or label is simply not added, and dimensions keep
     * their list order.
     */
    fun sendEventLogTracking(category: String, action: String? = null, label: String? = null, dimensionList: List<IndexedText> = listOf()) {
        val builder = ActionEventBuilder(category)
        action?.let {
            builder.addAction(action)
        }
        label?.let {
            builder.addLabel(label)
        }
        dimensionList.forEach {
            builder.addDimension(it)
        }

        builder.send()
    }

    /**
     * Link-based overload. The label comes from AdLogSenderImpl.addModeDepth using the link's
     * value, mode and depth; a null link leaves the label null, so no label is added. Dimensions
     * stay at their empty default.
     */
    fun sendEventLogTracking(category: String, action: String? = null, link: Link? = null) {
        var label : String? = null
        link?.let {
            label = AdLogSenderImpl.addModeDepth(link.value, link.mode, link.depth)
        }

        sendEventLogTracking(category, action, label)
    }

    /**
     * Sends a GA view event named by the single parameter. The dimension list is handed over in
     * one call, and only when it is non-empty.
     */
    fun sendViewLogTracking(parameter: String, dimensionList: List<IndexedText> = listOf()) {
        val builder = ViewEventBuilder()
        builder.add(parameter)
        if(dimensionList.isNotEmpty()) {
            builder.addDimension(dimensionList)
        }

        builder.send()
    }

    /**
     * Search result view: two fixed name segments, then viewName if it is non-empty. The
     * dimensions are requested with index left at -1, so only the keyword (57) and the category
     * stack (53, 54) are sent.
     */
    fun sendSearchResultViewLogTracking(viewName: String = "", searchKeyword: String, categoryInfoStack: ArrayList<CategoryLogTrackingData>) {
        val builder = ViewEventBuilder()
        builder.add("카테고리")
        builder.add("검색결과")
        if(viewName.isNotEmpty()) {
            builder.add(viewName)
        }
        getSearchResultLogTrackingDimensions(searchKeyword = searchKeyword, categoryInfoStack = categoryInfoStack).forEach {
            builder.addDimension(it)
        }

        builder.send()
    }

    /**
     * Every type other than GROUP, DIVISION included, maps to "CATEGORY".
     */
    fun getCategoryLinkTypeStr(type: CategoryListFragment.CategoryLinkType): String {
        return if (type == CategoryListFragment.CategoryLinkType.GROUP) "CATEGORY_GROUP" else "CATEGORY"
    }

    /**
     * Joins the non-empty ids with "/": ["1", "", "2"] becomes "1/2/" and then "1/2". If every id
     * is empty the string stays "", and dropLast leaves it "".
     */
    fun getCategoryDivisionIDs(categoryDivisionIdsList: List<String>): String {
        if (categoryDivisionIdsList.isEmpty()) {
            return ""
        }
        var divisionIds = ""
        categoryDivisionIdsList.filter { it.isNotEmpty() }.forEach {
            divisionIds += "$it/"
        }
        // drop the trailing "/"
        return divisionIds.dropLast(1)
    }

    // 4: small, 3: medium, 2: large category, 1: none of them set, 0: no category info
    fun getCategoryDivisionType(categoryInfoBasic: CategoryListDataBasic?): Int {
        // Checks run from small to large, so the deepest set code wins: scateCd -1 with mcateCd 20
        // yields 3 whatever lcateCd holds. A null argument yields 0.
        return categoryInfoBasic?.let {
            when {
                it.scateCd != -1L -> 4
                it.mcateCd != -1L -> 3
                it.lcateCd != -1L -> 2
                else -> 1
            }
        } ?: 0
    }

    /**
     * Appends "/" after each name and then cuts the last character: ["A", "B"] gives "A/B/" and
     * then "A/B".
     */
    fun getCategoryName(categoryNameList: List<String>): String {
        var categoryName = ""
        categoryNameList.forEach {
            categoryName += "$it/"
        }
        return categoryName.substring(0, categoryName.length - 1)
    }

    //경로, 대분류-중분류
    fun getCategoryStackDimensionItemList(categoryType: CategoryDivisionType, groupName: String, groupId: String, categoryInfoBasic: CategoryListDataBasic = CategoryListDataBasic()): List<IndexedText> {
        // For DIVISION_GROUP the group name and id arguments are ignored and the stack starts from
        // gcateCd and gcateNm. Any other type prefers the passed group when both strings are
        // non-empty.
        return ArrayList<IndexedText>().apply {
            val categoryStack = if (categoryType == CategoryDivisionType.DIVISION_GROUP) {
                getGaCategoryStack(categoryInfoBasic)
            } else {
                getGaCategoryStack(categoryInfoBasic, groupName, groupId)
            }

            // Ids (second) go in as dimension 54 before names (first) as 53. Either one is left
            // out when empty, for example when no group applies and no code in categoryInfoBasic
            // is above -1.
            if (categoryStack.second.isNotEmpty()) {
                add(IndexedText(54, categoryStack.second))
            }

            if (categoryStack.first.isNotEmpty()) {
                add(IndexedText(53, categoryStack.first))
            }
        }
    }

    /**
     * Turns a category log stack into one ExtendParam per entry, each with "id" and "name", in
     * stack order. By default every entry gets an index of clickedIndex + 1, type-1 entries are
     * named "전체", and no entry is skipped. isExceptAll = true drops type-1 entries.
     */
    private fun getCustomTrackingLogExtendCategoriesParam(list: List<CategoryLogTrackingData>, getIndexKey : Boolean = true, isAllStr : Boolean = true,
                                                          isExceptAll: Boolean = false)
            : ArrayList<ExtendParam> = ArrayList<ExtendParam>().apply {
        list.forEach { categoryData ->

            if(isExceptAll && categoryData.categoryLogType == 1) {
                // return@forEach skips only this entry; later entries are still added.
                return@forEach
            }

            add(ExtendParam().apply {
                params = hashMapOf("id" to categoryData.id, "name" to getCategoryName(categoryData, isAllStr))
                if(getIndexKey) {
                    params["index"] = categoryData.clickedIndex + 1
                }
            })
        }
    }

    /**
     * Builds one collection entry for a banner: the link type as text, the value ("" when null)
     * and the index. "collection" is added only when collectionName passes isNotNullEmpty, and
     * "pType" only when isBannerProductType accepts link.npType.
     */
    private fun getCustomTrackingLogForBannerCollectionsParam(collectionName: String = "", link: Link, index : Int) = ArrayList<ExtendParam>().apply {
        add(ExtendParam().apply {
            params = hashMapOf<String, Any>(
                "type" to link.type.toString(),
                "value" to (link.value ?: ""),
                "index" to index
            )
            if(collectionName.isNotNullEmpty()) {
                params["collection"] = collectionName
            }

            if(isBannerProductType(link.npType)) {
                params["pType"] = link.npType
            }
        })
    }

    /**
     * index -1 leaves out dimension 51, and index 0 is sent as "1". The keyword (57) is added even
     * when it is empty, followed by the stack's 53 and 54 entries.
     */
    fun getSearchResultLogTrackingDimensions(index: Int = -1, searchKeyword: String, categoryInfoStack: ArrayList<CategoryLogTrackingData>) : List<IndexedText> {
        return ArrayList<IndexedText>().apply {
            if(index != -1) {
                add(IndexedText(51, (index + 1).toString()))
            }
            add(IndexedText(57, searchKeyword))
            getCategoryStackInfoDimension(categoryInfoStack).forEach {
                add(it)
            }
        }
    }

    /**
     * Assembles deep-link dimensions in a fixed order: 51 for position, then the category stack
     * (54, 53), then 59 for link type and 60 for link value.
     */
    fun getCategoryDeepLinkDimension(categoryType: CategoryDivisionType, index : Int = -1, linkType: String? = "", linkValue: String? = "",
                                     groupIndex: Int = -1, categoryGroupName: String, categoryGroupId: String, categoryInfoBasic: CategoryListDataBasic = CategoryListDataBasic()) : List<IndexedText> {
        return ArrayList<IndexedText>().apply {
            if(index != -1) {
                // With a group index the position is group_item, both one-based: groupIndex 1 and
                // index 4 give "2_5". Without a group index, index 4 gives "5".
                var indexStr = if(groupIndex != -1) {
                    "${groupIndex+1}_${index + 1}"
                } else {
                    (index + 1).toString()
                }
                add(IndexedText(51, indexStr))
            }
            addAll(getCategoryStackDimensionItemList(categoryType, categoryGroupName, categoryGroupId, categoryInfoBasic))

            // A null or empty linkType or linkValue leaves out its dimension.
            if(!linkType.isNullOrEmpty()) {
                add(IndexedText(59, linkType))
            }

            if(!linkValue.isNullOrEmpty()) {
                add(IndexedText(60, linkValue))
            }
        }
    }

    /**
     * Titles and ids are joined with "_" in stack order: titles ["A", "B"] with ids 1 and 2 give
     * "A_B" and "1_2". An empty stack still adds both dimensions, each with "".
     */
    fun getCategoryStackInfoDimension(categoryInfoStack: ArrayList<CategoryLogTrackingData>) : List<IndexedText> {
        return ArrayList<IndexedText>().apply {
            val categoryStackNames = categoryInfoStack.mapIndexed { index, item ->
                (if (index == 0) "" else "_") + item.title
            }.joinToString("")

            val categoryStackIds = categoryInfoStack.mapIndexed { index, item ->
                (if (index == 0) "" else "_") + item.id
            }.joinToString("")

            add(IndexedText(53, categoryStackNames))
            add(IndexedText(54, categoryStackIds))
        }
    }

    // first: category names joined by "_", second: category codes joined by "_"
    fun getGaCategoryStack(categoryInfoBasic: CategoryListDataBasic, groupName: String = "", groupId: String = "") : Pair<String, String> {
        // Levels are appended in the order group (or gcate), lcate, mcate, scate, and a level
        // counts only when its code is above -1. Example: no group passed, gcateCd 3 "A", lcateCd
        // 10 "B" and the others -1 give names "A_B" and ids "3_10".
        var categoryStackIds : String = ""
        var categoryStackNames : String = ""

        // The passed group needs both its name and its id non-empty. Otherwise gcate is used, and
        // if gcateCd is not above -1 either, the strings start at lcate.
        if(groupName.isNotEmpty() && groupId.isNotEmpty()) {
            categoryStackIds += groupId
            categoryStackNames += groupName
        } else if(categoryInfoBasic.gcateCd > -1) {
            categoryStackIds += categoryInfoBasic.gcateCd
            categoryStackNames += categoryInfoBasic.gcateNm
        }
        if(categoryInfoBasic.lcateCd > -1) {
            then(categoryStackIds.isNotEmpty()) { categoryStackIds += "_" }
            then(categoryStackNames.isNotEmpty()) { categoryStackNames += "_" }

            categoryStackIds += categoryInfoBasic.lcateCd
            categoryStackNames += categoryInfoBasic.lcateNm
        }
        if(categoryInfoBasic.mcateCd > -1) {
            then(categoryStackIds.isNotEmpty()) { categoryStackIds += "_" }
            then(categoryStackNames.isNotEmpty()) { categoryStackNames += "_" }

            categoryStackIds += categoryInfoBasic.mcateCd
            categoryStackNames += categoryInfoBasic.mcateNm
        }

        if(categoryInfoBasic.scateCd > -1) {
            then(categoryStackIds.isNotEmpty()) { categoryStackIds += "_" }
            then(categoryStackNames.isNotEmpty()) { categoryStackNames += "_" }

            categoryStackIds += categoryInfoBasic.scateCd
            categoryStackNames += categoryInfoBasic.scateNm
        }

        // android.util.Pair holds names first and ids second, the reverse of the order the locals
        // are declared in.
        return Pair(categoryStackNames, categoryStackIds)
    }

    /**
     * Only categoryLogType 1 is affected: with isAllStr it becomes the literal "전체", and in every
     * other case the entry's title is used.
     */
    fun getCategoryName(item: CategoryLogTrackingData, isAllStr: Boolean) : String {
        return if(item.categoryLogType == 1) {
            if(isAllStr) "전체" else item.title
        } else {
            item.title
        }
    }

    /**
     * Exact, case-sensitive match against five literal types; anything else, including "", returns
     * false.
     */
    fun isBannerProductType(linkNpType : String) : Boolean {
        return when(linkNpType) {
            "TICKET", "LIVE_DEAL", "DEAL", "PROD", "TOUR" -> true
            else -> false
        }
    }

}
