/*
 * Holds one category's id, name, link type, position, group and tracking stack, plus an optional
 * deep-link source.
 */
package app.vo

import category.list.CategoryListFragment
import com.renrito.category.npcategorylist.common.CategoryLogTrackingData

class CategoryLogInfo(
    val id: String,
    val name: String,
    val type: CategoryListFragment.CategoryLinkType,
    val index: Int,
    val groupId: String,
    val groupName: String,
    val logStack: List<CategoryLogTrackingData>,
    val fromDeepLink: String? = null
)
