/*
 * Builds and drives the home screen's best-ranking section for menu type 23. requestApi detaches
 * the old scroll listener and asks WPickRepository to load data, and BestLoadCallback then
 * rebuilds the content list or shows an error. createListControl reads the stored NpBestMain
 * result and lays out the cells: a category selector at key 0, a title cell, then for each
 * category a ranking grid of up to ten deals, optional AI product pairs, a grid for the remaining
 * deals and a more button. categoryPositions is filled during layout so that
 * CategorySelectListener can jump to a category. The scroll listener reports the visible category
 * back to the selector through changeCategoryFocusScroll, and deal clicks and category selections
 * send analytics logs.
 */
package com.renrito.list.manager.home

import android.content.Context
import android.os.Build
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import analytics.AnalyticsLogQueue
import app.ad.BestAiProductCell
import app.ad.CategoryRankingItem
import app.ad.MoreButtonItem
import app.ad.NpBestCategoryAdapter
import app.ad.NpBestTitleCell
import app.category2.CategoryItem2
import app.cell.BaseCellAdapter
import com.bumptech.glide.Glide
import com.renrito.data.Deal
import com.renrito.manager.ContentListBuilder
import com.renrito.manager.ContentListFragment
import com.renrito.network.ApiWizard
import com.renrito.network.api.data.bestlist.BestAiProducts
import com.renrito.network.api.data.bestlist.NpBestMain
import com.renrito.network.api.data.info.ApiSender
import app.analytics.customlog.CustomLogItem
import app.analytics.customlog.Extend
import app.analytics.customlog.ExtendParam
import app.analytics.customlog.LogCode
import app.util.toPx
import app.cell2.CellType
import fluid.list.FluidListControl
import log.Logger
import app.util3.Navigator
import app.bestlist.BestCategoryPopup
import app.recentlyviewed2.DispatchingListener
import app.category.tracking.AnalyticsImpressionListener
import app.category.util.UiHelper
import app.home.listener.WPickRepository
import app.home.listener.WPickStateHolder
import kotlin.math.min

class HomeBestList(listManager: HomeListManager) : HomeListSection(listManager) {
    /**
     * Maps a category id to the cell key of that category's first ranking grid. It is cleared and
     * refilled on every createListControl run, and CategorySelectListener reads it with the
     * selected position turned into a string.
     */
    private val categoryPositions = HashMap<String, Int>()
    /**
     * Category selector adapter created in createListControl. It stays null until a layout with
     * data has run, and it is the source of the current category name, id and index.
     */
    private var categoryCell: NpBestCategoryAdapter? = null
    /**
     * Set only when the first data entry is a BestCategoryData; onBackPressed delegates to it.
     */
    private var titleCell: NpBestTitleCell? = null


    /**
     * Only menu type 23 is claimed, the same type used below to look up the section's fragment.
     */
    override fun isType(type: Int): Boolean {
        return type == 23
    }

    override fun getRequestUrl(
        item: CategoryItem2?,
        type: Int,
        linkUrl: String?,
        paths: HashMap<Int, HomeListManager.SubLocInfo>?
    ): String {
        // The URL is passed through unchanged, and null becomes an empty string; item, type and
        // paths are not used.
        return linkUrl?: ""
    }

    /**
     * Builds a two-column half-size ranking grid for deals[start, end). start is passed both to
     * the grid and to the click listener, so clicks report an absolute rank; subList throws
     * IndexOutOfBoundsException unless 0 <= start <= end <= deals.size.
     */
    private fun createCategoryGrid(
        context: Context,
        deals: ArrayList<Deal>,
        categoryData: NpBestMain.BestCategoryData,
        start: Int,
        end: Int,
        categoryIndex: Int
    ): CategoryRankingItem {
        val grid = CategoryRankingItem(
            context,
            categoryData.categoryInfo.id!!,
            start
        )
        grid.setCellType(CellType.CELL_TYPE_B_HALF)
        grid.setLineColumn(2)
        grid.menuType = 23
        // The click listener and the grid each receive their own ArrayList copy of the same
        // sublist, so a tap at position p maps to the deal shown at p.
        grid.setOnItemClickedListener(
            DealItemClickListener(
                context,
                start,
                ArrayList(deals.subList(start, end)),
                categoryIndex,
                categoryData.categoryInfo.name!!,
                categoryData.categoryInfo.id!!
            )
        )
        grid.setList(ArrayList(deals.subList(start, end)))

        val impressionListener = AnalyticsImpressionListener()
        // The impression id is 0 for the category id "-1", and otherwise the id is parsed as an
        // Int, so a non-numeric id throws NumberFormatException here.
        impressionListener.setData(
            categoryData.categoryInfo.name!!,
            if (categoryData.categoryInfo.id == "-1") 0 else categoryData.categoryInfo.id!!.toInt(),
            categoryIndex, start
        )
        grid.setAnalyticsImpressionListener(impressionListener)
        return grid
    }

    /**
     * Returns null when there is no context, no stored data for this type, or data that is not
     * NpBestMain. Otherwise it fills the given control, or a new FluidListControl(10) when none is
     * given, and returns it.
     */
    override fun createListControl(
        type: Int,
        fluidListControl: FluidListControl?,
        obj: Any?
    ): FluidListControl? {
        val context = homeListManager?.homeFragment?.context?: return null
        val cellManager = ApiWizard.getInstance().getDataStorageManager().getMainStorage()
        val mainData = cellManager.getData(type.toString())?: return null
        if (mainData !is NpBestMain) {
            return null
        }

        val fcm: FluidListControl = fluidListControl ?: FluidListControl(10)

        // Sticky view state of the layout for obj is reset only when the control has no cells yet,
        // before any cell is added.
        if (fcm.cellListSize <= 0) {
            val lm = (homeListManager?.homeFragment?.contentListLayout?.getFluidRecyclerLayout(obj))
            lm?.resetStickyViewMap()
        }

        // Keys are consecutive: the selector is at 0, and offset starts at 1 and grows by one for
        // each added cell. For example, one category with 25 deals and 4 AI products gives
        // selector 0, title 1, grid 0–10 at 2, AI pair 3, grid 10–25 at 4, AI pair 5 and more
        // button 6, with categoryPositions[id] = 2.
        if (mainData.data.size > 0) {
            val list = ArrayList<String>()
            categoryCell = NpBestCategoryAdapter(
                context,
                mainData.categories,
                CategorySelectListener()
            )
            // Each cell's list holds a single marker string, so each cell is one item in the
            // adapter.
            list.add("category")
            categoryCell!!.list = list
            fcm.addListCell(0, categoryCell)
            categoryPositions.clear()
            var offset = 1
            for (i in 0 until mainData.data.size) {
                // Entries that are not BestCategoryData are skipped, but i still advances, so
                // category indices in logs follow positions in data.
                if (mainData.data[i] is NpBestMain.BestCategoryData) {
                    run {
                        val categoryData = (mainData.data[i] as NpBestMain.BestCategoryData)
                        // The title cell goes in only before the first entry, and only if data[0]
                        // is a category; otherwise the list has no title cell.
                        if (i == 0) {
                            val listTitle = ArrayList<String>()
                            titleCell = (NpBestTitleCell(
                                context,
                                mainData.categories[0].imgHeight.toPx(),
                                mainData.title,
                                mainData.toolTip,
                                mainData.categories,
                                object : BestCategoryPopup.EditListener {
                                    override fun onEdit() {
                                        // Editing categories in the popup requests a fresh list
                                        // for obj through homeListManager.
                                        homeListManager?.requestList(true, true, -1, 1, obj, -1, -1)
                                    }
                                }
                            )).also { adapter ->
                                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
                                    // On API level M and below, the popup is anchored to
                                    // gnbScrollSelector.
                                    adapter.popupAnchorView = homeListManager?.gnbScrollSelector
                                }
                                listTitle.add("title")
                                adapter.setGnbChecker(object : NpBestTitleCell.GnbChecker {
                                    override fun checkGnbGone(): Boolean {
                                        // This always yields false, because the isGnbGone getter
                                        // is constant.
                                        return isGnbGone
                                    }
                                })
                                adapter.list = listTitle
                                fcm.addListCell(offset, adapter)
                            }
                            offset++
                        }

                        val deals: ArrayList<Deal> = categoryData.deals
                        // The key is recorded before offset is incremented, so it points at the
                        // grid added next.
                        categoryPositions[(mainData.data[i] as NpBestMain.BestCategoryData).categoryInfo.id!!] =
                            offset
                        // The first grid holds at most ten deals: min(10, deals.size), so 4 deals
                        // give 0..4 and 0 deals give an empty grid.
                        fcm.addListCell(
                            offset++,
                            createCategoryGrid(
                                context,
                                deals,
                                categoryData,
                                0,
                                min(10, deals.size),
                                i
                            )
                        )
                        val categoryId = categoryData.categoryInfo.id!!
                        var aiProducts: BestAiProducts.AiProduct? = null

                        try {
                            // The id is parsed to an Int for the map lookup. Any exception, such
                            // as a non-numeric id, is swallowed and aiProducts stays null, so the
                            // category renders without AI cells.
                            aiProducts = WPickStateHolder.aiProductsMap[categoryId.toInt()]
                        } catch (e: Exception) {
                        }

                        // The first AI pair (items 0 and 1, flag true) appears only after a full
                        // first grid of ten deals and with at least two AI products.
                        if (deals.size >= 10) {
                            if ((aiProducts?.data?.size ?: 0) > 1) {
                                aiProducts?.data?.run {
                                    fcm.addListCell(offset++, BestAiProductCell(
                                        context,i,
                                        (mainData.data[i] as NpBestMain.BestCategoryData).categoryInfo,
                                        this[0],
                                        this[1],
                                        true
                                    ).apply {
                                        setList(arrayListOf("ai"))
                                    })
                                }
                            }
                        }

                        // The second grid appears only with more than ten deals and holds every
                        // deal from index 10 on, with no cap.
                        if (deals.size > 10) {
                            fcm.addListCell(
                                offset++,
                                createCategoryGrid(
                                    context,
                                    deals,
                                    categoryData,
                                    10,
                                    deals.size,
                                    i
                                )
                            )
                        }

                        // The second AI pair (items 2 and 3, flag false) needs at least 20 deals
                        // and at least four AI products.
                        if (deals.size >= 20) {
                            if ((aiProducts?.data?.size ?: 0) > 3) {
                                aiProducts?.data?.run {
                                    fcm.addListCell(offset++, BestAiProductCell(
                                        context,i,
                                        (mainData.data[i] as NpBestMain.BestCategoryData).categoryInfo,
                                        this[2],
                                        this[3],
                                        false
                                    ).apply {
                                        setList(arrayListOf("ai"))
                                    })
                                }
                            }
                        }

                        val listMore = ArrayList<String>()
                        listMore.add("more")
                        // Every category block ends with a more button that carries the category
                        // info and mainData.listUrl.
                        fcm.addListCell(
                            offset++,
                            MoreButtonItem(context, i, (mainData.data[i] as NpBestMain.BestCategoryData).categoryInfo, mainData.listUrl)
                                .apply {
                                    setList(listMore)
                                }
                        )
                    }
                }
            }
        }

        // The scroll listener is attached to the list of the type-23 fragment and is replaced on
        // each build. Its closure holds this fcm, which is why requestApi removes it before
        // reloading.
        val listView = homeListManager?.homeFragment?.contentListLayout?.getFluidRecyclerLayout(
            homeListManager?.getMenuTypeFragment(
                23
            )
        )
        if (listView != null) {
            listView.setCustomScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                    // Falls back to the first partly visible item when no item is completely
                    // visible (-1).
                    var firstStickyViewPosition = layoutManager.findFirstCompletelyVisibleItemPosition()
                    if (firstStickyViewPosition == -1) {
                        firstStickyViewPosition = layoutManager.findFirstVisibleItemPosition()
                    }
                    if (firstStickyViewPosition == 0) {
                        listView.resetStickyViewMap()
                    }

                    // The adapter position is turned into a cell key with getKey, and the cell is
                    // fetched by that key.
                    val nextCell = fcm.getCell(
                        fcm.getKey(firstStickyViewPosition)
                    )

                    if (nextCell is CategoryRankingItem) {
                        // A visible ranking grid moves the selector's focus to its category.
                        changeCategoryFocusScroll(nextCell.categoryId)
                    } else if (nextCell is MoreButtonItem) {
                        // Because a more button closes a category block, the cell after it is the
                        // next category's first grid, so focus moves ahead to that category.
                        val adjCell = fcm.getCell(
                            fcm.getKey(
                                firstStickyViewPosition + 1
                            )
                        )
                        if (adjCell is CategoryRankingItem) {
                            changeCategoryFocusScroll(adjCell.categoryId)
                        }
                    }
                    // resume paused image loading when there is no vertical movement
                    if (dy == 0) {
                        if (Glide.with(context).isPaused) {
                            Glide.with(context).resumeRequests()
                        }
                    }
                }
            })
        }


        listView?.setTopButtonListener(DispatchingListener(this, 4))
        return fcm
    }

    /**
     * Clears the custom scroll listener, then loads best data for the type, converted with
     * UiHelper.intToString. The result goes to a BestLoadCallback holding this request's
     * parameters; requireActivity throws if the fragment is not attached.
     */
    override fun requestApi(
        type: Int,
        linkUrl: String,
        shown: Boolean,
        gravity: Int,
        page: Int,
        obj: Any?,
        listPosition: Int,
        fromTop: Int
    ) {
        // Without a manager, nothing is loaded and no callback runs.
        val manager = homeListManager ?: return
        val listView = (manager.homeFragment?.contentListLayout?.getFluidRecyclerLayout(
            homeListManager?.getMenuTypeFragment(
                23
            )
        ))
        listView?.setCustomScrollListener(null)
        WPickRepository.loadBest(
            manager.homeFragment.requireActivity(),
            UiHelper.intToString(type),
            linkUrl,
            BestLoadCallback(
                shown,
                gravity,
                page,
                obj,
                listPosition,
                fromTop
            )
        )
    }

    /**
     * Compares ids as Ints and changes focus only when they differ. For example, with no selector
     * the current id is "0", so a grid with id "5" triggers changeCategoryFocus("5"). A
     * non-numeric id throws NumberFormatException.
     */
    fun changeCategoryFocusScroll(categoryId: String) {
        val newCategoryId = categoryId.toInt()
        if (bestCurrentCategoryId.toInt() != newCategoryId) {
            categoryCell?.changeCategoryFocus(categoryId)
        }
    }

    /**
     * Returns the title cell's answer, or false when no title cell has been built.
     */
    fun onBackPressed(): Boolean {
        return if (titleCell != null) {
            titleCell?.onBackPressed()?: return false
        } else false
    }


    /**
     * Carries the request parameters into the load result. fullAnim is the shown flag from
     * requestApi and is forwarded to the error alert.
     */
    inner class BestLoadCallback(
        private val fullAnim: Boolean,
        private val gravity: Int,
        private val page: Int,
        private val obj: Any?,
        private val listPosition: Int,
        private val fromTop: Int
    ) : WPickRepository.BestCallback {
        override fun onFail(sender: ApiSender?) {
            // Status -401 refreshes the GNB instead of showing an alert. Otherwise an alert is
            // shown only when obj is a ContentListFragment whose userVisibleHint is true. The
            // progress bar is hidden in every case.
            if (sender?.apiInfo?.status == -401) {
                homeListManager?.refreshGnb()
            } else if (obj is ContentListFragment) {
                obj.apply {
                    if (userVisibleHint) {
                        homeListManager?.showListErrorAlert(
                            sender,
                            true,
                            fullAnim,
                            page,
                            gravity,
                            obj,
                            -1,
                            -1
                        )
                    }
                }
            }
            homeListManager?.setListProgressBar(false, obj)
        }

        /**
         * Rebuilds the content list, which calls createListControl again. A listPosition above -1
         * also restores the position and fromTop; otherwise the list opens at its default
         * position. The progress bar is hidden only when a manager exists.
         */
        override fun onSuccess(sender: ApiSender?) {
            homeListManager?.let {
                when {
                    listPosition > -1 -> {
                        it.homeFragment.contentListLayout?.let {
                            it.createContentList(
                                ContentListBuilder()
                                .page(page)
                                .listPosition(listPosition)
                                .fromTop(fromTop)
                                .anim(true)
                                .pullTo(true)
                                .`object`(obj)
                                .nothingMessage(nothingMessage))
                        }
                    }
                    else -> {
                        it.homeFragment.contentListLayout?.let {
                            it.createContentList(
                                ContentListBuilder()
                                .page(page)
                                .anim(true)
                                .pullTo(true)
                                .`object`(obj)
                                .nothingMessage(nothingMessage))
                        }
                    }
                }
                it.setListProgressBar(false, obj)
            }
        }
    }

    inner class CategorySelectListener : NpBestCategoryAdapter.CategorySelectListener {
        /**
         * position is a category id used as the key into categoryPositions. The stored cell key is
         * turned into an adapter position, and the list scrolls to it with a 64dp offset. The
         * custom log with action "C" is sent even when no scroll happens.
         */
        override fun onNpBestCategorySelect(position: Int, categoryName: String, index: Int) {
            var offset = 64.toPx()
            val listView = homeListManager?.homeFragment?.contentListLayout?.getFluidRecyclerLayout(
                homeListManager?.getMenuTypeFragment(
                    23
                )
            )

            if (listView != null && categoryPositions.containsKey("$position")) {
                // Stopping the current scroll first keeps an ongoing fling from carrying on past
                // the jump.
                listView.listView?.stopScroll()
                var top = 0
                try {
                    top = listView.fluidListControl.getFirstPosition(categoryPositions["$position"]!!)
                } catch (e: Exception) {
                    // If the lookup fails, the error is logged and top stays 0, so the list
                    // scrolls to its start.
                    Logger.printStackTrace(e)
                }
                // For position -1, the fragment's GNB animation is cleared and the list goes to
                // position 0 with no offset. This runs only if "-1" was recorded in
                // categoryPositions.
                if (position == -1) {
                    homeListManager?.getMenuTypeFragment(23)
                        .apply {
                            if (this is ContentListFragment) {
                                getGnbAnimationManager()?.clear(this)
                            }
                        }
                    top = 0
                    offset = 0
                }
                (listView.listView?.layoutManager as? LinearLayoutManager)
                    ?.scrollToPositionWithOffset(top, offset)
            }
            sendBestCategoryCustomLog("C")

        }
    }


    /**
     * position is relative to this listener's sublist, so place = startOffset + position is the
     * rank within the category. For example, startOffset 10 and position 2 give place 12, which
     * both HomeLogManager calls receive.
     */
    private class DealItemClickListener(
        var context: Context,
        val startOffset: Int,
        var mData: ArrayList<Deal>,
        val cIndex: Int,
        val cName: String,
        val cId: String
    ) : BaseCellAdapter.OnItemClickListener {
        override fun onItemClicked(row: Int, position: Int) {
            val deal = mData[position]
            Navigator.showDeal(context, deal)
            val place = startOffset + position
            HomeLogManager.gaE200611001(
                cIndex,
                place,
                cName,
                cId,
                deal.dealType,
                deal.dealId
            )
            HomeLogManager.cl01241and42(
                context, "41", "C", cIndex, place, cName,
                cId, deal.dealType, deal.dealId
            )
        }

    }

    val bestCurrentCategoryName: String
        get() = categoryCell?.getCurrentCategoryName() ?: "\uc804\uccb4"
    val bestCurrentCategoryId: String
        get() {
            val currentCategoryId = categoryCell?.getCurrentCategoryId()
            // Null or -1 from the selector becomes "0", and any other id is returned as is. A
            // non-numeric id throws in toInt.
            return if (currentCategoryId == null || currentCategoryId.toInt() == -1) "0" else currentCategoryId
        }

    val isGnbGone: Boolean
        get() = false
    val nothingMessage: String
        get() = "\ubca0\uc2a4\ud2b8\uc0c1\ud488\uc774 \uc5c6\uc2b5\ub2c8\ub2e4."

    /**
     * Queues a custom log built with "012", "0" and the given action, plus one extend entry
     * holding the current id, name and 1-based index (getCurrentIndex, or 0 when there is no
     * selector, plus 1). Nothing is logged without a context.
     */
    fun sendBestCategoryCustomLog(action: String) {
        val context = homeListManager?.homeFragment?.context ?: return
        AnalyticsLogQueue.add(
            context, AnalyticsLogQueue.AnalyticsLogType.CustomLog, CustomLogItem().apply {
                code = LogCode().apply {
                    com.google.android.exoplayer2.extractor.d_2.setLogCode(this, "012", "0", action)
                }
                extend = Extend().apply {
                    categoriesParam = ArrayList<ExtendParam>().apply {
                        add(ExtendParam().apply {
                            params["id"] = bestCurrentCategoryId
                            params["name"] = bestCurrentCategoryName
                            params["index"] = (categoryCell?.getCurrentIndex() ?: 0) + 1
                        })
                    }
                }
            }
        )
    }
}
