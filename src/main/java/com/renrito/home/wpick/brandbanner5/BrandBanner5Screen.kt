/*
 * Builds the Compose layout of a deal list screen: a title bar above a box that stacks a loading
 * spinner, a two-column deal list and a scroll-to-top button. Loading state, the deals and the set
 * of already-logged rows all live on the activity and are read on each composition. The screen
 * only ever adds to that set. Deals are paired into rows, each drawn by BrandBanner5DealRow, and
 * impressions are logged once per row index.
 */
package com.renrito.home.wpick.brandbanner5

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import ui.brandbanner5.BrandBanner5DealRow
import compose.ComposeListUtil
import app.deal.view.ComposeCommonTitleView
import com.renrito.list.manager.home.HomeLogManager
import com.renrito.network.api.data.wpick.BrandBanner5List

internal class BrandBanner5Screen(private val activity: BrandBanner5Activity, private val context: Context, private val listState: LazyListState) {
    @Composable
    operator fun invoke() {
        Column(modifier = Modifier
            .fillMaxSize()
            .background(Color.White), verticalArrangement = Arrangement.Top) {

            // The back click defers to the activity, while the cart click only sends a log code
            // and starts no navigation here.
            ComposeCommonTitleView(activity = activity,
                title = "전체보기",
                onLeftClick = {
                    activity.onBackPressed()
                },
                onCartClick = {
                    HomeLogManager.clOnlyCode(context, "052", "21", "C")
                })

            // weight(1f) gives the box whatever height the title bar leaves, so the list fills the
            // rest of the screen.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
            ) {
                // The spinner is the box's first child, so it is drawn beneath the list rather
                // than replacing it.
                if (activity.loading.value) {

                    CircularProgressIndicator(modifier = Modifier
                        .width(50.dp)
                        .height(50.dp)
                        .align(Alignment.Center))
                }


                LazyColumn(
                    state = listState
                ) {
                    // With no deals the list gets no items, leaving only the spinner and the
                    // scroll button.
                    if (activity.itemDeals.size > 0) {
                        // Deals go two to a row; a short row gets an empty deal so every row has two entries
                        val itemDeals = activity.itemDeals.toList().chunked(2).map {
                            val rs = mutableListOf<BrandBanner5List.BrandBanner.ItemDeal>()
                            rs.addAll(it)
                            if (it.size < 2)
                                // The filler keeps item[1] valid below. For example, 5 deals give
                                // 3 rows, and the last row is [deal 5, filler].
                                rs.add(BrandBanner5List.BrandBanner.ItemDeal())
                            rs.toList()
                        }
                        // The rows are rebuilt from activity.itemDeals on every recomposition of
                        // this block.
                        items(itemDeals.size) { rowIndex ->
                            if (rowIndex == 0) Spacer(modifier = Modifier
                                .fillMaxWidth()
                                .height(16.dp))

                            val item = itemDeals[rowIndex]
                            val deal1 = item[0].deal
                            val deal2 = item[1].deal
                            BrandBanner5DealRow(
                                LocalContext.current,
                                rowIndex,
                                deal1,
                                deal2
                            )

                            // Log impressions only the first time a row is shown
                            if (!activity.indexList.contains(rowIndex)) {
                                // Nothing here clears indexList, so a logged row index stays
                                // logged for as long as the activity keeps that list.
                                activity.indexList.add(rowIndex)
                                deal1?.let {
                                    // rowIndex * 2 turns a row into the deal's absolute position:
                                    // row 3 logs positions 6 and 7. Null deals, such as a
                                    // filler's, are skipped.
                                    HomeLogManager.cl05211(context, "I", rowIndex * 2, it.dealType, it.dealId)
                                }
                                deal2?.let {
                                    HomeLogManager.cl05211(context, "I", rowIndex * 2 + 1, it.dealType, it.dealId)
                                }
                            }

                            Spacer(modifier = Modifier
                                .fillMaxWidth()
                                .height(20.dp))

                            // Only the last row gets the extra bottom space. The notice is added
                            // only when there are 3 or more rows, with scrollIndex equal to the
                            // row count.
                            if (rowIndex == itemDeals.size - 1) {
                                Spacer(modifier = Modifier
                                    .fillMaxWidth()
                                    .height(4.dp))
                                if (itemDeals.size >= 3) {
                                    ComposeListUtil.AddNotice(state = listState,
                                        scrollIndex = rowIndex + 1)
                                }
                            }

                        }
                    }
                }

                // Drawn last in the box, so the button sits on top of the list.
                ComposeListUtil.AddListScrollTopButton(listState)
            }
        }
    }
}
