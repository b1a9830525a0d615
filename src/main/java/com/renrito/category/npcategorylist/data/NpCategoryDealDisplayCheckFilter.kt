/*
 * Serializable filter entry with explanation, idx, name, type and value fields.
 */
package com.renrito.category.npcategorylist.data

import kotlinx.serialization.Serializable

/**
 * Every field has a default, so missing keys still decode; only type accepts null.
 */
@Serializable
class NpCategoryDealDisplayCheckFilter(val explanation: String = "", val idx: Int = 0, val name: String = "", val type: String? = "", val value: String = "")
