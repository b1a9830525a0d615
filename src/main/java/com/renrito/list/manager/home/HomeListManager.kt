/*
 * Runs the home screen's category pager. It turns the menus in GnbManager.homeGnb into category
 * items on a GnbScrollSelector, keeps one section module per category id, and sends list requests,
 * page changes, lifecycle calls and logging to the module of the category involved.
 * makeGnbScrollSelector has to run first, because most methods read mGnbScrollSelector and several
 * use !! on it. onRequestCommonApi chooses between reusing data stored in ApiWizard's main storage
 * and calling requestList. refreshGnb clears that storage and rebuilds the selector and pager, and
 * subLocMap carries sub locations from direct links into the requests of menu type 20.
 */
package com.renrito.list.manager.home

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import analytics.event.ActionEventBuilder
import analytics.event.ViewEventBuilder
import analytics.event.withActionAndLabel
import app.databinding3.HomeBinding
import app.category2.CategoryItem2
import com.renrito.MainTabActivity
import com.renrito.R
import com.renrito.gnb.selector.scroll.GnbScrollSelector
import com.renrito.gnb.selector.title.GnbTitleSelector
import com.renrito.gnb.selector.title.SearchKeywordManager
import com.renrito.home.HomeAppBarControl
import com.renrito.manager.BaseContentFragment
import com.renrito.manager.ContentListBuilder
import com.renrito.manager.ContentListFragment
import com.renrito.manager.ContentRefreshListener
import com.renrito.manager.PageSelectionListener
import com.renrito.network.ApiWizard
import com.renrito.network.api.data.category.Link
import com.renrito.network.api.data.info.ApiSender
import com.renrito.videoplayer.widget.AdBannerRecyclerView
import app.dialog.AlertDialogBuilder
import app.util.toPx
import fluid.list.FluidListControl
import gnb.GnbManager
import app.home.listener.HomeFragment
import app.home.listener.WPickStateHolder
import app.deal.tracking.ImpressionLogRegistry
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import log.Logger
import app.tracking.TabInfo2
import app.text.IndexedText
import toast.IconToastUtil
import trace.TraceLogger
import app.category.tracking.HomeListImpressionTracker
import app.category.util.UiHelper
import app.ad.id.AppUtils
import app.util3.AppUtils2
import app.deal.render.YoutubeRegistry
import com.renrito.list.manager.home.WPickHomeListManager as HomeWPickModule
import com.renrito.list.manager.home.HomeBestList as HomeNpBestListModule

/**
 * Registers itself as the selector's event listener in initScrollSelector, so taps on the selector
 * move the pager through onGnbScrollSelectorEventListener; binding is only handed to
 * HomeAppBarControl.
 */
class HomeListManager(val homeFragment: HomeFragment, binding: HomeBinding?) : GnbScrollSelector.EventListener {
    private var mGnbTitleSelector: GnbTitleSelector? = null
    var mGnbScrollSelector: GnbScrollSelector? = null
    private var errorPopup: AlertDialogBuilder? = null
    /**
     * Holds the wrapped index of the page selected last. initScrollSelector resets it to 0, and
     * onPageSelected reads it to stop the module of the page being left.
     */
    private var sPrevPagePosition: Int = 0
    private var pageChangeListener: HomeListPageChangeListener? = null
    /**
     * Keyed by category id and filled by setDirectSelect. It is passed to the type 20 module's
     * getRequestUrl and compared with that module's locId in onRequestCommonApi.
     */
    private val subLocMap: HashMap<Int, SubLocInfo> = HashMap<Int, SubLocInfo>()
    /**
     * Holds at most one section per category id; createModule replaces the entry, and getModule
     * rebuilds it when the stored section no longer matches the category's type.
     */
    private var moduleMap: HashMap<Int, HomeListSection> = HashMap<Int, HomeListSection>()
    /**
     * Assigned in init from the hosting activity.
     */
    val homeAppBarControl: HomeAppBarControl

    val gnbScrollSelector: GnbScrollSelector?
        get() = mGnbScrollSelector

    /**
     * Holds a sub location string taken from a link bundle; onRequestCommonApi parses it with
     * Integer.parseInt.
     */
    class SubLocInfo(var subLoc: String?)

    /**
     * Forwards each refresh state from WPickStateHolder.refreshCell to refreshWPickCell on the
     * type 20 module. It does nothing when no category has type 20 or when the module isn't a
     * HomeWPickModule, and getModule may create the module on first use.
     */
    private class RefreshCellCollector(private val listManager: HomeListManager) : FlowCollector<WPickStateHolder.RefreshState> {
        override suspend fun emit(refreshState: WPickStateHolder.RefreshState) {
            (listManager.getCategoryItemByType(20)
                    ?.let(listManager::getModule) as? HomeWPickModule)
                    ?.refreshWPickCell(refreshState.type)
        }
    }

    /**
     * Created lazily by getHomeListPageChangeListener and kept as a single instance.
     */
    inner class HomeListPageChangeListener : PageSelectionListener {
        override fun onPageSelected(position: Int) {
            // Clears every section's loading flag so state left from the last page cannot block
            // refreshCurrentList on the new one.
            this@HomeListManager.moduleMap.values.forEach { it.isLoading = false }
            this@HomeListManager.mGnbScrollSelector?.let { scrollSelector ->
                val categorySize = scrollSelector.categoryItems.size
                // Wraps pager positions onto the category list; with 5 categories, position 7
                // gives index 2.
                val realPosition = position % categorySize
                val toSelect = scrollSelector.categoryItems[realPosition]
                toSelect.type.let { toSelectType ->
                    homeAppBarControl.apply {
                        // The app bar is collapsed with animation on any page except type 20, and
                        // scrolling of the app bar is enabled only on type 20.
                        if (toSelectType != 20) {
                            setExpanded(false, true)
                        }
                        enabledAppBarScroll = toSelectType == 20
                    }
                    when (toSelectType) {
                        20 -> {
                            (getModule(toSelect) as HomeWPickModule).run {
                                setAutoScroll(true)
                                this@HomeListManager.applyVideoAutoPlayOption()
                                onResume()
                            }
                        }

                        23 -> {
                            (getModule(toSelect) as HomeNpBestListModule).sendBestCategoryCustomLog("V")
                        }
                    }
                }
                // Skips stale indexes that a rebuild with fewer categories left past the end, and
                // skips reselecting the same page. For example, previous 2 and current 2 stops
                // nothing.
                if (sPrevPagePosition < categorySize && sPrevPagePosition != realPosition) {
                    scrollSelector.categoryItems[sPrevPagePosition].let { prevToSelect ->
                        when (prevToSelect.type) {
                            20 -> {
                                (getModule(prevToSelect) as HomeWPickModule).setAutoScroll(false)
                            }

                            23 -> {
                                (getModule(prevToSelect) as HomeNpBestListModule).onBackPressed()
                            }
                        }
                    }
                }
                // Saved only after the previous page has been handled, because the check above
                // reads the old value.
                sPrevPagePosition = realPosition
                sendGnbViewLog(realPosition, "")
                TraceLogger.addTrace("추천상품 / ${getCategoryName()}")
                // Pauses every YouTube player so video from the page being left stops playing.
                YoutubeRegistry.pauseAllYoutube()
                homeFragment.context?.run {
                    HomeLogManager.cl0111C("011", realPosition, toSelect.name, this)
                    // Sends the extra type 20 log only once requestList has stored a request URL
                    // for the main home.
                    if (toSelect.type == 20 && TextUtils.isEmpty(TabInfo2.getInstance().requestUrlMainHome).not()) {
                        HomeLogManager.cl0030V(this)
                    }
                }
            }
        }
    }

    companion object {
        const val TODAY_MAX_CELL_NUM = 10
    }


    /**
     * requireActivity throws if the fragment isn't attached, so this manager must be built after
     * attachment. The collector runs in the fragment's lifecycleScope and stops when that scope is
     * cancelled.
     */
    init {
        homeFragment.requireActivity().let { activity ->
            homeAppBarControl = HomeAppBarControl(activity, binding)
        }

        homeFragment.lifecycleScope.launch {
            WPickStateHolder.refreshCell.collect(RefreshCellCollector(this@HomeListManager))
        }
    }

    /**
     * Posting through the main looper runs refreshGnb(0, 0, "") on a later pass of the loop, not
     * inside the caller. onRequestCommonApi uses it when a position lies past the categories.
     */
    private val refreshHandler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(message: Message) {
            refreshGnb(0, 0, "")
        }
    }

    /**
     * Returns the first category with the given type, or null when there is no selector or no
     * match.
     */
    private fun getCategoryItemByType(type: Int): CategoryItem2? {
        mGnbScrollSelector?.let { scrollSelector ->
            val categoryItems = scrollSelector.categoryItems
            for (i in 0 until categoryItems.size) {
                if (categoryItems[i].type == type) {
                    return categoryItems[i]
                }
            }
        }
        return null
    }

    /**
     * Acts only when the current page is type 20 and its list view is an AdBannerRecyclerView. It
     * reads the autoplay option from AppUtils2 and redraws the list if needed.
     */
    private fun applyVideoAutoPlayOption() {
        if (getCurrentMenuType() == 20) {
            getMenuTypeFragment(20)?.let { menuTypeFragment ->
                (getCurrentFragment() as? ContentListFragment)?.getFluidRecyclerLayout(menuTypeFragment)?.listView?.let { listView ->
                    (listView as? AdBannerRecyclerView)?.apply {
                        setVideoAutoPlayOption(AppUtils2.getWonderShopVideoAutoPlayOption(homeFragment.context))
                        reDrawIfNeed()
                    }
                }
            }
        }
    }

    /**
     * Writes a flag held in WPickStateHolder, so every reader of that holder sees the change.
     */
    fun blockPopularSearchScroll(enable: Boolean) {
        WPickStateHolder.blockScroll = enable
    }

    fun changeReviewGuideCellDisplay() {
        HomeWPickModule.changeReviewGuideCellDisplay(this)
    }

    /**
     * Throws when the selector is unset or the pager index lies past the list; callers check
     * getCurrentMenuType first.
     */
    private fun getCurrentCategoryItem(): CategoryItem2 {
        return this.mGnbScrollSelector!!.categoryItems[homeFragment.viewPageCurrentIndex]
    }

    /**
     * Creates the section when none exists for the id, and replaces it when the same id now has a
     * different type. Returns null for any type other than 20 or 23, because createModule builds
     * nothing for those.
     */
    internal fun getModule(category: CategoryItem2): HomeListSection? {
        var moduleSection = moduleMap[category.id]
        when {
            moduleSection == null -> moduleSection = createModule(category.id, category.type)
            moduleSection.isType(category.type).not() -> moduleSection = createModule(category.id, category.type)
        }
        return moduleSection
    }

    // Position stored in the fragment's arguments, or the pager's current page when missing
    private fun getCategoryPosition(obj: Any?): Int = ((obj as? Fragment)?.requireArguments()
            ?.getInt("CONTENT_FRAGMENT_POSITION", -1) ?: -1).let { position ->
        if (position == -1) homeFragment.viewPageCurrentIndex else position
    }

    /**
     * If GnbManager.homeGnb is null, the selector is stored but keeps its old items. Otherwise
     * each menu becomes a CategoryItem2 with type, id, name and new flag, and the list, the
     * listener and the selected position are applied together.
     */
    private fun initScrollSelector(gnbScrollSelector: GnbScrollSelector, position: Int) {
        sPrevPagePosition = 0
        this.mGnbScrollSelector = gnbScrollSelector
        val listGnb = GnbManager.homeGnb ?: return
        ArrayList<CategoryItem2>().run list@{
            listGnb.menuList?.let { menuList ->
                for (gb in menuList) {
                    CategoryItem2().apply {
                        type = gb.menuType
                        id = gb.locId
                        name = gb.locName
                        isNew = gb.isNewIcon
                        this@list.add(this)
                    }
                }
            }
            // An empty or missing menu list leaves the selector's existing items and listener
            // untouched.
            if (this.size <= 0) return
            this@HomeListManager.mGnbScrollSelector?.run {
                categoryItems = this@list
                setOnGnbScrollSelectorEventListener(this@HomeListManager)
                setItem(position, false)
            }
        }
    }

    /**
     * Builds a HomeWPickModule for type 20 or a HomeNpBestListModule for type 23.
     */
    private fun createModule(locId: Int, gnbMenuType: Int): HomeListSection? {
        var homeWPickList: HomeListSection? = null
        TraceLogger.addTrace("makeHome:$gnbMenuType")
        when (gnbMenuType) {
            20 -> {
                HomeWPickModule(this).also { homeWPickList = it }
            }

            23 -> {
                HomeNpBestListModule(this).also { homeWPickList = it }
            }

            else -> {}
        }
        // Removes the old entry first, so an id whose type has no module keeps no stale section.
        moduleMap.remove(locId)
        if (homeWPickList != null) {
            moduleMap[locId] = homeWPickList!!
        }
        return homeWPickList
    }

    /**
     * Uses the pager's current index, since no fragment is passed; it returns null when that index
     * is past the list or when the selector is unset, which is caught as a NullPointerException.
     */
    fun getCategoryName(): String? {
        try {
            val scrollSelector = this.mGnbScrollSelector!!
            if (scrollSelector.categoryItems.size > getCategoryPosition(null)) {
                return scrollSelector.categoryItems[getCategoryPosition(null)]?.name
            }
            return null
        } catch (e: NullPointerException) {
            Logger.printStackTrace(e)
            return null
        }
    }

    /**
     * Returns -1 when the selector is unset or the pager index lies past the list.
     */
    fun getCurrentMenuType(): Int = mGnbScrollSelector?.categoryItems?.let { all ->
        homeFragment.viewPageCurrentIndex.takeIf { index -> (index < all.size) }?.let { pos ->
            mGnbScrollSelector?.categoryItems?.get(pos)?.type
        }
    } ?: -1

    /**
     * Throws when the selector is unset or the index is out of range.
     */
    fun getCurrentCategoryId(): Int = mGnbScrollSelector!!.categoryItems[homeFragment.viewPageCurrentIndex].id

    fun getCurrentFragment(): Fragment? = homeFragment.contentListLayout?.getContentFragment(homeFragment) as? Fragment

    fun getHomeListPageChangeListener(): HomeListPageChangeListener = pageChangeListener ?: HomeListPageChangeListener().also { pageChangeListener = it }

    /**
     * indexOfFirst gives -1 when no category has the type, and that -1 is passed on to
     * getContentFragmentItem.
     */
    fun getMenuTypeFragment(menuType: Int): Fragment? {
        val homeCategoryIndex = mGnbScrollSelector!!.categoryItems.indexOfFirst { it.type == menuType }
        return homeFragment.contentListLayout?.run { getContentFragmentItem(homeFragment.tag, homeCategoryIndex) }
    }

    /**
     * Starts from GnbManager's link URL for the position. Type 20 hands off to its module only if
     * the item at that position is also type 20, and type 12 adds a page parameter; page 3 gives
     * getUrlParam(url, "page=3"). Every other case returns the base URL.
     */
    fun getRequestUrl(menuType: Int, page: Int, obj: Any?): String? {
        val requestUrl = GnbManager.getLinkUrl(getCategoryPosition(obj))
        mGnbScrollSelector?.let { scrollSelector ->
            val listItem = scrollSelector.categoryItems[getCategoryPosition(obj)]
            when (menuType) {
                20 -> {
                    if (listItem.type == menuType) {
                        return getModule(listItem)!!.getRequestUrl(listItem, page, requestUrl, subLocMap)
                    }
                }

                12 -> {
                    return AppUtils.getUrlParam(requestUrl, "page=$page")
                }
            }
        }
        return requestUrl
    }

    /**
     * Only a BaseContentFragment gets the swipe refresh circle and the autoplay option.
     */
    fun initSwipeRefresh() {
        if (getCurrentFragment() is BaseContentFragment) {
            (getCurrentFragment() as BaseContentFragment).initSwipeRefreshCircle()
            applyVideoAutoPlayOption()
        }
    }

    fun makeGnbScrollSelector(gnbScrollSelector: GnbScrollSelector) {
        initScrollSelector(gnbScrollSelector, 0)
    }

    /**
     * Assigning item back to itself calls the property's setter again after the selector type is
     * set to Home, and the keyword observer repeats that on each change.
     */
    fun makeGnbTitleSelector(gnbTitleSelector: GnbTitleSelector?) {
        this.mGnbTitleSelector = gnbTitleSelector
        if (gnbTitleSelector != null) {
            gnbTitleSelector.item?.gnbTitleSelectorType = GnbTitleSelector.GnbTitleSelectorType.Home
            gnbTitleSelector.item = gnbTitleSelector.item
            SearchKeywordManager.registerSearchKeywordObserver(homeFragment, gnbTitleSelector) {
                gnbTitleSelector.item = gnbTitleSelector.item
            }
        }
    }

    /**
     * A single category sets the adapter with a null list and false as the second flag; two or
     * more pass the item list, and an empty list sets nothing.
     */
    fun makeViewPagerAdapter() {
        mGnbScrollSelector?.run {
            categoryItems?.run {
                if (size == 1) {
                    homeFragment.contentListLayout?.setViewPagerAdapter(null, false, true, homeFragment)
                } else if (size > 0) {
                    homeFragment.contentListLayout?.setViewPagerAdapter(this, true, true, homeFragment)
                }
            }
        }
    }

    /**
     * Returns true only when the current page's module is a HomeNpBestListModule and its
     * onBackPressed returns true.
     */
    fun onBackPressed(): Boolean = mGnbScrollSelector?.run {
        if (homeFragment.viewPageCurrentIndex < categoryItems.size) {
            val listItem = categoryItems[homeFragment.viewPageCurrentIndex]
            val manager = getModule(listItem)
            if (manager is HomeNpBestListModule)
                manager.onBackPressed()
            else false
        } else false
    } ?: false

    /**
     * Types 20 and 23 get their module's list control, and other types get the input back
     * unchanged. Any exception clears the type 20 loading flag, shows the error alert with page 1
     * and request type -2, and returns null.
     */
    fun onCreateFluidListControl(fluidListControl: FluidListControl?, obj: Any?): FluidListControl? {
        mGnbScrollSelector ?: return null
        val listItem = this.mGnbScrollSelector!!.categoryItems[getCategoryPosition(obj)]
        val menuType = listItem.type
        return try {
            val id = listItem.id
            when (menuType) {
                20, 23 -> getModule(listItem)!!.createListControl(id, fluidListControl, obj)
                else -> fluidListControl
            }
        } catch (e: Exception) {
            if (menuType == 20) getModule(listItem)!!.isLoading = false
            showListErrorAlert(null, true, true, 1, -2, obj, -1, -1)
            null
        }
    }

    /**
     * Ignores a missing or negative "Position". Otherwise it logs the selected name, index and id,
     * then moves the content pager to that index.
     */
    override fun onGnbScrollSelectorEventListener(bundle: Bundle) {
        mGnbScrollSelector?.let { scrollSelector ->
            bundle.getInt("Position", -1).takeIf { selectedIndex ->
                selectedIndex > -1
            }?.let { selectedIndex ->
                scrollSelector.categoryItems[selectedIndex].run {
                    name.let { selectKeyName ->
                        HomeLogManager.gaE200414006(selectKeyName, selectedIndex, "$id")
                    }
                    homeFragment.contentListLayout?.initContentListViewPager(null)?.setCurrentItem(selectedIndex)
                }
            }
        }
    }

    /**
     * Stops auto scroll on a type 20 page and pauses the home list impression tracker, if one is
     * registered for this context.
     */
    fun onPause() {
        if (getCurrentMenuType() == 20) {
            (getModule(getCurrentCategoryItem()) as HomeWPickModule).setAutoScroll(false)
        }
        homeFragment.context?.let { context ->
            (ImpressionLogRegistry.get(context, "IMPRESSION_KEY_HOME_LIST") as? HomeListImpressionTracker)?.onPause()
        }
    }

    fun onRefresh() {
        homeFragment.contentListLayout?.run {
            getContentFragment(homeFragment)
        }?.also { contentListFragment ->
            contentListFragment.onRefresh()
        }
    }

    /**
     * Returns when there is no selector. A position past the categories posts a GNB rebuild to
     * refreshHandler instead of requesting.
     */
    fun onRequestCommonApi(page: Int, force: Int, obj: Any?) {
        if (this.mGnbScrollSelector == null) {
            return
        }
        val positionFrom = getCategoryPosition(obj)
        if (positionFrom >= this.mGnbScrollSelector!!.categoryItems.size) {
            refreshHandler.sendEmptyMessageDelayed(0, 0L)
            return
        }
        val listItem = this.mGnbScrollSelector!!.categoryItems[positionFrom]
        val listId = listItem.id
        val requestedData = ApiWizard.getInstance().dataStorageManager.mainStorage.getData(listId.toString())
        val listMenuType = listItem.type
        // Pages -2 and -3 always reload with clearing, and only -3 shows progress. The page value
        // goes in as requestList's menuType argument and 1 as its page.
        if (page == -2 || page == -3) {
            requestList(page == -3, true, page, 1, obj, -1, -1)
            if (homeFragment.context != null && listMenuType == 20) {
                HomeLogManager.cl0030V(homeFragment.requireContext())
            }
            return
        }
        // Stored data for this id exists, so it may be reused.
        if (requestedData != null) {
            // Stored data is reused unless a direct link asked for another sub location
            var subLocChanged = false
            if (listItem.type == 20) {
                try {
                    val module = getModule(listItem)
                    val subLocInfo = subLocMap[listItem.id]
                    // Any failure here, such as no entry, a null value or text that isn't a
                    // number, is logged and counted as no change, so the stored data is reused.
                    if (module!!.locId != Integer.parseInt(subLocInfo!!.subLoc!!)) {
                        subLocChanged = true
                    }
                } catch (e: Exception) {
                    Logger.printStackTrace(e)
                }
            }
            if (!subLocChanged) {
                // A negative page rebuilds from storage. Type 12 requests again with scrollToTop
                // and cloneInstance 0; types 20 and 23 build the content list with force as the
                // page, and 23 adds its nothing message and a 17 px top offset. Any other type
                // returns.
                if (page < 0) {
                    when (listMenuType) {
                        12 -> {
                            requestList(true, true, page, 1, obj, 0, 0)
                        }
                        20 -> {
                            val contentListBuilder = ContentListBuilder().page(force).anim(true).pullTo(true).`object`(obj)
                                .setAdWonderShoPVideoRecyclerView(AdBannerRecyclerView(homeFragment.requireContext()))
                            homeFragment.contentListLayout?.createContentList(contentListBuilder)
                        }
                        23 -> {
                            val contentListBuilder = ContentListBuilder().page(force).anim(true).pullTo(true).`object`(obj)
                            with(getModule(listItem)) {
                                if (this is HomeNpBestListModule) {
                                    contentListBuilder.nothingMessage(nothingMessage).additionalTopOffset(17.toPx())
                                }
                            }
                            homeFragment.contentListLayout?.createContentList(contentListBuilder)
                        }
                        else -> {
                            return
                        }
                    }
                } else {
                    // A page of 0 or more only requests when force is above 1, passing force as
                    // the page.
                    if (force > 1) {
                        requestList(false, false, page, force, obj, -1, -1)
                    }
                }
                return
            }
        }
        // With no stored data or a changed sub location, the visible page shows progress and
        // clears its list, while a page off screen loads without either.
        if (homeFragment.viewPageCurrentIndex == positionFrom) {
            requestList(true, true, page, 1, obj, -1, -1)
            if (homeFragment.context != null && listMenuType == 20 && TextUtils.isEmpty(TabInfo2.getInstance().requestUrlMainHome).not()) {
                HomeLogManager.cl0030V(homeFragment.requireContext())
            }
        } else {
            requestList(false, false, page, 1, obj, -1, -1)
        }
    }

    /**
     * Resumes the type 20 module and logs any exception, then turns its auto scroll on. The
     * observer of pending main logs is cleared only when no log is reserved.
     */
    fun onResume() {
        homeFragment.also { frag ->
            try {
                if (getCurrentMenuType() == 20) {
                    (getModule(mGnbScrollSelector!!.categoryItems[frag.viewPageCurrentIndex]) as HomeWPickModule).onResume()
                }
            } catch (e: Exception) {
                Logger.printStackTrace(e)
            }
        }
        if (getCurrentMenuType() == 20) {
            (getModule(getCurrentCategoryItem()) as HomeWPickModule).setAutoScroll(true)
        }
        with(HomeLogManager.reserveLogInfo) {
            this ?: HomeLogManager.clearMainLogObserver(homeFragment)
        }
    }

    /**
     * Refreshes only a type 20 page whose module is not loading, so a request already running
     * isn't duplicated.
     */
    fun refreshCurrentList() {
        if (getCurrentMenuType() == 20) {
            val wPickModule = getModule(getCurrentCategoryItem()) as HomeWPickModule
            if (wPickModule.isLoading.not()) {
                onRefresh()
            }
        }
    }

    /**
     * Rebuilds at the current category; if the selector or index fails, it uses (0, 0, "").
     */
    fun refreshGnb() {
        try {
            mGnbScrollSelector!!.categoryItems[homeFragment.viewPageCurrentIndex].let { category ->
                refreshGnb(category.type, category.id, category.name)
            }
        } catch (e: Exception) {
            refreshGnb(0, 0, "")
        }
    }

    /**
     * If the type 20 fragment doesn't exist yet, its stored data is removed so its next request
     * fetches again, and the id is -1 when no category has type 20. Otherwise the current
     * fragment's GNB animation is cleared and the type 20 fragment refreshes.
     */
    fun refreshWPickList() {
        getMenuTypeFragment(20).let { menuTypeFragment ->
            if (menuTypeFragment == null) {
                val id = mGnbScrollSelector?.categoryItems?.find { homecategory ->
                    homecategory.type == 20
                }?.id ?: -1
                ApiWizard.getInstance().dataStorageManager.mainStorage.remove(id.toString())
            } else if (menuTypeFragment is ContentRefreshListener) {
                ((homeFragment.contentListLayout?.run {
                    getContentFragment(homeFragment)
                }) as? ContentListFragment)?.let { contentFragment ->
                    contentFragment.gnbAnimationManager?.clear(contentFragment)
                }
                menuTypeFragment.onRefresh()
            }
        }
    }

    /**
     * Returns silently when the category can't be resolved. The list is cleared with true for type
     * 12 on menuType -2 or -3 and for type 20, and with false otherwise. The type 20 URL is saved
     * in TabInfo2, where the page-change and request logs check for it.
     */
    fun requestList(showProgress: Boolean, clear: Boolean, menuType: Int, page: Int, obj: Any?, scrollToTop: Int, cloneInstance: Int) {
        val listItem: CategoryItem2
        try {
            listItem = mGnbScrollSelector!!.categoryItems[getCategoryPosition(obj)]
        } catch (e: Exception) {
            return
        }
        val locId = listItem.id
        val listMenuType: Int = listItem.type
        if (showProgress) {
            setListProgressBar(true, obj)
        }
        if (clear) {
            if ((menuType == -2 || menuType == -3) && listMenuType == 12) {
                homeFragment.contentListLayout?.clearList(true, obj)
            } else if (listMenuType == 20) {
                homeFragment.contentListLayout?.clearList(true, obj)
            } else {
                homeFragment.contentListLayout?.clearList(false, obj)
            }
        }
        val requestUrl = getRequestUrl(listMenuType, page, obj)
        if (listMenuType == 20) {
            TabInfo2.getInstance().requestUrlMainHome = requestUrl
        }
        when (listMenuType) {
            12 -> {
                // obj must not be null here, because of the !!.
                MobileEventDealApi.requestEventDealListApi(requestUrl, clear, menuType, page, obj!!, this)
            }
            20, 23 -> {
                getModule(listItem)!!.run {
                    // A null URL is sent as an empty string.
                    requestApi(locId, requestUrl ?: "", clear, menuType, page, obj, scrollToTop, cloneInstance)
                }
            }
        }
    }

    /**
     * Each of the three custom logs sends only while the pager index lies within the categories.
     */
    fun sendCustomCartLog() {
        mGnbScrollSelector?.let { scrollSelector ->
            if (homeFragment.viewPageCurrentIndex < scrollSelector.categoryItems.size) {
                HomeLogManager.cl0115C(scrollSelector.categoryItems[homeFragment.viewPageCurrentIndex].name, homeFragment.requireContext())
            }
        }
    }

    fun sendCustomSearchBoxLog() {
        mGnbScrollSelector?.let { scrollSelector ->
            if (homeFragment.viewPageCurrentIndex < scrollSelector.categoryItems.size) {
                HomeLogManager.cl0113C(scrollSelector.categoryItems[homeFragment.viewPageCurrentIndex].name, homeFragment.requireContext())
            }
        }
    }

    fun sendCustomSearchLinkLog(link: Link?) {
        mGnbScrollSelector?.let { scrollSelector ->
            if (homeFragment.viewPageCurrentIndex < scrollSelector.categoryItems.size) {
                HomeLogManager.cl0114C(scrollSelector.categoryItems[homeFragment.viewPageCurrentIndex].name, link, homeFragment.requireContext())
            }
        }
    }

    /**
     * A negative position means the pager's current index. With "doCommand" in the arguments, the
     * log is held back by an observer that calls this again once MainTabActivity's current page
     * equals the position, and it also sends the W-Pick reserved view log. Without it, the log is
     * sent now and the observer is cleared.
     */
    fun sendGnbViewLog(position: Int, appLink: String) {
        val pageIndex = if (position < 0) homeFragment.viewPageCurrentIndex else position
        if (homeFragment.arguments?.get("doCommand") != null) {
            HomeLogManager.addMainLogObserver(position, homeFragment) {
                homeFragment.context?.run {
                    (this as? MainTabActivity)?.currentPage?.let { currentPageIndex ->
                        if (position == currentPageIndex) {
                            sendGnbViewLog(position, appLink)
                            (getModule(getCurrentCategoryItem()) as? HomeWPickModule)?.sendReservedGAViewLog()
                        }
                    }
                }
            }
        } else {
            mGnbScrollSelector?.let { scrollSelector ->
                if (pageIndex < scrollSelector.categoryItems.size) {
                    HomeLogManager.gaV200414001(pageIndex, UiHelper.intToString(scrollSelector.categoryItems[pageIndex].id), scrollSelector.categoryItems[pageIndex].name, appLink)
                }
            }
            HomeLogManager.clearMainLogObserver(homeFragment)
        }
    }

    /**
     * For type 23, the name and id are joined with the best module's current values. Name "A" with
     * "B" gives "A_B", and id 7 with 3 gives "7_3". viewLog chooses a view event over a click
     * event.
     */
    fun sendSearchLog(viewLog: Boolean, searchBoxLog: Boolean) {
        mGnbScrollSelector?.let { scrollSelector ->
            val categoryPosition = getCategoryPosition(null)
            if (categoryPosition < scrollSelector.categoryItems.size) {
                scrollSelector.categoryItems[categoryPosition].run {
                    val categoryId: String?
                    val categoryName: String
                    if (type == 23) {
                        val best = getModule(this) as HomeNpBestListModule?
                        StringBuilder().append(name).append("_").append(best?.bestCurrentCategoryName).toString().also { categoryName = it }
                        StringBuilder().append(id).append("_").append(best?.bestCurrentCategoryId).toString().also { categoryId = it }
                    } else {
                        name.also { categoryName = it }
                        UiHelper.intToString(id).also { categoryId = it }
                    }
                    if (viewLog) {
                        ViewEventBuilder().add(if (searchBoxLog) "ai검색창" else "검색창").addDimension(IndexedText(53, categoryName)).addDimension(IndexedText(54, categoryId)).send()
                    } else {
                        withActionAndLabel("APP_공통", "GNB_클릭", "검색창돋보기버튼")
                                .addDimension(IndexedText(53, categoryName))
                                .addDimension(IndexedText(54, categoryId))
                                .send()
                    }
                }
            }
        }
    }

    /**
     * Needs a locId of 0 or more and a non-empty sub location. It stores the sub location, finds
     * the page with that id (-1 if none), and refreshes that page's ContentListFragment, so later
     * requests there see the new sub location.
     */
    fun setDirectSelect(bundle: Bundle) {
        val locId: Int = bundle.getInt("EVENT_KEY_LINK_MENU_LOC_ID", -1)
        val subLoc = bundle.getString("EVENT_KEY_LINK_MENU_SUB_LOC_ID")
        if (locId > -1 && TextUtils.isEmpty(subLoc).not()) {
            subLocMap[locId] = SubLocInfo(subLoc)
            mGnbScrollSelector!!.categoryItems.run {
                (0 until size).firstOrNull { position ->
                    get(position).id == locId
                } ?: -1
            }.apply {
                homeFragment.contentListLayout?.run {
                    getContentFragmentItem(homeFragment.tag, this@apply)
                }?.let { contentListFragment ->
                    if (contentListFragment is ContentListFragment) {
                        contentListFragment.onRefresh()
                    }
                }
            }
        }
    }

    /**
     * A missing contentListLayout shows up as a NullPointerException, which is logged.
     */
    fun setListProgressBar(visible: Boolean, obj: Any?) {
        try {
            homeFragment.contentListLayout!!.initProgressView(obj).visibility = if (visible) View.VISIBLE else View.GONE
        } catch (e: NullPointerException) {
            Logger.printStackTrace(e)
        }
    }

    /**
     * Shows one popup at a time and none while the activity is missing or finishing. The close
     * button carries every request parameter in a RequestListClickListener.
     */
    fun showListErrorAlert(sender: ApiSender?, showProgress: Boolean, clear: Boolean, page: Int, requestType: Int, obj: Any?, code: Int, cloneInstance: Int) {
        if (this.errorPopup?.isShowing == true) {
            return
        }
        if (homeFragment.activity == null || homeFragment.requireActivity().isFinishing) {
            return
        }
        this.errorPopup = AppUtils2.createErrorPopup(homeFragment.activity, sender)
        this.errorPopup!!.apply {
            setPositiveButton(homeFragment.requireActivity().resources.getString(R.string.comment_btn_close), RequestListClickListener(this@HomeListManager, showProgress, clear, requestType, page, obj, code, cloneInstance))
            show()
        }
    }

    fun updateCart(count: Int) {
        mGnbTitleSelector?.run {
            titleMainSelector?.updateCart(count)
        }
    }

    /**
     * Returns early when detached. A location index of -1 shows a toast and falls back to position
     * 0.
     */
    fun refreshGnb(menuTypeFirst: Int, categoryIdFirst: Int, categoryNameFirst: String?) {
        val activity = homeFragment.activity ?: return
        var defaultPosition = GnbManager.getLocIndex(menuTypeFirst, categoryIdFirst, categoryNameFirst)
        if (defaultPosition == -1) {
            IconToastUtil.showToast(activity, "상품정보가 업데이트되었습니다.", true)
            defaultPosition = 0
        }
        // Removes stored data for every category so each page fetches again after the rebuild.
        mGnbScrollSelector?.let { scrollSelector ->
            scrollSelector.categoryItems.forEach { listItem ->
                listItem.id.toString().also { id ->
                    if (ApiWizard.getInstance().dataStorageManager.mainStorage.getData(id) != null) {
                        ApiWizard.getInstance().dataStorageManager.mainStorage.remove(id)
                    }
                }
            }
            // Detaches the adapter before initScrollSelector replaces the items, then attaches a
            // new adapter and moves to defaultPosition.
            homeFragment.contentListLayout?.viewPager?.adapter = null
            initScrollSelector(scrollSelector, defaultPosition)
            homeFragment.contentListLayout?.setViewPagerAdapter(scrollSelector.categoryItems, true, true, homeFragment)
            homeFragment.contentListLayout?.initContentListViewPager(null)?.setCurrentItem(defaultPosition)
        }
    }

    /**
     * Returns the name of the first category with the id, or null when none matches or the
     * selector is unset.
     */
    fun getCategoryName(categoryId: Int): String? {
        try {
            val categoryItems = mGnbScrollSelector!!.categoryItems
            for (i in 0 until categoryItems.size) {
                if (categoryItems[i].id == categoryId) {
                    return categoryItems[i].name
                }
            }
        } catch (e: NullPointerException) {
            Logger.printStackTrace(e)
        }
        return null
    }
}
