/*
 * Shows the recently viewed deals list inside a frame, driven by an activity-scoped
 * RecentlyViewedViewModel. The constructor inflates the layout and sets up the grid. initLayout
 * must then be called with the hosting activity to attach the LiveData observers, scroll tracking
 * and the adapter. Load state, paging state, paged items, header totals and recommendation rows
 * flow from the view model into the adapter and the shared container helpers. Deletion requests
 * arrive through recentlyViewedSelectedStore and are applied to the recent-data store in
 * SdkInitializer, and that store's size becomes the total count.
 */
package com.renrito.recently.view.deal

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import b7.KindMenuUtil
import com.renrito.R
import com.renrito.recently.view.RecentlyViewedBaseContainer
import n3.LoadState
import n3.NetworkState
import v4.RecentlyViewedDealBinding
import w6.RecentlyViewedDealAdapter
import wa.SdkInitializer
import x6.DealResponse
import x6.RecentlyViewedViewModel
import y6.RecentItem

class RecentlyViewedDealLayout(context: Context) : FrameLayout(context),
    RecentlyViewedBaseContainer.ContainerListener {
    /**
     * Inflated with attachToParent true, so the binding's root is added as this frame's child
     * during construction.
     */
    val binding: RecentlyViewedDealBinding = DataBindingUtil.inflate(
        LayoutInflater.from(context),
        R.layout.recently_viewed_deal_layout,
        this,
        true
    )
    /**
     * Scoped to the activity, so every layout built with the same FragmentActivity shares one view
     * model instance; any other Context makes the cast fail.
     */
    private val viewModel: RecentlyViewedViewModel =
        ViewModelProvider(context as FragmentActivity)
            .get(RecentlyViewedViewModel::class.java)

    val adapter = RecentlyViewedDealAdapter(context, false)

    init {
        // Runs during construction, before initLayout assigns the adapter, so the list is already
        // set up when items arrive.
        KindMenuUtil.setDealGridLayoutManager(binding.rvRecently, adapter)
    }

    fun initLayout(context: Context) {
        // Each init load state goes to the shared container helpers. Only on success is the total
        // recomputed, and it comes from the local recent-data store rather than from the response.
        viewModel.dealInitNetState.observe(context as FragmentActivity) {
            var isEmpty = false
            if (it is LoadState.Success<*>) {
                val totalCnt = SdkInitializer.getInstance().getRecentData().size
                viewModel.setTotalCount(RecentlyViewedDealLayout::class.java, totalCnt)
                // The != false test marks the list empty when deals is empty or when the response,
                // its data or deals is null; for example, a null data gives null != false, which
                // is true.
                if (it.getResultData<DealResponse>()?.data?.deals?.isEmpty() != false) isEmpty = true
            }
            onChangeLayout(
                it, isEmpty, binding.srRecently, binding.rvRecently, binding.bUpToScrollTop,
                binding.vRecentlyViewedEmptyLayout.llEmpty, binding.vRecentlyViewedEmptyLayout.tvEmpty,"최근 본 상품이 없습니다"
            )
            onChangeProgress(RecentlyViewedDealLayout::class.java, viewModel, it, binding.srRecently)
        }

        // Only the Loading state shows the progress indicator; every other paging state hides it.
        viewModel.dealPaginationNetState.observe(context as LifecycleOwner) {
            when(it) {
                is NetworkState.Loading -> {
                    viewModel.visibleProgress(true)
                }
                else -> {
                    viewModel.visibleProgress(false)
                }
            }
        }

        viewModel.dealPagedList.observe(context as LifecycleOwner) {
            adapter.submitList(it)
        }

        viewModel.recentlyViewedSelectedStore.observe(context as LifecycleOwner) {
            handleRecentlyViewedList(it)
        }

        // After the total changes, only the first headerCount rows are rebound; for example, with
        // headerCount 1 only position 0 is redrawn.
        viewModel.dealTotalCnt.observe(context as LifecycleOwner) {
            adapter.setItemTotalCount(it)
            adapter.notifyItemRangeChanged(0, adapter.headerCount)
        }

        viewModel.dealLikingData.observe(context as LifecycleOwner) {
            adapter.addRecommendLinkingLayout(it)
        }

        viewModel.dealWithViewData.observe(context as LifecycleOwner) {
            adapter.addRecommendWithViewLayout(it)
        }

        viewModel.dealFailedToDocument.observe(context as LifecycleOwner) {
        }

        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                super.onItemRangeInserted(positionStart, itemCount)
                // An insert that starts right after the header rows means the first items have
                // landed, so the list jumps to the top; inserts starting anywhere else leave the
                // scroll position alone.
                if (positionStart == adapter.headerCount) binding.rvRecently.scrollToPosition(0)
            }
        })
        binding.rvRecently.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // The cast also holds for a grid, since GridLayoutManager extends
                // LinearLayoutManager. The last visible position is reported as the loaded count.
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                viewModel.setLoadedCount(RecentlyViewedDealLayout::class.java, layoutManager.findLastVisibleItemPosition() )
            }
        })

        // Attached last, so the data observer above is registered before the adapter receives
        // items; the null check keeps a second call from replacing the adapter.
        if (binding.rvRecently.adapter == null) {
            binding.rvRecently.adapter = adapter
        }

    }

    // Removes the selected entries from the recently viewed store and updates the total count.
    private fun handleRecentlyViewedList(list: List<RecentItem>) {
        for (item in list) {
            var type: Int? = null

            // DEAL and PROD share type 4, TICKET is 5 and TOUR is 6; any other linkType leaves
            // type null, so that item is not removed.
            when (item.linkType) {
                "DEAL" -> {
                    type = 4
                }
                "PROD" -> {
                    type = 4
                }
                "TICKET" -> {
                    type = 5
                }
                "TOUR" -> {
                    type = 6
                }
            }

            // Only PROD yields 1; DEAL and every other type yield 0.
            val productFlag = if (item.linkType == "DEAL") {
                0
            } else if (item.linkType == "PROD") {
                1
            } else 0

            type?.let {
                SdkInitializer.getInstance().removeRecentData(context, item.linkInfo, it, productFlag)
            }
        }

        // The count is read back after all removals; for example, removing 2 of 10 entries sets
        // the total to 8 once both succeed.
        val recentData = SdkInitializer.getInstance().getRecentData()

        val totalCount = recentData.size
        viewModel.setTotalCount(RecentlyViewedDealLayout::class.java, totalCount)
    }

    companion object {
        const val TAG = "#RecentlyViewedDealLayout"
    }

    override fun onWindowVisibilityChanged(visibility: Int) {
        super.onWindowVisibilityChanged(visibility)
        // Every window visibility change is forwarded to the container helper, with this class as
        // the key.
        onWindowVisibleRefresh(context, viewModel, RecentlyViewedDealLayout::class.java, visibility)
    }

}
