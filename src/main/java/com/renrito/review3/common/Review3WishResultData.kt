/*
 * Wraps one serializable wish result string, with the constant text "success" kept in the
 * companion.
 */
package com.renrito.review3.common

import kotlinx.serialization.Serializable

@Serializable
class Review3WishResultData(val wishResult: String) {
    companion object {
        const val SUCCESS_TEXT: String = "success"
    }
}
