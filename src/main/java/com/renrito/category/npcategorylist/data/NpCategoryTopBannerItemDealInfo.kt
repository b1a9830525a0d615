/*
 * Serializable value holding one deal's prices, discount details, reference-price text and
 * shipping text.
 */
package com.renrito.category.npcategorylist.data

import kotlinx.serialization.Serializable

/**
 * Every field has a default, so keys missing from the input decode as empty text or zero; only
 * originPrice and salePrice reject null.
 */
@Serializable
class NpCategoryTopBannerItemDealInfo (

    val discountPrice: String? = "",
    val discountRate: Int? = 0,
    val discountText: String? = "",
    val discountType: String? = "",
    val freeCondition: Int? = 0,
    val originPrice: Long = 0,
    val refPriceText: String? = "",
    val refPriceType: String? = "",
    val salePrice: Long = 0,
    val salePriceSuffix: String? = "",
    val shipText: String? = ""

)
