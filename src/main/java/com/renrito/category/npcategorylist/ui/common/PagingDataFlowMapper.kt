package com.renrito.category.npcategorylist.ui.common

import androidx.paging.PagingData
import androidx.paging.insertSeparators
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.category.list2.ListItem2

/**
 * division item에 중간에 끼어드는 Item 생성 동작
 */
class PagingDataFlowMapper(private val source: Flow<PagingData<ListItem2>>, private val viewModel: NpCategoryListViewModel): Flow<PagingData<ListItem2>> {
    override suspend fun collect(collector: FlowCollector<PagingData<ListItem2>>) {
        // Each collection wraps the downstream collector, so every new PagingData generation gets
        // separators.
        source.collect(PagingDataCollector(collector, viewModel))
    }

    class PagingDataCollector(private val collector: FlowCollector<PagingData<ListItem2>>, private val viewModel: NpCategoryListViewModel) : FlowCollector<PagingData<ListItem2>> {
        override suspend fun emit(value: PagingData<ListItem2>) {
            // Separators go only between two real items, never before the first or after the last.
            // A null from getSeparator inserts nothing.
            collector.emit(value.insertSeparators { before: ListItem2?, after: ListItem2? ->
                if (after == null) {
                    // we're at the end of the list, nothing to separate here
                    null
                } else if (before == null) {
                    // we're at the beginning of the list
                    null
                } else {
                    viewModel.getSeparator(before = before, after = after)
                }

            })
        }
    }
}
