/*
 * Shows a paged two-column wish list split into category tabs, with an edit mode for checking
 * entries and deleting them. A tab selection, onResume or refresh calls onCategoryClick, which
 * cancels the previous collection job, collects the view model's data source for the category and
 * submits pages to WishAdapter only while that category is still current. WishClickHandler drives
 * edit mode: it toggles the remove controls, fills the view model's removeList item by item or
 * from an adapter snapshot, and tracks select-all in allSelect, which removeWish reads. The view
 * model is scoped to the activity, so category name, removeList and isExclusive outlive the view.
 * Binding, adapter and view model are nulled in onDestroyView, so each access uses ?. calls.
 */
package app.wish

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.paging.PagingData
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.tabs.TabLayout
import com.renrito.R
import com.renrito.history.wish.WishVM
import com.renrito.network.api.data.category.Link
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.databinding3.CategoryItemBinding3
import app.databinding3.WishListBinding
import app.ad.id.showCommonPopUpDialog
import app.ad.id.AppUtils
import api.call.ApiErrorDispatcher
import app.event2.EventNavigator
import log.Logger
import preference.PreferenceHelper
import trace.TraceLogger
import app.recent3.setTabMargin
import app.recent3.wmpPullToRefreshDesign
import app.util4.AppInfoUtil
import app.util4.DpPxConverter
import app.dialog.AlertDialogBuilder
import app.wish2.LoadStateFooterAdapter
import app.wish2.WishAdapter
import app.wish3.ExclusiveWishItem
import app.wish3.TitledWishItem
import app.wish3.WishCategory
import wish.source.WishPagingSource
import ui.snackbar.getWishFilter

class WishFragment : Fragment() {

    /**
     * Set in onCreateView and nulled in onDestroyView, so it is null whenever no view exists.
     */
    internal var binding: WishListBinding? = null
    internal var wishAdapter: WishAdapter? = null
    internal var viewModel: WishVM? = null

    /**
     * Blocks a second offline popup while one is open; the popup's two buttons reset it to false.
     */
    private var errorPopupShowing = false
    /**
     * Closer returned by showCommonPopUpDialog; onStop invokes it so the popup does not outlive
     * the visible fragment.
     */
    private var errorPopupDismiss: (() -> Unit)? = null

    /**
     * True while the select-all box is unchecked and false once every item is checked;
     * onWishRemoveAllClick flips it, and removeWish reads it to pick which list to send.
     */
    private var allSelect: Boolean = true
    /**
     * Dismissed and nulled by snackBarDismiss and onDestroyView, but only if it is currently
     * shown.
     */
    internal var snackBar: Snackbar? = null
    /**
     * Holds the last dialog opened by onWishRemoveClick; onStop dismisses it, and any exception is
     * recorded as a trace.
     */
    private var dialog: AlertDialogBuilder? = null

    /**
     * One instance is bound into the layout and passed to WishAdapter, so item clicks and header
     * buttons share the same edit state.
     */
    private val handler: WishClickHandler = WishClickHandler()

    /**
     * The collection of the current category's pages; each onCategoryClick cancels it before
     * starting a new one.
     */
    private var categoryJob: Job? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        Logger.d("WishFragment onAttach!!")
        // Scoped to the activity, so the same WishVM instance persists while this fragment's view
        // is torn down and rebuilt.
        viewModel = ViewModelProvider(requireActivity()).get(WishVM::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        Logger.d("WishFragment onCreateView!!")
        binding = WishListBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Logger.d("WishFragment onViewCreated!!")
        Logger.d("onViewCreated binding >>>>> $binding")
        binding?.apply {
            lifecycleOwner = this@WishFragment
            handler = this@WishFragment.handler
        }

        // onDestroyView nulls the view model, but onAttach does not run again when only the view
        // is recreated, so it is fetched again here.
        viewModel = viewModel ?: ViewModelProvider(requireActivity()).get(WishVM::class.java)
        viewModel?.let {
            lifecycle.addObserver(it)
        }

        binding?.let {

            // Restores the saved exclusive filter, defaulting to false when nothing has been
            // stored.
            viewModel?.isExclusive?.value = PreferenceHelper.getPrefer(context).getBoolean(WISH_IS_EXCLUSIVE, false)

            // initTabs runs before wishAdapter is assigned, so the adapter calls its
            // onCategoryClick makes at once do nothing. The collection it launches only delivers
            // pages once the lifecycle is STARTED, after the adapter below is set.
            initTabs()

            val footerAdapter = LoadStateFooterAdapter()
            val pagingAdapter = WishAdapter(handler)
            lifecycleScope.launch {
                WishLoadStateCollector(pagingAdapter, this@WishFragment).collectLoadStates()
            }
            wishAdapter = pagingAdapter

            it.rvWishList.apply {
                // With no animator, the full-range notifications and refreshes redraw items
                // directly without change animations.
                itemAnimator = null
                // The footer adapter is concatenated after the list to show paging load state
                // below the last item.
                if (adapter == null) adapter = wishAdapter?.withLoadStateFooter(footerAdapter)
                // Two columns; WishSpanSizeLookup, which also receives the footer adapter, decides
                // how many spans each row takes.
                layoutManager = GridLayoutManager(requireContext(), 2, RecyclerView.VERTICAL, false).apply {
                    spanSizeLookup = WishSpanSizeLookup(this@WishFragment, footerAdapter)
                }

                if (itemDecorationCount == 0) {
                    addItemDecoration(WishItemDecoration(this@WishFragment))
                }

            }

            with(it) {
                with(srlWishRoot) {
                    wmpPullToRefreshDesign()
                    setOnRefreshListener {
                        // Shows the spinner and reloads the adapter; the spinner is hidden again
                        // on tab selection or when the offline popup is closed.
                        startRefresh(this)
                    }
                }
            }
        }

        lifecycleScope.launch {
            ShowSnackBarCollector(this@WishFragment).collectSnackBars()
        }
    }

    /**
     * Stores PRODUCT as the current category before selecting tab 0, so the onTabSelected
     * collector accepts its pages. If tab 0 is already selected, TabLayout reports a reselection,
     * which is ignored, so only the name is stored and the list scrolls.
     */
    fun categoryChange() {
        lifecycleScope.launchWhenResumed {
            // This block runs once, when the fragment is RESUMED, resetting the tab and scroll a
            // single time.
            run {
                viewModel?.currentWishCategoryName = WishCategory.PRODUCT.label
                binding?.tlWishCategory?.getTabAt(0)?.let {
                    binding?.tlWishCategory?.selectTab(it)
                }
                scrollToFirstPosition()
            }
        }
    }

    fun scrollToFirstPosition() {
        binding?.rvWishList?.smoothScrollToPosition(0)
    }

    /**
     * Inflates one custom tab per WishCategory, in enum order. The tab whose label matches
     * currentWishCategoryName is styled as selected, with PRODUCT used when the name is null. That
     * tab is also selected and loaded directly, but only on an exact match: with a null name, the
     * PRODUCT tab looks selected yet nothing loads here.
     */
    fun initTabs() {

        binding?.let {

            for (category in WishCategory.values()) {
                val tabItemBinding: CategoryItemBinding3 = CategoryItemBinding3.inflate(layoutInflater, it.tlWishCategory, false)
                tabItemBinding.categoryName = category.label
                val isSelected = category.label == (viewModel?.currentWishCategoryName ?: WishCategory.PRODUCT.label)
                tabItemBinding.isSelected = isSelected
                val tab = it.tlWishCategory.newTab().setCustomView(tabItemBinding.root)
                it.tlWishCategory.addTab(tab)
                if (viewModel?.currentWishCategoryName == category.label) {
                    it.tlWishCategory.selectTab(tab)
                    onCategoryClick(category.label)
                }
            }

            it.tlWishCategory.clearOnTabSelectedListeners() //탭 초기화가 이루어 지면서 clearOnTabSelectedListeners 먼저 삭제를 해야 중복으로 추가 되는 현상이 없음.
            it.tlWishCategory.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {

                override fun onTabReselected(tab: TabLayout.Tab?) {}

                // DataBindingUtil.bind returns the binding already attached to the custom view, so
                // flipping isSelected restyles that tab in place; executePendingBindings applies
                // the change immediately.
                override fun onTabUnselected(tab: TabLayout.Tab?) {
                    tab?.customView?.let { customView ->
                        DataBindingUtil.bind<CategoryItemBinding3>(customView)?.let { binding ->
                            binding.isSelected = false
                            binding.executePendingBindings()
                        }
                    }
                }

                // Order matters: removal state and select-all are reset and the new category name
                // is stored before onCategoryClick, because the collector drops pages whose
                // category is not current. For example, after switching from PRODUCT to BRAND,
                // late PRODUCT pages fail that check and are discarded.
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    tab?.customView?.let { customView ->
                        DataBindingUtil.bind<CategoryItemBinding3>(customView)?.let { binding ->
                            binding.isSelected = true
                            // Sends an empty string when the tab has no category name.
                            WishTrackingLogger.sendToWishCategoryClick(requireContext(), binding.categoryName ?: "")

                            viewModel?.clearRemoveList()

                            setAllSelect(true)

                            viewModel?.apply {
                                currentWishCategoryName = binding.categoryName ?: WishCategory.PRODUCT.label
                            }
                            this@WishFragment.binding?.clWishRoot?.setBackgroundColor(Color.WHITE)
                            onCategoryClick(binding.categoryName)
                            this@WishFragment.binding?.srlWishRoot?.isRefreshing = false

                            // The emitted category name is read by the snack-bar collector started
                            // in onViewCreated.
                            lifecycleScope.launchWhenStarted {
                                // Each selection launches a coroutine that emits once, when the
                                // lifecycle is STARTED.
                                run {
                                    binding.categoryName?.let { viewModel?.isShowSnackBar?.emit(it) }
                                }
                            }

                            binding.executePendingBindings()
                        }
                    }
                }
            })

            it.tlWishCategory.setTabMargin(
                -2,
                DpPxConverter.getPx(36),
                DpPxConverter.getPx(16),
                DpPxConverter.getPx(16),
                DpPxConverter.getPx(6)
            )
        }
    }

    /**
     * Passes isLoadData true, so the shown items stay until new pages replace them, then re-emits
     * the category for the snack bar.
     */
    fun refresh() {
        lifecycleScope.launchWhenResumed {
            run {
                onCategoryClick(viewModel?.currentWishCategoryName, true)
                viewModel?.let { it.isShowSnackBar.emit(it.currentWishCategoryName) }
            }
        }
    }

    /**
     * Rebuilds every tab once STARTED; initTabs reloads the category that was current before.
     */
    fun login() {
        lifecycleScope.launchWhenStarted {
            run {
                binding?.apply {
                    tlWishCategory.removeAllTabs()
                    initTabs()
                }
            }
        }
    }

    /**
     * Only shows the spinner and refreshes the adapter; the category and its collector are left
     * unchanged.
     */
    private fun startRefresh(srlWishRoot: SwipeRefreshLayout) {
        srlWishRoot.isRefreshing = true
        wishAdapter?.refresh()
    }

    // 전체 선택 상태에 따라 제외 목록을 채우거나 비운 뒤 삭제를 요청
    internal fun removeWish() {
        // When every item is checked and the category is neither COMPARE_PRICE nor STORE, both
        // lists are cleared before the request. Otherwise the wishNo of each entry getWishFilter
        // returns is appended to exceptWishNoList, skipping null numbers.
        if (!allSelect &&
            viewModel?.currentWishCategoryName != WishCategory.COMPARE_PRICE.label &&
            viewModel?.currentWishCategoryName != WishCategory.STORE.label
        ) {
            viewModel?.exceptWishNoList?.clear()
            viewModel?.removeList?.clear()
        } else {
            viewModel?.exceptWishNoList?.addAll(
                getWishFilter(wishAdapter)?.mapNotNull { it.wishNo?.toString() } ?: emptyList()
            )
        }
        // Sends the current category, or an empty string if none, with handlers that receive the
        // delete result or error.
        viewModel?.let { vm ->
            vm.removeWish(
                vm.currentWishCategoryName ?: "",
                DeleteResultHandler(this@WishFragment),
                DeleteErrorHandler(this@WishFragment)
            )
        }
    }

    /**
     * Registration here pairs with the unregister in onStop, so errors are handled only between
     * resume and stop.
     */
    override fun onResume() {
        super.onResume()
        Logger.d("WishFragment onResume!!")

        ApiErrorDispatcher.register(this, TAG) {
            onNetworkError(this, it)
        }

        // Reloads and tracks only while the fragment is actually shown; isLoadData true keeps the
        // current items during the reload.
        if (isVisible) {
            WishTrackingLogger.sendToWish(requireContext())
            onCategoryClick(viewModel?.currentWishCategoryName, true)
            lifecycleScope.launch {
                viewModel?.let { it.isShowSnackBar.emit(it.currentWishCategoryName) }
            }
            TraceLogger.addTrace(WishFragment::class.java.simpleName)
        }
    }

    /**
     * A null category logs and returns before any state changes. Otherwise the edit controls are
     * hidden and the adapter leaves item edit mode. With isLoadData false the list is emptied
     * first, so the previous category's items never show under the new tab. The label is mapped to
     * its WishCategory and the enum constant's name is passed to getDataSource. The trailing
     * refresh reloads the current source.
     */
    fun onCategoryClick(category: String?, isLoadData: Boolean = false) {
        category ?: run {
            Logger.e("onCategoryClick category name is null!")
            return
        }

        removeVisible(false)
        wishAdapter?.changeItem(false)

        categoryJob?.cancel()
        categoryJob = lifecycleScope.launch {
            if (!isLoadData) wishAdapter?.submitData(PagingData.empty())
            // Every call cancels the previous collector before launching a new one; the check
            // below also drops pages whose category is no longer current.
            viewModel?.getDataSource(WishCategory.getWishCategory(category).name)
                ?.flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)?.collect {
                    // 현재 선택된 카테고리의 데이터만 반영
                    if (viewModel?.currentWishCategoryName == category) {
                        wishAdapter?.submitData(it)
                    }
                }
        }
        wishAdapter?.refresh()
    }

    /**
     * Closes the error popup and dialog, leaves edit mode through the handler, which also sends
     * its cancel tracking event, and stops receiving API errors.
     */
    override fun onStop() {
        super.onStop()
        errorPopupDismiss?.invoke()
        runCatching { dialog?.dismiss() }.onFailure { TraceLogger.addTrace("WishFragment onStop dismiss") }
        handler.onWishRemoveCancelClick()
        ApiErrorDispatcher.unregister(this, TAG)
    }

    /**
     * Clears the shared view model's removeList before dropping the reference, so a rebuilt view
     * starts with nothing checked.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        Logger.d("WishFragment onDestroyView!!")
        if (snackBar?.isShown == true) {
            runCatching { snackBar?.dismiss() }.onFailure { TraceLogger.addTrace("WishFragment onDestroyView dismiss") }
            snackBar = null
        }
        wishAdapter = null
        binding = null

        viewModel?.clearRemoveList()
        viewModel = null
    }

    /**
     * Inner class, so its click methods read and change this fragment's binding, adapter and view
     * model directly.
     */
    inner class WishClickHandler {
        /**
         * Enters edit mode with an empty removeList and an unchecked select-all box. For PRODUCT
         * it turns off the exclusive filter, sets the shared WishPagingSource.removeMode flag and
         * refreshes, so the list reloads in remove mode. Other categories only switch their
         * existing items with changeItem(true).
         */
        fun onWishModifyClick() {
            WishTrackingLogger.sendToModifyWish(requireContext(), viewModel?.currentWishCategoryName ?: "")
            removeVisible(true)
            viewModel?.clearRemoveList()
            binding?.ivRemoveAllSelector?.background = ResourcesCompat.getDrawable(resources, R.drawable.checkbox_common_unchecked, null)
            if (viewModel?.currentWishCategoryName == WishCategory.PRODUCT.label) {
                viewModel?.isExclusive?.value = false
                WishPagingSource.removeMode = true
                wishAdapter?.refresh()
            } else {
                wishAdapter?.changeItem(true)
            }
        }

        /**
         * Undoes onWishModifyClick. For PRODUCT it restores the exclusive filter from preferences
         * and clears removeMode before refreshing; in every category it resets select-all and
         * empties removeList.
         */
        fun onWishRemoveCancelClick() {
            WishTrackingLogger.sendToWishModifyCanceled(requireContext())
            removeVisible(false)

            binding?.ivRemoveAllSelector?.background = ResourcesCompat.getDrawable(resources, R.drawable.checkbox_common_unchecked, null)
            setAllSelect(true)
            if (viewModel?.currentWishCategoryName == WishCategory.PRODUCT.label) {
                viewModel?.isExclusive?.value = PreferenceHelper.getPrefer(context).getBoolean(WISH_IS_EXCLUSIVE, false)
                WishPagingSource.removeMode = false
                wishAdapter?.refresh()
            }
            wishAdapter?.changeItem(false)
            viewModel?.removeList?.clear()
        }

        /**
         * Acts as a toggle on allSelect. Checking marks every snapshot item except TitledWishItem
         * and ExclusiveWishItem and adds its wishNo to removeList. For example, a snapshot with
         * one titled item and three wishes adds three ids. Unchecking clears every flag and the
         * list, then all rows are redrawn.
         */
        fun onWishRemoveAllClick() {
            if (isAllSelect()) {
                WishTrackingLogger.sendToWishAllSelectorChecked(requireContext())
                setAllSelect(false)
                binding?.ivRemoveAllSelector?.background = ResourcesCompat.getDrawable(resources, R.drawable.checkbox_common_checked, null)
                wishAdapter?.snapshot()?.items?.forEach {
                    if (it !is TitledWishItem && it !is ExclusiveWishItem) {
                        it.isRemove = true
                        viewModel?.removeList?.add(it.wishNo.toString())
                    }
                }
            } else {
                WishTrackingLogger.sendToWishAllSelectorUnChecked(requireContext())
                setAllSelect(true)
                binding?.ivRemoveAllSelector?.background = ResourcesCompat.getDrawable(resources, R.drawable.checkbox_common_unchecked, null)
                wishAdapter?.snapshot()?.items?.forEach { it.isRemove = false }
                viewModel?.removeList?.clear()
            }
            wishAdapter?.notifyItemRangeChanged(0, wishAdapter?.itemCount ?: 0)
        }

        /**
         * Each message is chosen by category, and an unknown name falls back to PRODUCT's. An
         * empty removeList opens a plain confirm dialog. Otherwise the alert's confirm button
         * calls removeWish and cancel does nothing. If viewModel is null, the emptiness test is
         * not true, so the alert branch runs.
         */
        fun onWishRemoveClick() {
            WishTrackingLogger.sendToWishRemoveClick(requireContext())
            val emptyMessage = when (viewModel?.currentWishCategoryName) {
                WishCategory.PRODUCT.label -> WishCategory.PRODUCT.removeEmptyMsg
                WishCategory.COMPARE_PRICE.label -> WishCategory.COMPARE_PRICE.removeEmptyMsg
                WishCategory.BRAND.label -> WishCategory.BRAND.removeEmptyMsg
                WishCategory.STORE.label -> WishCategory.STORE.removeEmptyMsg
                else -> WishCategory.PRODUCT.removeEmptyMsg
            }

            val message = when (viewModel?.currentWishCategoryName) {
                WishCategory.PRODUCT.label -> WishCategory.PRODUCT.removeMsg
                WishCategory.COMPARE_PRICE.label -> WishCategory.COMPARE_PRICE.removeMsg
                WishCategory.BRAND.label -> WishCategory.BRAND.removeMsg
                WishCategory.STORE.label -> WishCategory.STORE.removeMsg
                else -> WishCategory.PRODUCT.removeMsg
            }

            if (viewModel?.removeList?.isEmpty() == true) {
                dialog = AppUtils.createConfirmDialog(requireContext(), emptyMessage) {}
                dialog?.show()
            } else {
                dialog = AppUtils.createAlertDialog(
                    requireContext(),
                    message,
                    "확인",
                    {
                        removeWish()
                    },
                    "취소",
                    {}
                )
                dialog?.show()
            }
        }

        /**
         * Adds the id, then compares the list size with the size getWishFilter reports. For
         * example, with 5 entries and 4 already checked, the fifth add makes 5 == 5, so the box
         * shows checked and allSelect becomes false.
         */
        fun addRemoveItem(itemId: String) {
            val wishMaxCount = getWishFilter(wishAdapter)?.size ?: 0
            viewModel?.removeList?.add(itemId)
            val isAllChecked = wishMaxCount == viewModel?.removeList?.size
            if (isAllChecked) {
                binding?.ivRemoveAllSelector?.background = ResourcesCompat.getDrawable(resources, R.drawable.checkbox_common_checked, null)
                setAllSelect(false)
            }
        }

        /**
         * Compares before removing: if all 5 of 5 were checked, the box is unchecked and allSelect
         * reset to true, then the id is dropped, leaving 4.
         */
        fun removeRemoveItem(itemId: String) {
            val wishMaxCount = getWishFilter(wishAdapter)?.size ?: 0
            val isAllChecked = wishMaxCount == viewModel?.removeList?.size

            if (isAllChecked) {
                binding?.ivRemoveAllSelector?.background = ResourcesCompat.getDrawable(resources, R.drawable.checkbox_common_unchecked, null)
                setAllSelect(true)
            }
            viewModel?.removeList?.remove(itemId)
        }

        /**
         * Passes a fixed Link built here to EventNavigator, which handles the navigation.
         */
        fun onGoToShopping() {
            Logger.d("onGoToShopping clicked!")
            WishTrackingLogger.sendToGoToShopping(requireContext(), viewModel?.currentWishCategoryName ?: "")
            EventNavigator.doEvent(
                requireContext(),
                Link().apply {
                    this.type = 7
                    this.value = "1010"
                },
            )
        }

        /**
         * Updates the view model and persists the choice, so later views and edit-mode cancel
         * restore it, then refreshes the list.
         */
        fun isExclusive(isChecked: Boolean) {
            Logger.d("wish isChecked >>>>> $isChecked")
            viewModel?.isExclusive?.value = isChecked

            PreferenceHelper.getPrefer(context).edit().putBoolean(WISH_IS_EXCLUSIVE, isChecked).apply()

            if (isChecked) {
                WishTrackingLogger.sendToWishExclusiveProductSet(requireContext())
            } else {
                WishTrackingLogger.sendToWishExclusiveProductUnset(requireContext())
            }

            wishAdapter?.refresh()

        }
    }

    /**
     * Shows or hides all seven edit-mode views together; does nothing once the binding is null.
     */
    fun removeVisible(visible: Boolean) {
        with(binding) {
            this?.clWishMenuGroup?.isVisible = visible
            this?.ivRemoveAllSelector?.isVisible = visible
            this?.tvWishRemove?.isVisible = visible
            this?.tvWishRemoveCancel?.isVisible = visible
            this?.tvWishRemoveAll?.isVisible = visible
            this?.vRemoveAllSelectorMask?.isVisible = visible
            this?.llRemoveButtonGroup?.isVisible = visible
        }
    }

    /** The exclusive filter as saved in the preferences; restored after a removal. */
    val exclusiveStatus: Boolean
        get() = PreferenceHelper.getPrefer(context).getBoolean(WISH_IS_EXCLUSIVE, false)

    fun isAllSelect(): Boolean {
        return allSelect
    }

    fun setAllSelect(select: Boolean) {
        allSelect = select
    }

    /**
     * Does nothing unless a snack bar is shown; any dismiss failure is only traced.
     */
    fun snackBarDismiss() {
        if (snackBar?.isShown == true) {
            runCatching { snackBar?.dismiss() }.onFailure { TraceLogger.addTrace("WishFragment snackbar dismiss") }
            snackBar = null
        }
    }

    companion object {
        fun newInstance() = WishFragment()

        /**
         * Used both as the ApiErrorDispatcher registration key and as the publisher value
         * onNetworkError accepts.
         */
        const val TAG = "WishFragment"

        /**
         * Preference key for the exclusive filter, read at view creation, on edit cancel and by
         * exclusiveStatus.
         */
        const val WISH_IS_EXCLUSIVE = "WISH_IS_EXCLUSIVE"

        /**
         * Acts only on errors published under TAG, and only when the device reports no network
         * connection; other errors are ignored here. The retry button reruns error.retry and
         * clears the popup flag, and the close button clears the flag and stops the refresh
         * spinner.
         */
        private fun onNetworkError(fragment: WishFragment, error: ApiErrorDispatcher.ErrorInfo) {
            when (error.publisher) {
                TAG -> {
                    val context = fragment.requireContext()
                    if (!AppInfoUtil.isNetworkConnected(context)) {
                        val message = ApiErrorDispatcher.getErrorMessage(fragment.requireContext(), error)
                        Logger.d(TAG, ">> error[$error]")

                        if (fragment.errorPopupShowing) return
                        fragment.errorPopupShowing = true
                        fragment.errorPopupDismiss = fragment.showCommonPopUpDialog(
                            message,
                            "재시도" to {
                                error.retry?.invoke()
                                fragment.errorPopupShowing = false
                            },
                            "닫기" to {
                                fragment.errorPopupShowing = false
                                fragment.binding?.srlWishRoot?.isRefreshing = false
                            }
                        )
                    }
                }
            }
        }
    }
}
