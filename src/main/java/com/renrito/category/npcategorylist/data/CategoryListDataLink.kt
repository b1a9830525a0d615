/*
 * Wraps one category link for serialization and gives RecyclerView's DiffUtil a comparison that
 * looks only at the link's imgUrl and label; isRootItem is skipped when serializing and ignored
 * when comparing.
 */
package com.renrito.category.npcategorylist.data

import androidx.recyclerview.widget.DiffUtil
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * 카테고리 링크 데이터 model
 */
@Serializable
class CategoryListDataLink (
    val link: NpCategoryListLinkData = NpCategoryListLinkData(),
    @Transient val isRootItem: Boolean = false
) {
    companion object {
        // 아이템 비교를 위한 DIFF 클래스
        val DIFF = object : DiffUtil.ItemCallback<CategoryListDataLink>() {
            // Entries with equal imgUrl and label count as the same item even if other link fields
            // differ.
            override fun areItemsTheSame(oldItem: CategoryListDataLink, newItem: CategoryListDataLink): Boolean =
                oldItem.link.imgUrl == newItem.link.imgUrl && oldItem.link.label == newItem.link.label

            // This repeats the identity test, so any matched pair counts as unchanged.
            override fun areContentsTheSame(oldItem: CategoryListDataLink, newItem: CategoryListDataLink): Boolean {
                return oldItem.link.imgUrl == newItem.link.imgUrl && oldItem.link.label == newItem.link.label
            }
        }
    }
}
