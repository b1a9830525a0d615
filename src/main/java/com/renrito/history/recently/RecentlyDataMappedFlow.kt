/*
 * Wraps an upstream flow of raw fetch results so that each collection passes every list through a
 * new RecentlyDataMapper before it reaches the collector.
 */
package com.renrito.history.recently

import app.recently.model.RecentlyData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class RecentlyDataMappedFlow(
  private val upstream: Flow<List<Any>>,
  private val withKeyword: Boolean,
  private val viewModel: RecentlyViewedVM,
) : Flow<RecentlyData> {

  override suspend fun collect(collector: FlowCollector<RecentlyData>) {
    upstream.collect(RecentlyDataMapper(collector, withKeyword, viewModel))
  }

}
