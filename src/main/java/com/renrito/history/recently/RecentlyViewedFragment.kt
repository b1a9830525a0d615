/*
 * Shows the recently viewed list under a row of category tabs, with its state held in an
 * activity-scoped RecentlyViewedVM. Tab selection, resume, pull-to-refresh and refresh() all go
 * through CategoryClickHandler.onCategoryClick. That method stores the category name on the view
 * model and asks it to load with the matching include flags. The first load is started by
 * RecentlyViewedInitFlow from onViewCreated. The adapter gets itemRemover, which deletes one entry
 * and then re-sorts or empties the list locally. API errors are handled only between onResume and
 * onStop, and at most one error popup is open at a time.
 */
package com.renrito.history.recently

import app.history.recent.RecentlyViewedAdapter
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import api.call.ApiErrorDispatcher
import com.google.android.material.tabs.TabLayout
import com.renrito.network.api.data.category.Link
import app.recent3.RecentBrandDataManager
import app.recent3.RecentCatalogDataManager
import app.recent3.setTabMargin
import app.recent3.wmpPullToRefreshDesign
import app.databinding3.CategoryItemBinding3
import app.databinding3.RecentlyViewedBinding4
import app.ad.id.showCommonPopUpDialog
import app.event2.EventNavigator
import kotlinx.coroutines.launch
import log.Logger
import app.login.AppLoginManager
import app.recently.model.ListItem2
import app.recently.model.RecentlyFooter
import app.recently.model.RecentlyRecommend
import app.recently.model.RecentlyViewedGroup
import app.recently.model.RecentlyWithView
import app.recent.RecentDataManager
import app.recent.RecentStoreManager
import app.recentlyviewed.RecentlyViewedTracker
import app.recentlyviewed.RecentlyViewedUpdater
import app.recentlyviewed.RootScrollListener
import trace.TraceLogger
import app.util4.DpPxConverter

class RecentlyViewedFragment : Fragment() {
    // region Binding / ViewModel
    var binding: RecentlyViewedBinding4? = null
    /**
     * Obtained from the activity's ViewModelProvider, so the state outlives this fragment's view.
     * It is set in onAttach and again in onViewCreated, and nulled in onDestroyView; between those
     * points every ?. call on it does nothing.
     */
    var viewModel: RecentlyViewedVM? = null

    /**
     * Written by onCategoryClick on every call. It is true only when the requested name differs
     * from the name stored before that call.
     */
    var categoryChanged = false
    private var pendingRetry: (() -> Unit)? = null
    /**
     * Guards handleError so a second error does not open another popup; both popup buttons reset
     * it.
     */
    var popupShowing = false

    /**
     * Tabs are created in values() order, onTabSelected maps tab.position back through values(),
     * and setRecentlyCategoryClickPrevent uses ordinal as the tab index. All three depend on the
     * same order. The label also serves as the category's identity in currentCategoryName.
     */
    enum class Category2(val label: String, val emptyText: String) {
        ALL("전체", "최근 본 상품이 없어요."),
        PRODUCT("상품", "최근 본 상품이 없어요."),
        STORE("스토어", "최근 본 스토어가 없어요."),
        KEYWORD("검색", "최근 검색어가 없어요.")
    }

    internal val categoryClickHandler = CategoryClickHandler()

    val backgroundColor = "#f4f3f1"
    /**
     * Called by the adapter with the row position of a date group and the index of the entry
     * inside it. Example: rows [G1 with one entry, Recommend, G2, WithView]; removing G1's entry
     * leaves [Recommend, G2, WithView], which is re-sorted to [G2, Recommend, WithView]. If no
     * group row remains, only the empty-state footer is shown.
     */
    private val itemRemover: (Int, Int) -> Unit =
        itemRemover@{ parentPosition, childPosition ->
            val submitList = recentlyViewedAdapter.currentList.toMutableList()
            // Matched by label; an unknown name or a null view model falls back to the ALL empty
            // text.
            val currentCategory =
                Category2.values().find { it.label == viewModel?.currentCategoryName }
            val emptyText = currentCategory?.emptyText ?: Category2.ALL.emptyText
            val footer = RecentlyFooter(emptyText)
            // toMutableList copies only the list, so preTitleItem is the same group object the
            // adapter currently shows. Rows that are not groups are left untouched.
            val preTitleItem = submitList[parentPosition]
            if (preTitleItem is RecentlyViewedGroup) {
                val innerList = preTitleItem.items
                innerList?.removeAt(childPosition)

                if (preTitleItem.items?.isEmpty() == true) {
                    // The group was changed in place, so a diff against the adapter's own list
                    // cannot see the change; this call makes the row rebind.
                    recentlyViewedAdapter.notifyItemChanged(parentPosition)
                    submitList.removeAt(parentPosition)

                    val submitSortedList = mutableListOf<ListItem2>()
                    // The first remaining group goes first, then at most one recommend row and one
                    // with-view row, then everything else in its old order.
                    val currentTitleItem =
                        submitList.firstOrNull { it is RecentlyViewedGroup }
                    currentTitleItem?.also {
                        submitSortedList.add(it)
                        submitList.remove(it)
                    } ?: run {
                        // No date group is left, so recommend and with-view rows are dropped as
                        // well and the list holds only the footer.
                        submitSortedList.clear()
                        submitSortedList.add(footer)
                        recentlyViewedAdapter.submitList(submitSortedList)
                        return@itemRemover
                    }
                    submitList.firstOrNull { it is RecentlyRecommend }?.also {
                        submitSortedList.add(it)
                        submitList.remove(it)
                    }
                    submitList.firstOrNull { it is RecentlyWithView }?.also {
                        submitSortedList.add(it)
                        submitList.remove(it)
                    }
                    submitSortedList.addAll(submitList)
                    recentlyViewedAdapter.submitList(submitSortedList)
                } else {
                    recentlyViewedAdapter.notifyItemChanged(parentPosition)
                    // The same list is submitted again, with RecentlyViewedUpdater as the callback
                    // that runs once the list is committed.
                    recentlyViewedAdapter.submitList(
                        submitList,
                        RecentlyViewedUpdater(this, 2)
                    )
                }
            }
        }

    /**
     * Kotlin runs property initializers in declaration order, so itemRemover and
     * categoryClickHandler must stay above this line; otherwise the adapter would receive them
     * before they are set.
     */
    val recentlyViewedAdapter = RecentlyViewedAdapter(itemRemover, categoryClickHandler)
    // endregion

    // region Lifecycle
    override fun onAttach(context: Context) {
        super.onAttach(context)
        Logger.d("RecentlyViewedFragment onAttach!!")

        // Fetched here so that code running before onViewCreated already sees the shared view
        // model.
        viewModel = ViewModelProvider(requireActivity()).get(RecentlyViewedVM::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        Logger.d("RecentlyViewedFragment onCreateView!!")

        binding = RecentlyViewedBinding4.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        Logger.d("RecentlyViewedFragment onDestroyView!!")

        // Drops the view binding once the view is gone; the view model is fetched again in the
        // next onViewCreated.
        binding = null
        viewModel = null
    }
    // endregion

    // region Lifecycle - Resume/Stop
    override fun onResume() {
        super.onResume()
        Logger.d("RecentlyViewedFragment onResume!!")

        // Registered on every resume and removed in onStop, so errors published while the fragment
        // is stopped reach no popup here.
        ApiErrorDispatcher.register(
            this,
            "RecentlyViewedFragment",
        ) { info ->
            handleError(info)
        }

        // Only a visible fragment reloads and reports the resume.
        if (isVisible) {
            RecentlyViewedTracker.sendToRecentlyViewedResume(requireContext())

            // Passes the stored name back in, so categoryChanged becomes false and the current
            // category reloads.
            categoryClickHandler.onCategoryClick(viewModel?.currentCategoryName)

            TraceLogger.addTrace(RecentlyViewedFragment::class.java.simpleName)
        }
    }

    override fun onStop() {
        super.onStop()
        ApiErrorDispatcher.unregister(this, "RecentlyViewedFragment")
    }


    private fun handleError(error: ApiErrorDispatcher.ErrorInfo){
        // The dispatcher may deliver errors of other publishers; only this fragment's own errors
        // open a popup.
        if(error.publisher == "RecentlyViewedFragment"){

            val msg = ApiErrorDispatcher.getErrorMessage(requireContext(), error)
            Logger.d("RecentlyViewedFragment", ">> error[${error}]")

            if(!popupShowing){
                popupShowing = true
                pendingRetry = showCommonPopUpDialog(
                    message = msg,
                    leftBtnInfo = "재시도" to {
                        // The retry comes with the error itself, so the failed request is repeated
                        // without this fragment knowing which one it was.
                        error.retry?.invoke()
                        popupShowing = false
                    },
                    rightBtnInfo = "닫기" to {
                        popupShowing = false
                        // Closing the popup stops the pull-to-refresh spinner, which would
                        // otherwise keep spinning after a failed refresh.
                        binding?.srlRecentlyViewedRoot?.isRefreshing = false
                    }
                )
            }
        }
    }
    // endregion

    // region Lifecycle - ViewCreated
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        Logger.d("RecentlyViewedFragment onViewCreated!!")
        binding?.lifecycleOwner = this
        viewModel = ViewModelProvider(requireActivity()).get(RecentlyViewedVM::class.java)
        // The view model observes this fragment's lifecycle, so it receives lifecycle events from
        // here on.
        viewModel?.let { lifecycle.addObserver(it) }

        // The four local history stores are initialized before the first load, because the view
        // model's fetchers and wrappers read them.
        RecentStoreManager.getInstance().init(requireContext())
        RecentDataManager.getInstance().init(requireContext())
        RecentBrandDataManager.initialize(requireContext())
        RecentCatalogDataManager.initialize(requireContext())

        // 초기화
        binding?.apply binding@{
            // SwipeRefreshLayout 설정
            srlRecentlyViewedRoot.wmpPullToRefreshDesign()
            srlRecentlyViewedRoot.setOnRefreshListener {
                onRefreshRequested()
            }

            // RecyclerView 설정
            rvRecentlyViewed.apply {
                // With no animator, rows rebound by notifyItemChanged and by submitList change
                // without an animation.
                itemAnimator = null
                adapter = recentlyViewedAdapter
                // The scroll listener gets both the binding and the list.
                setOnScrollChangeListener(RootScrollListener(this@binding, this))
            }

            // TabLayout 생성
            binding?.apply {
                binding?.let {
                    // 카테고리 탭 생성
                    Category2.values().forEach { category ->
                        val tabBinding = CategoryItemBinding3.inflate(layoutInflater, tlRecentlyViewedCategory, false)
                        tabBinding.categoryName = category.label
                        // When no category is stored, the ALL tab is shown as selected.
                        tabBinding.isSelected = category.label == (viewModel?.currentCategoryName ?: Category2.ALL.label)
                        val tab = tlRecentlyViewedCategory.newTab().apply { customView = tabBinding.root }
                        tlRecentlyViewedCategory.addTab(tab)

                        if(viewModel?.currentCategoryName == category.label) {
                            // The selection is restored before the listener below is added, so
                            // restoring it does not start a load.
                            tlRecentlyViewedCategory.selectTab(tab)
                        }
                    }
                }

                tlRecentlyViewedCategory.apply {
                    // Ensures exactly one selection listener, so one tab change starts one load.
                    clearOnTabSelectedListeners()
                    addOnTabSelectedListener(
                        object : TabLayout.OnTabSelectedListener {
                            override fun onTabSelected(tab: TabLayout.Tab) {
                                // Example: position 2 gives STORE; a position outside the enum
                                // falls back to ALL.
                                val category = Category2.values().getOrNull(tab.position) ?: Category2.ALL
                                categoryClickHandler.onCategoryClick(category.label)
                            }

                            override fun onTabUnselected(tab: TabLayout.Tab) {
                            }

                            override fun onTabReselected(tab: TabLayout.Tab) {
                            }
                        },
                    )

                    // Applied after all tabs exist, so every tab gets the margins, and the last
                    // tab gets its own right margin.
                    setTabMargin(
                        width = ViewGroup.LayoutParams.WRAP_CONTENT,
                        height = DpPxConverter.getPx(36),
                        leftMargin = DpPxConverter.getPx(16),
                        rightMargin = DpPxConverter.getPx(16),
                        lastTabRightMargin = DpPxConverter.getPx(6),

                    )
                }
            }
        }
        lifecycleScope.launch {
            // Runs in the fragment's lifecycleScope, so the initial load is cancelled when the
            // fragment is destroyed.
            RecentlyViewedInitFlow(this@RecentlyViewedFragment)()
        }

    }
    // endregion

    // region Refresh 로직
    private fun onRefreshRequested() {
        categoryClickHandler.onCategoryClick(viewModel?.currentCategoryName)

        // Drops both cached recommendations; refresh() below keeps them.
        viewModel?.recommendData = null
        viewModel?.withViewData = null
    }

    fun refresh(){
        categoryClickHandler.onCategoryClick(viewModel?.currentCategoryName)
    }
    // endregion

    // region Event 처리
    // === Category 영역 구현 ===
    inner class CategoryClickHandler {
        /**
         * Every path that reloads the list ends here. A null name is logged and ignored. A name
         * that matches no label is still stored, but starts no load.
         */
        fun onCategoryClick(category: String?) {
            if (category == null) {
                Logger.e("onCategoryClick category name is null!")
                return
            }

            // Compared before the store below; after the store the two names would always be
            // equal.
            categoryChanged = viewModel?.currentCategoryName != category
            viewModel?.currentCategoryName = category

            when (category) {
                Category2.ALL.label -> {
                    viewModel?.getRecentlyData(
                        AppLoginManager.getInstance().isLogin(requireContext()),
                        includeProduct = true,
                        includeStore = true,
                        includeKeyword = true,
                    )
                }

                Category2.PRODUCT.label -> {
                    viewModel?.getRecentlyData(
                        AppLoginManager.getInstance().isLogin(requireContext()),
                        includeProduct = true,
                        includeStore = false,
                        includeKeyword = false,
                    )
                }

                Category2.STORE.label -> {
                    viewModel?.getRecentlyData(
                        AppLoginManager.getInstance().isLogin(requireContext()),
                        includeProduct = false,
                        includeStore = true,
                        includeKeyword = false,
                    )
                }

                Category2.KEYWORD.label -> {
                    viewModel?.getRecentlyData(
                        isLogin = false,
                        includeProduct = false,
                        includeStore = false,
                        includeKeyword = true,
                    )
                }
            }
        }

        fun onGoToShopping() {
            Logger.d("onGoToShopping clicked!")
            // Opens the shopping destination through the app's generic event navigator, using a
            // fixed link type and value.
            EventNavigator.doEvent(requireContext(), Link().apply {
                type = 7
                value = "1010"
            })
        }
    }

    /** False while a load runs, so the category tabs ignore clicks until its result arrives. */
    var recentlyCategoryClickPrevent: Boolean = true
        /**
         * The JvmName keeps the generated setter from clashing on the JVM with the private
         * setRecentlyCategoryClickPrevent(Boolean) below, which has the same signature.
         */
        @JvmName("updateRecentlyCategoryClickPrevent") set(value) {
            field = value
            setRecentlyCategoryClickPrevent(value)
        }

    // Enables or disables clicks on every category tab.
    private fun setRecentlyCategoryClickPrevent(clickable: Boolean) {
        // The tab index equals the enum ordinal. A missing binding or tab makes this a no-op.
        Category2.values().forEach { category ->
            binding?.tlRecentlyViewedCategory?.getTabAt(category.ordinal)?.view?.isClickable = clickable
        }
    }

    fun scrollToFirstPosition(){
        // A list already at offset 0 is not scrolled.
        if (binding?.rvRecentlyViewed?.computeVerticalScrollOffset() != 0) {
            binding?.rvRecentlyViewed?.smoothScrollToPosition(0)
        }
    }
    // endregion

    companion object {
        fun newInstance() = RecentlyViewedFragment()
    }
}
