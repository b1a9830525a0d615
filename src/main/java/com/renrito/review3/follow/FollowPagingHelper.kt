/*
 * Drives scroll-based paging. A load-more request becomes the fragment's page request, and the
 * loading and last-page state are read live from the tab view model.
 */
package com.renrito.review3.follow

import app.util3.ScrollLoadMoreListener

class FollowPagingHelper(private val fragment: FollowListFragment) :
    ScrollLoadMoreListener(10) {
    override fun onLoadMore() {
        fragment.reqPage()
    }

    override fun isLoading(): Boolean = fragment.tabViewModel.isPaging

    override fun getLastPageState(): IsLastPage = IsLastPage(fragment.tabViewModel.isLastPage, 0)

}
