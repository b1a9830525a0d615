/*
 * Submits each category paging snapshot to the list adapter; nothing is collected when the view
 * model or its flow is null.
 */
package com.renrito.media.picker

suspend fun collectCategoryPaging(fragment: WmpMediaPickerFragment) =
    fragment.viewModel?.categoryPagingFlow?.collect { pagingData ->
        fragment.listAdapter.submitData(pagingData)
    }
