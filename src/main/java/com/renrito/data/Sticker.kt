/*
 * Pairs a display position with square and wide images; the defaults let serialized input leave
 * out any field.
 */
package com.renrito.data

import kotlinx.serialization.Serializable

@Serializable
data class Sticker (val dispPos: String = "",
                    val square: SquareImageInfo = SquareImageInfo(),
                    val wide: WideImageInfo = WideImageInfo()
)
