/*
 * Holds the state of a category list screen: it reads launch arguments from a Bundle into fixed
 * log info, keeps the current category state in LiveData from which the title is derived, and
 * exposes event streams for network results, refresh requests, scroll-to-top requests and deal
 * layout changes. initBaseInfo must run before title or anything else reads categoryBaseInfo,
 * because that field is lateinit. The paging flow is built once, on first access, by a paging
 * helper that writes _categoryPagingFlow back into this ViewModel. stateInfo and
 * setPagingPagination expect the state LiveData to hold a value, which its initial
 * CategoryStateInfo provides.
 */
package com.renrito.category.npcategorylist.ui.common

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import app.category.list2.IndexedOffset
import app.category.list2.ListItem2
import app.category.tracking.CategoryListImpressionTracker
import app.util4.MutableEventFlow
import app.util4.asEventFlow
import app.vo.CategoryLogInfo
import app.vo.CategoryStateInfo
import category.list.CategoryListFragment
import com.renrito.CancelHolder
import com.renrito.category.npcategorylist.common.CategoryLogTrackingData
import com.renrito.category.npcategorylist.data.NpCategoryDealDisplayPagination
import com.renrito.manager.UtmTracker
import com.renrito.network.ApiWizard
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import network2.Result

class NpCategoryListViewModel : ViewModel(),
    CategoryTypeProvider, CategoryTrackingLogger {

    /**
     * 받은 카테고리 정보 변화가 없음.
     */
    lateinit var categoryBaseInfo: CategoryLogInfo
        private set

    /**
     * Handle for an in-flight request, kept so that cancelNetworkRequest can cancel it through
     * ApiWizard.
     */
    var networkRequest: CancelHolder? = null

    fun cancelNetworkRequest(){
        if (networkRequest != null) {
            ApiWizard.getInstance().cancelNetwork(networkRequest)
        }
        // Cleared even when nothing was held, so a second call does nothing.
        networkRequest = null
    }

    var npCategoryListImpressionLogHelper: CategoryListImpressionTracker? = null

    /**
     * One-shot result of the initial state request; only code in this module can emit, and screens
     * collect the read-only view below.
     */
    internal val initNetworkEvent = MutableEventFlow<Result<CategoryStateInfo>>()
    val initNetworkState = initNetworkEvent.asEventFlow()

    internal val pagingNetworkEvent = MutableEventFlow<Result<NpCategoryDealDisplayPagination>>()
    val pagingNetworkState = pagingNetworkEvent.asEventFlow()

    /**
     * Has no replay, so a refresh emitted while nothing collects is lost.
     */
    private val refreshEvent = MutableSharedFlow<Unit>()
    val refresh = refreshEvent.asSharedFlow()

    private val stateInfoData = MutableLiveData(CategoryStateInfo())
    val categoryStateInfo: LiveData<CategoryStateInfo> = stateInfoData
    /**
     * categoryBaseInfo must be set by initBaseInfo before this is observed. A non-empty name from
     * the bundle takes priority over the one in the state info. Built on first use: switchMap
     * (lifecycle 2.6+) runs the function at once for a source that holds a value.
     */
    val title: LiveData<String?> by lazy { categoryStateInfo.switchMap {
        val name = if (categoryBaseInfo.name.isEmpty()) {
            it.getCategoryNameFromBasic()
        } else {
            categoryBaseInfo.name
        }
        MutableLiveData(name)
    } }

    private val categoryPagingFlowLazy = lazy {
        // The paging flow is built only once, on first access; load() assigns _categoryPagingFlow.
        CategoryItemsPagingCoroutine(viewModel = this).load()
        _categoryPagingFlow
    }
    /**
     * Must be assigned by the paging helper inside load(), or reading categoryPagingFlow throws.
     */
    internal lateinit var _categoryPagingFlow: Flow<PagingData<ListItem2>>

    val categoryPagingFlow: Flow<PagingData<ListItem2>> get() = categoryPagingFlowLazy.value

    /**
     * Starts at a leading offset of 0; as a StateFlow it skips an emission equal to the current
     * value.
     */
    private val dealLayoutTypeState = MutableStateFlow<IndexedOffset>(IndexedOffset.LeadingOffset(0))
    val dealLayoutType: StateFlow<IndexedOffset> = dealLayoutTypeState

    // event first is offset, boolean is smoothScroll
    private val scrollToTopEventFlow = MutableSharedFlow<Pair<Int, Boolean>>()
    val scrollToTopEvent: SharedFlow<Pair<Int, Boolean>> = scrollToTopEventFlow

    /**
     * Throws if the LiveData holds null; the initial CategoryStateInfo() and the non-null setter
     * keep it filled.
     */
    val stateInfo: CategoryStateInfo get() = categoryStateInfo.value!!

    fun initBaseInfo(bundle: Bundle?) {
        // Without a bundle, every id and name is empty, the type is DIVISION, the index is 0 and
        // the stack is empty.
        categoryBaseInfo = if (bundle == null) {
            CategoryLogInfo(
                id = "",
                name = "",
                type = CategoryListFragment.CategoryLinkType.DIVISION,
                index = 0,
                groupId = "",
                groupName = "",
                logStack = arrayListOf()
            )
        } else {
            // A missing string key falls back to "", and a missing list index falls back to 0
            // through getInt.
            val id: String = bundle.getString("INTENT_KEY_CATEGORY_ID", "")
            val listViewType = bundle.getString("INTENT_KEY_CATEGORY_LIST_VIEW_TYPE", "")
            val categoryType = getCategoryType(listViewType)
            val name = bundle.getString("INTENT_KEY_CATEGORY_TITLE", "")
            val listIndex = bundle.getInt("INTENT_KEY_CATEGORY_LIST_INDEX")
            val listGroupId = bundle.getString("INTENT_KEY_CATEGORY_LIST_GROUP_ID", "")
            val listGroupName = bundle.getString("INTENT_KEY_CATEGORY_LIST_GROUP_NAME", "")
            // A missing stack list becomes an empty list instead of null.
            val stackInfo: ArrayList<CategoryLogTrackingData> =
                bundle.getParcelableArrayList("INTENT_KEY_CATEGORY_STACK_INFO")
                    ?: arrayListOf()
            val linkExternalType = bundle.getString("EVENT_KEY_LINK_EXTERNAL_TYPE")
            val externalValue = UtmTracker.getExternalValue(linkExternalType)
            CategoryLogInfo(
                id = id,
                name = name,
                type = categoryType,
                index = listIndex,
                groupId = listGroupId,
                groupName = listGroupName,
                logStack = stackInfo.toList(),
                fromDeepLink = externalValue
            )
        }
    }

    // Page size for group lists comes from the "perPage" query value of the group url, otherwise 20.
    internal fun getPerPageCount(type: CategoryListFragment.CategoryLinkType): Int {
        if (type == CategoryListFragment.CategoryLinkType.GROUP) {
            val url = ApiWizard.getInstance().appInitInfo.category?.group?.url ?: ""
            if (url.contains("perPage")) {
                val result = runCatching {
                    // Strips every "=" and then takes the text between "perPage" and the next "&";
                    // for example "x?perPage=30&y=1" becomes "x?perPage30&y1", which gives "30"
                    // and so 30. Text that is not a number fails here and falls back to 20.
                    url.replace("=", "").split("perPage")[1].split("&")[0].toInt()
                }
                if (result.isSuccess) {
                    return result.getOrThrow()
                }
            }
        }
        // Non-group types, group urls without "perPage" and failed parses all get 20.
        return 20
    }

    // Separator to place between two adjacent list items, or null when none is needed.
    internal fun getSeparator(before: ListItem2?, after: ListItem2?): ListItem2.Separator? =
        if (before is ListItem2.SectionHeader &&
            (after is ListItem2.BannerSection || after is ListItem2.DealSection)
        ) {
            // A header followed by a banner or deal section gets a thick separator; this test
            // comes first, so that pair never gets the plain one.
            ListItem2.Separator(thick = true)
        } else if (before is ListItem2.CategoryTabs || before is ListItem2.FilterBar ||
            after is ListItem2.RecommendSection || after is ListItem2.BestSection ||
            after is ListItem2.SectionHeader || after is ListItem2.BannerSection ||
            after is ListItem2.DealSection
        ) {
            // A null neighbour still gets a separator when the other side matches; for example
            // (null, DealSection) gives a plain separator.
            ListItem2.Separator()
        } else {
            null
        }

    var isLoadedInitInfo = false // network state를 위한 init 여부


    fun refresh() {
        // Launched in viewModelScope so callers need not suspend; the emit runs later on that
        // coroutine.
        viewModelScope.launch { refreshEvent.emit(Unit) }
    }

    var isInitializedRecentlyRecommend: Boolean = false

    /**
     * Setting this flag also sets both recommend flags, but setting either recommend flag alone
     * leaves this one unchanged.
     */
    var isRefreshed = true
        set(value) {
            field = value
            isRefreshedRecentlyRecomm = value
            isRefreshedWithViewRecomm = value
        }
    var isRefreshedRecentlyRecomm = true
    var isRefreshedWithViewRecomm = true

    fun scrollToTop(index: Int, smoothScroll: Boolean) {
        // Sends the index and the smooth-scroll flag as a pair; with no replay, the event is lost
        // if nothing collects it.
        viewModelScope.launch { scrollToTopEventFlow.emit(index to smoothScroll) }
    }

    fun setCategoryDealLayoutType(type: IndexedOffset) {
        viewModelScope.launch {
            dealLayoutTypeState.emit(type)
        }
    }

    fun setPagingPagination(pagination: NpCategoryDealDisplayPagination) {
        // Changes the held object in place, so LiveData observers, including title, are not
        // notified.
        stateInfoData.value!!.pagenation = pagination
    }

    fun setStateInfo(stateInfo: CategoryStateInfo) {
        // LiveData.setValue must run on the main thread; the new value makes title run its mapping
        // again.
        stateInfoData.value = stateInfo
    }
}
