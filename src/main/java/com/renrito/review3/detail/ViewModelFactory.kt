/*
 * Builds a ViewModel factory that constructs the detail view model from the fragment's navigation
 * arguments. modelClass is ignored, so each create call returns a new Review3FeedDetailViewModel,
 * whatever class was requested.
 */
package com.renrito.review3.detail

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import feature.feed.args.Review3FeedDetailViewModel

@Suppress("NOTHING_TO_INLINE")
internal inline fun Review3FeedDetailFragment.createFactory(): ViewModelProvider.Factory {
    // Captured under its own name because this inside the anonymous object refers to the factory,
    // not the fragment.
    val fragment = this
    return object : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // navArgs is read at each create call; a null mId is passed on as an empty string.
            return Review3FeedDetailViewModel(
                fragment.navArgs.reviewSeq,
                fragment.navArgs.mId ?: "",
                fragment.navArgs.fromWhere,
                fragment.navArgs.fromType
            ) as T
        }
    }
}
