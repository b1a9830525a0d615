/*
 * Collects the view model's recently-viewed state stream only while the fragment is at least
 * STARTED, and applies each loading, success or failure state to the fragment's progress bar,
 * swipe-refresh indicator, category-click flag and adapter. It must be called from a coroutine and
 * suspends for as long as collection runs. If the view model or its stream is null, it returns at
 * once without collecting.
 */
package com.renrito.history.recently

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import api.call.ApiErrorDispatcher
import app.recently.model.RecentlyFooter
import app.recentlyviewed.RecentlyViewedUpdater
import com.renrito.mypage.notice.NoticeResult
import log.Logger

class RecentlyViewedInitFlow(private val fragment: RecentlyViewedFragment) {
    suspend operator fun invoke() {
        // flowWithLifecycle stops collecting when the fragment drops below STARTED and starts
        // again when it returns, so the views are not updated while the fragment is stopped.
        fragment.viewModel?.recentlyViewedList?.let { flow ->
            flow.flowWithLifecycle(
                lifecycle = fragment.lifecycle,
                minActiveState = Lifecycle.State.STARTED
            ).collect { state ->
                val binding = fragment.binding
                when (state) {
                    // 로딩 바
                    is NoticeResult.Loading -> {
                        Logger.d("recently data loading...")
                        // The flag is cleared while loading and set again once either a result or
                        // an error arrives.
                        fragment.recentlyCategoryClickPrevent = false
                        binding?.pbRecentlyViewedLoading?.visibility = View.VISIBLE
                    }

                    is NoticeResult.Success -> {
                        Logger.d("recently", "data > ${state.data}")
                        fragment.recentlyCategoryClickPrevent = true
                        binding?.srlRecentlyViewedRoot?.isRefreshing = false
                        binding?.pbRecentlyViewedLoading?.visibility = View.GONE
                        // A list made only of RecentlyFooter items, including an empty list
                        // because all() is true on empty, is submitted with updater argument 0;
                        // any other list uses 1.
                        state.data.takeIf {
                            it.all { data -> data is RecentlyFooter }
                        }
                            ?.let {
                                fragment.recentlyViewedAdapter.submitList(it, RecentlyViewedUpdater(fragment, 0))
                            }
                            ?: fragment.recentlyViewedAdapter.submitList(state.data, RecentlyViewedUpdater(fragment, 1))
                    }

                    is NoticeResult.Failure -> {
                        binding?.pbRecentlyViewedLoading?.visibility = View.GONE
                        binding?.srlRecentlyViewedRoot?.isRefreshing = false
                        fragment.recentlyCategoryClickPrevent = true

                        Logger.printStackTrace(state.throwable)
                        // The fragment name is passed as a tag, and the lambda replays a category
                        // click with the view model's current category name, which may be null.
                        ApiErrorDispatcher.dispatch(state.throwable, "RecentlyViewedFragment") {
                            fragment.categoryClickHandler.onCategoryClick(fragment.viewModel?.currentCategoryName)
                        }
                    }
                }
            }
        }

    }
}
