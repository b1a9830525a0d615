/*
 * Loads and holds the data for the shop home feed screen and turns it into a list of section items
 * for display. Loading runs in two stages. readHomeApi fetches the home data: the section order
 * and the top categories. It then calls readFeedApi, which requests every section feed.
 * SectionLoadCallback filters those sections, sorts them into the server's order, converts each to
 * a HomeListItem and publishes the result through homeList and fashBeautyTab. Two more things can
 * start a new feed read: changing selectedCategoryType, and the stored fashion/beauty tab choice
 * for each category type. The scroll handlers switch the top button, the floating fashion/beauty
 * tab and swipe-to-refresh from the RecyclerView's first visible child.
 */
package com.renrito.wondershop.fragment.main.vm

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.SavedStateHandle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.renrito.common.util.DpUtil
import com.renrito.common.util.notify
import com.renrito.common.util.shotOne
import log.Logger
import com.renrito.network.api.data.wstyle.BrandPromotionVO
import com.renrito.network.api.data.wstyle.HomeVO
import com.renrito.network.api.data.wstyle.NewProductsVO
import com.renrito.network.api.data.wstyle.NoBrandPromotionVO
import com.renrito.network.api.data.wstyle.RankingVO
import com.renrito.network.api.data.wstyle.RecommendBrandVO
import com.renrito.network.api.data.wstyle.TodayBrandVO
import com.renrito.wondershop.base.BaseViewModel
import com.renrito.wstyle.api.WStyleApi.ApiParamKey
import com.renrito.wstyle.api.WStyleApi.BannerType
import com.renrito.wstyle.api.wStyleBride
import com.renrito.wstyle.model.BannerItem
import com.renrito.wstyle.model.BrandItem
import com.renrito.wstyle.model.HomeListItem
import com.renrito.wstyle.model.ListItemType
import com.renrito.wstyle.model.MainBannerItem
import com.renrito.wstyle.model.NewProductSection
import com.renrito.wstyle.model.NoBrandBannerItem
import com.renrito.wstyle.model.NoBrandSection
import com.renrito.wstyle.model.RankingCategory
import com.renrito.wstyle.model.RankingCategoryTitle
import com.renrito.wstyle.model.RankingProduct
import com.renrito.wstyle.model.RankingSection
import com.renrito.wstyle.model.RecommendBrandItem
import com.renrito.wstyle.model.RecommendBrandSection
import com.renrito.wstyle.model.RecommendProductItem
import com.renrito.wstyle.model.SubBannerItem
import com.renrito.wstyle.model.ThemeBannerItem
import com.renrito.wstyle.model.ThemePageSection
import com.renrito.wstyle.model.TodayBrandSection
import com.renrito.wstyle.ui.home.list.fashbeauty.FashBeautyTabSectionFactory
import java.util.Locale
import renrito.com.wondershoplib.R

/**
 * As a LifecycleObserver it must be added to a lifecycle, so that onCreate runs and the tab-choice
 * observer gets registered.
 */
class WHomeFragmentVm(savedStateHandle: SavedStateHandle) : BaseViewModel(), LifecycleObserver {
    /**
     * Replaced as a whole after each successful feed load, and set to an empty list when the home
     * load or the feed load fails.
     */
    val homeList = MutableLiveData<List<HomeListItem>>()

    /**
     * Set to the NewProductSection of the first list item that carries one, after homeList has
     * been published.
     */
    val fashBeautyTab = MutableLiveData<NewProductSection>()

    /**
     * The last successful home response. While it is null, changing the category type does not
     * reload, and genderCategoryId is empty.
     */
    var homeVO: HomeVO? = null
    /**
     * Section keys in server order. An item's index in this list is its sort position in the feed.
     * The list is cleared and refilled on every successful home load.
     */
    val sectionOrderList: MutableList<String> = ArrayList()

    /**
     * Cleared and refilled from topCategories on every successful home load.
     */
    val cateogoryList: MutableList<HomeVO.Data.TopCategory> = ArrayList()

    // LoadingView 를 보여주는 변수
    val isLoading = MutableLiveData(false)

    // 새로고침 여부를 결정하는 변수
    val isSwipeRefreshEnable = MutableLiveData(false)

    // Top 버튼 액션 변수
    val goToTop = MutableLiveData<Boolean>()

    // Top 버튼 보여주는 변수
    val showTopButton = MutableLiveData(false)

    // 패션 뷰티 탭을 보여주는 변수
    val showFashBeautyFlTab = MutableLiveData(false)

    // PullToRefresh 동작 변수
    val firePullToRefresh = MutableLiveData(false)

    // read feed 동작 변수
    val fireReadFeedApi = MutableLiveData(false)

    // 패션 뷰티 탭 변경 변수
    val fashBeautyTabChanged = MutableLiveData(-1)

    // 선택된 카테고리 타입 값(남자, 여자등), selectedCategoryType 값이 변경되면 조회를 한다.
    var selectedCategoryType = "WOMEN"
        set(value) {
            // The field stores the new value uppercased, so later lookups by selectedCategoryType
            // use the uppercase form.
            if (value != field) {
                // Read before the field is overwritten. If the old value was empty, the change
                // only stores the new value and does not reload.
                val needReadFeedApi = field.isNotEmpty()
                field = value.uppercase(Locale.getDefault())

                // A reload is possible only after the home data has loaded. A category with no
                // remembered tab choice defaults to true, which is the fashion tab.
                if (needReadFeedApi && homeVO != null) {
                    val bPosition = selectedTabSelCategoryIds[value] ?: true
                    readFeedApi(sectionOrderList, bPosition)
                    // Asks the view to scroll back to the top for the newly selected category.
                    goToTop.notify()
                }
            }
        }

    // 카테고리 변경시 패션뷰티 탭의 각 카테고리별 선택한 위치를 기억하기 위해 사용된다.
    var selectedTabSelCategoryIds = HashMap<String, Boolean>()

    // 패이지 처음 로딩에 사용되는 패션/뷰티 선택된 탭
    var fashionTabSelected = MutableLiveData<Boolean>()

    // 패션/뷰티 선택된 카테고리 아이디
    var fashionTabSelCategoryId = ""

    // 랭킹 탭 체인지를 위해 사용 (index)
    var rankingTabChanged = MutableLiveData<Int>()

    // 패션/뷰티 탭 선택이 바뀌면 현재 카테고리 타입의 선택 값을 기억한다.
    val fashionTabChangedCallback = Observer<Boolean> {
        // Remembers the tab choice under the current category type, so switching back to that
        // category restores it.
        selectedTabSelCategoryIds[selectedCategoryType] = it
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        Logger.d("ListFragmentVm::onCreate()")
        // Removing the observer first means that a repeated ON_CREATE does not register the same
        // observer twice with observeForever.
        fashionTabSelected.removeObserver(fashionTabChangedCallback)
        fashionTabSelected.observeForever(fashionTabChangedCallback)
    }

    // 전체화면 영역에서 스크롤이 발생할때
    fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // Only a LinearLayoutManager gives first-visible-position data, so any other layout
        // manager makes this a no-op.
        val layoutManager = (recyclerView.layoutManager as? LinearLayoutManager) ?: return

        // 첫번째 보이는 인덱스 가져옴
        val iFirstVisiblePosition = layoutManager.findFirstVisibleItemPosition()

        // 화면에 보여지고 있는 아이템 카운트
        val iVisibleItemCount = layoutManager.childCount

        // top 아이템이 보여질 경우...
        if (iFirstVisiblePosition == 0 && showTopButton.value == true) {
            // The LiveData is written only when the visibility actually flips, so observers are
            // not flooded with repeated values while scrolling.
            showTopButton.value = false
            // top 아이템이 감춰질 경우...
        } else if (iFirstVisiblePosition > 0 && showTopButton.value == false) {
            showTopButton.value = true
        }

        // Child 0 is the topmost attached view, and its position and id drive the remaining
        // checks.
        val childAt = layoutManager.getChildAt(0)
        if (childAt != null) {
            // 처음 Cell의 Y Position 정보 가져옴
            val iFirstCellY = childAt.top

            // The button can also appear while item 0 is still partly visible, once it has
            // scrolled more than 50dp above the top. For example, a top of -60dp with more than
            // one visible child shows the button.
            if (showTopButton.value == false && iFirstVisiblePosition == 0) {
                // FirstVisibleItem Y Position 으로 시작하여 전체 높이에서 가려져 보이는 부분 만큼 계산하여 적용함
                if (iVisibleItemCount > 1 && iFirstCellY < -DpUtil.toPx(50)) showTopButton.value = true
            }

            // The floating fashion/beauty tab is shown only while the topmost view is the
            // fashion/beauty section or the ranking section, judged by view id.
            when (childAt.id) {
                R.id.vg_fashbeauty -> {
                    showFashBeautyFlTab.value = true
                }

                R.id.vg_ranking -> {
                    showFashBeautyFlTab.value = true
                }

                else -> {
                    showFashBeautyFlTab.value = false
                }
            }
        }
    }

    // 전체화면 영역에서 스크롤이 변경될때 Swipe 이벤트를 위한 처리
    fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        // Refresh availability is recomputed only once scrolling has settled, not on every frame.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            val layoutManager = (recyclerView.layoutManager as? LinearLayoutManager) ?: return

            // 첫번째 보이는 인덱스 가져옴
            val iFirstVisiblePosition = layoutManager.findFirstVisibleItemPosition()

            // With no attached child, or with a parent that is not a SwipeRefreshLayout, the
            // refresh state is left unchanged.
            layoutManager.getChildAt(0)?.top?.let {
                val swipeRefreshLayout = recyclerView.parent as? SwipeRefreshLayout
                 if (swipeRefreshLayout != null) {
                     // Refresh is enabled only when position 0 is first and its top is within 5dp
                     // of the start. For example, a top of -3dp enables refresh, while -10dp
                     // disables it.
                     if (it > -DpUtil.toPx(5)) {
                         // 화면에 처음 시작하는 위치에서만 새로고침이 작동할 수 있도록
                         swipeRefreshLayout.isEnabled = (iFirstVisiblePosition == 0)
                     } else {
                         swipeRefreshLayout.isEnabled = false
                     }
                 }
            }
        }
    }

    // 홈 피드 섹션들을 조회한다.(TodayBrandVO, BrandPromotionVO, NoBrandPromotionVO, RecommendBrandVO, NewProductsVO, RankingVO)
    fun readFeedApi(
        sectionOrderList: List<String>,
        fashTabSel: Boolean,
        completeCallback: ((Boolean) -> Unit)? = null
    ) {
        fireReadFeedApi.shotOne()

        // 조회 대상 섹션별 파라미터를 맵핑
        val paramsMap = mutableMapOf<BannerType, Map<String?, String?>>()

        // The first three banner types are queried by the category type string. The last three are
        // queried by genderCategoryId, which is empty until the home data holds a matching top
        // category.
        paramsMap[BannerType.TodayBrandBanner] =
            mutableMapOf(ApiParamKey.Feed.value to selectedCategoryType)
        paramsMap[BannerType.StylePickBanner] =
            mutableMapOf(ApiParamKey.Feed.value to selectedCategoryType)
        paramsMap[BannerType.PromotionBanner] =
            mutableMapOf(ApiParamKey.Feed.value to selectedCategoryType)
        paramsMap[BannerType.RecommendBrand] =
            mutableMapOf(ApiParamKey.GenderCategoryId.value to genderCategoryId)
        paramsMap[BannerType.WeeklyNew] =
            mutableMapOf(ApiParamKey.GenderCategoryId.value to genderCategoryId)
        paramsMap[BannerType.ProductRank] =
            mutableMapOf(ApiParamKey.GenderCategoryId.value to genderCategoryId)

        // If wStyleBride is null, no request is made and neither callback runs. The fashTabSel
        // value goes to the API call and also to SectionLoadCallback for building the items.
        wStyleBride?.readHomeFeedsApi(
            compositeDisposable,
            fashTabSel,
            paramsMap,
            SectionLoadCallback(fashTabSel, sectionOrderList, completeCallback),
            FeedErrorCallback(completeCallback)
        )
    }

    fun readHomeApi(fashTabSel: Boolean) {
        // The errorCallback below is the completion handler for both stages. Either way it
        // re-enables swipe refresh and clears loading. On false it also empties homeList.
        firePullToRefresh.shotOne()

        // 새로고침 처리
        val errorCallback: (Boolean) -> Unit = {
            isSwipeRefreshEnable.value = true
            isLoading.value = false

            if (!it) {
                // error 가 발생하면 homeList 를 초기화 해준다.
                homeList.value = ArrayList()
            }
        }

        // 새로고침 처리
        isSwipeRefreshEnable.value = false

        // On success the home data is stored and both lists are refilled before the feed read is
        // chained. Loading therefore ends only when the feed finishes, while a failed home load
        // reports false through HomeErrorCallback.
        wStyleBride?.readHomeApi(
            compositeDisposable,
            onSuccess = {
                homeVO = it

                sectionOrderList.clear()
                cateogoryList.clear()
                homeVO?.data?.sectionOrder?.let { l -> sectionOrderList.addAll(l) }
                homeVO?.data?.topCategories?.let { l -> cateogoryList.addAll(l) }

                readFeedApi(sectionOrderList, fashTabSel, errorCallback)
            }, onError = HomeErrorCallback(errorCallback)
        )
    }

    // 랭킹 리스트
    fun readRanking(category: Int, callback: (rankingVo: RankingVO) -> Unit) {
        // fashionTabSelCategoryId comes from SectionLoadCallback. It is empty before any feed
        // load, and it becomes the text "null" if the chosen tab has no category id.
        val paramsMap = mutableMapOf(
            ApiParamKey.GenderCategoryId.value to genderCategoryId,
            ApiParamKey.TabCategoryId.value to fashionTabSelCategoryId,
            ApiParamKey.CategoryId.value to category.toString(),
        )

        // Errors are only logged, so callback is never invoked when the ranking request fails.
        wStyleBride?.readRankingApi(
            compositeDisposable,
            paramsMap,
            RankingCallback(callback),
            LogErrorCallback
        )
    }

    fun onClickedTop() {
        goToTop.notify()
    }

    fun refreshData() {
        isLoading.value = true

        // With no tab selected yet, the fashion tab is loaded.
        readHomeApi(fashionTabSelected.value ?: true)
    }

    fun onChangedTab(selectedFashion: Boolean, fashBeauty: NewProductSection) {
        Logger.d("onChangedTab")
        // Publishes 0 for the fashion tab and 1 for the beauty tab.
        fashBeautyTabChanged.shotOne(if (selectedFashion) 0 else 1)
    }

    /**
     * Invoked with the raw list of section objects from the feed request. It rebuilds the whole
     * home list in server section order.
     */
    private inner class SectionLoadCallback(
        private val fashTabSel: Boolean,
        private val sectionOrderList: List<String>,
        private val completeCallback: ((Boolean) -> Unit)?
    ) : (List<Any?>?) -> Unit {
        private inner class SectionOrderComparator : Comparator<Any> {
            override fun compare(o1: Any, o2: Any): Int {
                val o1Index = findOrderIndex(sectionOrderList, o1)
                val o2Index = findOrderIndex(sectionOrderList, o2)
                // Sorts by the difference of order indexes. For example, with an order of [today
                // brand key, weekly new key], a TodayBrandVO gets 0 and a NewProductsVO gets 1, so
                // today brand comes first. A section whose key is missing from the order gets -1.
                return o1Index - o2Index
            }
        }

        // 섹션 순서에 맞춰 홈 리스트를 구성한다.
        override fun invoke(it: List<Any?>?) {
            val items = ArrayList<HomeListItem>()

            val distinctList = it

            // When a weekly-new section is present, the category id of tab 0 (fashion) or tab 1
            // (beauty) is stored for later ranking requests.
            if (distinctList?.firstOrNull { v ->
                    v is NewProductsVO
                } is NewProductsVO) {
                val i = if (fashTabSel) 0 else 1
                // e.g) [ 0(FASHION), 1(BEAUTY) ]
                fashionTabSelCategoryId =
                    (distinctList.firstOrNull { v -> v is NewProductsVO } as? NewProductsVO)?.tabs?.getOrNull(i)?.categoryId.toString()
            }

            // 데이터가 아예 없는 섹션은 제외한다.
            val filterList = distinctList?.filterNotNull()?.filter {
                // Recommend brand sections without brands are dropped. Today brand sections
                // without main banners are dropped even if they have sub banners. Every other
                // section is kept.
                when (it) {
                    is RecommendBrandVO -> (it.brands?.size ?: 0) != 0
                    is TodayBrandVO -> {
                        val mainSize = it.data?.mainBanners?.size ?: 0
                        val subSize = it.data?.subBanners?.size ?: 0

                        mainSize != 0
                    }
                    else -> true
                }
            }

            // sortedWith is stable, so sections with equal order indexes keep the order they
            // arrived in.
            val sortedList = filterList?.sortedWith(SectionOrderComparator())
            // The index is the position in the sorted list. Only a style-pick section at position
            // 0 is marked as the first section.
            for ((index, apiItem) in (sortedList ?: emptyList()).withIndex()) {
                val item = when (apiItem) {
                    // TODAY BRAND
                    is TodayBrandVO -> createHomeListItem(apiItem)
                    // STYLE PICK
                    is BrandPromotionVO -> createHomeListItem(apiItem, index)
                    // PROMOTION
                    is NoBrandPromotionVO -> createHomeListItem(apiItem)
                    // WEEKLY NEW PRODUCT
                    is NewProductsVO -> createHomeListItem(apiItem, fashTabSel)
                    // RECOMMEND BRAND
                    is RecommendBrandVO -> createHomeListItem(apiItem)
                    // PRODUCT RANK / 인기있는 상품
                    is RankingVO -> createHomeListItem(apiItem, fashTabSel)
                    else -> null
                }
                // Types with no matching builder give null and are left out.
                item?.let { nonNullItem -> items.add(nonNullItem) }
            }

            // The gender-change footer is added only when at least one section was built. An empty
            // result publishes an empty list with no footer.
            if (items.size > 0) {
                // 섹션의 최하단 성별 변경 아이템
                val footerItem =
                    HomeListItem(ListItemType.CHANGE_GENDER.name)
                items.add(footerItem)
            }

            // homeList is published before fashBeautyTab and before the completion callback, so
            // observers see the new list first.
            homeList.value = items

            items.firstOrNull {
                // 목록중에 NewProductSection 아이템이 있는 경우(패션/뷰티 탭이 포함됨)
                it.newProduct != null
            }?.let iLetStart@{ i ->
                val tabChangeModel = i.newProduct ?: return@iLetStart

                fashBeautyTab.value = tabChangeModel
            }

            // Reports success so that readHomeApi's handler re-enables refresh and clears loading.
            completeCallback?.invoke(true)
        }

    }

    /**
     * Logs the failure and reports false. Through readHomeApi's handler, this empties homeList.
     */
    private inner class FeedErrorCallback(private val completeCallback: ((Boolean) -> Unit)?) :
        (Throwable) -> Unit {
        override fun invoke(it: Throwable) {
            Logger.printStackTrace(it)
            completeCallback?.invoke(false)
        }
    }

    /**
     * Maps each section type to the index of its banner key in the server order. The result is -1
     * when the key is absent and Integer.MAX_VALUE for unknown types.
     */
    private fun findOrderIndex(sectionOrderList: List<String>, item: Any): Int {
        return when (item) {
            is TodayBrandVO -> sectionOrderList.indexOf(BannerType.TodayBrandBanner.value)
            is BrandPromotionVO -> sectionOrderList.indexOf(BannerType.StylePickBanner.value)
            is NoBrandPromotionVO -> sectionOrderList.indexOf(BannerType.PromotionBanner.value)
            is NewProductsVO -> sectionOrderList.indexOf(BannerType.WeeklyNew.value)
            is RecommendBrandVO -> sectionOrderList.indexOf(BannerType.RecommendBrand.value)
            is RankingVO -> sectionOrderList.indexOf(BannerType.ProductRank.value)
            else -> {
                Integer.MAX_VALUE
            }
        }
    }

    /**
     * Builds the today-brand section. Each main banner gets its list index, its banner, product,
     * link and promotion data, and then toMapping is called on it. Sub banners get only banner,
     * link and promotion data.
     */
    fun createHomeListItem(item: TodayBrandVO): HomeListItem {
        val listItem = HomeListItem(ListItemType.TODAY_BRAND.name)
        val todayBrandSection =
            TodayBrandSection()
        // A null list of main banners leaves brandList at its default, and the same holds for
        // subList below.
        item.data?.mainBanners?.let {
            todayBrandSection.brandList = it.mapIndexed { index, it ->
                MainBannerItem().apply {

                    this.index = index

                    this.bannerVo = it.banner
                    this.prodVo = it.prod
                    this.linkVo = it.link
                    this.promotionVo = it.promotion

                    this.toMapping()
                }
            } as ArrayList<MainBannerItem>
        }

        item.data?.subBanners?.let {
            todayBrandSection.subList = it.map {
                SubBannerItem().apply {
                    this.bannerVo = it.banner
                    this.linkVo = it.link
                    this.promotionVo = it.promotion
                }
            } as ArrayList<SubBannerItem>
        }

        listItem.todayBrandDay = todayBrandSection
        return listItem
    }

    /**
     * Wraps each style-pick banner as both a banner item and a brand item.
     */
    fun createHomeListItem(item: BrandPromotionVO, index: Int): HomeListItem {
        val listItem = HomeListItem(ListItemType.THEME_PAGE_BRAND.name)
        val themeSection = ThemePageSection()

        val dataList = ArrayList<ThemeBannerItem>()
        item.data?.forEachIndexed { indexBanner, it ->
            dataList.add(ThemeBannerItem().apply {
                this.banner = BannerItem().apply { this.bannerVo = it }
                this.brand = BrandItem().apply { this.bannerVo = it }
                // The first banner starts out selected.
                if (indexBanner == 0) {
                    // default select item
                    this.selected = true
                }
            })
        }
        themeSection.dataList = dataList
        // Only the section placed first in the sorted list is flagged.
        themeSection.isFirstSection = (index == 0)
        listItem.themePage = themeSection
        return listItem
    }

    fun createHomeListItem(item: NoBrandPromotionVO): HomeListItem {
        val listItem = HomeListItem(ListItemType.THEME_PAGE_NO_BRAND.name)

        val noBrandSection = NoBrandSection()
        // Null data gives a null bannerList.
        noBrandSection.bannerList = item.data?.map {
            NoBrandBannerItem().apply { this.noBrandVo = it }
        } as ArrayList<NoBrandBannerItem>?
        listItem.themePageNoBrand = noBrandSection
        return listItem
    }

    fun createHomeListItem(item: RecommendBrandVO): HomeListItem {
        val listItem = HomeListItem(ListItemType.RECOMMEND_BRAND.name)
        val recommendBrandSection =
            RecommendBrandSection()
        // Null brands give a null brandList, and a brand with null products gets a null prodList.
        recommendBrandSection.brandList = item.brands?.map {
            RecommendBrandItem().apply {
                prodList = it.products?.map {
                    RecommendProductItem().apply {
                        this.productVo = it
                    }
                } as ArrayList<RecommendProductItem>?
                brandVo = it
            }
        } as ArrayList<RecommendBrandItem>?
        listItem.recommendBrad = recommendBrandSection
        return listItem
    }

    /**
     * Only the half for the selected tab is built: index 0 for fashion, 1 for beauty. The other
     * half stays at its default in NewProductSection.
     */
    fun createHomeListItem(item: NewProductsVO, fashTabSel: Boolean): HomeListItem {
        val listItem = HomeListItem(ListItemType.NEW_PRODUCT.name)

        val newProductSection =
            NewProductSection()
        newProductSection.newProductsVo = item

        newProductSection.tabsVo = item.tabs

        if (fashTabSel) {
            // tabIndex = 0 -> 패션탭 / tabIndex = 1 -> 뷰티탭
            newProductSection.fashion = FashBeautyTabSectionFactory.toFashBeautyTabSection(item, 0)
        } else {
            newProductSection.beauty = FashBeautyTabSectionFactory.toFashBeautyTabSection(item, 1)
        }

        newProductSection.fashionTabSelected = fashTabSel
        listItem.newProduct = newProductSection
        return listItem
    }

    /**
     * Every ranking category gets a title, but only the first category receives the products
     * included in this response.
     */
    fun createHomeListItem(item: RankingVO, fashTabSel: Boolean): HomeListItem {
        val listItem = HomeListItem(ListItemType.RANKING.name)

        val rankingSection = RankingSection()
        rankingSection.categories = item.categories?.map {
            RankingCategory().also { category ->
                category.category = it
            }
        } as ArrayList<RankingCategory>?

        val titles = ArrayList<RankingCategoryTitle>()
        // A category with a null name gets an empty title.
        rankingSection.categories?.forEachIndexed { _, it ->
            titles.add(RankingCategoryTitle(rankingSection, it.name ?: ""))
        }
        rankingSection.categoryTitles.set(titles)

        rankingSection.categories?.getOrNull(0)?.let {
            // 기본 선택 index 0
            it.productList = item.products?.mapIndexed { _, p ->
                RankingProduct().also { rankingProduct ->
                    rankingProduct.productVo = p
                }
            } as ArrayList<RankingProduct>?
        }
        // The title text reads as popular fashion products or popular beauty products, chosen by
        // fashTabSel.
        rankingSection.titleText.set(if (fashTabSel) "인기있는 패션상품" else "인기있는 뷰티상품")
        // Called after the categories, titles, products and title text are all set.
        rankingSection.notifyCategoriesChanged()

        listItem.ranking = rankingSection
        return listItem
    }

    /**
     * Compares each top category name with the uppercased selectedCategoryType. For example, a
     * WOMEN category with id 10 gives "10". No home data or no match gives an empty string.
     */
    val genderCategoryId: String
        // 선택된 카테고리 타입에 해당하는 상위 카테고리 아이디
        get() {
            return homeVO?.data?.topCategories?.firstOrNull { i ->
                i.name == selectedCategoryType
            }?.categoryId?.toString() ?: ""
        }

    /**
     * Logs the home-load failure and reports false to the shared handler in readHomeApi.
     */
    private class HomeErrorCallback(private val callback: (Boolean) -> Unit) :
        (Throwable) -> Unit {

        override fun invoke(p1: Throwable) {
            Logger.printStackTrace(p1)
            callback.invoke(false)
        }

    }

    /**
     * Passes the ranking result straight to the caller's callback.
     */
    private class RankingCallback(private val callback: (rankingVo: RankingVO) -> Unit) :
        (RankingVO) -> Unit {
        override fun invoke(vo: RankingVO) {
            callback.invoke(vo)
        }
    }

    /**
     * A single shared handler that only logs the error, so the caller gets no failure signal.
     */
    private object LogErrorCallback :(Throwable) -> Unit {
        override fun invoke(it: Throwable) {
            Logger.printStackTrace(it)
        }
    }

}
