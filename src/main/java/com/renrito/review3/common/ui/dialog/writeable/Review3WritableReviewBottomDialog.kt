/*
 * Shows a full-height bottom sheet that lists the user's writable products, loaded page by page
 * from the repository and filtered by a selectable date range. Construction builds a cached pager
 * in the host view model's scope. Each show() creates a new sheet whose binding sets up a fresh
 * adapter and three collectors: one for the progress bar and error popup, one that submits paging
 * data, and one for the empty-list flag. The inner click handler changes the range in the dialog's
 * view model and refreshes the adapter. Picking a product closes the sheet and passes the item to
 * the callback.
 */
package com.renrito.review3.common.ui.dialog.writeable

import android.app.DatePickerDialog
import android.content.res.Resources
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.LoadState
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.renrito.R
import app.ad.id.showCommonPopUpDialog
import app.databinding3.WritableReviewBottomDialogBinding
import app.util4.DebouncedClickListener
import app.util5.launchOnLifecycleScope
import com.renrito.review3.common.Review3CommonBottomDialog
import com.renrito.review3.common.Review3CommonNetErrorProt
import com.renrito.review3.common.Review3LoadStateAdapter
import com.renrito.review3.common.Review3UserWritableProduct
import com.renrito.review3.common.ReviewRepository
import java.util.Calendar
import java.util.Date
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch

class Review3WritableReviewBottomDialog(
    private val baseFragment: Fragment,
    private val baseViewModel: ViewModel,
    private val selectedWriteableProduct: (Review3UserWritableProduct) -> Unit = { _ -> }
) : Review3CommonNetErrorProt {

    private val TAG = "Review3ReplyBottomDialogMgr"

    private val repository by lazy { ReviewRepository() }

    // First day of the month picked as the start date. onClickEndDate uses it as the end picker's
    // minimum, and each show() clears it.
    private var checkedStartDate: Date? = null
    // The sheet currently on screen, set when its view binds. It is cleared on every close path so
    // that onClickDeal does not dismiss a sheet that is already gone.
    private var tempDialog: Review3CommonBottomDialog? = null
    // Stays false until the first show(). Only later shows refresh the adapter, because
    // listAdapter is not assigned before the first binding.
    private var isInit: Boolean = false

    private val clickHandler by lazy { ReviewWritableReviewItemClickHandler() }

    fun show() {
        val dialog: Review3CommonBottomDialog =
            Review3CommonBottomDialog(
                isFullHeight = true,
                layoutId = R.layout.writable_review_bottom_dialog,
                onBindView = { review3CommonBottomDialog, view ->
                    tempDialog = review3CommonBottomDialog
                    val binding: WritableReviewBottomDialogBinding =
                        WritableReviewBottomDialogBinding.bind(view)

                    binding.viewModel = viewModel
                    binding.clickHandler = clickHandler
                    binding.lifecycleOwner = baseFragment.viewLifecycleOwner

                    listAdapter = ReviewWritableReviewItemAdapter(clickHandler)
                    binding.rcList.adapter =
                        listAdapter.withLoadStateFooter(footer = Review3LoadStateAdapter())

                    binding.vCloseBtn.setOnClickListener(DebouncedClickListener {
                        // Clearing the reference before the animated dismiss keeps onClickDeal
                        // from acting on a closing sheet.
                        tempDialog = null
                        review3CommonBottomDialog.setDismissWithAnimation()
                    })

                    review3CommonBottomDialog.viewLifecycleOwner.launchOnLifecycleScope {
                        // Only changes in the refresh state pass through, so append and prepend
                        // updates neither toggle the progress bar nor reopen the error popup.
                        listAdapter.loadStateFlow.distinctUntilChangedBy {
                            it.refresh
                        }.collect { it ->
                            when (it.refresh) {
                                is LoadState.Error -> {
                                    (it.refresh as LoadState.Error).error.message?.let { errorMsg ->
                                        baseFragment.showCommonPopUpDialog(
                                            message = errorMsg,
                                            rightBtnInfo = "재시도" to {
                                                // Retry re-runs the failed load on the same adapter,
                                                // so the collectors stay attached.
                                                listAdapter.retry()
                                            },
                                            leftBtnInfo = "닫기" to {
                                                tempDialog = null
                                                review3CommonBottomDialog.setDismissWithAnimation()
                                            }
                                        )
                                    }
                                    // The progress bar is hidden even when the error has no
                                    // message and no popup is shown.
                                    binding.vLoadingProgress.visibility = View.GONE
                                }

                                is LoadState.Loading -> {
                                    binding.vLoadingProgress.visibility = View.VISIBLE
                                }

                                else -> {
                                    binding.vLoadingProgress.visibility = View.GONE
                                }
                            }
                        }
                    }

                    review3CommonBottomDialog.viewLifecycleOwner.launchOnLifecycleScope {
                        // collectLatest cancels a submitData still in progress when newer
                        // PagingData arrives. listFlow reads _replyListFlow, so the pager launch
                        // from initPageSource must have assigned it before the sheet binds.
                        listFlow.collectLatest { pagingData: PagingData<Review3UserWritableProduct> ->
                            listAdapter.submitData(pagingData)
                        }
                    }

                    review3CommonBottomDialog.viewLifecycleOwner.launchOnLifecycleScope {
                        listAdapter.loadStateFlow.distinctUntilChangedBy { it.refresh }
                            .filter {
                                // The empty flag is only evaluated once a refresh has finished and
                                // no earlier pages remain, so an in-flight load is never reported
                                // as an empty list.
                                it.refresh is LoadState.NotLoading && it.prepend.endOfPaginationReached
                            }.collect { _ ->
                                viewModel.setIsListEmpty(listAdapter.itemCount <= 0)
                            }
                    }
                })

        // Each opening starts with no chosen start month, so the end picker falls back to
        // current-date bounds.
        checkedStartDate = null

        // On a reopen, this refresh reaches the adapter from the previous binding before the new
        // binding replaces it.
        if (isInit) {
            listAdapter.refresh()
        }

        isInit = true

        dialog.show(baseFragment.parentFragmentManager, TAG)
    }

    ///region data source
    private val viewModel: Review3WritableReviewBottomDialogViewModel by lazy {
        Review3WritableReviewBottomDialogViewModel()
    }
    ///endregion

    ///region paging list
    private lateinit var listAdapter: ReviewWritableReviewItemAdapter

    private fun initPageSource() {
        baseViewModel.viewModelScope.launch {
            try {
                // Pages hold 20 items, and the next page is requested once the list scrolls within
                // 5 items of the loaded end. Caching in the host scope lets each new adapter
                // collect the same stream.
                _replyListFlow = Pager(config = PagingConfig(pageSize = 20, prefetchDistance = 5)) {
                    Review3WritableReviewPageSource(repository = repository, viewModel = viewModel)
                }.flow.cachedIn(baseViewModel.viewModelScope)
            } catch (e: Exception) {
                // the list flow stays uninitialized when the pager cannot be built
            }
        }
    }

    private lateinit var _replyListFlow: Flow<PagingData<Review3UserWritableProduct>>
    private val listFlow: Flow<PagingData<Review3UserWritableProduct>> get() = _replyListFlow

    init {
        initPageSource()
    }
    ///endregion


    inner class ReviewWritableReviewItemClickHandler {
        fun onClickStartDate() {
            // The pair gives the earliest and latest dates the start picker allows.
            val startDateRange: Pair<Date, Date> = viewModel.startAndEndMaxDateFromCurrent

            showDatePicker(
                startDate = startDateRange.first,
                endDate = startDateRange.second,
                isStartDate = true
            ) {
                // The parameter is set first. The UI update runs in a coroutine, while the refresh
                // starts right away without waiting for that UI update.
                viewModel.setStartDateForParam(it)

                baseViewModel.viewModelScope.launch {
                    viewModel.updateStartAndEndDateUi()
                }

                listAdapter.refresh()
            }
        }

        fun onClickEndDate() {
            val currentTimeStamp: Date = viewModel.currentTimeStamp

            // With no start month chosen, minimum and maximum are both the current time, so only
            // the current date can be selected.
            if (checkedStartDate == null) {
                showDatePicker(
                    startDate = currentTimeStamp,
                    endDate = currentTimeStamp,
                    isStartDate = false
                ) {
                    viewModel.setEndDateForParam(it)

                    baseViewModel.viewModelScope.launch {
                        viewModel.updateStartAndEndDateUi()
                    }

                    listAdapter.refresh()
                }
            } else {
                // Once a start month exists, the end picker spans from that month's first day to
                // now.
                showDatePicker(
                    startDate = checkedStartDate!!,
                    endDate = currentTimeStamp,
                    isStartDate = false
                ) {
                    viewModel.setEndDateForParam(it)

                    baseViewModel.viewModelScope.launch {
                        viewModel.updateStartAndEndDateUi()
                    }

                    listAdapter.refresh()
                }
            }
        }

        private fun getYearAndMonth(timeStamp: Date): Pair<Int, Int> {
            val calendar = Calendar.getInstance()
            calendar.time = timeStamp
            // Calendar.MONTH is zero-based, which matches the month argument DatePickerDialog
            // expects.
            return calendar.get(Calendar.YEAR) to calendar.get(Calendar.MONTH)
        }

        private fun showDatePicker(
            startDate: Date,
            endDate: Date,
            isStartDate: Boolean,
            onYearAndMonthSelected: (Date) -> Unit
        ) {
            // The picker opens on the month previously chosen for this field, or otherwise on
            // endDate's month.
            val yearAndMonthOfStartDate: Pair<Int, Int> = if (isStartDate) {
                viewModel.selectedStartDate?.let { getYearAndMonth(it) } ?: getYearAndMonth(endDate)
            } else {
                viewModel.selectedEndDate?.let { getYearAndMonth(it) } ?: getYearAndMonth(endDate)
            }

            val datePickerDialog: DatePickerDialog = DatePickerDialog(
                baseFragment.requireContext(), R.style.review_3_widget_DatePickerDialog,
                { _, y, m, _ ->
                    val calendar = if (isStartDate) {
                        // The start branch stores the picked date in checkedStartDate, which
                        // onClickEndDate uses as the minimum of the next end-date picker.
                        Calendar.getInstance().apply {
                            set(y, m, 1)
                        }.also {
                            checkedStartDate = it.time
                        }
                    } else {
                        // The end date becomes the last day of the picked month: setting day 1 of
                        // month m, adding a month gives day 1 of m+1, and subtracting a day lands
                        // on the 30th for a 30-day month. Only the date fields change; the time of
                        // day stays as the current time.
                        Calendar.getInstance().apply {
                            set(y, m, 1)
                            add(Calendar.MONTH, 1)
                            add(Calendar.DAY_OF_MONTH, -1)
                        }
                    }

                    // Only year and month come from the picker. The day argument is ignored and
                    // replaced by the first or last day of the month.
                    onYearAndMonthSelected.invoke(calendar.time)
                }, yearAndMonthOfStartDate.first, yearAndMonthOfStartDate.second, 1
            )

            datePickerDialog.setCanceledOnTouchOutside(false)
            // Bounds are given in epoch milliseconds taken from the passed dates.
            datePickerDialog.datePicker.minDate = startDate.time
            datePickerDialog.datePicker.maxDate = endDate.time

            // hide the day column so only year and month can be picked
            runCatching {
                // The system "day" view id is looked up in the picker's first child. If that
                // lookup fails, runCatching swallows the error and the day column stays visible.
                Resources.getSystem().getIdentifier("day", "id", "android").let { dayIdResId ->
                    (0 until datePickerDialog.datePicker.childCount).map { childIdx ->
                        datePickerDialog.datePicker.getChildAt(childIdx)
                    }.let { childViews ->
                        return@let childViews[0].findViewById<View?>(dayIdResId)
                    }
                }?.visibility = View.GONE
            }

            datePickerDialog.show()
        }

        fun onClickRange(rangeType: Review3WritableReviewSelectRangeType) {
            // Selecting the range that is already active does nothing, so the list is not reloaded
            // needlessly.
            if (viewModel.selectedRangeType.value == rangeType) {
                return
            }

            baseViewModel.viewModelScope.launch {
                viewModel.setSelectedRangeType(rangeType)
            }

            // Manual input only switches the mode. The list changes later, when a date is picked.
            if (rangeType == Review3WritableReviewSelectRangeType.MANUAL_INPUT) {
                // 리스트 변경 할 필요 없음
            } else {
                baseViewModel.viewModelScope.launch {
                    // The refresh runs after changeTimeRange completes in the same coroutine, so
                    // the page source reads the new range.
                    viewModel.changeTimeRange(rangeType)

                    listAdapter.refresh()
                }
            }
        }

        fun onClickDeal(deal: Review3UserWritableProduct) {
            // dismissAllowingStateLoss closes the sheet even after state has been saved. The
            // callback runs after the reference is cleared.
            tempDialog?.dismissAllowingStateLoss()
            tempDialog = null
            selectedWriteableProduct.invoke(deal)
        }
    }
}
