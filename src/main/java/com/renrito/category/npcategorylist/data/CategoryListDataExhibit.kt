package com.renrito.category.npcategorylist.data

import kotlinx.serialization.Serializable

/**
 * 기획전 데이터 model
 */
@Serializable
class CategoryListDataExhibit (
    val list: List<CategoryListDataLink> = emptyList(),
    val title: String = "")
