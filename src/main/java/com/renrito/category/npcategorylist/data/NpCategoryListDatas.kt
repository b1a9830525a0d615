/*
 * Serializable category-list response holding optional data and errors, with helpers reading the
 * first usable error and whether another page exists.
 */
package com.renrito.category.npcategorylist.data

import kotlinx.serialization.Serializable
import app.vo.NpCategoryResponse
import app.util5.StringUtils

@Serializable
class NpCategoryListDatas (
    val data: CategoryListData? = null,
    val errors: List<NpCategoryListError>? = null
): NpCategoryResponse {
    fun getErrorCode(): String {
        // Null or all-empty errors yield an empty string.
        return errors?.find { it.code.isNotEmpty() }?.code ?: ""
    }

    fun getErrorMsg(): String {
        return errors?.find { StringUtils.isNotNullEmpty(it.detail) }?.detail ?: ""
    }

    // Uses the best-deal pagination first, then falls back to the all-products one.
    fun isExistNextUrl(): Boolean {
        // An empty best-deal nextUrl still falls back to the all-products one.
        return (data?.best?.data?.pagination?.nextUrl?.takeIf { it.isNotEmpty() } ?: data?.allProd?.data?.pagination?.nextUrl?.takeIf { it.isNotEmpty() }) != null
    }
}
