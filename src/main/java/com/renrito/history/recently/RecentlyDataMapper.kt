/*
 * Turns each list of fetch results into one RecentlyData by matching its items by type. It fills
 * in keywords when withKeyword is set and emits the result downstream.
 */
package com.renrito.history.recently

import app.recently.model.RecentlyData
import com.renrito.history.recently.data.RecentlyViewedCatalogRes
import com.renrito.history.recently.data.RecentlyViewedDeal
import com.renrito.history.recently.data.RecentlyViewedRecommend
import com.renrito.history.recently.data.RecentlyViewedStoreInfo
import com.renrito.history.recently.data.RecentlyViewedWishExistsRes
import com.renrito.history.recently.data.RecentlyWithViewedRecommend
import kotlinx.coroutines.flow.FlowCollector
import log.Logger

class RecentlyDataMapper(
  private val downstream: FlowCollector<RecentlyData>,
  private val withKeyword: Boolean,
  private val viewModel: RecentlyViewedVM,
) : FlowCollector<List<Any>> {

  override suspend fun emit(value: List<Any>) {
    Logger.d("recently data flow", "map > " + value.toString())
    RecentlyData().apply {
      // Items of other types are ignored; if two items share a type, the later one overwrites the
      // field.
      value.forEach { item ->
        when (item) {
          is RecentlyViewedWishExistsRes -> {
            // The wish-exists answer goes to the view model, not into RecentlyData.
            viewModel.wishExistsRes = item
          }
          is RecentlyViewedDeal -> {
            this.recentlyDeal = viewModel.dealWrapper(item)
          }
          is RecentlyViewedCatalogRes -> {
            this.recentlyCatalog = viewModel.catalogWrapper(item)
          }
          is RecentlyViewedStoreInfo -> {
            // One store-info answer feeds both the store list and the brand list.
            this.recentlyStore = viewModel.storeWrapper(item)
            this.recentlyBrand = viewModel.brandWrapper(item)
          }
          is RecentlyViewedRecommend -> {
            this.recommend = item
          }
          is RecentlyWithViewedRecommend -> {
            this.withView = item
          }
        }
      }
    }.also { data ->
      val keywordList = if (withKeyword) viewModel.keywordWrapper() else emptyList()
      // Keywords come from the view model, not from the upstream list, and are empty when
      // withKeyword is false.
      data.recentlyKeyword = keywordList
      downstream.emit(data)
    }
  }

}
