/*
 * Shows a list of products for one hot keyword. The launching intent supplies the keyword, its
 * rank and a request URL, and the screen sends entry analytics as it opens. onRequestCommonApi
 * fetches a PersonalDealDataList from that URL, stores it in listData, sets the title from it and
 * asks the content list to rebuild. The rebuild is where onCreateFluidListControl builds an
 * optional keyword cell followed by either a two-column product grid or an empty cell. Product
 * clicks open the deal and send a GA event and a DMP log, title-bar back and cart taps send GA
 * events, and every log carries the keyword and rank.
 */
package com.renrito.home

import android.os.Bundle
import android.view.View
import com.renrito.analytics.ga.EventLogBuilder
import com.renrito.analytics.ga.GaScreenEvent
import com.renrito.analytics.impression.listener.ImpressionListener
import com.renrito.analytics.log.ExtendParams
import com.renrito.analytics.log.LogCode
import com.renrito.analytics.log.LogEvent
import com.renrito.analytics.log.LogExtendParam
import com.renrito.analytics.log.LogParamHelper
import com.renrito.analytics.manager.LogManager
import com.renrito.common.CommonUtils
import com.renrito.data.Deal
import com.renrito.fluid.cell.event.listener.OnItemClickListener
import com.renrito.fluid.control.FluidListControl
import com.renrito.fluidlist.layout.FluidListLayout
import com.renrito.gnb.selector.option.OptionListViewTypeButton
import com.renrito.gnb.selector.scroll.ScrollItem
import com.renrito.gnb.selector.title.GnbTitleSelector
import com.renrito.gnb.selector.title.GnbTitleSelectorItem
import com.renrito.list.ContentListActivity
import com.renrito.list.cell.EmptyCell
import com.renrito.list.cell.HotKeywordCell
import com.renrito.list.cell.ProductGridCell
import com.renrito.manager.ContentListRequest
import com.renrito.network.ApiWizard
import com.renrito.network.api.data.info.ApiSender
import com.renrito.network.api.data.wpick.PersonalDealDataList
import com.renrito.tracking.data.Dimension

/**
 *  인기있는 상품 더보기
 *
 */
class WPickHotProductListActivity : ContentListActivity(), GnbTitleSelector.GnbTitleSelectorEventListener {
	/**
	 * Keyword, rank and url come from intent extras in onCreate. Rank is kept as a string but
	 * converted with toInt() for the DMP and impression logs, so it must hold a decimal integer.
	 */
	lateinit var keyword: String
	lateinit var rank: String
	lateinit var url: String
	/**
	 * Assigned only in the success callback of onRequestCommonApi. onCreateFluidListControl reads
	 * it, so building the list before that assignment would hit an uninitialized lateinit
	 * property.
	 */
	lateinit var listData: PersonalDealDataList
	/**
	 * Set in onCreate and used again by the API callback to change the title text.
	 */
	lateinit var gnbTitleSelector: GnbTitleSelector

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

        // The selector is created and configured first, so the API callback that writes its title
        // finds it initialized. The activity registers itself as the listener for the selector's
        // button events.
        gnbTitleSelector = initGnbTitleSelector(null)
		val gnbTitleSelectorItem = GnbTitleSelectorItem()
		gnbTitleSelectorItem.gnbTitleSelectorType = GnbTitleSelector.GnbTitleSelectorType.Common
		gnbTitleSelectorItem.setButtonStyle(1, 109)
		gnbTitleSelectorItem.setOnGnbTitleSelectorEventListener(this)
		gnbTitleSelector.item = gnbTitleSelectorItem
        gnbTitleSelector.commonTitleView.setCartButton(this)

        // Missing extras fall back to an empty keyword, rank "1" and an empty URL. The rank
        // default lets the later rank.toInt() calls succeed when no rank is passed.
        keyword = intent.getStringExtra(HOT_PRODUCT_KEYWORD) ?: ""
        rank = intent.getStringExtra(HOT_PRODUCT_RANK) ?: "1"
        url = intent.getStringExtra(HOT_PRODUCT_URL) ?: ""

		// A pager adapter is installed only when the layout exists and has none yet. It has a
		// single page of scroll type 23, the same value used as the grid's menuType below.
		val fluidListLayout = initContentListViewPager(getObject())
		if(fluidListLayout != null && fluidListLayout.adapter == null) {
            val scrollItems = ArrayList<ScrollItem>()
            val scrollItem = ScrollItem()
            scrollItem.type = 23
            scrollItems.add(scrollItem)
            this.setViewPagerAdapter(scrollItems, false, false, null)
        }

		// ga
        GaScreenEvent()
                .add("인기있는상품")
                .addDimension(Dimension(69, keyword))
                .addDimension(Dimension(70, rank))
                .send()

		// 진입 로그 (DMP)
        val eventLog = LogEvent()
        // The DMP entry log puts the numeric rank under index and the keyword, wrapped in a
        // one-element list, under custom. For rank "3" and keyword "shoes" the params become
        // index=3 and custom=[shoes].
        val logCode = LogCode("020", "0", "V")
        eventLog.code = logCode

        val extendParams = ExtendParams()
        val extendParam = LogExtendParam()
        extendParam.params["index"] = rank.toInt()

        val keywordParams = ArrayList<Any>()
        keywordParams.add(keyword)
        extendParam.params["custom"] = keywordParams

        extendParams.extendParam = extendParam
        eventLog.extend = extendParams
        LogManager.add(this, LogManager.LogType.CustomLog, eventLog)
	}

    /**
     * This screen uses no option selector and no header views.
     */
    override fun initGnbOptionSelector(gnbOptionSelector: View?, extra: Any?): View? = null

    override fun onAddListHeaderView(fluidListLayout: FluidListLayout?, listViews: Array<View>?, extra: Any?): Array<View>? = null

    override fun onCreateFluidListControl(fluidListControl: FluidListControl?, extra: Any?): FluidListControl? {
        // A passed-in control is reused; otherwise a new one is created with 10 as its constructor
        // argument. cnt gives each added cell its position, so the keyword cell, when present,
        // sits above the product or empty cell.
        var fControl = fluidListControl ?: FluidListControl(10)

        // 상단 keyword cell
        var cnt = 0
        // The keyword cell appears only when the shared HomeDataStore holds a non-empty keyword
        // list. Its last argument is true when the first deal group has no items. With keywords
        // present and five deals, the keyword cell takes index 0 and the grid index 1; without
        // keywords the grid takes index 0.
        if(HomeDataStore.hotKeyword.hotKeyword != null) {
            if(HomeDataStore.hotKeyword.hotKeyword!!.size.toInt() > 0) {
                val hotKeywordCell = HotKeywordCell(this, keyword, rank, listData.personalDealData[0].data.size <= 0)
                hotKeywordCell.list = ArrayList<Any>().also {
                    it.add("hotproductkeyword")
                }
                fControl.addListCell(cnt++, hotKeywordCell)

            }
        }
        // Only the first entry of personalDealData is shown. That entry must exist, as every
        // branch reads index 0.
        if(listData.personalDealData[0].data.size > 0)   // 상품 리스트
        {
            // The grid shows two products per row with half-width side margins.
            val productGridCell = ProductGridCell(this)
            productGridCell.apply {
                cellType = OptionListViewTypeButton.ButtonCellType.CELL_TYPE_B_HALF
                lineColumn = 2
                menuType = 23
                setMaintainHalfSidelineMargin()
            }

            val dealList = ArrayList<Any>()

            val size = listData.personalDealData[0].data.size
            if (size > 0) {
                // Each npDeal is added to dealList in order, so a click position indexes straight
                // into it.
                for (j in 0 until size) {
                    dealList.add(listData.personalDealData[0].data[j].npDeal)
                }

                productGridCell.onItemClickedListener = object : OnItemClickListener {
                    override fun onItemClicked(section: Int, position: Int) {
                        // position is zero-based here but logged as position + 1, so the first
                        // product is reported as 1 in both the GA dimension and the DMP index. The
                        // element is cast to Deal, the type the list was filled with.
                        dealList[position].let {
                            CommonUtils.showDeal(this@WPickHotProductListActivity, it as Deal)

                            // GA 상품 클릭 로그
                            EventLogBuilder("APP_인기있는상품")
                                    .addAction("상품리스트_클릭")
                                    .addLabel("인기있는상품_상품")
                                    .addDimension(Dimension(51, "${position + 1}"))
                                    .addDimension(Dimension(59, it.npType))
                                    .addDimension(Dimension(60, it.dealId))
                                    .addDimension(Dimension(69, keyword))
                                    .addDimension(Dimension(70, rank))
                                    .send()


                            // DMP 로그
                            val eventLog = LogEvent()
                            // The click log repeats the entry log's index and custom params. It
                            // also adds a one-item collection that describes the clicked deal.
                            val logCode = LogCode("020", "1", "C")
                            eventLog.code = logCode

                            val extendParams = ExtendParams()
                            val extendParam = LogExtendParam()
                            extendParam.params["index"] = rank.toInt()

                            val keywordParams = ArrayList<Any>()
                            keywordParams.add(keyword)
                            extendParam.params["custom"] = keywordParams

                            extendParams.extendParam = extendParam

                            val collectionsParams = ArrayList<LogExtendParam>()

                            val collectionItem = LogExtendParam()
                            val itemParams = collectionItem.params
                            // A null dealId is logged as an empty string. pType, apt and addId are
                            // added only when present or non-empty, so their keys are otherwise
                            // absent.
                            itemParams["pId"] = it.dealId ?: ""
                            itemParams["index"] = position + 1

                            val pType = LogParamHelper.getDealNpType(it)
                            pType?.let { pTypeCode ->
                                collectionItem.params["pType"] = pTypeCode
                            }

                            if (it.apt.isNotEmpty())
                                collectionItem.params["apt"] = it.apt

                            if (it.addId.isNotEmpty())
                                collectionItem.params["addId"] = it.addId

                            collectionsParams.add(collectionItem)

                            extendParams.collectionsParam = collectionsParams

                            eventLog.extend = extendParams
                            LogManager.add(this@WPickHotProductListActivity, LogManager.LogType.CustomLog, eventLog)
                        }
                    }
                }

                productGridCell.list = dealList
                // The whole result is treated as a single page.
                productGridCell.currentPage = 1
                productGridCell.totalPage = 1

                // Impressions of the grid are tagged with the same keyword and numeric rank.
                val impressionListener = ImpressionListener()
                impressionListener.keyword = keyword
                impressionListener.rank = rank.toInt()
                productGridCell.setAnalyticsImpressionListener(impressionListener)

                fControl.addListCell(cnt++, productGridCell)
            }
        } else
        {
            // 상품 없음
            val emptyCell = EmptyCell(this)
            // When the first group has no deals, an empty-state cell takes the grid's place.
            val list = ArrayList<Any>()
            list.add("emptyCell")
            emptyCell.list = list

            fControl.addListCell(cnt++, emptyCell)
        }

        return fControl
    }

    override fun onRequestCommonApi(type: Int, param: Int, extra: Any?): Boolean {
        // The progress view is shown before the request and hidden on every outcome of it.
        val progress = getProgress(null)
        progress?.visibility = View.VISIBLE
        ApiWizard.getIntance().apiWpickList.getHotProductDetail(this, url, object : ApiWizard.IApiResponse{
            override fun onSuccess(apiSender: ApiSender) {
                val data = apiSender.dataInfo.data
                // Only a PersonalDealDataList payload is accepted. It sets the title from the
                // first group's text and is stored in listData. It then triggers a rebuild of the
                // content list on page 1 with no animation or pull, which is how
                // onCreateFluidListControl gets the data. Any other payload, like an error, closes
                // the activity.
                if (data is PersonalDealDataList) {

                    progress?.visibility = View.GONE

                    val topSelector = gnbTitleSelector.commonTitleView
                    val topText = data.personalDealData[0].text
                    topSelector.setTitleText(topText)

                    // 데이터 set
                    this@WPickHotProductListActivity.listData = data

                    // 다시 그리기
                    createContentList(ContentListRequest().key(-1).page(1).anim(false).pullTo(false))
                } else {
                    progress?.visibility = View.GONE
                    finish()
                }
            }

            override fun onError(apiSender: ApiSender?) {
                progress?.visibility = View.GONE
                finish()
            }
        })

        // The result arrives asynchronously, and the method returns false whatever the request's
        // outcome.
        return false
    }

    override fun onGnbTitleSelectorEventListener(bundle: Bundle?) {
        // A null bundle is ignored; otherwise the ButtonType entry is cast directly. Only Back and
        // Cart taps produce a GA event, each labelled with its button and tagged with keyword and
        // rank.
        bundle ?: return

        val buttonType = bundle.getSerializable("ButtonType") as GnbTitleSelector.ButtonType
        // 뒤로가기 / 장바구니 버튼 클릭 로그
        if (buttonType == GnbTitleSelector.ButtonType.Back) {
            EventLogBuilder("APP_인기있는상품")
                    .addAction("상단메뉴바_클릭")
                    .addLabel("뒤로가기")
                    .addDimension(Dimension(69, keyword))
                    .addDimension(Dimension(70, rank))
                    .send()
        } else if (buttonType == GnbTitleSelector.ButtonType.Cart) {
            EventLogBuilder("APP_인기있는상품")
                    .addAction("상단메뉴바_클릭")
                    .addLabel("장바구니")
                    .addDimension(Dimension(69, keyword))
                    .addDimension(Dimension(70, rank))
                    .send()
        }
    }

    companion object
    {
        // These are the intent extra keys a caller uses to pass the keyword, rank and URL read in
        // onCreate.
        const val HOT_PRODUCT_KEYWORD = "HOT_PRODUCT_KEYWORD"
        const val HOT_PRODUCT_RANK = "HOT_PRODUCT_RANK"
        const val HOT_PRODUCT_URL = "HOT_PRODUCT_URL"
    }
}
