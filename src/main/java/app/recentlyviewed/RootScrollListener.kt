/*
 * Keeps the root swipe-to-refresh layout enabled only while the list sits at its very top.
 */
package app.recentlyviewed

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.databinding3.RecentlyViewedBinding4

/**
 * 스크롤 변경 시 RecyclerView 가 최상단일 경우에만 SwipeRefreshLayout이 작동하도록
 */
class RootScrollListener(
    val binding: RecentlyViewedBinding4,
    val recyclerView: RecyclerView
) : View.OnScrollChangeListener {

    override fun onScrollChange(v: View?, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        // Reads the RecyclerView's own offset, not the reported scroll values: an offset of 0
        // enables refresh, and any positive offset disables it.
        binding.srlRecentlyViewedRoot.isEnabled = recyclerView.computeVerticalScrollOffset() == 0
    }
}
