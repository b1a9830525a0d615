/*
 * Holds the decoded category list payload as one kotlinx.serialization model, each property tied
 * to a JSON key by @SerialName; the listImg, listText and selfCateInfo keys fill differently named
 * properties, and both banner keys reuse the category section's type.
 */
package com.renrito.category.npcategorylist.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so a payload missing any key still decodes: an absent order
 * becomes an empty list and each absent section becomes null.
 */
@Serializable
class CategoryListData(
    @SerialName("order")                val order: List<String> = listOf(),
    @SerialName("basic")                val basic: CategoryListDataBasic? = null,
    @SerialName("best")                 val best: CategoryListDataDealDataInfo? = null,
    @SerialName("allProd")              val allProd: CategoryListDataDealDataInfo? = null,
    @SerialName("category")             val category: CategoryListDataCategory? = null,
    @SerialName("listImg")              val categoryBannerImg: CategoryListDataCategory? = null,
    @SerialName("listText")             val categoryBannerTxt: CategoryListDataCategory? = null,
    @SerialName("childCateInfo")        val childCateInfo: CategoryListDataChildCategoryInfo? = null,
    @SerialName("exhibit")              val exhibit: CategoryListDataExhibit? = null,
    @SerialName("top")                  val top: CategoryListDataTop? = null,
    @SerialName("selfCateInfo")         val categorySelfCateInfo: CategorySelfCateInfo? = null
)
