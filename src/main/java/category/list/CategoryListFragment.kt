/*
 * Shows one category's product list in a RecyclerView whose adapter is joined with a load-state
 * footer, along with a sticky header helper, a scroll-to-top button, swipe-to-refresh and a cart
 * badge. onCreate loads the base info from the arguments into the fragment-scoped ViewModel.
 * onCreateView builds the binding and list only once and returns the same root view after that.
 * onActivityCreated then launches several observer and collector objects, each holding this
 * fragment. Click handlers send event logs and then navigate or call categoryViewModel.refresh(),
 * and the companion's create builds the arguments, including the tracking stack, for a new
 * instance.
 */
package category.list

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.util.Pair
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.util3.AppUtils
import app.util3.Navigator
import category.list.ui.CategoryListHandler
import category.list.ui.ClickCallback
import app.vo.CategoryStateInfo
import com.renrito.BaseFragment
import com.renrito.NavigationState
import com.renrito.R
import com.renrito.category.npcategorylist.common.CategoryLogTrackingData
import com.renrito.category.npcategorylist.data.CategoryListDataBasic
import com.renrito.category.npcategorylist.data.NpCategoryInfoInDivision
import com.renrito.category.npcategorylist.data.NpCategoryListDealData
import com.renrito.category.npcategorylist.data.NpCategoryListLinkData
import com.renrito.category.npcategorylist.ui.childwheel.NpCategoryChildWheelActivity
import com.renrito.category.npcategorylist.ui.common.CategoryDivisionType
import com.renrito.category.npcategorylist.ui.common.CategoryListUi
import com.renrito.category.npcategorylist.ui.common.CategorySpanSizeLookup
import com.renrito.category.npcategorylist.ui.common.CategoryStickyHelper
import com.renrito.category.npcategorylist.ui.common.CategoryTrackingLogger
import com.renrito.category.npcategorylist.ui.common.LoadStateFooterAdapter
import com.renrito.category.npcategorylist.ui.common.LogTrackingManager
import com.renrito.category.npcategorylist.ui.common.NpCategoryListViewModel
import com.renrito.category.npcategorylist.ui.common.ViewEvent
import com.renrito.common.ScrollLayoutManager
import com.renrito.network.ApiWizard
import com.renrito.wmpwebmanager.cart.CartManager
import app.databinding3.CategoryListBinding3 as CategoryListBinding
import app.category.tracking.CategoryListImpressionTracker
import resulthub.ActivityResultHost
import resulthub.getInitSimpleResultHub
import org.jetbrains.anko.internals.AnkoInternals
import app.scroll.ScrollButtonListener
import trace.TraceLogger
import app.text.IndexedText
import app.util5.isNotNullEmpty
import app.util5.launchOnLifecycleScope
import java.util.concurrent.CopyOnWriteArrayList

class CategoryListFragment : BaseFragment(), CategoryListUi, CategoryTrackingLogger,
    CategoryListHandler, ActivityResultHost{
    /**
     * create stores this value's toString() under INTENT_KEY_CATEGORY_LIST_VIEW_TYPE, and division
     * item clicks pass DIVISION when opening a child list.
     */
    enum class CategoryLinkType{
        GROUP,
        DIVISION
    }

    /**
     * Scoped to this fragment by viewModels(), so it outlives view recreation; the impression
     * tracker and isLoadedInitInfo kept in it rely on that.
     */
    val categoryViewModel : NpCategoryListViewModel by viewModels()

    /**
     * Set once in onCreateView and not cleared anywhere here; reading binding before that throws a
     * NullPointerException.
     */
    private var _binding: CategoryListBinding? = null
    val binding: CategoryListBinding
        get() = _binding!!
    /**
     * Assigned only on the first onCreateView, together with the binding.
     */
    lateinit var listAdapter: CategoryListAdapter

    /**
     * Created in onCreateView; refreshStickyHelper uses !! on it, so it must not be called before
     * the view exists.
     */
    internal var stickyHelper: CategoryStickyHelper? = null
    private lateinit var topBtnVisibleListener: ScrollButtonListener
    @JvmField
    var fromClickMainBottomTab : NavigationState = NavigationState.defaultNone

    /**
     * One instance per fragment, handed to the list adapter for item clicks.
     */
    private val clickHandler: CategoryClickHandler by lazy { CategoryClickHandler() }

    /**
     * onClickTitle launches the child-wheel screen through this hub.
     */
    override var simpleDummyActivityForResult= getInitSimpleResultHub(this)
    /**
     * Set by onClickTitle just before launching, and reset to null by itself after it handles one
     * result.
     */
    override var callbackActivityForResult : ((ActivityResult)->Unit)? = null

    /**
     * Runs after onCreateView, so the binding exists here; each observer or collector gets this
     * fragment and runs in a coroutine started by launchOnLifecycleScope.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        binding.run {
            lifecycleOwner = viewLifecycleOwner

            launchOnLifecycleScope(InitNetworkStateObserver(this@CategoryListFragment)::observe)
            launchOnLifecycleScope(LoadStateObserver(this@CategoryListFragment)::observe)
            launchOnLifecycleScope(PagingNetworkStateObserver(this@CategoryListFragment)::observe)
            launchOnLifecycleScope(DealLayoutObserver(this@CategoryListFragment)::observe)
            launchOnLifecycleScope(RefreshObserver(this@CategoryListFragment)::observe)
            launchOnLifecycleScope(ScrollToTopCollector(this@CategoryListFragment)::collect)
            launchOnLifecycleScope(CategoryPagingCollector(this@CategoryListFragment)::collect)

        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Must run before anything reads categoryBaseInfo, which the trace label, the impression
        // tracker and the tracking calls below all do.
        categoryViewModel.initBaseInfo(arguments)

        // The sub-menu tracking log is sent only when the fragment was given arguments.
        if (arguments != null) {
            requireContext().sendCustomLogTrackingForMainSubMenu(categoryViewModel.categoryBaseInfo)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The binding is inflated only once; later calls skip this block, and the same rootView
        // keeps its adapter, listeners and sticky helper.
        if(_binding == null){
            _binding = DataBindingUtil.inflate(inflater, R.layout.np_category_list_base_view, container, false)
            binding.run {
                viewModel = categoryViewModel
                // The layout's clickHandler variable gets the toolbar handler (search, back,
                // title, cart), which is separate from the item handler given to the adapter
                // below.
                clickHandler = CategoryClickHandler2()
                TraceLogger.addTrace("${categoryViewModel.categoryBaseInfo.name}(${categoryViewModel.categoryBaseInfo.id})")

                listAdapter = CategoryListAdapter(
                    lifeCycle = viewLifecycleOwner.lifecycle,
                    viewModel = categoryViewModel,
                    clickHandler = this@CategoryListFragment.clickHandler
                )

                rcMainCategoryList.run {

                    with(listAdapter) {
                        // View types stay the adapter's layout ids, which the sticky helper reads from the list's adapter.
                        adapter = ConcatAdapter(ConcatAdapter.Config.Builder().setIsolateViewTypes(false).build(),
                            this.withLoadStateFooter(LoadStateFooterAdapter()).adapters)
                    }
                    // The grid has 6 spans; the span lookup gets dealLayoutType's value as it
                    // stands when the list is built.
                    ScrollLayoutManager(requireContext(), 6).apply {
                        val indexedOffset = categoryViewModel.dealLayoutType.value
                        spanSizeLookup = CategorySpanSizeLookup(indexedOffset, listAdapter)
                        layoutManager = this
                    }

                    // Turning off change animations stops item updates from cross-fading, and a
                    // zero move duration makes reordered items jump straight into place.
                    itemAnimator = DefaultItemAnimator().apply {

                        supportsChangeAnimations = false

                        moveDuration = 0
                        addDuration = 300L
                        removeDuration = 300L
                        changeDuration = 200L
                    }

                    // The outer ConcatAdapter holds the list adapter and the footer, so
                    // adapters.size is 2 and excludeLastCount is 1, which leaves the footer
                    // without a divider.
                    this.addCategoryDividerDecorations(
                        resourceId = R.drawable.category_divider
                        , specificVerticalViewTypeList = listOf(R.layout.category_best_product_header, R.layout.category_detail_category_empty)
                        , excludeLastCount = (adapter as ConcatAdapter).adapters.size - 1 // footer index
                    )
                }

                // The helper draws the fixed sticky view inside vgNpSearchFixStickyBg and asks the
                // fragment-backed providers for the display type and the child category count.
                stickyHelper = CategoryStickyHelper(
                    fixStickyParent = vgNpSearchFixStickyBg,
                    getCategoryDispType = CategoryDispTypeProvider(this@CategoryListFragment),
                    getChildCategoryCount = ChildCategoryCountProvider(this@CategoryListFragment)
                )

                // Controls btTop's visibility once the scroll passes btTop.topButtonVisiblePx;
                // refreshCategoryList calls forceReset on it.
                topBtnVisibleListener = ScrollButtonListener(btTop, btTop.topButtonVisiblePx, true, StickyHelperInitializer(this@CategoryListFragment))

                rcMainCategoryList.addOnScrollListener(topBtnVisibleListener)
                // Safe to use !! here because the helper was assigned just above.
                rcMainCategoryList.addOnScrollListener(stickyHelper!!)

                // Posted so the sticky state is first computed on a later main-thread message,
                // after this view has been returned to the fragment.
                rcMainCategoryList.post { refreshStickyHelper() }

                // The impression tracker lives in the ViewModel and is created once per fragment
                // (onDestroy drops it with this list). Clearing the attach listeners first leaves
                // it as the only child-attach listener on the list.
                if(categoryViewModel.npCategoryListImpressionLogHelper == null){
                    categoryViewModel.npCategoryListImpressionLogHelper = CategoryListImpressionTracker(rcMainCategoryList, categoryViewModel.categoryBaseInfo.logStack)
                    rcMainCategoryList.clearOnChildAttachStateChangeListeners()
                    rcMainCategoryList.addOnChildAttachStateChangeListener(categoryViewModel.npCategoryListImpressionLogHelper!!)
                }

                // A pull-to-refresh goes through refreshCategoryList, the same path as the other
                // refreshes in this fragment.
                swipeLayout.apply {
                    setSize(SwipeRefreshLayout.DEFAULT)
                    setColorSchemeResources(R.color.mkt_app_category_color)
                    setProgressBackgroundColorSchemeColor(Color.WHITE)
                    setOnRefreshListener { refreshCategoryList() }
                }

            }

            rootView = binding.root
        }

        // Any exception from the first badge update is swallowed; the registration below updates
        // the badge again on each cart change.
        runCatching{
            binding.vCart.setCount(CartManager.cartCount.toString())
        }

        CartManager.register(this) { binding.vCart.setCount(CartManager.cartCount.toString()) }
        return rootView
    }


    override fun onPause() {
        super.onPause()
        // Only forwards the pause to the impression tracker when one exists.
        categoryViewModel.npCategoryListImpressionLogHelper?.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The tracker holds this fragment's list; a recreated fragment builds one for its new list.
        categoryViewModel.npCategoryListImpressionLogHelper = null
    }

    override fun onResume() {
        super.onResume()

        // Entering again from the previous-menu state counts as a new category view, so the GA
        // view log is sent again.
        if( fromClickMainBottomTab is NavigationState.PreviousMenuState)
        {
            sendGACategoryViewLogTracking(categoryViewModel.categoryBaseInfo, categoryViewModel.stateInfo)
        }

        // Sent on every resume, whatever the navigation state.
        sendOnResumeLogTracking(context, categoryViewModel.categoryBaseInfo.type, categoryViewModel.categoryBaseInfo.logStack)
    }

    // 1001: category page error, 1002: ignored, others: common network error
    internal fun onResponseError(errorCode: Int, errorMessage: String?, isRefresh: Boolean, retry: (() -> Unit)?) {
        // A null message becomes an empty string for the page dialog; isRefresh and retry are used
        // only by the common dialog's refresh callback.
        if (errorCode == 1001) {
            showCategoryPageErrorDialog(errorMessage ?: "", PageErrorConfirmAction(this))
        } else if (errorCode != 1002) {
            showCommonNetErrorDialog(onClickRefreshCallBack = RefreshOrCallback(isRefresh, this, retry))
        }
    }

    internal fun onResponseSuccess(stateInfo: CategoryStateInfo) {
        // requireContext throws when the fragment is detached; runCatching turns that into null,
        // so a late response is dropped without updating the state.
        val context = runCatching { requireContext() }.getOrNull()
        if (context != null) {
            // The state is stored first, because the tracking calls and the GA log below read
            // categoryViewModel.stateInfo.
            categoryViewModel.setStateInfo(stateInfo)
            sendCustomTrackingLog(requireContext(), categoryViewModel.categoryBaseInfo, stateInfo)
            // Posted to the list so the tracker is initialised on a later main-thread message,
            // after the new state is set.
            binding.rcMainCategoryList.post { initImpressionLogHelper(context) }
            // isLoadedInitInfo lives in the ViewModel, so the first successful load sends the view
            // log only once; onResume covers the later returns.
            if (!categoryViewModel.isLoadedInitInfo) {
                sendGACategoryViewLogTracking(categoryViewModel.categoryBaseInfo, categoryViewModel.stateInfo)
                categoryViewModel.isLoadedInitInfo = true
            }
        }
    }

    internal fun scrollToPosition(scrollY: Int, isSmooth: Boolean) {
        // When child categories are shown, the sticky height is taken off the distance. For
        // example, scrollY 500 with a 120 px sticky view scrolls by 380; with no helper, 0 is
        // taken off.
        var offset = scrollY
        // keep the list below the sticky header when child categories are shown
        if (categoryViewModel.stateInfo.isExistChildCategory) {
            offset -= stickyHelper?.getBottomStickyTwinsViewHeight(R.layout.category_division_category_info_list_type_layout) ?: 0
        }
        if (isSmooth) {
            binding.rcMainCategoryList.smoothScrollBy(0, offset)
        }
    }

    private fun initImpressionLogHelper(context: Context) {
        categoryViewModel.npCategoryListImpressionLogHelper?.init(context)
    }

    internal fun refreshCategoryList(){
        // The impression tracker is set up again with the activity before the ViewModel reloads
        // the list.
        categoryViewModel.npCategoryListImpressionLogHelper?.init(requireActivity())

        // 새로고침시 top 버튼 보여지는 여부 flag forceReset
        topBtnVisibleListener.forceReset()

        categoryViewModel.refresh()
    }

    internal fun refreshStickyHelper(){
        // Throws when called before onCreateView has created the helper.
        stickyHelper!!.refreshStick(binding.rcMainCategoryList, false)
    }

    /**
     * The GA stack pair's second value goes under 54 and its first under 53, and empty values are
     * left out. For example, ("A", "B") gives [54:"B", 53:"A"], and ("", "B") gives only [54:"B"].
     */
    fun getCategoryStackInfoDimensions() : MutableList<IndexedText> {
        val stateInfo = categoryViewModel.stateInfo
        val divisionData = stateInfo.categoryInfoBasic
        val baseInfo = categoryViewModel.categoryBaseInfo
        val groupId = stateInfo.getCategoryGroupIdFromBasic(baseInfo)
        val groupName = stateInfo.getCategoryGroupNameFromBasic(baseInfo)

        var categoryStack : Pair<String, String>

        // For DIVISION_GROUP the stack is built from the division data alone; otherwise the group
        // name and id from the base info are added.
        categoryStack = if(categoryViewModel.stateInfo.detailDivisionType == CategoryDivisionType.DIVISION_GROUP)
        {
            getGaCategoryStack(categoryInfoBasic = divisionData)
        }
        else
        {
            getGaCategoryStack(categoryInfoBasic = divisionData, groupName = groupName, groupId = groupId)
        }

        val mutableList = mutableListOf<IndexedText>()
        if(categoryStack.second.isNotEmpty())
            mutableList.add(IndexedText(54, categoryStack.second))

        if(categoryStack.first.isNotEmpty())
            mutableList.add(IndexedText(53, categoryStack.first))

        return mutableList
    }

    inner class CategoryClickHandler2 {
        fun onClickSearch() {
            // The dimensions are built once and shared by the event log and the view log, with the
            // search started between them.
            getCategoryStackInfoDimensions().let {
                sendEventLogTracking("APP_카테고리",
                    "상단메뉴바_클릭",
                    "검색창",
                    it)

                sendCustomTrackingLogForSearchClick(requireActivity(), categoryViewModel)

                AppUtils.appActionExecutor?.onStartSearch(requireContext())

                sendViewLogTracking("검색창", it)
            }

        }

        fun onClickBackBtn(){
            requireActivity().onBackPressed()
        }

        fun onClickTitle() {

            // These references are read at click time and captured by the result callback, which
            // passes them to onClickSameGradeCategoryList.
            val originCategoryBaseInfo = categoryViewModel.categoryBaseInfo
            val categoryStateInfo = categoryViewModel.stateInfo

            val selfCateInfo = categoryStateInfo.selfCateInfo
            val context = requireContext()

            val extrasBundle = arrayOf(
                "category_menu_name" to ArrayList(selfCateInfo.mapTo(mutableListOf(), NpCategoryInfoInDivision::cateNm))
                , "category_menu_current" to selfCateInfo.indexOfFirst{it.cateCd.toString() == categoryViewModel.categoryBaseInfo.id}
            )

            // The callback has to be set before launch; it clears itself after one result so that
            // a stale callback cannot run again.
            callbackActivityForResult = { rest ->
                this@CategoryListFragment.onClickSameGradeCategoryList(
                    rest,
                    categoryStateInfo,
                    originCategoryBaseInfo,
                    { categoryViewModel.refresh() }
                )

                callbackActivityForResult = null
            }


            val intentResult = AnkoInternals.createIntent(context
                , NpCategoryChildWheelActivity::class.java
                , extrasBundle).apply {
                // SINGLE_TOP with CLEAR_TOP reuses an existing child-wheel activity on top and
                // clears any activities above it.
                addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            }

            simpleDummyActivityForResult.launch(intentResult)
        }

        fun onClickCart(){
            AppUtils.appActionExecutor?.onStartCart(this@CategoryListFragment.requireContext())
        }

    }

    /**
     * Given to the list adapter; its methods log the click first and then navigate or refresh.
     */
    inner class CategoryClickHandler : ClickCallback{

        /**
         * Every checked filter entry is deselected before the list reloads.
         */
        override fun onClick() {
            categoryViewModel.stateInfo.checkFilterSelectData.forEach{
                it.isSelected = false
            }

            categoryViewModel.refresh()
        }

        fun onClickStartChildCategory( divisionData: NpCategoryInfoInDivision, indexInList: Int) {
            // && binds tighter than ||, so an item opens when its name is non-empty, or when the
            // name is empty and it is the root item; other items with empty names do nothing.
            if (divisionData.cateNm.isNotEmpty() || divisionData.cateNm.isEmpty() && divisionData.isRootItem) {

                val stateInfo = categoryViewModel.stateInfo

                // The deep-link dimension always uses NONE_OF_DIVISION and the DIVISION link type
                // string, with the clicked item's code as the link value.
                sendEventLogTracking("APP_카테고리",
                    "카테고리리스트_클릭",
                    "${divisionData.cateNm}_메뉴",
                    getCategoryDeepLinkDimension(  CategoryDivisionType.NONE_OF_DIVISION,
                        index =  indexInList,
                        getCategoryLinkTypeStr(CategoryLinkType.DIVISION),
                        divisionData.cateCd.toString(),
                        categoryGroupName = stateInfo.getCategoryGroupNameFromBasic(categoryViewModel.categoryBaseInfo),
                        categoryGroupId = stateInfo.getCategoryGroupIdFromBasic(categoryViewModel.categoryBaseInfo),
                        categoryInfoBasic = stateInfo.categoryInfoBasic))

                this@CategoryListFragment.startCategoryListInDivision(
                    categoryType =  CategoryLinkType.DIVISION,
                    categoryInfo =  divisionData,
                    infoIndex =  indexInList,
                    stateInfo = categoryViewModel.stateInfo,
                    baseInfo =  categoryViewModel.categoryBaseInfo,
                    { categoryViewModel.refresh() })

            }
        }

        fun onClickStartChildCategoryInGroup( linkData: NpCategoryListLinkData, indexInList: Int) {

            // Follows the same rule as division items, applied to the nullable label.
            if(linkData.label.isNotNullEmpty() || linkData.label.isNullOrEmpty() && linkData.isRootItem) {

                val stateInfo = categoryViewModel.stateInfo

                sendEventLogTracking("APP_카테고리",
                    "카테고리리스트_클릭",
                    "${linkData.label}_메뉴",
                    getCategoryDeepLinkDimension(  CategoryDivisionType.NONE_OF_DIVISION,
                        index =  indexInList,
                        linkData.type?:"",
                        linkData.value.toString(),
                        categoryGroupName = stateInfo.getCategoryGroupNameFromBasic(categoryViewModel.categoryBaseInfo),
                        categoryGroupId = stateInfo.getCategoryGroupIdFromBasic(categoryViewModel.categoryBaseInfo),
                        categoryInfoBasic = stateInfo.categoryInfoBasic))

                this@CategoryListFragment.startBannerInGroup(
                    categoryInfo = linkData,
                    infoIndex =  indexInList,
                    stateInfo = categoryViewModel.stateInfo,
                    baseInfo =  categoryViewModel.categoryBaseInfo,
                    { categoryViewModel.refresh() })

            }
        }

        fun onClickBestDeal(bestDeal: NpCategoryListDealData){
            val stateInfo = categoryViewModel.stateInfo

            // Navigation happens before logging, and the dimension uses the state's own division
            // type instead of NONE_OF_DIVISION.
            Navigator.showDeal(context, bestDeal)

            sendEventLogTracking("APP_카테고리",
                "상품리스트_클릭",
                "베스트상품_상품",
                getCategoryDeepLinkDimension(  stateInfo.detailDivisionType,
                    index =bestDeal.indexInList, linkType = bestDeal.dealType, linkValue = bestDeal.dealId,  categoryGroupName = stateInfo.getCategoryGroupNameFromBasic(categoryViewModel.categoryBaseInfo),
                    categoryGroupId = stateInfo.getCategoryGroupIdFromBasic(categoryViewModel.categoryBaseInfo),
                    categoryInfoBasic = stateInfo.categoryInfoBasic))

            // The custom log counts positions from 1, so the deal at indexInList 0 is logged as 1.
            sendCustomTrackingLogForBestDealClick(mContext, categoryViewModel, bestDeal, bestDeal.indexInList+1)
        }


        fun onClickBestMore(){

            // The button state is set before refresh so the reload can read ON_CLICK.
            categoryViewModel.stateInfo.bestMoreButtonState = ViewEvent.ON_CLICK
            categoryViewModel.refresh()

            // Unlike getCategoryStackInfoDimensions, the group id and name go under 54 and 53 here
            // without any check for empty values.
            sendEventLogTracking("APP_카테고리",
                "상품리스트_클릭",
                "베스트상품더보기",
                listOf(
                    IndexedText(54, categoryViewModel.stateInfo.getCategoryGroupIdFromBasic(categoryViewModel.categoryBaseInfo)),
                    IndexedText(53, categoryViewModel.stateInfo.getCategoryGroupNameFromBasic(categoryViewModel.categoryBaseInfo) ),
                ))

            sendCustomTrackingLogBestMoreBtnClick(mContext, categoryViewModel)

        }

    }


    companion object : CategoryTrackingLogger{

        const val GA_LOG_TRACKING_CATEGORY_KEY = "APP_카테고리"

        /**
         * Keys that create uses to write the new fragment's arguments.
         */
        const val INTENT_KEY_CATEGORY_TITLE = "INTENT_KEY_CATEGORY_TITLE"
        const val INTENT_KEY_CATEGORY_ID    = "INTENT_KEY_CATEGORY_ID"
        const val INTENT_KEY_CATEGORY_LIST_VIEW_TYPE    = "INTENT_KEY_CATEGORY_LIST_VIEW_TYPE"
        const val INTENT_KEY_CATEGORY_LIST_INDEX  = "INTENT_KEY_CATEGORY_LIST_INDEX"
        const val INTENT_KEY_CATEGORY_LIST_GROUP_NAME = "INTENT_KEY_CATEGORY_LIST_GROUP_NAME"
        const val INTENT_KEY_CATEGORY_LIST_GROUP_ID = "INTENT_KEY_CATEGORY_LIST_GROUP_ID"
        /**
         * Holds the parcelable list of CategoryLogTrackingData that create builds.
         */
        const val INTENT_KEY_CATEGORY_STACK_INFO = "INTENT_KEY_CATEGORY_STACK_INFO"

        /**
         * Evaluated on each call, so it reflects the current appInitInfo.
         */
        val isOnNpCategory : ()-> Boolean = {
            ApiWizard.getInstance().appInitInfo.category!=null
        }



        /**
         * Group name and id are stored only when they are not null, while the external link type
         * is stored even when null. linkExIndex is not stored and only feeds the tracking stack.
         */
        fun create(categoryType : CategoryLinkType,
                   id : String,
                   categoryTitle : String = "",
                   groupName : String? = null,
                   groupId : String? = null,
                   linkIndex : Int = 0,
                   linkExIndex: Int = 0,
                   prevStack : MutableList<CategoryLogTrackingData>? = null,
                   prevData : CategoryListDataBasic? = null,
                   linkExternalType: String? = null,
                   )
                : CategoryListFragment {

            return CategoryListFragment().apply {

                arguments = Bundle().run {
                    putString(INTENT_KEY_CATEGORY_ID, id)
                    putString(INTENT_KEY_CATEGORY_TITLE, categoryTitle)
                    putString(INTENT_KEY_CATEGORY_LIST_VIEW_TYPE, categoryType.toString())
                    groupName?.let {
                        putString(INTENT_KEY_CATEGORY_LIST_GROUP_NAME, it)
                    }
                    groupId?.let {
                        putString(INTENT_KEY_CATEGORY_LIST_GROUP_ID, it)
                    }
                    putString("EVENT_KEY_LINK_EXTERNAL_TYPE", linkExternalType)

                    putInt(INTENT_KEY_CATEGORY_LIST_INDEX, linkIndex)

                    // Without a previous stack, the new entries start a fresh list marked as
                    // first. Otherwise they are appended to a copy of prevStack, so the caller's
                    // list is not changed. For example, a previous stack of 2 entries is stored as
                    // those 2 followed by the new ones.
                    if(prevStack == null){
                        ArrayList<CategoryLogTrackingData>().apply{
                            addAll(LogTrackingManager.getCategoryNextLogTrackingData(categoryType, id, categoryTitle, linkIndex, linkExIndex, groupId?:"", groupName?:"", prevData, true))
                        }
                    }
                    else {
                        CopyOnWriteArrayList(prevStack).apply {
                            addAll(LogTrackingManager.getCategoryNextLogTrackingData(categoryType, id, categoryTitle, linkIndex, linkExIndex, groupId?:"", groupName?:"", prevData, prevStack.isNullOrEmpty()))
                        }
                    }.let {
                        // Copied into an ArrayList because putParcelableArrayList takes an
                        // ArrayList.
                        putParcelableArrayList(INTENT_KEY_CATEGORY_STACK_INFO, ArrayList(it))
                    }


                    // Returns the filled Bundle from run, so it becomes the arguments.
                    this
                }

            }

        }

    }

}
