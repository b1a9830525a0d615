/*
 * Turns each state emitted by the view model's notice tab flow into notice screen changes. Loading
 * shows the progress bar. Success hides it, then either shows the empty view or builds Tab entries
 * and hands them to initLayout. Failure hides it and shows a network error popup offering close or
 * retry. start() is a suspend function and must run in a coroutine.
 */
package com.renrito.mypage.notice

import android.view.View
import com.renrito.review3.common.showNetworkErrorPopup
import kotlinx.coroutines.flow.FlowCollector
import app.notice.Tab

class NoticeInitFlowLambda(private val activity: NoticeActivity) {

    class InitFlowCollector(private val activity: NoticeActivity) : FlowCollector<NoticeResult<NoticeData>> {
        override suspend fun emit(value: NoticeResult<NoticeData>) {

            if (value is NoticeResult.Loading) {
                activity.binding.pbLoading.visibility = View.VISIBLE
            } else if (value is NoticeResult.Success) {
                activity.binding.pbLoading.visibility = View.GONE
                // Missing data or paging counts as zero, so the empty view is shown.
                val totalCount = value.data.data?.paging?.totalCount ?: 0
                activity.binding.llNoticeEmpty.visibility = if (totalCount > 0) View.GONE else View.VISIBLE
                if (totalCount > 0) {
                    // A null tab list skips initLayout even when the total count is positive.
                    value.data.data?.tabInfo?.tabList?.let { tabList ->
                        val lists = arrayListOf<Tab>()
                        tabList.forEachIndexed { index, tablist ->
                            val code = if (tablist.kind.isNullOrEmpty()) {
                                null
                            } else {
                                tablist.kind
                            }
                            // Each tab's position in the list becomes its Tab index, starting at
                            // 0.
                            lists.add(Tab(index, code, tablist.text))
                        }
                        activity.initLayout(lists)
                    }
                }
            } else if (value is NoticeResult.Failure) {
                activity.binding.pbLoading.visibility = View.GONE
                // Confirming a server error closes the screen, while retry requests the notice
                // again.
                showNetworkErrorPopup(activity, null,
                    confirm = {
                        activity.finish()
                    },
                    retry = {
                        activity.viewModel.requestNotice()
                    })
            }
        }
    }

    suspend fun start() {
        activity.viewModel.noticeTabData.collect(InitFlowCollector(activity))
    }

}
