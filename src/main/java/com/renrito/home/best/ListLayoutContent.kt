/*
 * Renders a category's best-deal screen from the activity's view model, choosing between a
 * spinner, an empty notice and a two-column list based on the loading flag and the size of
 * listData. Deals are grouped into pairs, so each LazyColumn row shows two deals side by side.
 * Clicking a deal sends an analytics event and a click log, and each row's impression log is
 * written once, tracked in activity.loadedIds. One LazyListState is shared by the list, the end
 * notice, the scroll-to-top button and the pagination hook, so all four follow the same scroll
 * position.
 */
package com.renrito.home.best

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import analytics.event.ActionEventBuilder
import com.renrito.data.Deal
import com.renrito.list.manager.home.HomeLogManager
import compose.ComposeListUtil
import compose.getTextDp
import app.text.IndexedText
import app.theme.AppColors
import app.theme.WTheme
import view.ComposeCommonTitleView
import view.ComposeDealHalfRow

/**
 * Screen content of the best list: title bar, loading indicator, empty notice or the
 * two-column deal list, plus scroll-to-top and pagination handling.
 */
@Composable
internal fun ListLayoutContent(activity: BestListActivityCompose) {
    val context = LocalContext.current
    val listState = rememberLazyListState()
    // remember with no keys keeps the reference read on first composition, so later reassignment
    // of viewModel.listData would not reach this screen; updates have to happen inside that same
    // list object.
    val list = remember {
        activity.viewModel.listData
    }
    WTheme {
        Column {
            ComposeCommonTitleView(
                activity,
                activity.viewModel,
                title = activity.categoryName + " 베스트",
                true,
                onBack = {
                    activity.onBackPressed()
                }
            )
            // weight(1f) inside the outer Column gives this box all the height left below the
            // title bar.
            Box(Modifier.fillMaxWidth().background(Color.White).weight(1f)) {
                // Comparing with true treats a null loading value as not loading.
                val loading = activity.viewModel.loading.value == true
                when {
                    loading -> {
                        CircularProgressIndicator(
                            modifier = Modifier
                                .width(50.dp)
                                .height(50.dp)
                                .align(Alignment.Center),
                            color = AppColors.appThemeColor
                        )
                    }
                    // This branch is reached only when loading is false, so an empty list while a
                    // request is running shows the spinner, not the notice.
                    list.isEmpty() -> {
                        Column(
                            Modifier.fillMaxWidth(),
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            Text(
                                modifier = Modifier.padding(top = 75.dp),
                                text = activity.categoryName,
                                color = Color(0xFFEE5555),
                                fontSize = getTextDp(14)
                            )
                            Text(
                                text = "베스트상품이 없습니다.",
                                color = Color(0xFF999999),
                                fontSize = getTextDp(14)
                            )
                        }
                    }
                    else -> {
                        LazyColumn(state = listState) {
                            // Two deals per row; an odd last row is padded with an empty Deal
                            val rows = list.chunked(2).map {
                                if (it.size < 2)
                                    it + Deal()
                                else
                                    it
                            }
                            itemsIndexed(
                                items = rows,
                                key = { _, item ->
                                    item[0].dealId
                                }
                            ) { index, item ->
                                val deal1 = item[0]
                                // Because every row was padded to two entries, item[1] always
                                // exists here.
                                val deal2 = item[1]
                                ComposeDealHalfRow(
                                    leftDeal = deal1,
                                    rightDeal = deal2,
                                    index = index,
                                    onItemClick = { deal, column ->
                                        if (deal.dealType.isNotEmpty()) {
                                            // Dimension 51 combines a 1-based category index and a
                                            // 1-based column; for example, categoryIndex 0 and
                                            // column 1 give "1_2". Dimension 54 sends "0" when
                                            // categoryId is -1.
                                            ActionEventBuilder().withActionAndLabel("APP_베스트","상품리스트전체보기_클릭","베스트상품_상품")
                                                .addDimension(IndexedText(51,"${activity.categoryIndex + 1}_${column + 1}"))
                                                .addDimension(IndexedText(53,activity.categoryName))
                                                .addDimension(IndexedText(54,if(activity.categoryId == -1) "0" else activity.categoryId.toString()))
                                                .addDimension(IndexedText(59,deal.dealType))
                                                .addDimension(IndexedText(60,deal.dealId))
                                                .send()
                                            // The click log uses code "C" and passes the raw
                                            // column and categoryId.toString(), so a categoryId of
                                            // -1 is sent as "-1" here, unlike the analytics event
                                            // above.
                                            HomeLogManager.cl01241and42(
                                                context,
                                                "42",
                                                "C",
                                                activity.categoryIndex,
                                                column,
                                                activity.categoryName,
                                                activity.categoryId.toString(),
                                                deal.dealType,
                                                deal.dealId
                                            )
                                        }
                                    }
                                )

                                // Log each row's impression only once
                                if(!activity.loadedIds.contains(index)) {
                                    // loadedIds stores row indexes, not deal ids, and it lives on
                                    // the activity. A row that scrolls back into view or is
                                    // recomposed therefore does not log again.
                                    activity.loadedIds.add(index)

                                    // The impression log uses code "I" with the deal's position in
                                    // the flat list; for example, row 3 logs positions 6 and 7.
                                    if (item[0].dealType.isNotEmpty()) {
                                        HomeLogManager.cl01241and42(
                                            context,
                                            "42",
                                            "I",
                                            activity.categoryIndex,
                                            index * 2,
                                            activity.categoryName,
                                            activity.categoryId.toString(),
                                            item[0].dealType,
                                            item[0].dealId
                                        )
                                    }
                                    // This check keeps a padding entry from being logged, but only
                                    // when its dealType is empty.
                                    if (item[1].dealType.isNotEmpty()) {
                                        HomeLogManager.cl01241and42(
                                            context,
                                            "42",
                                            "I",
                                            activity.categoryIndex,
                                            index * 2 + 1,
                                            activity.categoryName,
                                            activity.categoryId.toString(),
                                            item[1].dealType,
                                            item[1].dealId
                                        )
                                    }
                                }

                                // The notice is added after the last row only when there are at
                                // least 3 rows, which means 5 or more deals. last receives the
                                // total number of rows.
                                if(index == rows.size -1 && rows.size >= 3) {
                                    ComposeListUtil.AddNotice(listState = listState, last = index + 1)
                                }
                            }
                        }
                    }
                }
                // Placed after the content inside the Box, the scroll-to-top button is drawn on
                // top of the list and uses the list's scroll state.
                ComposeListUtil.AddListScrollTopButton(listState = listState)
            }
        }
    }
    // Pagination sits outside WTheme and the Box, and it observes the same listState with
    // threshold 5. When that hook calls next, activity.loadList runs; it also runs while the
    // spinner or empty notice is showing, since the hook is composed in every state.
    ComposeListUtil.AddListPagination(
        listState = listState,
        threshold = 5,
        next = {
            activity.loadList()
        })
}
