/*
 * Serializable log record holding a response code and a body length, both optional.
 */
package com.renrito.category.npcategorylist.data

import model.BaseModel

import kotlinx.serialization.Serializable

@Serializable
class NpCategoryLogTrackingInfo(
    val code: Int? = null,
    val responseBodyLength: Long? = null,
) : BaseModel
