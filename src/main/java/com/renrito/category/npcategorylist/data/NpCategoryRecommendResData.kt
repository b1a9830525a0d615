/*
 * Models a serializable category response in which both status and result set may be absent.
 */
package com.renrito.category.npcategorylist.data

import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import app.vo.NpCategoryResponse

@Serializable
class NpCategoryRecommendResData(
    val status: Int? = null,
    val resultSet: ResultSet? = null,
    @Transient
    val errorMsg: String = "",
) : NpCategoryResponse
