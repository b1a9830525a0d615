/*
 * Callback for a category item tap, given the item and its list position.
 */
package com.renrito.review3.common

import app.review.list.ReviewCategoryItem

interface Review3CategoryFeedClickHandlerI {
    fun onClickCategory(item: ReviewCategoryItem, position: Int)
}
