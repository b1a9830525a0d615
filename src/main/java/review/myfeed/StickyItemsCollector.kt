package review.myfeed

import app.home.adapter.HomeListAdapter
import kotlinx.coroutines.flow.collectLatest

/**
 * 최상단 스티키 리스트 수집
 */
class StickyItemsCollector(private val fragment: Review3HomeFragment) {

    suspend fun collect() {
        // collectLatest drops an unfinished update when a newer sticky list arrives.
        fragment.viewModel.stickyViewItems.collectLatest { reviewStoreItems ->
            if (fragment.binding == null) {
                // Fragment가 detach 된 후 수집 중이면
                return@collectLatest
            }
            // stickyViewHeight를 depth1 사이즈로 리셋
            fragment.listAdapter.updateStickyViewHeightToDepth1()
            // The cast throws if the sticky list's adapter is missing or isn't a HomeListAdapter.
            val stickyAdapter = fragment.binding!!.vSticky.listStoreSticky.adapter as HomeListAdapter
            // 스티키 뷰 어댑터의 리스트를 업데이트
            stickyAdapter.submitList(reviewStoreItems)
        }
    }
}
