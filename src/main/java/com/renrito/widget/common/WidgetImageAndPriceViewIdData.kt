/*
 * Pairs the view ids of a widget's image and its deal price.
 */
package com.renrito.widget.common

data class WidgetImageAndPriceViewIdData (
    val imageViewId : Int,
    val dealPriceViewId : Int
)
