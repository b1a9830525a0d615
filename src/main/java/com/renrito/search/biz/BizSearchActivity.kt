/*
 * Runs a keyword search on a URL taken from the app init info and shows the result as a fluid list
 * of title, option, result-header, deal and spacer cells. Every search path goes through
 * requestSearch: the intent keyword, the keyword bar, sort picks, expand-tag picks and paging from
 * the base list. requestSearch cancels any earlier call, stores keyword, page, sort and expand
 * state, and passes searchKey to the API. On success it calls createContentList, and
 * onCreateFluidListControl reads the response back through cachedSearch under that key. The expand
 * drawer is fetched lazily by requestExpand, and onDestroy cancels pending calls and drops the
 * cache entry.
 */
package com.renrito.search.biz

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.ViewPager
import app.data.cache.store.DataCache
import com.renrito.CancelHolder
import com.renrito.R
import com.renrito.analytics.dimension.Dimension
import com.renrito.common.CommonPopups
import com.renrito.common.DealNavigator
import com.renrito.data.Deal
import com.renrito.databinding.ActivityBizSearchBinding
import com.renrito.fluid.control.FluidListControl
import com.renrito.fluid.list.cell.ItemCell
import com.renrito.fluidlist.layout.FluidListLayout
import com.renrito.gnb.selector.option.OptionListViewTypeButton
import com.renrito.gnb.selector.scroll.ScrollItem
import com.renrito.gnb.selector.title.GnbTitleSelector
import com.renrito.gnb.selector.title.GnbTitleSelectorItem
import com.renrito.list.BaseContentListActivity
import com.renrito.list.cell.SpacerCell
import com.renrito.log.AdLogSender
import com.renrito.log.event.EventLogBuilder
import com.renrito.manager.ContentListRequest
import com.renrito.network.ApiWizard
import com.renrito.network.api.data.info.ApiSender
import com.renrito.network.api.data.search.NpSearch
import com.renrito.network.api.data.search.NpSearchExpand
import com.renrito.search.NpSearchOption
import com.renrito.search.NpSearchOptionCell
import com.renrito.search.NpSearchOptionLayout
import com.renrito.search.drawer.expand.ExpandTagResult
import com.renrito.search.drawer.expand.SearchExpandLayout
import com.renrito.search.np.GaParams
import com.renrito.search.np.cell.NpDealCell
import app.util4.ClickGuard2 as ClickUtils
import com.renrito.wmpwebmanager.cart.CartManager

class BizSearchActivity : BaseContentListActivity(), SearchExpandLayout.OnSearchExpandSearchingListener, BizSearchKeywordLayout.OnSearchListener, ItemCell.OnItemClickListener, NpSearchOptionLayout.OptionEventListener, BizSearchResultCell.OnEventListener {
    /**
     * None is used for paging and keeps list and bar state. All is a new keyword and clears the
     * list, the expand layout, resultText and sort. DealCell covers sort or expand changes,
     * keeping the list but passing clearBar true.
     */
    private enum class SearchType {
        None, All, DealCell
    }

    /**
     * Default title, replaced in onCreate only by a non-empty "titleName" extra.
     */
    private var gnbTitle: String = "\uc608\uc2dc\ub9c8\ucf13 \ube44\uc988\ubab0"
    /**
     * Prefix only; onCreate appends the current time in milliseconds so each activity instance
     * reads and removes its own cache entry.
     */
    private var searchKey: String = "keyBizSearch_"
    /**
     * Null until requestExpand succeeds and reset to null by an All search; onExpandClick uses
     * null to decide whether tags must be fetched first.
     */
    private var searchExpandLayout: SearchExpandLayout? = null
    private var keyword = ""
    /**
     * One-based page of the latest request; used as the deal and spacer cells' currentPage.
     */
    private var page = 1
    /**
     * Empty means no sort chosen; requestSearch replaces empty with the first sort type of the
     * cached result when one exists.
     */
    private var sortType = ""
    /**
     * Filter of the latest request; every requestSearch call overwrites it with its tag argument,
     * so null clears the filter.
     */
    private var expandResult: ExpandTagResult? = null
    private var listViewType = OptionListViewTypeButton.ButtonCellType.Cell1
    /**
     * Set only by a successful page-1 All search; when non-empty it takes priority over
     * searchInfo's display text in the title cell.
     */
    private var resultText = ""
    /**
     * The three indices are set by onCreateFluidListControl (3, 1 and 4) and read by
     * onListViewTypeClick to find the cells again.
     */
    private var dealCellIndex = 0
    private var optionCellIndex = 0
    private var spacerCellIndex = 0
    /**
     * Rebuilt on each requestSearch from the sort name and expand captions; its keys become
     * dimension 64 of the click log.
     */
    private val gaTracker = GaParams()

    private val pageSize = 20
    private var binding: ActivityBizSearchBinding? = null
    /**
     * Every request cancels this list before adding its own handle, so at most the latest call is
     * held here.
     */
    private val pendingRequests: MutableList<CancelHolder> = ArrayList()
    /**
     * Read from DataCache on every access; null when nothing is stored under searchKey or the
     * stored value is not an NpSearch.
     */
    private val cachedSearch: NpSearch?
        get() = DataCache.getInstance().getData(searchKey) as? NpSearch

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityBizSearchBinding.inflate(LayoutInflater.from(this))
        setContentView(binding!!.root)

        // let runs even on a null extra; the isNullOrEmpty check keeps the empty default so no
        // search starts.
        intent.getStringExtra("search_keyword").let {
            if (!it.isNullOrEmpty()) {
                keyword = it
            }
        }

        intent.getStringExtra("titleName").let {
            if (!it.isNullOrEmpty()) {
                gnbTitle = it
            }
        }

        searchKey = searchKey + System.currentTimeMillis()
        // A fresh activity starts with no pending calls.
        pendingRequests.clear()

        // The view pager gets a single page built from this one ScrollItem.
        val scrollItem = ScrollItem().apply {
            type = 20
        }
        val list: MutableList<Any?> = ArrayList()
        list.add(scrollItem)
        setViewPagerAdapter(list, false, false, null)

        // The cast needs llGnbTitleSelector in the layout to be a GnbTitleSelector, or a
        // ClassCastException is thrown.
        val gnbTitleselector = initGnbTitleSelector(null) as GnbTitleSelector

        // 영역 설정
        val item = GnbTitleSelectorItem()
        item.gnbTitleSelectorType = GnbTitleSelector.GnbTitleSelectorType.Common
        item.setTitleText(gnbTitle)
        item.setButtonStyle(1, 109)
        gnbTitleselector.setItem(item)

        CartManager.register(this, CartListener(this))

        binding!!.bizSearchKeywordLayout.setSearchKeyword(keyword)
        binding!!.bizSearchKeywordLayout.setOnEventListener(this)

        // With an empty keyword the screen waits for the keyword bar to start a search.
        if (keyword.length > 0) {
            requestSearch(SearchType.All, keyword, 1, "", null)
        }
    }

    /**
     * Calls are cancelled before super.onDestroy, and the cache entry is removed so this
     * instance's result does not stay in the shared DataCache.
     */
    override fun onDestroy() {
        cancelPendingRequests()
        super.onDestroy()

        if(DataCache.getInstance().getData(searchKey) != null) {
            DataCache.getInstance().remove(searchKey)
        }
    }

    /**
     * Re-queries page 1 with the current keyword and sort; a null result does nothing, and
     * scrollPosition is not used.
     */
    override fun onSearchExpandSearching(expandTagResult: ExpandTagResult?, scrollPosition: Int) {
        if (expandTagResult != null) {
            requestSearch(SearchType.DealCell, keyword, 1, sortType, expandTagResult)
        }
    }

    override fun onInitClick() {
        searchExpandLayout?.run {
            onClickInit(true)
        }
    }

    /**
     * The parameter shadows the field; requestSearch stores it into this.keyword.
     */
    override fun onSearchClickListener(keyword: String) {
        if (keyword.length > 0) {
            requestSearch(SearchType.All, keyword, 1, "", null)
        }
    }

    /**
     * The first click fetches the tags; later clicks reopen the layout already filled by
     * requestExpand.
     */
    override fun onExpandClick() {
        val layout = searchExpandLayout
        if (null == layout) {
            requestExpand(keyword)
        } else {
            layout.visible(true)
        }
    }

    /**
     * A null or empty id is ignored; otherwise page 1 is reloaded with the new sort and the
     * current expand filter.
     */
    override fun onSortClick(id: String?, name: String?) {
        if (!id.isNullOrEmpty()) {
            requestSearch(SearchType.DealCell, keyword, 1, id, expandResult)
        }
    }

    /**
     * position indexes npDeals of the cached result, so an out-of-range position does nothing. The
     * log sends a one-based position, for example position 0 logs "1".
     */
    override fun onItemClicked(key: Int, position: Int) {

        if(!ClickUtils.checkButtonTiming())
            return

        cachedSearch?.run {
            npDeals?.getOrNull(position)?.let { deal ->

                DealNavigator.showDeal(this@BizSearchActivity, deal)

                // Log Scan
                val scanLogger = EventLogBuilder("APP_비즈몰검색")
                scanLogger.addAction("검색결과리스트_클릭")
                scanLogger.addLabel("일반상품_상품")
                scanLogger.addDimension(Dimension(51, "${(position + 1)}"))
                scanLogger.addDimension(Dimension(57, this@BizSearchActivity.keyword))
                scanLogger.addDimension(Dimension(59, deal.npType))
                scanLogger.addDimension(Dimension(60, deal.dealId))
                // Dimension 64 is added only when there are GA params and their joined text is
                // non-empty.
                if(gaTracker.gaRequestParams.size > 0) {
                    val paramList: MutableList<String> = ArrayList()
                    for(key in gaTracker.gaRequestParams.keys) paramList.add(key)
                    val addAtr = AdLogSender.getParamsFormat(paramList, "_")
                    if(addAtr.length > 0) scanLogger.addDimension(Dimension(64, addAtr))
                }
                scanLogger.send()
            }
        }
    }

    /**
     * Acts only when the control has more cells than dealCellIndex. The deal cell switches to two
     * columns for Cell2 and one otherwise. The option model keeps the choice for the next rebuild,
     * and the spacer becomes 1 dp for Cell2 and 0 otherwise.
     */
    override fun onListViewTypeClick(listViewType: OptionListViewTypeButton.ButtonCellType) {
        val control = getFluidListControl(getObject())
        val layout = getFluidRecyclerLayout(getObject())
        if (null != control && null != layout && control.cellListSize > dealCellIndex) {
            control.getCell(dealCellIndex)?.run {
                if( this is NpDealCell ) {
                    this@BizSearchActivity.listViewType = listViewType
                    cellType = listViewType
                    // Only here is the field updated, so when the cell at dealCellIndex is not an
                    // NpDealCell, the spacer step below still uses the old view type.
                    lineColumn = if (listViewType == OptionListViewTypeButton.ButtonCellType.Cell2) 2 else 1
                    layout.setLineColumn(dealCellIndex, lineColumn, 0)
                }
            }

            // option cell
            control.getCell(optionCellIndex)?.let {
                if ( it is NpSearchOptionCell && it.list.size > 0 ) {
                    val item = it.list[0]
                    if (item is NpSearchOption) {
                        item.selectedListViewType = listViewType
                    }
                }
            }

            // spacer cell
            control.getCell(spacerCellIndex )?.let {
                if ( it is SpacerCell && it.list.size > 0 ) {
                    if (this.listViewType == OptionListViewTypeButton.ButtonCellType.Cell2) {
                        it.setDpHeight(1)
                    }else {
                        it.setDpHeight(0)
                    }
                }
            }
        }
    }

    /**
     * The base list is told there is no GNB title height and no main tab, scroll or option
     * selector; only the title container and the view pager come from the binding.
     */
    override fun getGnbTitleHeight(obj: Any?): Int {
        return 0
    }

    override fun initGnbTitleSelector(obj: Any?): ViewGroup? {
        return binding!!.llGnbTitleSelector
    }

    override fun initGnbScrollSelector(obj: Any?): ViewGroup? {
        return null
    }

    override fun initGnbOptionSelector(objData: View?, obj: Any?): View? {
        return null
    }

    override fun getMainTabHeight(obj: Any?): Int {
        return 0
    }

    override fun getGnbScrollSelector(obj: Any?): View? {
        return null
    }

    override fun initContentListViewPager(obj: Any?): ViewPager? {
        return binding!!.vpContentList
    }

    override fun onAddListHeaderView(fluidListLayout: FluidListLayout?, headerView: Array<View>?, obj: Any?): Array<View>? {
        return null
    }

    /**
     * objData is reused when given, otherwise a new control is made. Cells 0 to 3 are created when
     * missing or when the control is new, then refilled from cachedSearch. With no cached result,
     * the control is returned with no cells added.
     */
    override fun onCreateFluidListControl(objData: FluidListControl?, obj: Any?): FluidListControl {
        val fluidListControl = objData ?: FluidListControl(10)
        val isNew = null == objData

        cachedSearch?.let {

            var searchTitleCell = fluidListControl.getCell(0)
            if (null == searchTitleCell || isNew) {
                searchTitleCell = SearchTitleCell(this@BizSearchActivity)
                fluidListControl.addListCell(0, searchTitleCell)
            }

            val searchTitle: MutableList<String?> = ArrayList()
            val npDeals = it.npDeals

            // With an expand filter but no deals, only resultText is used. Otherwise resultText
            // wins, then searchInfo.displayResultText, then "".
            if ((null == npDeals || npDeals.isEmpty()) && null != expandResult) {
                searchTitle.add(if (resultText.length > 0) resultText else "")
            } else {
                searchTitle.add(if (resultText.length > 0) resultText else if (!it.searchInfo?.displayResultText.isNullOrEmpty()) it.searchInfo?.displayResultText else "")
            }

            // Single-row cells use one page of one item, so they never trigger paging.
            searchTitleCell?.run {
                list = searchTitle
                currentPage = 1
                countPerPage = 1
                totalPage = 1
            }


            var optionCell = fluidListControl.getCell(1)
            if (null == optionCell || isNew) {
                optionCell = NpSearchOptionCell(this@BizSearchActivity)
                fluidListControl.addListCell(1, optionCell)
            }
            (optionCell as? NpSearchOptionCell)?.setOnEventListener(this)

            val searchOptions: MutableList<Any?> = ArrayList()
            // With no deals and no filter, an empty placeholder row replaces the options.
            // Otherwise NpSearchOption carries count, sorts, current sort, view type and tag
            // count, so the filter stays visible even when its result is empty.
            if ((null == npDeals || npDeals.isEmpty()) && null == expandResult) {
                searchOptions.add("")
            } else {
                searchOptions.add(NpSearchOption().apply {
                    count   = if (it.searchInfo?.displayCountText.isNullOrEmpty()) "" else it.searchInfo!!.displayCountText!!
                    sorts   = it.sort
                    selectedSort = sortType
                    selectedListViewType = listViewType
                    selectedExpand = if (null == expandResult) 0 else expandResult!!.tagCount
                    visibleTopLine = false
                })
            }
            optionCell?.run {
                list = searchOptions
                currentPage = 1
                countPerPage = 1
                totalPage = 1
            }
            optionCellIndex = 1



            var headerCell = fluidListControl.getCell(2)
            if (null == headerCell || isNew) {
                headerCell = BizSearchResultCell(this@BizSearchActivity)
                fluidListControl.addListCell(2, headerCell)
            }
            (headerCell as? BizSearchResultCell)?.setOnEventListener(this)

            val header: MutableList<Any?> = ArrayList()
            // The header holds a message only when a filter returned no deals. $NO_RESULT$ is
            // replaced by the captions joined with ", ", so captions A and B give "A, B". Without
            // captions the placeholder stays in the text.
            if ((null == npDeals || npDeals.isEmpty()) && null != expandResult) {
                var txt: String = if (it.searchInfo?.displayResultText.isNullOrEmpty()) "" else it.searchInfo?.displayResultText as String
                // $NO_RESULT$ 자리에 선택한 확장 검색 조건을 넣는다
                if (txt.indexOf("\$NO_RESULT\$") > -1) {
                    if (null != expandResult && expandResult!!.captions != null && expandResult!!.captions.size > 0) {
                        var captionTxt = ""
                        for (caption in expandResult!!.captions) {
                            if (captionTxt.length > 0) captionTxt += ", "
                            captionTxt += caption
                        }
                        txt = txt.replace("\$NO_RESULT\$", captionTxt)
                    }
                }
                header.add(txt)
            } else {
                header.add("")
            }
            headerCell?.run {
                list = header
                currentPage = 1
                countPerPage = 1
                totalPage = 1
            }


            var dealCell = fluidListControl.getCell(3)
            if (null == dealCell || isNew) {
                dealCell = NpDealCell(this@BizSearchActivity)
                fluidListControl.addListCell(3, dealCell)
            }
            (dealCell as? NpDealCell)?.run {
                // View type is reapplied on every rebuild, so a new control keeps the user's list
                // or grid choice.
                cellType = listViewType
                lineColumn = if (listViewType == OptionListViewTypeButton.ButtonCellType.Cell2) 2 else 1
            }

            dealCell?.setOnItemClickedListener(this)
            val deals: MutableList<Deal?> = ArrayList()
            // A null or empty npDeals leaves the deal cell with an empty list.
            if (null != npDeals && npDeals.isNotEmpty()) {
                deals.addAll(npDeals)
            }

            // totalPage comes from the response pagination, or 1 when it is missing; countPerPage
            // matches the pageSize sent with the request.
            dealCell?.run {
                list = deals
                currentPage = page
                countPerPage = pageSize
                totalPage = if (null == it.pagination) 1 else it.pagination!!.totalPage.toInt()
            }
            dealCellIndex = 3

            // 여백 영역
            val dpHeight = if (listViewType == OptionListViewTypeButton.ButtonCellType.Cell2) 1 else 0
            
            val spacerData: MutableList<String?> = ArrayList()
            // The spacer is built new on each call and placed at index 4, with the same paging
            // values as the deal cell.
            val spacerCell = SpacerCell(this@BizSearchActivity, dpHeight)
            spacerCell.setBackgroundColor("#dddddd")
            
            spacerData.add("여백")
            spacerCell.setList(spacerData)
            fluidListControl.addListCell(4, spacerCell)
            
            spacerCell.setCurrentPage(page)
            spacerCell.setCountPerPage(pageSize)
            spacerCell.setTotalPage(if (null == it.pagination) 1 else it.pagination!!.totalPage.toInt())
            spacerCellIndex = 4
            
        }

        return fluidListControl
    }

    override fun initProgressView(obj: Any?): View? {
        return getProgress(obj)
    }

    /**
     * The progress view is hidden first. Page 1 is left alone because requestSearch already loaded
     * it; a later page is fetched as SearchType.None, keeping sort and expand filter.
     */
    override fun onRequestCommonApi(key: Int, page: Int, obj: Any?): Boolean {
        var progress = getProgress(obj)
        if(null != progress && progress.visibility == View.VISIBLE) {
            progress.visibility = View.GONE
        }
        if (page > 1) {
            requestSearch(SearchType.None, keyword, page, sortType, expandResult)
        }
        return true
    }

    /**
     * Each held handle is cancelled through ApiWizard before the list is emptied.
     */
    private fun cancelPendingRequests() {
        for (i in pendingRequests) {
            ApiWizard.getIntance().cancelNetwork(i)
        }
        pendingRequests.clear()
    }

    /**
     * The when block decides what is reset and whether clearBar is passed; then state is stored,
     * GA params rebuilt, filter ids derived, and the call issued.
     */
    private fun requestSearch(type: SearchType, keyword: String, page: Int, sort: String, tag: ExpandTagResult?) {
        var clearBar = false
        when (type) {
            SearchType.None -> {
                clearBar = false
            }
            SearchType.All -> {
                // Dropping the expand layout reference and emptying the bound layout makes the
                // next expand click fetch tags for the new keyword.
                clearList(true, getObject())
                searchExpandLayout = null
                binding!!.searchExpandLayout.setItem(null, null, null, false, null)

                clearBar = true
                resultText = ""
                sortType = ""
            }
            SearchType.DealCell -> clearBar = true
        }

        var bizInfo = ApiWizard.getIntance().appInitInfo.bizmall

        // Empty when any link of the bizmallSearch keyword chain is null or the url is empty, so
        // the non-null assertion below holds.
        var searchUrl = if(bizInfo.bizmallSearch?.keyword?.url==null) "" else if(bizInfo.bizmallSearch!!.keyword!!.url.isNullOrEmpty()) "" else ApiWizard.getIntance().appInitInfo.bizmall.bizmallSearch!!.keyword!!.url

        gaTracker.gaRequestParams.clear()
        this.keyword = keyword
        this.page = page
        this.sortType = sort
        // The sort name is looked up in the previous result, so on the first search sortType stays
        // empty and no sort name is tracked.
        val search = cachedSearch
        if(null != search) {
            val sorts = search.sort
            if(null != sorts) {
                if(sorts.isNotEmpty()) {
                    for (node in sorts) {
                        if(node.type == sortType) {
                            gaTracker.addGaRequestParams(node.name ?: "")
                        }
                    }
                    // An empty sort becomes the first listed sort type, and that sort's name is
                    // tracked instead.
                    if(sortType.isEmpty()) {
                        sortType = sorts[0].type ?: ""
                        gaTracker.addGaRequestParams(sorts[0].name ?: "")
                    }
                }
            }
        }

        expandResult = tag

        // The most specific positive gid wins: gid1 5, gid2 12, gid3 0 gives 12. Both ids stay -1
        // when there is no tag or no positive value.
        var gid: Int        = -1
        var keywordId: Int  = -1
        var freeShipIds: ArrayList<String>? = null
        if(null != expandResult) {
            if (expandResult!!.gid3 > 0) {
                gid = expandResult!!.gid3
            } else if (expandResult!!.gid2 > 0) {
                gid = expandResult!!.gid2
            } else if (expandResult!!.gid1 > 0) {
                gid = expandResult!!.gid1
            }
            if (expandResult!!.categoryDepth > 0) keywordId = expandResult!!.categoryDepth
            if (expandResult!!.freeShipIds != null) freeShipIds = expandResult!!.freeShipIds!!
        }

        // Captions follow the sort name in the GA params, so the click log reflects the filter in
        // use.
        expandResult?.captions?.forEach {
            gaTracker.addGaRequestParams(it)
        }

        // The overlay is shown and older calls cancelled before this call is added to
        // pendingRequests.
        binding!!.rlProgressBgBiz.setVisibility(View.VISIBLE)
        cancelPendingRequests()
        ApiWizard.getIntance().apiNpSearch.getSearch(
            this@BizSearchActivity,
            2,
            searchKey,
            clearBar,
            searchUrl!!,
            keyword,
            page,
            pageSize,
            sortType,
            gid,
            keywordId,
            freeShipIds,

            object: ApiWizard.IApiResponse {
                override fun onSuccess(apiSender: ApiSender?) {
                    binding!!.rlProgressBgBiz.setVisibility(View.GONE)
                    (apiSender?.dataInfo?.data as? NpSearch)?.let {
                        // Only a page-1 All search changes resultText; a searchType of "DEFAULT"
                        // clears it, so other paths keep the text of the last keyword search.
                        if(type == SearchType.All && page == 1) {
                            resultText = if(it.searchInfo?.searchType == "DEFAULT") "" else if(it.searchInfo?.displayResultText.isNullOrEmpty()) "" else it.searchInfo!!.displayResultText!!
                        }
                    }
                    // Key -1 and this page are passed to the base list; the cells read the new
                    // data through cachedSearch.
                    createContentList(ContentListRequest().key(-1).page(page).anim(false).pullTo(false).hideFooter(true))
                }

                // Refresh retries with the same arguments, close finishes the activity, and the
                // popup is shown only while the activity is not finishing.
                override fun onError(apiSender: ApiSender?) {
                    binding!!.rlProgressBgBiz.setVisibility(View.GONE)
                    CommonPopups.createErrorPopup(this@BizSearchActivity, apiSender).apply {
                        setPositiveButton(resources.getString(R.string.refresh), object: View.OnClickListener {
                            override fun onClick(v: View) {
                                requestSearch(type, keyword, page, sort, tag)
                            }
                        })
                        setNegativeButton(resources.getString(R.string.close), object: View.OnClickListener {
                            override fun onClick(v: View) {
                                finish()
                            }
                        })
                    }.also { if (!isFinishing) it.show() }
                }
            })
            .also { (pendingRequests).add(it) }
    }

    /**
     * The request sends this.keyword; the parameter is used only again for the retry.
     */
    private fun requestExpand(keyword: String) {
        var bizInfo = ApiWizard.getIntance().appInitInfo.bizmall

        var expandUrl = if(bizInfo.bizmallSearch?.advanced?.url==null) "" else if(bizInfo.bizmallSearch!!.advanced!!.url.isNullOrEmpty()) "" else ApiWizard.getIntance().appInitInfo.bizmall.bizmallSearch!!.advanced!!.url

        binding!!.rlProgressBgBiz.setVisibility(View.VISIBLE)
        cancelPendingRequests()

        ApiWizard.getIntance().apiNpSearch.getExpand(this@BizSearchActivity, 4, searchKey, expandUrl!!, this.keyword, object: ApiWizard.IApiResponse {
            // The layout is shown even on failure, and the popup's close button hides it again.
            override fun onError(apiSender: ApiSender?) {
                binding!!.rlProgressBgBiz.setVisibility(View.GONE)
                binding!!.searchExpandLayout.visible(true)

                CommonPopups.createErrorPopup(this@BizSearchActivity, apiSender).apply {
                    setPositiveButton(resources.getString(R.string.refresh), object: View.OnClickListener {
                        override fun onClick(v: View) {
                            requestExpand(keyword)
                        }
                    })
                    setNegativeButton(resources.getString(R.string.close), object: View.OnClickListener {
                        override fun onClick(v: View) {
                            binding!!.searchExpandLayout.visible(false)
                        }
                    })
                }.also { if (!isFinishing) it.show() }
            }
            // The layout is filled with free-ship and category data, wired to this activity and
            // kept, so later expand clicks just reopen it.
            override fun onSuccess(apiSender: ApiSender?) {
                binding!!.rlProgressBgBiz.setVisibility(View.GONE)
                (apiSender?.dataInfo?.data as? NpSearchExpand)?.let {
                    binding!!.searchExpandLayout.run {
                        setItem(it.npFreeship, it.npCategory, null, false, null)
                        setOnSearchExpandLayoutEventListener(this@BizSearchActivity)
                        visible(true)
                        searchExpandLayout = this
                    }
                }
            }
        }).also { (pendingRequests).add(it) }
    }

    /**
     * When checkVisiblePopup returns true the press is consumed; with no expand layout, back works
     * as usual.
     */
    override fun onBackPressed() {
        if (searchExpandLayout?.checkVisiblePopup() != true) {
            super.onBackPressed()
        }
    }
}
