/*
 * Builds and keeps up to date the cell list for the home list section of menu type 20, using a
 * WPickData object read from the main data storage under the category id. requestApi and
 * TabSelectListener start a load through requestWPickData. On success a plain load goes to
 * createList and a tab load goes to createListTab, which cuts the list back to the tab cell and
 * re-adds tab items through addWPickItemCells. createListControl builds the header blocks in the
 * order given by data.order on an empty list, and on every call appends tab items. All of these
 * share cellCount as the next insert index, renderedItemCount, the log counters, tabCellIndex,
 * selectedTabValue, pendingTabIndex and the isLoading guard, so the reset steps must run before
 * each page-1 or tab load. onResume, setAutoScroll, refreshWPickCell and sendReservedGAViewLog act
 * on the cells kept in fields.
 */
package com.renrito.list.manager.home

import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import analytics.event.ActionEventBuilder
import app.cell.BaseCellAdapter
import app.cell.StickyCellAdapter
import com.renrito.data.Deal
import com.renrito.data.NPLink
import com.renrito.manager.ContentListBuilder
import com.renrito.manager.ContentListFragment
import com.renrito.manager.PrefsStore
import com.renrito.net.ApiManager
import com.renrito.network.ApiWizard
import com.renrito.network.api.data.ad.AdTargetView
import com.renrito.network.api.data.wpick.AdLink
import com.renrito.network.api.data.wpick.PersonalDeal
import com.renrito.network.api.data.wpick.WPickBrandBanner
import com.renrito.network.api.data.wpick.WPickData
import com.renrito.network.api.data.wpick.WPickListWishStore
import com.renrito.network.api.data.wpick.WPickReviewIndicator
import com.renrito.network.api.data.wpick.WPickStoreIndicator
import com.renrito.network.api.data.wpick.WPickThemeBanner
import com.renrito.network.api.data.wpick.WPickTrendKeyword
import com.renrito.network.api.data.wpick.WPickWideBanner
import com.renrito.network.api.data.wpick.WPickYoutube
import com.renrito.network.api.data.wpick.WmpPickTabInfo
import com.renrito.videoplayer.widget.AdBannerRecyclerView
import app.text.IndexedText
import fluid.list.FluidListControl
import app.deal.tracking.ImpressionLogRegistry
import app.category.tracking.HomeListImpressionTracker
import log.Logger
import app.category2.CategoryItem2
import app.util3.Navigator
import app.securestore.EncryptedPrefs
import app.velledex.VelleDexWriteDialog
import app.deal.ReviewGuide
import app.util5.StringUtils
import app.tracking.AdLogSenderImpl
import app.tracking.TabInfo2
import app.category.util.UiHelper
import app.ad.id.AppUtils
import app.ad.AdBannerCell
import app.ad.BannerCell
import app.ad.BrandBanner1Cell
import app.ad.BrandBanner3Item
import app.ad.BrandBanner4Item
import app.ad.BrandBanner5Cell
import app.ad.EventBannerItem
import app.ad.NpAdCell
import app.ad.PersonalDealCell
import app.ad.PromotionListCell
import app.ad.PromotionLogger
import app.ad.QuickMenuCell
import app.ad.RelatedDealCell
import app.ad.ReviewGuideCell
import app.ad.ThemeBannerCell
import app.ad.ThemeBannerCell2
import app.ad.TimeSpecialDealCell
import app.ad.TrendAiPlusCell
import app.ad.WPickBrandBanner2Cell
import app.ad.WPickReviewCell
import app.ad.WPickStoreCell
import app.ad.WPickThemeBanner2Cell
import app.ad.WPickTopBannerCell
import app.ad.WPickWideBannerItem
import app.ad.WPickYoutubeCell
import app.ad.WePickDealCell
import app.ad.WpickTabAdapter
import app.home.listener.WPickRepository
import app.home.listener.WPickStateHolder
import app.wpick.WPickLogData

/**
 * Section handler whose isType matches only menu type 20; the suppression covers casts such as the
 * single-item Any lists passed to DealClickListener as ArrayList<Deal>.
 */
@Suppress("UNCHECKED_CAST")
class WPickHomeListManager(manager: HomeListManager) : HomeListSection(manager) {

    /**
     * Constants and a helper that only need a HomeListManager, so other code can call them without
     * an instance of this section.
     */
    companion object {
        /**
         * Values passed as the second argument of AdBannerCell: CELL_WPICK for ad items inside the
         * tab content, and CELL_PROMOTION or CELL_VIDEO_BANNER depending on which header banner
         * block the ad came from.
         */
        const val CELL_WPICK = 0
        const val CELL_PROMOTION = 1
        const val CELL_VIDEO_BANNER = 2
        /**
         * Key under which the HomeListImpressionTracker is stored in and read from
         * ImpressionLogRegistry; createListControl registers it, while tab changes and some
         * requestApi types re-init it.
         */
        const val IMPRESSION_KEY_HOME_LIST = "IMPRESSION_KEY_HOME_LIST"
        /**
         * Test key read with getABTestValue and default "A"; the WPickReviewCell is added after
         * the quick menu only when the returned value equals "B".
         */
        const val WPICK_REVIEW_SHOW_AB = "166"
        /**
         * 픽 리뷰 가이드셀 노출여부 갱신하기
         */
        fun changeReviewGuideCellDisplay(manager: HomeListManager) {
            // Any exception during the lookup is logged and swallowed, so callers never see a
            // failure and the guide cell simply keeps its state.
            try {
                // 현재 리스트에서 리뷰가이드셀이 있는 경우 변경 처리
                var fragment: Fragment? = manager.getMenuTypeFragment(20)
                if (fragment !is ContentListFragment) {
                    fragment = manager.homeFragment
                }
                // A null result here, for example when the content list layout is missing, leaves
                // the method with no change.
                val compList = manager.homeFragment.contentListLayout?.getContentRecyclerListFragment(fragment)
                if(compList != null){
                    val listControll = compList.getFluidListControl(compList)
                    var gCell: ReviewGuideCell? = null
                    // Linear scan that stops at the first ReviewGuideCell, so only that first one
                    // is updated if more than one exists.
                    for (i in 0 until listControll.cellListSize) {
                        val cell = listControll.getCell(i)
                        if (cell is ReviewGuideCell) {
                            gCell = cell
                            break
                        }
                    }
                    // The cell's visibility is set from ReviewGuide.isShowGuideView for the home
                    // activity; with no guide cell in the list nothing is called.
                    gCell?.changeShow(ReviewGuide.isShowGuideView(manager.homeFragment.activity))
                }
            } catch (e: Exception) {
                Logger.printStackTrace(e)
            }
        }
    }

    /**
     * Set only in the quick menu branch when the test value is "B"; hideReviewCell and
     * refreshWPickCell(5) act on it through safe calls.
     */
    internal var reviewCell: WPickReviewCell? = null
    /**
     * Index in the FluidListControl where the next cell is inserted; reset to 0 on a fresh list,
     * moved to just after the tab cell on tab changes, and advanced once per added cell.
     */
    private var cellCount = 0

    /**
     * Count of wmpPickTabInfo.data entries already turned into cells; addWPickItemCells starts its
     * loop here. Example: after a first pass over 20 entries it is 20, so a later pass over a
     * 40-entry list only builds entries 20 to 39.
     */
    private var renderedItemCount = 0
    /**
     * Read by createListTab after a tab rebuild: when true the list stops scrolling and jumps to
     * the first item cell or to the top.
     */
    var shouldScrollToTab = false
    // 탭 진입 시 저장된 리스트 위치 복원 여부
    private var useSavedListPosition = false

    /**
     * Holds the most recently created related-deal cell, whether from the personalDeal header
     * block or a PersonalDeal entry with the special position; onResume and refreshWPickCell(3)
     * use it.
     */
    private var personalDealCell: RelatedDealCell? = null // 개인화 셀
    /**
     * Gate for onResume: the related-deal cell is updated on resume only while this is true.
     */
    internal var personalDealVisible = false
    /**
     * Cell built for the bigBanner block; setAutoScroll starts and stops its rolling.
     */
    private var rollingBannerCell: BannerCell? = null
    // 트렌드 셀
    internal var trendCell: TrendAiPlusCell? = null
    /**
     * Cell built for the timeSpecialBanner block; the cellDeals observer refreshes whatever cell
     * this field holds, and its presence decides whether setAutoScroll posts scrollTask.
     */
    internal var timeSpecialCell: TimeSpecialDealCell? = null


    // 상단 롤링배너 셀
    private var topBannerCell: WPickTopBannerCell? = null
    /**
     * When true, onResume restarts the top banner scroll and returns before the other resume
     * steps.
     */
    internal var topBannerAutoScroll = false

    // 스토어 셀
    private var storeCell: WPickStoreCell? = null

    /**
     * Log counters: logPosition advances for every logged item, logSection only for non-personal
     * items, personalLogSection only for PersonalDeal entries. Example: deal, personal deal, deal
     * gives positions 0, 1, 2, sections 0 and 1 for the deals, and personal section 0.
     */
    private var logPosition = 0
    private var logSection = 0
    /**
     * All three counters are reset to 0 together on page-1 requests, tab changes and fresh lists,
     * so item numbering restarts per page-1 load.
     */
    private var personalLogSection = 0

    /**
     * Value of the selected tab, -1 when none is known; TabSelectListener ignores a tap on this
     * same value, and getRequestUrl appends it as the tab parameter on page 1.
     */
    private var selectedTabValue = -1
    /**
     * Read by getRequestUrl only for page 1, appended as "tab=value", then reset to -1 so it
     * affects a single request.
     */
    private var pendingTabIndex = -1 // 탭 선택 시 다음 요청 URL 에 붙일 탭 값
    /**
     * Stays -1 until a tab cell is inserted; createListTab removes cells from this index or from
     * the one after it.
     */
    private var tabCellIndex = -1 // 탭 셀의 index

    /**
     * Cleared on tab change, on requestApi types -3 and -2, and when the tab cell is built, so
     * items can be logged again after those events.
     */
    internal val shownImpressionIds = ArrayList<Int>() // 노출 로그 전송 아이템
    /**
     * Lets the tab adapter query isLoading through an interface instead of holding a reference to
     * this class.
     */
    private val loadingChecker = object: WpickTabAdapter.LoadingChecker {
        override fun loading(): Boolean {
            return isLoading
        }
    }

    /**
     * Click handler for deal cells; the deal list is held by reference, so entries added to it
     * after construction are seen on click.
     */
    inner class DealClickListener(private val deals: ArrayList<Deal>?,
                                  private val manager: HomeListManager?,
                                  private val adLogTimeOut: Int,
                                  private val logData: WPickLogData) : BaseCellAdapter.OnItemClickListener {

        /**
         * Returns the list passed in, the same reference, not a copy.
         */
        fun getData() :ArrayList<Deal>?{
            return deals
        }

        /**
         * Only position is used to pick the deal. With no home context it does nothing. Otherwise
         * it opens the deal, sends two log events, and sends the ad click log only when the deal
         * has an ad with a non-empty id, a non-empty click URL and a positive timeout.
         */
        override fun onItemClicked(index: Int, position: Int) {
            manager?.homeFragment?.context ?: return
            if (deals != null && deals[position]!= null) {
                val deal = deals[position]
                Navigator.showDeal(manager.homeFragment.activity, deal)
                HomeLogManager.gaE200212115(deal, logData)
                HomeLogManager.cl00341C(deal, manager.homeFragment.requireContext(), logData)
                if (deal.ad != null && !TextUtils.isEmpty(deal.ad?.addId) && !TextUtils.isEmpty(deal.adClickUrl) && adLogTimeOut > 0) {
                    AdLogSenderImpl.sendAdLog(deal.adClickUrl, adLogTimeOut)
                }
            }
        }
    }

    /**
     * Tab tap handler; payload identifies the content fragment whose list is stopped, reloaded and
     * shown as loading.
     */
    inner class TabSelectListener(private val payload: Any?) :WpickTabAdapter.TabSelectListener{
        override fun onSelect(value: Int, text: String?, tabIndex: Int) {
            // Taps on the already selected tab, or while a load runs, are ignored.
            if (selectedTabValue != value && !isLoading) {
                if (homeListManager?.homeFragment?.context != null) {
                    // Scroll is stopped before the rebuild; any failure is logged and the tab
                    // change still goes on.
                    try {
                        val contentFragment = homeListManager.homeFragment.contentListLayout?.getContentRecyclerListFragment(payload)
                        contentFragment?.getFluidRecyclerLayout(contentFragment)?.listView?.stopScroll()
                    } catch (ex: Exception) {
                        Logger.printStackTrace(ex)
                    }

                    // Set before the request so requestApi and the tab adapter's loadingChecker
                    // block further loads until a callback clears it.
                    isLoading = true

                    // Counters are reset so the new tab's items are built from entry 0 with log
                    // numbering starting again.
                    renderedItemCount = 0
                    logPosition = 0
                    logSection = 0
                    personalLogSection = 0

                    val o = payload
                    if (homeListManager != null) {
                        homeListManager.setListProgressBar(true, o)

                        val categoryId = homeListManager.getCurrentCategoryId()

                        // Stored before the URL is built so this class's getRequestUrl, on page 1,
                        // appends "tab=value" once and then clears it.
                        pendingTabIndex = value //탭 넘버
                        val link = homeListManager.getRequestUrl(20, 1, o)
                        // Tab load: isTab true, showContent false, page 1, no saved position and
                        // type 0; success goes to createListTab instead of createList.
                        requestWPickData(true, link ?: "", categoryId, false, o, 1, -1, -1, 0)
                    }

                    // Records the chosen tab's value and text in the shared tab info used by
                    // tracking.
                    TabInfo2.getInstance().wPickTabId = value.toString()
                    TabInfo2.getInstance().wPickTabName = text

                    // Click event whose dimension is the 1-based tab position; tabIndex 0 is sent
                    // as "1".
                    ActionEventBuilder("APP_메인")
                            .addAction("위메프픽_클릭").addLabel(UiHelper.getWPickTabName2(AdLogSenderImpl) + "_탭")
                            .addDimension(IndexedText(51, UiHelper.intToString(tabIndex + 1)))
                            .send()
                    HomeLogManager.cl00330C(value, text, tabIndex, homeListManager.homeFragment.requireContext())

                    // Impression state is cleared and the registered tracker re-inited, so items
                    // of the new tab are logged again.
                    shownImpressionIds.clear()
                    (ImpressionLogRegistry.get(homeListManager.homeFragment.requireContext(), IMPRESSION_KEY_HOME_LIST) as? HomeListImpressionTracker)?.init(homeListManager.homeFragment.requireContext())
                }
            }
        }
    }

    /**
     * 픽 기본 아이템 셀 추가
     */
    private fun addWPickItemCells(wmpPickTabInfo: WmpPickTabInfo, list: FluidListControl, data: WPickData) {

        // Without a home context no cells are built, and the paging values of the last cell are
        // not updated either.
        homeListManager?.homeFragment?.context ?: return

        // With no entries the loop is skipped, but the paging values are still written to the last
        // cell below.
        if (wmpPickTabInfo.data.size > 0) {
            val dataList = wmpPickTabInfo.data
            // Starts after entries already rendered, so repeated calls only append new entries.
            for (i in renderedItemCount until dataList.size) {
                val item = wmpPickTabInfo.data[i]
                // Each entry is matched by runtime type; types not listed add no cell and do not
                // move the log counters.
                if (item is Deal) {
                    // Each deal cell gets a one-element list; the same list is passed to its click
                    // listener, so position 0 is the deal.
                    val dApi = ArrayList<Any>().apply { add(item) }
                    val dealItem = item
                    val dealCell = WePickDealCell(homeListManager.homeFragment, StringUtils.isNotNullEmpty(dealItem.vod?.url))

                    // Every deal except the first entry shows the top divider line.
                    if(i > 0){
                        dealCell.showStoreTopLine = true
                    }

                    // Elvis binds tighter than ==, so this compares page and totalPage, each
                    // defaulting to 1. Example: page 3 of 3 is the last page, and only entry size
                    // - 1 is flagged as the last item.
                    val lastPage = (data.wmpPickTabInfo?.paging?.page ?: 1) == data.wmpPickTabInfo?.paging?.totalPage ?: 1
                    val lastItem = lastPage && i == wmpPickTabInfo.data.size - 1
                    if(lastItem){
                        dealCell.lastItem = true
                    }

                    dealCell.wpickLogData = WPickLogData(logPosition, logSection, "deal")
                    dealCell.list = dApi
                    // May be null when no AdBannerRecyclerView is found; see
                    // findAdBannerRecyclerView.
                    dealCell.setRecyclerView(findAdBannerRecyclerView())
                    // Fixed per-cell values for a single-deal cell; the real paging of the
                    // response is written to the last cell after the loop.
                    dealCell.lineColumn = 1
                    dealCell.currentPage = 1
                    dealCell.totalPage = 1
                    dealCell.countPerPage = 20
                    // Timeout 0 means clicks on plain deal cells never send the ad click log.
                    dealCell.setOnItemClickedListener(DealClickListener(dApi as ArrayList<Deal>, homeListManager, 0, dealCell.wpickLogData))

                    list.addListCell(cellCount++,dealCell)
                    ++logPosition
                    ++logSection
                }else if (item is NPLink){
                    val dApi = ArrayList<Any>()
                    val cell = EventBannerItem(homeListManager.homeFragment.activity, item)
                    cell.wpickLogData = WPickLogData(logPosition, logSection)
                    dApi.add( "event")
                    cell.list = dApi
                    list.addListCell(cellCount++, cell)
                    ++logPosition
                    ++logSection
                } else if(item is WPickReviewIndicator) {
                    val reviewCell = ReviewGuideCell(homeListManager.homeFragment.activity, object : ReviewGuideCell.OnRemoveListener {
                        override fun onRemove() {
                            changeReviewGuideCellListener()
                        }
                    })
                    reviewCell.list = ArrayList<Any>().apply { add("리뷰유도") }
                    list.addListCell(cellCount++, reviewCell)
                } else if (item is AdTargetView) {
                    var fragment: Fragment? = homeListManager.getMenuTypeFragment(20)
                    if (fragment !is ContentListFragment) {
                        fragment = homeListManager.homeFragment
                    }
                    val compList = homeListManager.homeFragment.contentListLayout?.getContentRecyclerListFragment(fragment)
                    val recyclerView = if (compList != null) compList.getFluidRecyclerLayout(fragment).swipeRefreshRecycleView.recyclerView else null
                    val nCell2 = AdBannerCell(homeListManager.homeFragment.requireActivity(), CELL_WPICK)
                    nCell2.wpickLogData = WPickLogData(logPosition, logSection)
                    if (recyclerView is AdBannerRecyclerView){
                        nCell2.setRecyclerView(recyclerView)
                    }
                    val d = ArrayList<Any>().apply { add(item) }
                    nCell2.list = d
                    list.addListCell(cellCount++, nCell2)
                    ++logPosition
                    ++logSection
                } else if (item is PersonalDeal) {
                    // This position value selects a RelatedDealCell with a marker list instead of
                    // the entry's own data; the field is replaced, so later updates target this
                    // newest cell.
                    if (item.position == 100001) {
                        val relatedApi = ArrayList<Any>()
                        personalDealCell = RelatedDealCell(homeListManager.homeFragment.activity)
                        personalDealCell!!.wpickLogData = WPickLogData(logPosition, personalLogSection, "personalDeal", true)
                        relatedApi.add("personal")
                        personalDealCell!!.list = relatedApi
                        list.addListCell(cellCount++, personalDealCell)
                    } else {
                        // Without personalDealData no cell is added, but the counters below still
                        // advance.
                        val personalDeal = item.personalDealData
                        if (personalDeal != null) {
                            val api = ArrayList<Any>()
                            // Scroll type "H" builds a PersonalDealCell whose list holds an empty
                            // Deal; any other type shows the first deal as a regular deal cell.
                            if (personalDeal.scrollType == "H") {
                                val personalDealCell = PersonalDealCell(homeListManager.homeFragment.activity, personalDeal)
                                personalDealCell.wpickLogData = WPickLogData(logPosition, personalLogSection, "personalDeal")
                                api.add(Deal())
                                personalDealCell.list = api
                                // The index is not advanced here; the shared increment after both
                                // branches covers it.
                                list.addListCell(cellCount, personalDealCell)
                            } else {
                                // Only element 0 is used and cast to Deal; li2 is that same
                                // object, so the field writes below change the entry itself.
                                val li2 = personalDeal.data[0] as Deal
                                val dealCell2 = WePickDealCell(homeListManager.homeFragment, StringUtils.isNotNullEmpty(li2.vod?.url))

                                if(i > 0 ){
                                    dealCell2.showStoreTopLine = true
                                }

                                val lastPage = (data.wmpPickTabInfo?.paging?.page ?: 1) == data.wmpPickTabInfo?.paging?.totalPage ?: 1
                                val lastItem = lastPage && i == wmpPickTabInfo.data.size - 1
                                if(lastItem){
                                    dealCell2.lastItem = true
                                }

                                dealCell2.wpickLogData = WPickLogData(logPosition, personalLogSection, "personalDeal")
                                dealCell2.isPersonalDeal = true
                                dealCell2.setRecyclerView(findAdBannerRecyclerView())
                                dealCell2.lineColumn = 1
                                dealCell2.currentPage = 1
                                dealCell2.totalPage = 1
                                dealCell2.countPerPage = 20
                                // The listener holds the api list before li2 is added, so by click
                                // time position 0 is that deal; this path passes the entry's
                                // adLogTimeOut, so clicks can send the ad log.
                                dealCell2.setOnItemClickedListener(DealClickListener(api as ArrayList<Deal>, homeListManager, personalDeal.adLogTimeOut, dealCell2.wpickLogData))
                                // Copies the nested ad's apt and id onto the deal itself, using
                                // empty strings when ad is null, along with the trace code.
                                li2.apt = personalDeal.data[0].ad?.apt ?: ""
                                li2.addId = personalDeal.data[0].ad?.addId ?: ""
                                li2.traceCode = personalDeal.data[0].traceCode
                                api.add(li2)
                                dealCell2.list = api
                                // Ad impression data for the cell: ad id, impression URL from
                                // npDeal, and timeout, with empty strings when missing.
                                dealCell2.setAdLogInfo(personalDeal.data[0].ad?.addId ?: "" , personalDeal.data[0].npDeal?.adImpressionUrl ?: "",  personalDeal.adLogTimeOut)
                                list.addListCell(cellCount, dealCell2)
                            }
                            ++cellCount
                        }
                    }
                    ++logPosition
                    ++personalLogSection
                } else if (item is AdLink) {
                    val cell = NpAdCell(homeListManager.homeFragment.activity, item)
                    cell.wpickLogData = WPickLogData(logPosition, logSection)
                    val d = ArrayList<Any>().apply { add("개인화타이틀") }
                    cell.list = d
                    list.addListCell(cellCount++, cell)
                    ++logPosition
                    ++logSection
                } else if (item is WPickYoutube) {
                    val logData = WPickLogData(logPosition, logSection)
                    val youtubeCell = if(item.isProductType){
                        PromotionListCell.createListCell(homeListManager.homeFragment, item, "wmpPickTabInfo", logData, findRecyclerView())
                    }else{
                        WPickYoutubeCell.createListCell(homeListManager.homeFragment, item, "wmpPickTabInfo", logData, findRecyclerView())
                    }

                    // Only PromotionListCell gets the divider and last-item flags; the same
                    // last-page test as deal cells applies.
                    if(youtubeCell is PromotionListCell){
                        if(i > 0) youtubeCell.showStoreTopLine = true
                        val lastPage = (data.wmpPickTabInfo?.paging?.page ?: 1) == data.wmpPickTabInfo?.paging?.totalPage ?: 1
                        val lastItem = lastPage && i == wmpPickTabInfo.data.size - 1
                        if(lastItem) youtubeCell.lastItem = true
                    }

                    list.addListCell(cellCount++, youtubeCell)
                    ++logPosition
                    ++logSection

                } else if (item is WPickWideBanner && item.data.size > 0) {

                    val wideCell = WPickWideBannerItem(homeListManager.homeFragment.requireContext(), item,false)
                    wideCell.wpickLogData = WPickLogData(logPosition, logSection)
                    val d = ArrayList<Any>().apply { add("wideBannerCell") }
                    wideCell.list = d
                    list.addListCell(cellCount++, wideCell)
                    ++logPosition
                    ++logSection
                } else if (item is WPickBrandBanner) {
                    var lCell: StickyCellAdapter? = null
                    if (item.type == "BND1") {
                        lCell = BrandBanner1Cell(homeListManager.homeFragment.requireContext(), item, WPickLogData(logPosition, logSection))
                    } else if(item.type == "BND2"){
                        lCell = WPickBrandBanner2Cell(homeListManager.homeFragment.requireContext(), item, WPickLogData(logPosition, logSection))
                    } else if(item.type == "BND3"){
                        lCell = BrandBanner3Item(homeListManager.homeFragment.requireContext(), item, WPickLogData(logPosition, logSection))
                    } else if (item.type == "BND4") {
                        lCell = BrandBanner4Item(homeListManager.homeFragment.requireContext(), item, WPickLogData(logPosition, logSection))
                    } else if (item.type == "BND5") {
                        lCell = BrandBanner5Cell(homeListManager.homeFragment.requireContext(), item, logPosition, logSection)
                    }
                    if(lCell!=null){
                        lCell.list = ArrayList<Any>().apply { add("brandBanner") }
                        list.addListCell(cellCount++, lCell)
                        ++logPosition
                        ++logSection
                    }
                } else if (item is WPickStoreIndicator) {
                    if (PrefsStore.getPref_IsLogin(homeListManager.homeFragment.requireContext())) {
                        val json = EncryptedPrefs.getInstance().getJson("WPICK_LIST_WISH_STORE_DATA", WPickListWishStore::class.java)
                        // Cached wish-store data with fewer than 2 wish deals or fewer than 2
                        // deals is dropped along with its save time, and the store cell is
                        // skipped. Example: 1 wish deal removes both keys and builds no cell.
                        if (json is WPickListWishStore && (json.wishDeals.size < 2 || json.deals.size < 2)) {
                            EncryptedPrefs.getInstance().remove("WPICK_LIST_WISH_STORE_SAVETIME").apply()
                            EncryptedPrefs.getInstance().remove("WPICK_LIST_WISH_STORE_DATA").apply()
                            continue
                        }
                        storeCell = WPickStoreCell(homeListManager.homeFragment.requireContext())
                        storeCell!!.list = ArrayList<Any>().apply { add("스토어") }
                        list.addListCell(cellCount++, storeCell)
                    }
                } else if (item is WPickTrendKeyword) {
                    val trend = WPickStateHolder.trend
                    trend.removeObservers(homeListManager.homeFragment)
                    trend.observe(homeListManager.homeFragment) { // 트렌드키워드 셀 갱신하는 옵저버 추가
                        trendCell?.refreshTrendCell()
                    }
                    trendCell = TrendAiPlusCell(homeListManager.homeFragment.requireContext())
                    trendCell!!.list = ArrayList<Any>().apply { add("트렌드키워드") }
                    list.addListCell(cellCount++, trendCell)
                } else if (item is WPickThemeBanner) {

                    val themeCell: ThemeBannerCell
                    if (item.type == "THEME1") {
                        themeCell = ThemeBannerCell2(homeListManager.homeFragment.requireContext())
                    } else if(item.type == "THEME2"){
                        themeCell = WPickThemeBanner2Cell(homeListManager.homeFragment.requireContext())
                    } else {
                        continue
                    }
                    themeCell.wpickLogData = WPickLogData(logPosition, logSection)
                    themeCell.list = arrayListOf<Any>(item)
                    list.addListCell(cellCount++, themeCell)
                    // Kept in themeCells so refreshWPickCell(2) can refresh every theme cell; the
                    // list is cleared on page-1 requestApi calls.
                    themeCells.add(themeCell)
                    ++logPosition
                    ++logSection

                }
            }

            // Marks every entry as rendered, including skipped ones, so they are not retried on
            // the next pass.
            renderedItemCount = dataList.size
        }

        // Paging of the response is written to whichever cell is now last: limit defaults to 20,
        // page to 1 and totalPage to 1.
        val cell = list.getCell(list.cellListSize - 1)
        cell.countPerPage = data.wmpPickTabInfo?.paging?.limit ?: 20

        val cellLast  = list.getCell(list.cellListSize - 1)
        cellLast.currentPage = data.wmpPickTabInfo?.paging?.page ?: 1

        val cellLast2 = list.getCell(list.cellListSize - 1)
        cellLast2.totalPage = data.wmpPickTabInfo?.paging?.totalPage ?: 1
    }

    /**
     * Wrapper used by the review guide cell's remove callback; errors are logged only.
     */
    private fun changeReviewGuideCellListener(){
        try {
            homeListManager?.let { changeReviewGuideCellDisplay(it) }
        } catch (e: Exception) {
            Logger.printStackTrace(e)
        }
    }

    /**
     * Unlike the other lookups, a null menu fragment yields null here instead of falling back to
     * the home fragment; any view that is not an AdBannerRecyclerView also yields null.
     */
    private fun findAdBannerRecyclerView(): AdBannerRecyclerView? {
        var recyclerView: AdBannerRecyclerView? = null
        if (homeListManager != null) {
            var fragment: Fragment? = homeListManager.getMenuTypeFragment(20)
            if (fragment != null) {
                if (fragment !is ContentListFragment) {
                    fragment = homeListManager.homeFragment
                }
                val compList = homeListManager.homeFragment.contentListLayout?.getContentRecyclerListFragment(fragment)
                if (compList != null) {
                    val view = compList.getFluidRecyclerLayout(fragment).swipeRefreshRecycleView.recyclerView
                    if (view is AdBannerRecyclerView) {
                        recyclerView = view
                    }
                }
            }
        }
        return recyclerView
    }


    /**
     * Same fragment fallback as the companion helper, but it accepts any RecyclerView and uses
     * safe calls on the layout chain.
     */
    private fun findRecyclerView(): RecyclerView? {
        homeListManager ?: return null
        var recyclerView: RecyclerView? = null
        var lFragment: Fragment? = homeListManager.getMenuTypeFragment(20)
        if (lFragment !is ContentListFragment) {
            lFragment = homeListManager.homeFragment
        }
        val compList = homeListManager.homeFragment.contentListLayout?.getContentRecyclerListFragment(lFragment)
        if (compList != null) {
            recyclerView = compList.getFluidRecyclerLayout(lFragment)?.swipeRefreshRecycleView?.recyclerView
        }
        return recyclerView
    }

    /**
     * isTab selects load type 5 instead of 4 and picks createListTab over createList on success.
     * On failure, status -401 calls refreshGnb. Other errors show an alert only when the payload
     * is a visible ContentListFragment. Loading is always cleared.
     */
    private fun requestWPickData(isTab: Boolean, urlParam: String, category: Int, showContent: Boolean, payload: Any?, page: Int, listPosition: Int, fromTop: Int, type: Int) {
        // Without a manager or home fragment no request is made and isLoading is left as the
        // caller set it.
        homeListManager ?: return
        homeListManager.homeFragment ?: return

        // Load type 5 marks a tab load and 4 a regular one; the category goes as a string.
        WPickRepository.loadWpick(
            homeListManager.homeFragment.requireContext(),
            if(isTab) 5 else 4,
            urlParam,
            UiHelper.intToString(category),
            showContent,
            page,
            {
                // isLoading is cleared before the list is built, so a new request can start from
                // within the build.
                isLoading = false
                homeListManager.setListProgressBar(false, payload)
                if (isTab) {
                    createListTab(payload, category)
                } else {
                    createList(category, page, listPosition, fromTop, payload)
                }
            },
            {apiSender ->
                isLoading = false
                if (-401 == apiSender.apiInfo.status) {
                    homeListManager.refreshGnb()
                } else if (payload is ContentListFragment && payload.userVisibleHint) {
                    homeListManager.showListErrorAlert(apiSender, true, showContent, page, type, payload, -1, -1)
                }
                // The progress bar is hidden on every failure path, after any alert.
                homeListManager.setListProgressBar(false, payload)
            }
        )
    }

    // 탭 클릭시
    private fun createListTab(payload: Any?, category: Int) {
        // Early returns here leave isLoading already cleared by the success callback.
        homeListManager?.homeFragment?.context ?: return
        val contentFragment = homeListManager.homeFragment.contentListLayout?.getContentRecyclerListFragment(payload) ?: return
        val layout = contentFragment.getFluidRecyclerLayout(contentFragment)
        if (layout == null || layout.listView == null) return
        val liCon = layout.fluidListControl
        if (liCon == null) return

        // Reads the response stored under the category id, the same key createListControl uses.
        val data = ApiWizard.getInstance().dataStorageManager.mainStorage.getData("" + category)
        if (data is WPickData) {
            var addResult = false
            val wmpPickTabInfo = data.wmpPickTabInfo
            if (wmpPickTabInfo != null){
                // With more than one tab the tab cell is kept and every cell after it is removed,
                // from the end down to tabCellIndex + 1. Example: 12 cells with the tab at 3
                // removes indices 11 to 4.
                if(wmpPickTabInfo.tabList.size > 1){
                    var i:Int = liCon.cellListSize - 1
                    val tabStartCellIndex =  tabCellIndex + 1
                    if (i >= tabStartCellIndex) {
                        do {
                            val cell = liCon.getCell(i)
                            if (cell != null) {
                                liCon.removeListCell(i)
                            }
                        } while (i-- != tabStartCellIndex)
                    }

                    // Points at the tab cell itself so it can be updated; after the update
                    // cellCount moves to the slot right after it, where the new items go.
                    cellCount = tabStartCellIndex - 1

                    // Defaults to -1 when the response has no basic tab, unlike the first build,
                    // which defaults to 1.
                    selectedTabValue = wmpPickTabInfo.basic?.value ?: -1
                    // The countdown timer is given the new tab list before the tab cell shows it.
                    TabCountDownTimer.setInitTimes(wmpPickTabInfo.tabList)
                    if(wmpPickTabInfo.tabList.isNotEmpty()){
                        val cell = liCon.getCell(cellCount)
                        if (cell is WpickTabAdapter) {
                            cell.setTabInfoList(wmpPickTabInfo.tabList)
                            cell.setScrollCenter()
                            cell.currentValue = selectedTabValue
                            // The sticky copy of the tab bar is the first child of the sticky view
                            // when that is a ViewGroup; the tab cell is linked to it.
                            val stickyView = if (layout.stickyView is ViewGroup) (layout.stickyView as ViewGroup).getChildAt(0) else null
                            stickyView?.let {
                                cell.setStickyViewInfo(it,it.tag, 0, 0)
                            }
                            cellCount++
                        }
                    } else {
                        TabCountDownTimer.reset()
                    }
                } else {
                    // 탭이 하나 이하이면 탭 셀 위치부터 모두 제거
                    var i:Int = liCon.cellListSize - 1
                    // Here the tab cell itself is removed as well. Example: 12 cells with the tab
                    // at 3 removes indices 11 to 3, and items are then inserted from index 3.
                    val tabStartCellIndex =  tabCellIndex
                    if (i >= tabStartCellIndex) {
                        do {
                            val cell = liCon.getCell(i)
                            if (cell != null) {
                                liCon.removeListCell(i)
                            }
                        } while (i-- != tabStartCellIndex)
                    }
                    cellCount = tabStartCellIndex
                    // Sticky views are reset because the tab cell they came from is gone.
                    layout.resetStickyViewMap()
                }

                // Items are built from entry 0, because renderedItemCount was reset when the tab
                // was selected.
                addWPickItemCells(wmpPickTabInfo, liCon, data)
                addResult = true
            }

            // Reached only when the response had no tab info: loading ends without changing the
            // list.
            if (!addResult) {
                homeListManager.setListProgressBar(false, payload)
                isLoading = false
                return
            }
            // Paging state is cleared and the next-page trigger set on the last cell index with
            // page 1.
            liCon.clearListCount()
            layout.clearPageInfo()
            layout.setNextPageInfo(liCon.cellListSize - 1, 1, 0.5f)

            // 실제 화면에 반영
            layout.listView.adapter!!.notifyDataSetChanged()
            // With tabs still present the list jumps to the first item cell after the tab cell;
            // otherwise it jumps to the top.
            if (shouldScrollToTab) {
                layout.listView.stopScroll()
                val mgr = layout.listView.layoutManager as LinearLayoutManager
                if (wmpPickTabInfo != null && wmpPickTabInfo.tabList.size > 1) {
                    mgr.scrollToPositionWithOffset(tabCellIndex + 1, 0)
                } else {
                    mgr.scrollToPositionWithOffset(0, 0)
                }
            }

            // The footer is refreshed with a page-1 builder without a saved position, only while
            // the fragment is attached to an activity.
            if (contentFragment is ContentListFragment) {
                val compList2 = contentFragment
                if (compList2.activity != null) {
                    val config = ContentListBuilder().page(1).listPosition(-1).fromTop(-1).anim(true).pullTo(true)
                        .`object`(payload)
                    compList2.refreshFooter(config.setAdWonderShoPVideoRecyclerView(AdBannerRecyclerView(homeListManager.homeFragment.requireContext())))
                }
            }
        } else {
            // A missing or non-WPickData response only ends the loading state.
            homeListManager.setListProgressBar(false, payload)
            isLoading = false
        }
    }

    private fun createList(category: Int, page: Int, listPosition: Int, fromTop: Int, payload: Any?) {
        homeListManager?.homeFragment?.context ?: return

        var listPosition = listPosition
        var fromTop = fromTop

        // One-shot: when getRequestUrl set this from a sub location, the stored list index is used
        // with offset 0, and the flag is cleared even if the data is missing.
        if (useSavedListPosition){
            val data = ApiWizard.getInstance().dataStorageManager.mainStorage.getData("" + category)
            if (data is WPickData && data.wmpPickTabInfo!=null){
                listPosition = data.getWpickListIndex()
                fromTop = 0
            }
            useSavedListPosition = false
        }

        // useInsert is true only for pages after the first.
        homeListManager.homeFragment.contentListLayout?.let {
            val config = ContentListBuilder().page(page).listPosition(listPosition).fromTop(fromTop).anim(true).pullTo(true)
                .`object`(payload).useInsert(page > 1)
            it.createContentList(config.setAdWonderShoPVideoRecyclerView(AdBannerRecyclerView(homeListManager.homeFragment.requireContext())))
        }
    }

    /**
     * Returns null and clears isLoading when there is no home context or no WPickData. An empty
     * list control counts as a first build and resets counters and the app bar; later calls only
     * append tab items.
     */
    @Throws(Exception::class)
    override fun createListControl(category: Int, listControl: FluidListControl?, payload: Any?): FluidListControl? {
        if (homeListManager?.homeFragment?.context == null) {
            isLoading = false
            return null
        }
        val data = ApiWizard.getInstance().dataStorageManager.mainStorage.getData(category.toString())
        if (data !is WPickData) {
            isLoading = false
            return null
        }
        // A new control is created only when none is passed in.
        val liCon = listControl ?: FluidListControl(10)
        var isFirst = false
        if (liCon.cellListSize <= 0) {
            cellCount = 0
            renderedItemCount = 0
            logPosition = 0
            logSection = 0
            personalLogSection = 0
            homeListManager.homeAppBarControl.clearLayout()
            isFirst = true
        }

        val order = data.order
        if (order != null) {
            // Blocks are built in the order of data.order; missing keys and unknown keys add
            // nothing, and header keys are used only on the first build.
            for (key in order) {
                if (isFirst) {
                    when (key) {
                        "topBanner" -> {
                            if ((data.topBanner?.size ?: 0) > 0) {
                                val bar = ArrayList<Any>()
                                topBannerCell = WPickTopBannerCell(homeListManager.homeFragment.activity, data.topBanner!!, category)
                                bar.add("bar")
                                topBannerCell!!.list = bar
                                liCon.addListCell(cellCount++, topBannerCell)
                            }
                        }
                        "quickBanner" -> {
                            if ((data.quickBanner?.size ?: 0) > 0) {
                                val quick = ArrayList<Any>()
                                val quickCell = QuickMenuCell(homeListManager.homeFragment.requireContext(), data.quickBanner!!)
                                quick.add("quick")
                                quickCell.list = quick
                                liCon.addListCell(cellCount++, quickCell)
                                // The review cell is tied to the quick menu block, so without
                                // quick banners it is never built.
                                if (ApiManager.getInstance().getABTestValue(WPICK_REVIEW_SHOW_AB, "A") == "B") {
                                    // The click opens the write dialog for the first writable
                                    // product only, with timestamp -1 when the review data has
                                    // none; with no product nothing happens.
                                    reviewCell = WPickReviewCell(homeListManager.homeFragment.requireContext()) { index ->
                                        // 작성 가능한 첫 상품으로 리뷰 작성 다이얼로그 표시
                                        val products = WPickStateHolder.reviewData?.data?.writableReviews?.userWritableProducts?.firstOrNull()
                                        if (products != null) {
                                            val timestamp = WPickStateHolder.reviewData?.data?.timestamp ?: -1L
                                            val dialog = VelleDexWriteDialog.newInstance(products, index, timestamp)
                                            dialog.show(homeListManager.homeFragment.requireContext(), DismissCallback(this@WPickHomeListManager))
                                        }
                                    }
                                    reviewCell!!.list = arrayListOf<Any>("review")
                                    liCon.addListCell(cellCount++, reviewCell)
                                }
                            }
                        }
                        "personalDeal" -> {
                            // Built whenever personalDeal is non-null; the list only holds a
                            // marker.
                            if (data.personalDeal != null) {
                                val personal = ArrayList<Any>()
                                personalDealCell = RelatedDealCell(homeListManager.homeFragment.activity)
                                personal.add("personal")
                                personalDealCell!!.list = personal
                                personalDealCell!!.wpickLogData = WPickLogData(isMore = false)
                                liCon.addListCell(cellCount++, personalDealCell)
                            }
                        }
                        "bigBanner" -> {
                            if ((data.bigBanner?.size ?: 0) > 0) {
                                val rolling = ArrayList<Any>()
                                rollingBannerCell = BannerCell(homeListManager.homeFragment.activity, data.bigBanner!!, category)
                                rolling.add("rolling")
                                rollingBannerCell!!.list = rolling
                                liCon.addListCell(cellCount++, rollingBannerCell)
                            }
                        }
                        "timeSpecialBanner" -> {
                            // The observer is replaced on each first build so a single one
                            // refreshes the current time special cell.
                            if (data.timeSpecialBanner != null) {
                                val cellDeals = WPickStateHolder.cellDeals
                                cellDeals.removeObservers(homeListManager.homeFragment)
                                cellDeals.observe(homeListManager.homeFragment) {
                                    timeSpecialCell?.refreshData()
                                }
                                val specialCell = TimeSpecialDealCell(homeListManager.homeFragment.requireContext())
                                specialCell.setList(listOf("timeSpecial"))
                                timeSpecialCell = specialCell
                                liCon.addListCell(cellCount++, specialCell)
                            }
                        }
                        "promotionBanner", "videoBanner" -> {
                            // Both banner blocks share this code and pick their list by key; log
                            // data uses the index inside that block, not the shared counters.
                            if (key == "promotionBanner" && data.promotionBannerData.size > 0
                                    || key == "videoBanner" && data.videoBannerData.size > 0) {
                                val bannerData = if (key == "promotionBanner") data.promotionBannerData else data.videoBannerData
                                for (i in 0 until bannerData.size) {
                                    val bannerItem = bannerData[i]
                                    if (bannerItem is WPickYoutube) {
                                        val logData = WPickLogData(i)
                                        val youtubeCell = if (bannerItem.isProductType) {
                                            PromotionListCell.createListCell(homeListManager.homeFragment, bannerItem, key, logData, findRecyclerView())
                                        } else {
                                            WPickYoutubeCell.createListCell(homeListManager.homeFragment, bannerItem, key, logData, findRecyclerView())
                                        }
                                        liCon.addListCell(cellCount++, youtubeCell)
                                    } else if (bannerItem is WPickWideBanner && bannerItem.data.size > 0) {
                                        val wideCell = WPickWideBannerItem(homeListManager.homeFragment.requireContext(), bannerItem, true)
                                        wideCell.wpickLogData = WPickLogData(i)
                                        wideCell.list = ArrayList<Any>().apply { add("wideBannerCell") }
                                        liCon.addListCell(cellCount++, wideCell)
                                    } else if (bannerItem is AdTargetView) {
                                        var fragment: Fragment? = homeListManager.getMenuTypeFragment(20)
                                        if (fragment !is ContentListFragment) {
                                            fragment = homeListManager.homeFragment
                                        }
                                        val compList = homeListManager.homeFragment.contentListLayout?.getContentRecyclerListFragment(fragment)
                                        val recyclerView = if (compList != null) compList.getFluidRecyclerLayout(fragment).swipeRefreshRecycleView.recyclerView else null
                                        val adCell = AdBannerCell(homeListManager.homeFragment.requireActivity(),
                                                if (key == "promotionBanner") CELL_PROMOTION else CELL_VIDEO_BANNER)
                                        adCell.wpickLogData = WPickLogData(i)
                                        if (recyclerView is AdBannerRecyclerView) {
                                            adCell.setRecyclerView(recyclerView)
                                        }
                                        adCell.list = ArrayList<Any>().apply { add(bannerItem) }
                                        liCon.addListCell(cellCount++, adCell)
                                    }
                                }
                            }
                        }
                    }
                }
                // Handled on every call, so paged loads append new tab items even when the header
                // blocks are not rebuilt.
                if (key == "wmpPickTabInfo") {
                    val wmpPickTabInfo = data.wmpPickTabInfo
                    if (wmpPickTabInfo != null) {
                        if (isFirst) {
                            // Defaults to 1 on the first build when the response has no basic tab.
                            selectedTabValue = wmpPickTabInfo.basic?.value ?: 1
                            val tabList = wmpPickTabInfo.tabList
                            // A tab cell is built only for more than one tab. Example: after 4
                            // header cells it is inserted at 4, tabCellIndex becomes 4 and items
                            // start at 5.
                            if (tabList.size > 1) {
                                val tabCell = WpickTabAdapter(homeListManager.homeFragment.requireActivity(), tabList, selectedTabValue, loadingChecker, TabSelectListener(payload))
                                val tabMarker = ArrayList<Any>()
                                tabMarker.add("위메프 추천")
                                tabCell.list = tabMarker
                                liCon.addListCell(cellCount, tabCell)
                                tabCellIndex = cellCount
                                cellCount = tabCellIndex + 1
                                val contentFragment = homeListManager.homeFragment.contentListLayout?.getContentFragment(payload)
                                // The content fragment is cast to ContentListFragment to reset
                                // sticky views and attach the sticky change listener.
                                val layout = (contentFragment as ContentListFragment).getFluidRecyclerLayout(payload)
                                layout.resetStickyViewMap()
                                layout.setStickyChangeListener(HomeListListener(this))
                                shownImpressionIds.clear()
                            }
                            // The tab whose value matches the selection is recorded for tracking;
                            // with no match nothing is written.
                            for (tab in wmpPickTabInfo.tabList) {
                                if (tab.value == selectedTabValue) {
                                    TabInfo2.getInstance().wPickTabId = "" + tab.value
                                    TabInfo2.getInstance().wPickTabName = tab.text
                                }
                            }
                        }
                        addWPickItemCells(wmpPickTabInfo, liCon, data)
                    }
                }
            }
        }

        // On a first build every child-attach listener is removed before the section's own
        // listener and tracker are added, so repeated builds do not stack them.
        if (isFirst && payload is ContentListFragment) {
            val layout = payload.getFluidRecyclerLayout(payload)
            if (layout != null && layout.listView != null) {
                val recyclerView = layout.listView
                recyclerView.clearOnChildAttachStateChangeListeners()
                recyclerView.addOnChildAttachStateChangeListener(HomeChildAttachListener(recyclerView, liCon, this))
                val tracker = HomeListImpressionTracker(recyclerView, liCon)
                // 이전에 등록된 노출 추적 정보 이어받기
                val saved = ImpressionLogRegistry.get(homeListManager.homeFragment.requireContext(), IMPRESSION_KEY_HOME_LIST)
                if (saved is HomeListImpressionTracker) {
                    tracker.refreshData(saved)
                }
                ImpressionLogRegistry.add(homeListManager.homeFragment.requireContext(), IMPRESSION_KEY_HOME_LIST, tracker)
                recyclerView.addOnChildAttachStateChangeListener(tracker)
            }
        }
        // The top-button listener is set on every call, not only on first builds.
        val fluidRecyclerLayout = homeListManager.homeFragment.contentListLayout?.getFluidRecyclerLayout(homeListManager.getMenuTypeFragment(20))
        fluidRecyclerLayout?.setTopButtonListener(HomeListListener(this))
        isLoading = false
        return liCon
    }

    /**
     * For page > 1 the stored nextUrl is used only while page < totalPage. Example: page 2 of 5
     * uses nextUrl, page 5 of 5 keeps the passed URL. Page 1 adds the tab parameter.
     */
    override fun getRequestUrl(menu: CategoryItem2?, page: Int, url: String?, map: HashMap<Int, HomeListManager.SubLocInfo>?): String {
        var link = url
        var totalPage = 1
        if (page > 1) {
            val mainStorage = ApiWizard.getInstance().dataStorageManager.mainStorage
            // menu must be non-null for paged requests.
            val data = mainStorage.getData("" + menu!!.id)
            if (data is WPickData) {
                val currentPage = data.wmpPickTabInfo?.paging?.page ?: 1
                data.wmpPickTabInfo?.paging?.totalPage?.let { totalPage = it }
                if (currentPage < totalPage) {
                    link = data.wmpPickTabInfo?.paging?.nextUrl ?: ""
                }
            }
        } else {
            // A pending tab from a tap takes precedence and is cleared after one use.
            val tabIndex = pendingTabIndex
            if (tabIndex > -1) {
                link = AppUtils.getUrlParam(link, "tab=$tabIndex")
                pendingTabIndex = -1
            } else {
                // A sub location entry for this menu is consumed once: its value becomes the
                // selected tab and enables the saved list position. Example: subLoc "3" gives
                // "tab=3".
                val subLocInfo = map!![menu!!.id]
                if (subLocInfo != null) {
                    if (!TextUtils.isEmpty(subLocInfo.subLoc)) {
                        selectedTabValue = Integer.parseInt(subLocInfo.subLoc!!)
                        useSavedListPosition = true
                    }
                    // Removed even when subLoc is empty, so the entry is never read twice.
                    map.remove(menu.id)
                }
                if (selectedTabValue > -1) {
                    link = AppUtils.getUrlParam(link, "tab=$selectedTabValue")
                }
            }
        }
        return link!!
    }

    /**
     * Clears the review cell if one was built; otherwise does nothing.
     */
    fun hideReviewCell() {
        reviewCell?.clearCell()
    }

    override fun isType(type: Int): Boolean {
        return type == 20
    }

    /**
     * Ignored without context or while a load runs. Page-1 loads reset counters, top banner state
     * and theme cells; cellCount is reset by createListControl when the list is empty.
     */
    override fun requestApi(category: Int, linkUrl: String, showContent: Boolean, type: Int, page: Int, payload: Any?, listPosition: Int, fromTop: Int) {
        homeListManager?.homeFragment?.context ?: return
        if (isLoading) return

        // For these two types impressions are reset, top banner rolling stops, and the app bar is
        // expanded only when menu type 20 is current.
        if (type == -3 || type == -2) {
            shownImpressionIds.clear()
            (ImpressionLogRegistry.get(homeListManager.homeFragment.requireContext(), IMPRESSION_KEY_HOME_LIST) as? HomeListImpressionTracker)?.init(homeListManager.homeFragment.requireContext())
            topBannerCell?.stopAutoRolling()

            if(homeListManager.getCurrentMenuType() == 20){
                homeListManager.homeAppBarControl.expandAppBar() //상단 전체 펼침
            }
        }

        // Set before the request; both callbacks clear it.
        isLoading = true
        if (page == 1) {
            renderedItemCount = 0
            logPosition = 0
            logSection = 0
            personalLogSection = 0
            WPickStateHolder.topBannerCurrentIndex = -1
            WPickStateHolder.topBannerScrollFlag = false
            themeCells.clear()
        }
        requestWPickData(false, linkUrl, category, showContent, payload, page, listPosition, fromTop, type)
    }

    /**
     * The related-deal cell is updated only when flagged visible. If auto scroll is on, the top
     * banner resumes and the method returns; with no top banner cell the scroll flag is turned
     * back off.
     */
    fun onResume() {
        if (personalDealVisible && personalDealCell != null) {
            personalDealCell!!.update()
        }

        WPickStateHolder.topBannerScrollFlag = true

        if(topBannerAutoScroll && topBannerCell != null){
            topBannerCell!!.autoScroll()
            return
        }
        if(topBannerCell == null){
            WPickStateHolder.topBannerScrollFlag = false
        }
    }

    /**
     * Both handlers post to the main looper; the tasks are built with this section as their
     * argument.
     */
    val autoRollHandler = Handler(Looper.getMainLooper())
    val autoRollTask = AutoRollingTask(this)
    val scrollHandler = Handler(Looper.getMainLooper())
    val scrollTask = SpecialDealTimerTask(this)
    private val themeCells = ArrayList<ThemeBannerCell>()

    // 픽 셀 데이터 갱신
    fun refreshWPickCell(refreshType: Int) {
        when(refreshType){
            1 -> { // WPickStoreCell
                storeCell?.refreshStoreCell()
            }
            2 -> { // ThemeBannerCell
                themeCells.forEach { it.refreshThemeBannerCell() }
            }
            3 -> {
                personalDealCell?.refreshCell()
            }
            5 -> {
                reviewCell?.refreshCell()
            }
        }

    }


    /**
     * Starting resumes both banners' rolling and clears the shared blockScroll flag; stopping does
     * the reverse.
     */
    fun setAutoScroll(start: Boolean) {
        if(start){
            rollingBannerCell?.doAutoRolling()
            topBannerCell?.doAutoRolling()
            WPickStateHolder.blockScroll = false
        }else{
            rollingBannerCell?.stopAutoRolling()
            topBannerCell?.stopAutoRolling()
            WPickStateHolder.blockScroll = true
        }

        // Pending posts are removed before any new one, so repeated starts leave at most one task
        // queued; the trend task runs 5000 ms after a start, only when a trend cell exists.
        trendCell?.let {
            autoRollHandler.removeCallbacks(autoRollTask)
            if(start){
                autoRollHandler.postDelayed(autoRollTask, 5000L)
            }
        }

        // The time special task is posted right away, only when that cell exists, and stopping
        // just removes it.
        timeSpecialCell?.let {
            scrollHandler.removeCallbacks(scrollTask)
            if(start){
                scrollHandler.post(scrollTask)
            }
        }
    }

    /**
     * Walks every cell of the current list: promotion wide banners, ad banner cells and
     * promotion-type loggers send their view logs. The checks run in order, so a cell matching an
     * earlier type never reaches a later check; errors are logged.
     */
    fun sendReservedGAViewLog() {
        try {
            homeListManager ?: return

            var fragment: Fragment? = homeListManager.getMenuTypeFragment(20)
            if (fragment !is ContentListFragment) {
                fragment = homeListManager.homeFragment
            }
            val contentFragment = homeListManager.homeFragment.contentListLayout?.getContentRecyclerListFragment(fragment)
            if (contentFragment != null) {
                val flCon = contentFragment.getFluidListControl(contentFragment)
                for (i in 0 until flCon.cellListSize) {
                    val cell = flCon.getCell(i)
                    if (cell is WPickWideBannerItem) {
                        if (cell.isPromotion) {
                            cell.sendPromotionGAViewLog()
                        }
                    } else if (cell is AdBannerCell) {
                        cell.sendPromotionViewLog()
                    } else if (cell is PromotionLogger && cell.isPromotionType()) {
                        cell.sendPromotionLogTracking()
                    }
                }
            }
        } catch (e: Exception) {
            Logger.printStackTrace(e)
        }
    }
}
