/*
 * Builds the favourite-store tab by inflating its binding, taking the activity-scoped
 * RecentlyViewedViewModel and owning one RecentlyViewedStoreAdapter. initLayout must be called
 * once after construction. It observes the initial and pagination network states, the store
 * selection and the login value, through FavorObserver and FavorViewObserver instances told apart
 * by an index. The companion functions take the layout as an argument and push each result into
 * its adapter, binding or view model. When login turns true, the list feeds, an adapter data
 * observer and a scroll listener are attached. When login turns false, the tab is collapsed,
 * hidden and emptied.
 */
package com.renrito.recently.view.store

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.paging.PagedList

import com.renrito.R
import com.renrito.recently.view.RecentlyViewedBaseContainer

import log.Logger
import e7.FavorObserver
import e7.FavorViewObserver
import b7.KindMenuUtil
import ga.RefreshHelper
import n3.LoadState
import n3.NetworkState
import v4.FavorStoreBinding
import w6.RecentlyViewedStoreAdapter
import x6.DealViewData
import x6.RecentlyViewedViewModel
import x6.StoreItem
import x6.StoreResponse

/**
 * The context must be a FragmentActivity, because the viewModel initializer casts it. Any other
 * Context type throws ClassCastException when the view is constructed.
 */
class RecentlyViewedFavorStoreLayout constructor(context: Context) : FrameLayout(context),
    RecentlyViewedBaseContainer.ContainerListener {
    companion object {
        const val TAG = "#RecentlyViewedFavorStoreLayout"

        /**
         * 페이징 리스너 FStoreResponse
         */
        internal fun onFavorPagedListChanged(
            layout: RecentlyViewedFavorStoreLayout,
            pagedList: PagedList<StoreItem>
        ) {
            Logger.d(TAG, "FavorStoreLayout fStorePagedList [$pagedList]")

            // The new page list goes to the adapter first. The swipe-refresh indicator is ended
            // afterwards, so a pull-to-refresh stops spinning once data has arrived.
            layout.adapter.submitList(pagedList)

            RefreshHelper.doneRefresh(layout.binding.srRecently)
        }

        /**
         * 추천 연관 상품 결과 리스너
         */
        internal fun onRecommendLinkingChanged(
            layout: RecentlyViewedFavorStoreLayout,
            dealViewData: DealViewData
        ) {
            layout.adapter.addRecommendLinkingLayout((dealViewData))
        }

        /**
         * 로그인 상태 리스너
         */
        internal fun onLoggedInChanged(
            layout: RecentlyViewedFavorStoreLayout,
            context: Context,
            loggedIn: Boolean
        ) {
            with(layout.binding) {
                // Pull-to-refresh is enabled only while logged in, and is disabled again on
                // logout.
                srRecently.isEnabled = loggedIn

                if (loggedIn) {
                    // The store list, count and recommendation feeds are observed only after login
                    // turns true. A logged-out user therefore gets no favourite-store data through
                    // this path. They are observed, and the adapter is attached, only once. This
                    // keeps the observers, the data observer and the scroll listener from being
                    // added again when login toggles more than once.
                    if (rvRecently.adapter == null) {
                        // Indexes 2 to 5 continue after the 0 and 1 used in initLayout, so each
                        // FavorObserver instance is distinct. A FragmentActivity satisfies both
                        // the FragmentActivity and LifecycleOwner casts.
                        layout.viewModel.fStorePagedList.observe(
                            context as FragmentActivity, FavorObserver(layout, 2)
                        )

                        layout.viewModel.fStoreTotalCnt.observe(
                            context as LifecycleOwner,
                            FavorObserver(layout, 3)
                        )

                        layout.viewModel.dealLikingData.observe(
                            context as LifecycleOwner,
                            FavorObserver(layout, 4)
                        )

                        layout.viewModel.dealWithViewData.observe(
                            context as LifecycleOwner,
                            FavorObserver(layout, 5)
                        )

                        /** AdapterDataObserver */
                        layout.adapter.registerAdapterDataObserver(
                            FavorAdapterDataObserver(
                                layout
                            )
                        )

                        /** 맨 위로 버튼 처리 */
                        rvRecently.addOnScrollListener(FavorScrollListener(layout))

                        // The adapter is attached as the last step. The null check above therefore
                        // stays true until every listener is in place.
                        rvRecently.adapter = layout.adapter
                    }
                } else {
                    // On logout the observers added above stay registered. Only the view state
                    // changes: the tab collapses, both the list and the empty message are hidden,
                    // and the adapter's items are cleared.
                    layout.setTabCollapsingExpand((context as Context))

                    layout.binding.rvRecently.visibility = View.GONE

                    layout.binding.vRecentlyViewedEmptyLayout.llEmpty.visibility = View.GONE

                    layout.adapter.clear()
                }
            }
        }

        /**
         * 카운트 결과 리스너
         */
        internal fun onTotalCountChanged(layout: RecentlyViewedFavorStoreLayout, count: Int?) {
            // A null count is passed through unchanged. Only the header range is notified:
            // notifyItemRangeChanged(0, headerCount) rebinds positions 0 to headerCount-1. For
            // example, a headerCount of 2 rebinds positions 0 and 1 and leaves item rows
            // untouched.
            layout.adapter.setItemTotalCount(count)
            layout.adapter.notifyItemRangeChanged(0, layout.adapter.headerCount)
        }

        internal fun onProgressStateChanged(
            layout: RecentlyViewedFavorStoreLayout,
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
        internal fun onFavorStoreResult(layout: RecentlyViewedFavorStoreLayout, resultState: LoadState<*>) {
            // Only a Success can report an empty list. Every other state passes false. A Success
            // whose response, data or list is null counts as empty. For example, a list of 0 items
            // gives true and a list of 3 gives false.
            val isEmptyData = when (resultState) {
                is LoadState.Success<*> -> {
                    // The total comes from the server's totalCount rather than the page size, and
                    // defaults to 0 when any part is null.
                    layout.viewModel.setTotalCount(
                        RecentlyViewedFavorStoreLayout::class.java,
                        (resultState.resultData as StoreResponse?)?.data?.totalCount ?: 0
                    )

                    (resultState.resultData as StoreResponse?)?.data?.list?.isEmpty() ?: true
                }
                else -> false
            }

            // The layout is switched first and the progress second, using this tab's views and
            // empty-state text.
            layout.onChangeLayout(
                resultState,
                isEmptyData,
                layout.binding.srRecently,
                layout.binding.rvRecently,
                layout.binding.bUpToScrollTop,
                layout.binding.vRecentlyViewedEmptyLayout.llEmpty,
                layout.binding.vRecentlyViewedEmptyLayout.tvEmpty,
                "찜한 스토어가 없습니다"
            )

            layout.onChangeProgress(
                RecentlyViewedFavorStoreLayout::class.java,
                layout.viewModel,
                resultState,
                layout.binding.srRecently
            )
        }

        /**
         * 추천 이후 본 상품 결과 리스너
         */
        internal fun onRecommendWithViewChanged(
            layout: RecentlyViewedFavorStoreLayout,
            dealViewData: DealViewData
        ) {
            layout.adapter.addRecommendWithViewLayout(dealViewData)
        }

        /**
         * 쇼핑 카테고리 결과 리스너
         */
        internal fun onSelectedKindChanged(
            layout: RecentlyViewedFavorStoreLayout,
            context: Context,
            selectedStore: Boolean
        ) {
            // Comparing with == false means a login value that is still null does not collapse the
            // tab. Only an explicit logged-out value does.
            if (layout.viewModel.loggedIn.value == false) {
                layout.setTabCollapsingExpand(context)
            }

            // The store entry in the kind header is marked as selected or unselected to match the
            // flag.
            KindMenuUtil.setSelectKindMenu(
                layout.binding.vRecentlyViewedKindHeader.tvStore, selectedStore
            )
        }
    }

    /**
     * binding 객체 생성
     */
    val binding: FavorStoreBinding =
        DataBindingUtil.inflate<ViewDataBinding>(
            LayoutInflater.from(context), R.layout.recently_viewed_favor_store_layout, this, true
        ) as FavorStoreBinding

    /**
     * ViewModel 생성
     */
    internal val viewModel: RecentlyViewedViewModel = ViewModelProvider(context as FragmentActivity).get(
        RecentlyViewedViewModel::class.java)

    /**
     * 스토어 어뎁터 생성 및 사용 처리
     */
    internal val adapter = RecentlyViewedStoreAdapter(
        context, true
    ) //Adapter 생성

    /**
     * 생성자 시 초기 설정 처리
     */
    fun initLayout(context: Context) {
        /** 서버 응답 결과 */
        viewModel.fStoreInitNetState.observe(
            context as FragmentActivity, FavorObserver(this, 0)
        )

        // FavorObserver indexes 0 and 1 cover the initial and pagination network states.
        // FavorViewObserver indexes 0 and 1 cover store selection and login. Calling initLayout a
        // second time would register every observer twice.
        viewModel.fStorePaginationNetState.observe(
            context as LifecycleOwner, FavorObserver(this, 1)
        )

        viewModel.favorSelectedStore.observe(
            context as LifecycleOwner,
            FavorViewObserver(this, context, 0)
        )

        // LiveData gives an active new observer the current value, so a login state that is
        // already set is applied as soon as the activity is started. This starts the deferred
        // registration in onLoggedInChanged.
        viewModel.loggedIn.observe(
            context as LifecycleOwner,
            FavorViewObserver(this, context, 1)
        )
    }

    override fun onWindowVisibilityChanged(visibility: Int) {
        super.onWindowVisibilityChanged(visibility)

        // Runs after the superclass on every window visibility change, passing this class as the
        // key for the shared refresh logic.
        onWindowVisibleRefresh(context, viewModel, this::class.java, visibility)
    }
}
