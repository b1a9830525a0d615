/*
 * Wraps a searched store as a list item and supplies a DiffUtil callback that decides whether two
 * wrapped stores differ, comparing the store's fields including the link's value.
 */
package com.renrito.review3.modifyprofile.store.model

import androidx.recyclerview.widget.DiffUtil

class Review3AddStoreUiModel(val store: Review3SearchStore) {

    companion object {
        val DIFF = object : DiffUtil.ItemCallback<Review3AddStoreUiModel>() {
            override fun areItemsTheSame(oldItem: Review3AddStoreUiModel, newItem: Review3AddStoreUiModel) =
                isSame(oldItem, newItem)

            override fun areContentsTheSame(oldItem: Review3AddStoreUiModel, newItem: Review3AddStoreUiModel) =
                isSame(oldItem, newItem)

            // Identity and contents use the same check, so an edit to any compared field makes
            // DiffUtil treat the row as removed and reinserted rather than changed.
            private fun isSame(oldItem: Review3AddStoreUiModel, newItem: Review3AddStoreUiModel) =
                oldItem.store.introduction == newItem.store.introduction
                        && oldItem.store.key == newItem.store.key
                        && oldItem.store.link?.value == newItem.store.link?.value
                        && oldItem.store.name == newItem.store.name
                        && oldItem.store.type == newItem.store.type
        }
    }
}
