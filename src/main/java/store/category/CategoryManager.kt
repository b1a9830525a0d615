/*
 * Holds a store's two-level category selection: the map's keys are the top-level items, and each
 * maps to its second-level list. setInitCategories loads the map first. setCurrentCategory then
 * moves the selection, sets isSelected on the items themselves and reports what to redraw as
 * (top-level changed, second-level changed). Items are matched by category code, not by identity.
 */
package store.category

import androidx.annotation.IntRange
import app.review.list.ReviewCategoryItem
import app.util5.isNotNullEmpty
import com.renrito.review3.modifyprofile.store.model.Review3SearchStore

class CategoryManager {
    var currentStoreInfo: Review3SearchStore? = null
        private set
    private var depth1Category: ReviewCategoryItem? = null
    private var depth2Category: ReviewCategoryItem? = null
    var currentCategory: ReviewCategoryItem? = null
        private set

    private var categoryMap: Map<ReviewCategoryItem, List<ReviewCategoryItem>> = mutableMapOf()

    fun getCategories(
            @IntRange(from = 1, to = 2) depth: Int
    ): List<ReviewCategoryItem> {
        if (depth == 1) return categoryMap.keys.toList()

        // With no top-level selection the code is -1, so only a key with that code would match;
        // otherwise the result is an empty list.
        val code1 = depth1Category?.category?.code ?: -1
        return categoryMap.entries.find {
            it.key.category.code == code1
        }?.value ?: emptyList()
    }

    fun isCurrentCategory(categoryDepth1Item: ReviewCategoryItem): Boolean {
        // Checks only against the stored selection of the item's own depth; items of any other
        // depth are never current.
        return when (categoryDepth1Item.depth) {
            1 -> {
                if (categoryDepth1Item.depth != 1) return false

                val category = depth1Category?.category ?: return false
                if (category.code != categoryDepth1Item.category.code) return false

                true
            }
            2 -> {
                if (categoryDepth1Item.depth != 2) return false

                val category = depth2Category?.category ?: return false
                if (category.code != categoryDepth1Item.category.code) return false

                true
            }
            else -> false
        }
    }

    fun setCurrentCategory(
            item: ReviewCategoryItem,
            isUpdateList: (Boolean, Boolean) -> Unit
    ) {
        when {
            item.depth != 1 -> {
                // Second-level items are searched only under the current top-level key.
                val code = depth1Category?.category?.code ?: -1

                val code1 = item.category.code
                var needUpdateAdapter = false

                // currentCategory is set even when nothing changed; only the flag tells the caller
                // to redraw.
                val onResult: (Boolean) -> Unit = { isUpdate ->
                    currentCategory = item
                    isUpdateList(false, isUpdate)
                }

                val depth2List =
                    categoryMap.entries.find {
                        it.key.category.code == code
                    }?.value ?: emptyList()
                if (depth2List.isNotNullEmpty()) {
                    depth2List.forEach {
                        if (it.category.code == code1) {
                            // Clicking the item that is already flagged counts as no change.
                            if (!it.isSelected) {
                                depth2Category = it
                                needUpdateAdapter = true
                            }
                        }
                        it.isSelected = it.category.code == code1
                    }
                }

                onResult(needUpdateAdapter)
            }

            else -> {
                // For a depth-1 click, a change is reported only when the matching key was not
                // already flagged. In that case the depth-2 selection moves to the first item under
                // the new key, which the caller flags selected, and both flags are passed as true.
                val code = item.category.code
                var needUpdateAdapter = false

                val onResult: (Boolean) -> Unit = { isChanged ->
                    if (isChanged) {
                        // getCategories(2) reads the depth1Category just set, so the new
                        // second-level selection is the first item under the new key.
                        depth2Category?.isSelected = false
                        depth2Category = getCategories(2).firstOrNull()
                    }
                    currentCategory = item
                    isUpdateList(isChanged, isChanged)
                }

                categoryMap.keys.forEach {
                    val isSelected = it.category.code == code

                    if (isSelected) {
                        if (!it.isSelected) {
                            depth1Category = it
                            needUpdateAdapter = true
                        }
                    }
                    it.isSelected = isSelected
                }

                onResult(needUpdateAdapter)
            }
        }
    }

    fun setInitCategories(
            storeInfo: Review3SearchStore,
            categories: Map<ReviewCategoryItem, List<ReviewCategoryItem>>,
            newSettingCallBack: (Boolean, Boolean) -> Unit
    ) {
        this.currentStoreInfo = storeInfo
        // An empty map clears the second-level selection but keeps the top-level one, and asks the
        // caller to resubmit the top-level list and hide the second level.
        if (categories.isEmpty()) {
            categoryMap = categories
            depth2Category = null
            newSettingCallBack(true, false)
            return
        }

        // Returns true when old and new keys match pairwise, in order, by code and name. Old [A,
        // B] against new [B, A] gives false, and so does any exception.
        val diffDepth1Categories = {
            val oldList = categoryMap.keys.toList()
            val newList = categories.keys.toList()

            if (oldList.size != newList.size) {
                false
            } else if (oldList.isEmpty() && newList.isEmpty()) {
                true
            } else {
                runCatching {
                    oldList.zip(newList).all { (o, n) ->
                        o.category.code == n.category.code && o.category.name == n.category.name
                    }
                }.getOrElse { false }
            }
        }

        val isSame = diffDepth1Categories()
        if (!isSame) {
            categoryMap = categories
            // If no new key is flagged selected, the previous top-level selection stays.
            categories.keys.find { it.isSelected }?.let {
                depth1Category = it
            }
            depth2Category = null
            newSettingCallBack(true, false)
            return
        }
        // When the keys match, the stored map and its flags are kept. The second level shows only
        // if a second-level item is selected.
        newSettingCallBack(false, depth2Category != null)
    }
}
