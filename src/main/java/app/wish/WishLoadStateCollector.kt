/*
 * Turns the paging adapter's load states into progress-bar, pull-to-refresh, background and
 * remove-mode updates on WishFragment. collectLoadStates collects adapter.loadStateFlow only while
 * the fragment is at least STARTED and passes each CombinedLoadStates to LoadStateEmitter. When a
 * refresh finishes, the emitter sets the static WishPagingSource.removeMode. It then either clears
 * remove mode or merges the filtered wish numbers into the view model's removeList and pushes that
 * selection into the adapter through setRefreshData.
 */
package app.wish

import android.graphics.Color
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import api.call.ApiErrorDispatcher
import app.wish2.WishAdapter
import app.wish3.ExclusiveWishItem
import app.wish3.TitledWishItem
import kotlinx.coroutines.flow.FlowCollector
import ui.snackbar.getWishFilter
import wish.source.WishPagingSource

/**
 * 위시 리스트 로딩 상태를 수집하는 클래스
 */
class WishLoadStateCollector(
    private val adapter: WishAdapter,
    private val fragment: WishFragment
) {

    suspend fun collectLoadStates() {
        adapter.loadStateFlow.flowWithLifecycle(
            fragment.lifecycle,
            Lifecycle.State.STARTED
        ).collect(
            LoadStateEmitter(
                fragment = fragment,
                adapter = adapter
            )
        )
    }

    class LoadStateEmitter(
        private val fragment: WishFragment,
        private val adapter: WishAdapter
    ) : FlowCollector<CombinedLoadStates> {
        override suspend fun emit(value: CombinedLoadStates) {
            // The branches are checked in this order. A refresh error is reported ahead of an
            // append error, and because an append error is checked before refresh NotLoading, a
            // failed append skips the whole selection sync below.
            when {
                value.source.refresh is LoadState.Loading -> {
                    fragment.binding?.pbWishListLoading?.isVisible = true
                }

                // The error goes to ApiErrorDispatcher under the "WishFragment" tag, with
                // adapter.retry() as the action that re-runs the failed load.
                value.source.refresh is LoadState.Error -> {
                    fragment.binding?.pbWishListLoading?.isVisible = false
                    (value.source.refresh as? LoadState.Error)?.let { errorState ->
                        ApiErrorDispatcher.dispatch(errorState.error, "WishFragment") { adapter.retry() }
                    }
                }

                value.source.append is LoadState.Error -> {
                    fragment.binding?.pbWishListLoading?.isVisible = false
                    (value.source.append as? LoadState.Error)?.let { errorState ->
                        ApiErrorDispatcher.dispatch(errorState.error, "WishFragment") { adapter.retry() }
                    }
                }

                value.source.refresh is LoadState.NotLoading -> {
                    fragment.binding?.pbWishListLoading?.isVisible = false
                    fragment.binding?.srlWishRoot?.isRefreshing = false

                    // 필터링된 위시 아이템이 5개 미만이면 흰색, 그 외에는 다른 배경색상으로 설정
                    fragment.binding?.clWishRoot?.setBackgroundColor(
                        if ((getWishFilter(adapter)?.size ?: 0) < 5) {
                            // With 3 filtered items, 3 < 5 gives white. A null filter result
                            // counts as 0 and also gives white, while 5 or more items use the
                            // parsed colour.
                            Color.WHITE
                        } else {
                            Color.parseColor("#f4f3f1")
                        }
                    )

                    // 삭제 모드 상태를 WishPagingSource 에 전파
                    WishPagingSource.removeMode = fragment.binding?.tvWishRemoveCancel?.isVisible == true

                    // 제목/단독 아이템만 있는지 검사 (비어 있는 경우 포함)
                    val hasOnlyExclusiveItems = adapter.snapshot().all { item ->
                        item is TitledWishItem || item is ExclusiveWishItem
                    }

                    if (hasOnlyExclusiveItems) {
                        // 일반 상품이 없기 때문에 삭제 모드를 해제
                        fragment.viewModel?.clearRemoveList()
                        fragment.binding?.clWishMenuGroup?.isVisible = false
                        // The menu group was hidden on the line above, so this call always passes
                        // false.
                        adapter.setRemoveMode(fragment.binding?.clWishMenuGroup?.isVisible ?: false)

                        fragment.wishAdapter?.let {
                            // Only an empty-state row at position 0 is rebound; other rows are
                            // left as they are.
                            if (it.itemCount > 0 && it.getItemViewType(0) ==
                                R.layout.vh_wish_empty
                            ) {
                                it.notifyItemChanged(0)
                            }
                        }
                    } else {
                        // 일반 상품 리스트가 있는 경우 삭제 모드를 설정
                        adapter.setRemoveMode(fragment.binding?.clWishMenuGroup?.isVisible ?: false)
                        // 현재 모두 선택 상태가 아닌 경우에만 수행
                        if (!fragment.isAllSelect()) {
                            // 필터링된 위시 리스트 아이템(getWishFilter)
                            // 들의 wishNo Set 구하기
                            val filteredWishNos = getWishFilter(adapter)?.map {
                                // The numbers are turned into strings to match removeList's
                                // entries, and toSet drops duplicates. A null filter result adds
                                // nothing.
                                it.wishNo.toString()
                            }?.toSet() ?: emptySet()
                            // 해당 번호들을 삭제 예정 리스트에 추가
                            fragment.viewModel?.removeList?.addAll(filteredWishNos)
                        }
                        // This is read again after the addAll above. setRefreshData receives that
                        // flag together with removeList, or an empty set when viewModel is null.
                        val isAllSelect = fragment.isAllSelect()
                        adapter.setRefreshData(
                            refreshAll = isAllSelect,
                            ids = fragment.viewModel?.removeList ?: emptySet()
                        )
                    }
                }

                else -> {
                    fragment.binding?.pbWishListLoading?.isVisible = false
                }
            }
        }
    }
}
