/*
 * Maps Paging load states onto the notice screen: the loading bar, the empty message and the list,
 * all read through the layout's binding and adapter.
 */
package com.renrito.mypage.notice

import android.view.View
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState

/**
 * Because it implements the function type, an instance can be passed wherever a
 * (CombinedLoadStates) -> Unit listener is expected.
 */
class NoticeLoadStateHandler(private val layout: NoticeFrameLayout) : (CombinedLoadStates) -> Unit {
    override fun invoke(states: CombinedLoadStates) {
        // Refresh is handled first, then append; both set the same progress bar, so the append
        // branch decides its final visibility unless a refresh is still loading.
        when (states.refresh) {
            is LoadState.Loading -> {
                layout.binding.pbLoading.visibility = View.VISIBLE
            }
            is LoadState.NotLoading -> {
                // With no adapter yet, the empty view and the list keep their current visibility.
                layout.adapter?.let {
                    // For example, a finished refresh with 0 items shows llNoticeEmpty and hides
                    // the list.
                    val empty = it.itemCount <= 0
                    if (empty) {
                        layout.binding.llNoticeEmpty.visibility = View.VISIBLE
                        layout.binding.rvNoticeList.visibility = View.GONE
                    } else if (!empty) {
                        layout.binding.llNoticeEmpty.visibility = View.GONE
                        layout.binding.rvNoticeList.visibility = View.VISIBLE
                    }
                }
                layout.binding.pbLoading.visibility = View.GONE
            }
            is LoadState.Error -> {
                layout.binding.pbLoading.visibility = View.GONE
            }
        }

        when (states.append) {
            is LoadState.Loading -> {
                // Even while appending, the bar stays hidden once the end of pagination is
                // reported.
                layout.binding.pbLoading.visibility = if (states.append.endOfPaginationReached) View.GONE else View.VISIBLE
            }
            is LoadState.NotLoading -> {
                // The guard keeps the bar visible while a refresh is still running.
                if (states.refresh !is LoadState.Loading) layout.binding.pbLoading.visibility = View.GONE
            }
            is LoadState.Error -> {
                if (states.refresh !is LoadState.Loading) layout.binding.pbLoading.visibility = View.GONE
            }
        }
    }
}
