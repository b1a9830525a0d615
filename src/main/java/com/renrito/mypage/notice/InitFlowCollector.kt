/*
 * Sets up the notice list once per layout: the first tab-index emission builds the adapter,
 * footer, divider and scroll-to-top listener, then feeds the tab's paging data into the adapter.
 */
package com.renrito.mypage.notice

import app.notice.FooterLoadStateAdapter
import app.scroll.ScrollButtonListener

internal suspend fun collectInitFlow(layout: NoticeFrameLayout) {
    layout.viewModel.selectedTabIndex.collect {
        // Later emissions find the adapter set and skip setup.
        if (layout.adapter == null) {
            layout.adapter = layout.createNoticeAdapter()
            layout.binding.rvNoticeList.adapter = layout.adapter?.withLoadStateFooter(FooterLoadStateAdapter())
            layout.setVerticalDivider(layout.binding.rvNoticeList)
            layout.binding.rvNoticeList.addOnScrollListener(
                ScrollButtonListener(
                    layout.binding.bUpToScrollTop,
                    layout.binding.bUpToScrollTop.topButtonVisiblePx,
                    true
                )
            )

            // A null from addPage means this tab's flow already exists, so nothing is collected.
            layout.viewModel.addPage(layout.tab)?.collect {
                layout.adapter?.submitData(it)
            }
        }
    }
}
