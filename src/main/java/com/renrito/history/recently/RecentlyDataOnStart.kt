/*
 * Publishes Loading to recentlyViewedList when collection of the recently-viewed flow begins,
 * before any data arrives.
 */
package com.renrito.history.recently

import com.renrito.mypage.notice.NoticeResult
import kotlinx.coroutines.flow.FlowCollector
import log.Logger

class RecentlyDataOnStart(private val viewModel: RecentlyViewedVM) {
  suspend operator fun invoke(collector: FlowCollector<List<Any>>) {
    Logger.d("recently data flow", "onStart")
    viewModel.recentlyViewedList.value = NoticeResult.Loading
  }
}
