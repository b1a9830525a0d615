/*
 * Builds the screen list from one RecentlyData value and publishes it as NoticeResult.Success on
 * recentlyViewedList. The five recently-viewed lists are joined and grouped by the view model. The
 * output is the first group, then optional recommend and with-view blocks, then the remaining
 * groups, then a footer. A fresh recommend or with-view answer is cached on the view model. A
 * cached one is reused only when all three flags are true.
 */
package com.renrito.history.recently

import app.recently.model.ListItem2
import app.recently.model.RecentlyData
import app.recently.model.RecentlyFooter
import app.recently.model.RecentlyRecommend
import app.recently.model.RecentlyWithView
import app.util5.StringUtils
import com.renrito.mypage.notice.NoticeResult
import java.net.HttpURLConnection
import kotlinx.coroutines.flow.FlowCollector
import log.Logger

class RecentlyDataCollector(
  private val viewModel: RecentlyViewedVM,
  private val recommendFlag: Boolean,
  private val withViewFlag: Boolean,
  private val extraFlag: Boolean,
) : FlowCollector<RecentlyData> {
  override suspend fun emit(value: RecentlyData) {
    Logger.d("recently data flow", "collect > [" + value.toString() + "]")
    (value.recentlyDeal + value.recentlyCatalog + value.recentlyStore + value.recentlyBrand + value.recentlyKeyword).let { list ->
      viewModel.createRecentlyGroup(list).let { recentlyGroupList ->
        (RecentlyViewedFragment.Category2.values().firstOrNull {
          // A category is matched by label against currentCategoryName; with no match, the ALL
          // category's empty text is used.
          it.label == viewModel.currentCategoryName
        }?.emptyText ?: RecentlyViewedFragment.Category2.ALL.emptyText).let { emptyText ->
          RecentlyFooter(emptyText)
        }.let { footer ->
          if (recentlyGroupList.isEmpty()) {
            // With no groups, only the footer is shown, and any recommend or with-view data is
            // skipped.
            listOf(footer)
          } else {
            mutableListOf<ListItem2>().also { data ->
              data.add(recentlyGroupList[0])
              // The == true comparison makes a null at any step count as no data.
              val recommendDataExist = value.recommend?.resultSet?.deals?.let { StringUtils.isNotNullEmpty(it) } == true
              val recommendStatusSuccess = (value.recommend?.status == HttpURLConnection.HTTP_OK)
              if (recommendDataExist && recommendStatusSuccess) {
                viewModel.recommendData = value.recommend
                data.add(RecentlyRecommend().also { it.recommend =  value.recommend })
              } else if (viewModel.recommendData != null && recommendFlag && withViewFlag && extraFlag) {
                data.add(RecentlyRecommend().also { it.recommend = viewModel.recommendData })
              }
              val withViewDataExist = value.withView?.resultSet?.deals?.let { StringUtils.isNotNullEmpty(it) } == true
              val withViewStatusSuccess = (value.withView?.status == HttpURLConnection.HTTP_OK)
              if (withViewDataExist && withViewStatusSuccess) {
                viewModel.withViewData = value.withView
                data.add(RecentlyWithView().also { it.withView =  value.withView })
              } else if (viewModel.withViewData != null && recommendFlag && withViewFlag && extraFlag) {
                data.add(RecentlyWithView().also { it.withView = viewModel.withViewData })
              }
              // Groups after the first follow the inserted blocks; a single group gives subList(1,
              // 1), which adds nothing.
              recentlyGroupList.let { groupList ->
                data.addAll(groupList.subList(1, groupList.size))
              }
              data.add(footer)
            }
          }
        }
      }.let { data ->
        viewModel.recentlyViewedList.value = NoticeResult.Success(data)
      }
    }
  }
}
