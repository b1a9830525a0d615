/*
 * Builds the recently-viewed store tab around the shared RecentlyViewedViewModel. Unlike the
 * favourite tab, initLayout creates its adapter locally and registers every observer at once, with
 * no login gating. Removed items are deleted through RecentlyViewedRepository, and the total count
 * is taken from that repository's list rather than from a server total. Scrolling reports the last
 * visible position to the view model. HeaderInsertObserver jumps to the top when rows are inserted
 * directly after the header.
 */
package com.renrito.recently.view.store

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.renrito.R
import com.renrito.recently.view.RecentlyViewedBaseContainer

import c4.LayoutObserver
import e7.AdapterObserver
import e7.StoreObserver
import n3.LoadState
import n3.NetworkState
import v4.RecentlyViewedStoreBinding
import w6.RecentlyViewedStoreAdapter
import wa.RecentlyViewedRepository
import x6.RecentlyViewedViewModel
import x6.StoreItem
import x6.StoreResponse

/**
 * The context must be a FragmentActivity, because the viewModel initializer casts it.
 */
class RecentlyViewedStoreLayout constructor(context: Context) : FrameLayout(context),
    RecentlyViewedBaseContainer.ContainerListener {
    companion object {
        const val TAG = "#RecentlyViewedStoreLayout"

        /**
         * 목록 삭제 후 결과 리스너
         */
        internal fun onItemsRemoved(
            context: Context,
            layout: RecentlyViewedStoreLayout,
            storeItems: List<StoreItem?>
        ) {
            // Null entries are dropped before the list is handed to the repository.
            RecentlyViewedRepository.instance.remove(
                context, storeItems.filterNotNull().toMutableList()
            )

            // The repository size is read after remove, and the number of items passed in, nulls
            // included, is subtracted from it. For example, a size of 8 with 2 items passed gives
            // 6.
            val totalCount =
                RecentlyViewedRepository.instance.list.size - storeItems.size

            layout.viewModel.setTotalCount(RecentlyViewedStoreLayout::class.java, totalCount)
        }

        /**
         * 진행 결과 리스너
         */
        internal fun onProgressStateChanged(
            layout: RecentlyViewedStoreLayout,
            networkState: NetworkState
        ) {
            // Every state other than Loading, including failures, hides the progress indicator.
            when (networkState) {
                is NetworkState.Loading -> {
                    layout.viewModel.visibleProgress(true)
                }
                else -> {
                    layout.viewModel.visibleProgress(false)
                }
            }
        }

        /**
         * 서버 응답 결과 리스너
         */
        internal fun onStoreResultChanged(
            layout: RecentlyViewedStoreLayout,
            resultState: LoadState<*>
        ) {
            val isEmptyData = when (resultState) {
                is LoadState.Success<*> -> {
                    // The count is the size of the local repository list, not a server-reported
                    // total.
                    val count = RecentlyViewedRepository.instance.list.size

                    layout.viewModel.setTotalCount(RecentlyViewedStoreLayout::class.java, count)

                    (resultState.resultData as StoreResponse?)?.data?.list?.isEmpty() ?: true
                }
                else -> false
            }

            // The layout is switched before the progress, with this tab's views and its own
            // empty-state text.
            layout.onChangeLayout(
                resultState,
                isEmptyData,
                layout.binding.srRecently,
                layout.binding.rvRecently,
                layout.binding.bUpToScrollTop,
                layout.binding.vRecentlyViewedEmptyLayout.llEmpty,
                layout.binding.vRecentlyViewedEmptyLayout.tvEmpty,
                "최근 본 스토어가 없습니다"
            )

            layout.onChangeProgress(
                RecentlyViewedStoreLayout::class.java,
                layout.viewModel,
                resultState,
                layout.binding.srRecently
            )
        }
    }

    /**
     * binding 객체 생성
     */
    val binding: RecentlyViewedStoreBinding =
        DataBindingUtil.inflate<ViewDataBinding>(
            LayoutInflater.from(context), R.layout.recently_viewed_store_layout, this, true
        ) as RecentlyViewedStoreBinding

    /**
     * ViewModel 생성
     */
    private val viewModel: RecentlyViewedViewModel = ViewModelProvider(context as FragmentActivity).get(
        RecentlyViewedViewModel::class.java)

    /**
     * 생성자 시 초기 설정 처리
     */
    fun initLayout(context: Context) {
        /** 스토어 어뎁터 생성 및 사용 처리 */
        val storeAdapter = RecentlyViewedStoreAdapter(context, false)

        /** 서버 응답 결과 */
        viewModel.storeInitNetState.observe(context as FragmentActivity,
            StoreObserver(
                this,
                0
            )
        )

        // StoreObserver index 2 below follows 0 and 1 for the network states. The adapter-bound
        // observers receive storeAdapter directly, because this class keeps no adapter field.
        viewModel.storePaginationNetState.observe(context as LifecycleOwner,
            StoreObserver(this, 1))

        /** 리스트 데이터 및 아이템 설정 */
        viewModel.storePagedList.observe(context as LifecycleOwner,
            LayoutObserver(storeAdapter, this))

        viewModel.recentlyViewedSelectedStore.observe(
            context as LifecycleOwner,
            StoreObserver(this, 2)
        )

        viewModel.storeTotalCnt.observe(
            context as LifecycleOwner,
            AdapterObserver(storeAdapter, 0)
        )

        viewModel.dealLikingData.observe(
            context as LifecycleOwner, AdapterObserver(storeAdapter, 1)
        )

        viewModel.dealWithViewData.observe(
            context as LifecycleOwner, AdapterObserver(storeAdapter, 2)
        )

        // Here LayoutObserver is built from the context and the layout, unlike the earlier
        // instance built from the adapter and the layout.
        viewModel.storeFailedToDocument.observe(context as LifecycleOwner, LayoutObserver(context, this))

        /** 삽일 데이터 업데이트 리스너 */
        storeAdapter.registerAdapterDataObserver(HeaderInsertObserver(storeAdapter, this))

        binding.rvRecently.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                // The cast requires a LinearLayoutManager or a subclass of it. When nothing is
                // visible, findLastVisibleItemPosition returns RecyclerView.NO_POSITION (-1), and
                // that value is passed on unchanged.
                val lastVisibledItemPosition =
                    (recyclerView.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()

                // This is reported on every scroll callback, and the position counts header rows
                // as well.
                viewModel.setLoadedCount(RecentlyViewedStoreLayout::class.java, lastVisibledItemPosition)
            }
        })

        /** Adapter 생성 및 설정 */
        binding.rvRecently.adapter = storeAdapter
        // Item animations are turned off, so inserted and changed rows appear without animating.
        binding.rvRecently.itemAnimator = null
    }

    override fun onWindowVisibilityChanged(visibility: Int) {
        super.onWindowVisibilityChanged(visibility)

        // Runs after the superclass, with this class as the key for the shared refresh logic.
        onWindowVisibleRefresh(context, viewModel, this::class.java, visibility)
    }

    /**
     * [adapter] 삽입 데이터 업데이트 리스너
     */
    class HeaderInsertObserver constructor(
        private val adapter: RecentlyViewedStoreAdapter,
        private val layout: RecentlyViewedStoreLayout
    ) : RecyclerView.AdapterDataObserver() {
        /**
         * Only an insert starting exactly at headerCount scrolls to the top. For example, with
         * headerCount 1, an insert at position 1 scrolls to 0, while an appended page inserted at
         * position 20 leaves the scroll unchanged.
         */
        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
            super.onItemRangeInserted(positionStart, itemCount)

            // 해더 뷰가 아닌 첫번째 항목이 변경 되었다면
            if (positionStart == adapter.headerCount) layout.binding.rvRecently.scrollToPosition(
                0
            )
        }
    }
}
