/*
 * Shows the user's favourite deals in a frame backed by the activity-scoped
 * RecentlyViewedViewModel and reacts to login state. initLayout attaches the load-state, paging,
 * kind-menu and login observers. A logged-in value triggers refresh, which on its first run
 * attaches the list observers, scroll tracking and the adapter. A logged-out value hides the list
 * and empty view and clears the adapter. The total count comes from the DealResponse, not from the
 * local recent-data store.
 */
package com.renrito.recently.view.deal

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import b7.KindMenuUtil
import com.renrito.R
import com.renrito.recently.view.RecentlyViewedBaseContainer
import ga.RefreshHelper
import n3.LoadState
import n3.NetworkState
import v4.FavorDealBinding
import w6.RecentlyViewedDealAdapter
import x6.DealResponse
import x6.RecentlyViewedViewModel

class RecentlyViewedFavorDealLayout(context: Context) : FrameLayout(context),
    RecentlyViewedBaseContainer.ContainerListener {
    val binding: FavorDealBinding = DataBindingUtil.inflate(
        LayoutInflater.from(context),
        R.layout.recently_viewed_favor_deal_layout,
        this,
        true
    )
    private val viewModel: RecentlyViewedViewModel =
        ViewModelProvider(context as FragmentActivity)
            .get(RecentlyViewedViewModel::class.java)

    private val adapter = RecentlyViewedDealAdapter(context, true)

    init {
        KindMenuUtil.setDealGridLayoutManager(binding.rvRecently, adapter)
    }

    fun initLayout(context: Context) {
        viewModel.fDealInitNetState.observe(context as FragmentActivity) {
            var isEmpty = false
            if (it is LoadState.Success<*>) {
                // A missing response, data or totalCount gives 0 instead of skipping the update.
                val totalCount = it.getResultData<DealResponse>()?.data?.totalCount ?: 0
                viewModel.setTotalCount(RecentlyViewedFavorDealLayout::class.java, totalCount)
                // The list counts as empty when favorite is empty or anything on the path to it is
                // null, since null != false is true.
                if (it.getResultData<DealResponse>()?.data?.favorite?.isEmpty() != false) isEmpty = true
            }
            onChangeLayout(
                it, isEmpty, binding.srRecently, binding.rvRecently, binding.bUpToScrollTop,
                binding.vRecentlyViewedEmptyLayout.llEmpty, binding.vRecentlyViewedEmptyLayout.tvEmpty,"찜한 상품이 없습니다"
            )
            onChangeProgress(RecentlyViewedFavorDealLayout::class.java, viewModel, it, binding.srRecently)
        }

        // Only Loading shows the shared progress indicator; every other paging state hides it.
        viewModel.fDealPaginationNetState.observe(context as LifecycleOwner) {
            when(it) {
                is NetworkState.Loading -> {
                    viewModel.visibleProgress(true)
                }
                else -> {
                    viewModel.visibleProgress(false)
                }
            }
        }

        viewModel.favorSelectedStore.observe(context as LifecycleOwner) {
            // Compared with false, so a login value that is not yet set (null) does not trigger
            // the tab change.
            if (viewModel.loggedIn.value == false) setTabCollapsingExpand(context)

            val header = binding.vRecentlyViewedKindHeader

            // The deal menu item is marked selected when the emitted flag is false and cleared
            // when it is true.
            KindMenuUtil.setSelectKindMenu(header.tvDeal, !it)
        }

        viewModel.loggedIn.observe(context as LifecycleOwner) {
            // Swipe-to-refresh is enabled only while logged in.
            binding.srRecently.isEnabled = it
            if (it) {
                // Once the first refresh has attached the adapter, later true emissions reach
                // refresh but do nothing there.
                refresh(context)
            } else {
                setTabCollapsingExpand(context)
                // Both the list and the empty view are hidden and the adapter's rows are dropped,
                // so nothing from the earlier list stays on screen.
                binding.rvRecently.visibility = View.GONE
                binding.vRecentlyViewedEmptyLayout.llEmpty.visibility = View.GONE
                adapter.clear()
            }
        }
    }

    fun refresh(context: Context) {

        // The observers and listeners are added only on the first attach, so repeated refresh
        // calls do not stack them.
        if (binding.rvRecently.adapter == null) {
            viewModel.fDealPagedList.observe(context as FragmentActivity) {
                adapter.submitList(it)
                // Every new paged list ends the swipe-refresh indicator, so a pull-to-refresh
                // stops once data arrives.
                RefreshHelper.doneRefresh(binding.srRecently)
            }

            viewModel.fDealTotalCnt.observe(context as LifecycleOwner) {
                adapter.setItemTotalCount(it)
                // Only the header rows are rebound, since they are the rows that show the total.
                adapter.notifyItemRangeChanged(0, adapter.headerCount)
            }

            viewModel.fDealLikingData.observe(context as LifecycleOwner) {
                adapter.addRecommendLinkingLayout(it)
            }

            viewModel.fDealWithViewData.observe(context as LifecycleOwner) {
                adapter.addRecommendWithViewLayout(it)
            }

            adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
                override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                    super.onItemRangeInserted(positionStart, itemCount)
                    // An insert that starts right after the headers means the first items have
                    // arrived, so the list is moved to the top; other inserts keep the scroll
                    // position.
                    if (positionStart == adapter.headerCount) binding.rvRecently.scrollToPosition(0)
                }
            })
            binding.rvRecently.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // The cast needs the manager installed in init to be a GridLayoutManager; any
                    // other manager throws here.
                    val layoutManager = recyclerView.layoutManager as GridLayoutManager
                    viewModel.setLoadedCount(RecentlyViewedFavorDealLayout::class.java, layoutManager.findLastVisibleItemPosition())
                }
            })

            // Assigned last, after every observer is in place; this assignment is what makes later
            // refresh calls skip the whole block.
            binding.rvRecently.adapter = adapter
        }
    }

    companion object {
        const val TAG = "#RecentlyViewedFavorDealLayout"
    }

    override fun onWindowVisibilityChanged(visibility: Int) {
        super.onWindowVisibilityChanged(visibility)
        // Every window visibility change is forwarded to the container helper, with this class as
        // the key.
        onWindowVisibleRefresh(context, viewModel, RecentlyViewedFavorDealLayout::class.java, visibility)
    }

}
