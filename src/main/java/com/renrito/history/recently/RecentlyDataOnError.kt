/*
 * On a flow error, clears the cached recommend and with-view data so the collector cannot reuse
 * it, then publishes the failure to recentlyViewedList.
 */
package com.renrito.history.recently

import com.renrito.mypage.notice.NoticeResult
import kotlinx.coroutines.flow.FlowCollector
import log.Logger

class RecentlyDataOnError(private val viewModel: RecentlyViewedVM) {
  suspend operator fun invoke(collector: FlowCollector<List<Any>>, error: Throwable) {
    Logger.d("recently data flow", "error message > " + error.message)
    viewModel.recommendData = null
    viewModel.withViewData = null
    viewModel.recentlyViewedList.value = NoticeResult.Failure(error)
  }
}
