/*
 * Shows a paged list of ReviewList entries through HallOfFameAdapter, fed by LiveData from
 * HallOfFameViewModel, with swipe-to-refresh and a scroll-to-top button. onCreate wires three
 * observers: initial load state, pagination state and the paged list. Each observer pushes data or
 * state into one shared adapter and sets the view model's progress indicator. Between onResume and
 * onStop, API errors arrive through ApiManager under TAG. Each one is shown in a popup whose
 * button retries the failed request on a new thread.
 */
package com.renrito.review2.halloffame

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.paging.PagedList
import com.renrito.R
import com.renrito.net.ApiManager
import d3.ErrorResponse
import log.Logger
import ga.RefreshHelper
import m7.HallOfFameAdapter
import n3.LoadState
import n3.NetworkState
import n7.HallOfFameViewModel
import n7.ReviewList
import r4.ScrollToTopListener
import v4.HallOfFameActivityBinding
import x3.FetchRunnable
import za.AppVersionHelper

class HallOfFameActivity : AppCompatActivity() {

    companion object {
        const val TAG = "#HallOfFame"
    }

    private val viewModel by viewModels<HallOfFameViewModel>()
    /**
     * The layout is set only when binding is first read, which is the first line of onCreate after
     * super.onCreate.
     */
    private val binding: HallOfFameActivityBinding by lazy {
        DataBindingUtil.setContentView(this, R.layout.hall_of_fame_activity)
    }

    fun onClickBack() {
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding.viewModel = viewModel
        // This exposes the activity to layout expressions, so they can reach its public methods
        // such as onClickBack.
        binding.clickHandler = this
        // With a lifecycle owner set, the binding can observe viewModel LiveData directly.
        binding.lifecycleOwner = this

        binding.swipeRefresh.setOnRefreshListener {
            onRefresh()
        }

        // For Actionbar
        viewModel.setActionBarTitle()

        // For the list
        val hallOfFameAdapter = HallOfFameAdapter()

        viewModel.initNetworkState.observe(this,
            Observer<LoadState> {
                observeNetworkState(hallOfFameAdapter, it)
            }
        )

        viewModel.paginationNetworkState.observe(this,
            Observer<NetworkState> {
                onPaginationStateChanged(it, hallOfFameAdapter)
            }
        )

        viewModel.pagedList.observe(this,
            Observer<PagedList<ReviewList>> {
                onPagedListChanged(it, hallOfFameAdapter)
            }
        )

        binding.rvHallOfFame.addOnScrollListener(ScrollToTopListener(binding.bUpToScrollTop, binding.bUpToScrollTop.topButtonVisiblePx, true))
        binding.rvHallOfFame.adapter = hallOfFameAdapter

        RefreshHelper.initView(binding.swipeRefresh)
    }

    private fun onPagedListChanged(pagedList: PagedList<ReviewList>, hallOfFameAdapter: HallOfFameAdapter) {
        // itemCount is read before submitList, so the log shows the count from before this update.
        Logger.d(TAG, "viewModel.pagedList changed [${hallOfFameAdapter.itemCount}]")
        viewModel.visibleProgress(false)
        hallOfFameAdapter.submitList(pagedList)

        // Any new paged list ends the pull-to-refresh animation, even when the refresh was not
        // started by a swipe.
        RefreshHelper.doneRefresh(binding.swipeRefresh)
    }

    private fun onPaginationStateChanged(
        networkState: NetworkState,
        hallOfFameAdapter: HallOfFameAdapter
    ) {
        Logger.d(TAG, "viewModel.paginationNetworkState changed")
        viewModel.visibleProgress(false)
        hallOfFameAdapter.setNetworkState(networkState)
    }

    private fun observeNetworkState(
        hallOfFameAdapter: HallOfFameAdapter,
        reviewNetState: LoadState
    ) {
        Logger.d(TAG, "viewModel.initNetworkState changed")
        reviewNetState.run {
            Logger.d(TAG, "onChangedNetState() called with: reviewNetState = [$this]")

            // On Success, resultData is handed to the adapter as a ReviewList. On Error, the only
            // effect here is hiding the progress indicator.
            if(this is LoadState.Success) {
                hallOfFameAdapter.changedData(this.resultData as ReviewList)
                viewModel.visibleProgress(false)
            } else if(this is LoadState.Loading) {
                // While the swipe spinner is showing, the separate progress indicator stays off,
                // so only one loading indicator appears.
                if(!binding.swipeRefresh.isRefreshing) {
                    viewModel.visibleProgress(true)
                }
            } else if(this is LoadState.Error) {
                viewModel.visibleProgress(false)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The error callback is registered under TAG in onResume and removed in onStop.
        ApiManager.register(this, TAG) { error -> showApiError(error) }
    }

    override fun onStop() {
        super.onStop()
        ApiManager.unregister(this, TAG)
    }

    private fun onRefresh() {
        Logger.d(TAG, "refresh")
        viewModel.refresh()
    }

    private fun onRetryClick(rxNetworkError: ApiManager.ApiError, view: View?) {
        viewModel.visibleProgress(true)
        // Progress is shown first, and the observers hide it again when new state or data arrives
        // after the retry.
        Thread(FetchRunnable(rxNetworkError, 2)).start()
    }

    private fun showApiError(rxNetworkError: ApiManager.ApiError) {
        // Only errors published under this screen's tag are handled here.
        val publisher: String? = rxNetworkError.publisher
        if(publisher != null && publisher == TAG) {
            val errorResponse: ErrorResponse? = ApiManager.getErrorMessage(this, rxNetworkError, d3.ErrorResponse::class.java)
            // The first error's detail from the parsed ErrorResponse is preferred. If there is
            // none, for example when the errors list is empty and firstOrNull gives null,
            // ApiManager's general message is used instead.
            var detailMessage: String? = errorResponse?.errors?.firstOrNull()?.detail
            if (detailMessage == null || detailMessage.isEmpty()) {
                detailMessage = ApiManager.getErrorMessage(this, rxNetworkError)
            }

            Logger.d(TAG, "ApiRxNetworkError: ${rxNetworkError.type} ${rxNetworkError.code} $detailMessage")

            val dialog =
                AppVersionHelper.createErrorPopup(this, detailMessage).setPositiveButton(R.string.refresh) { view ->
                    onRetryClick(rxNetworkError, view)
                }
            dialog.show()
            // Progress is hidden once the popup is up, so no spinner stays behind the dialog.
            viewModel.visibleProgress(false)
        }
    }

}
