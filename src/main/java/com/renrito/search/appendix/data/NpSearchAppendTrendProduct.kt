/*
 * Carries one trend product's price, discount, rating, sales count, image, link and ad tracker,
 * decoded with kotlinx.serialization.
 */
package com.renrito.search.appendix.data

import com.renrito.network.api.data.ad.Tracker
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so keys missing from the input decode as zero or null.
 */
@Serializable
data class NpSearchAppendTrendProduct(
    val discountPrice: Long = 0,
    val discountRate: Int = 0,
    val dispNm: String? = null,
    val link: NpSearchAppendTrendLink? = null,
    val mediumImgUrl: String? = null,
    val reviewAvgPoint: Float = 0f,
    val salePriceSuffix: String? = null,
    val salesCount: Long = 0,
    val tracker: Tracker? = null
)
