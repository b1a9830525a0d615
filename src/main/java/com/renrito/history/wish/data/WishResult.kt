/*
 * Wraps one nullable result string in a serializable value.
 */
package com.renrito.history.wish.data

import kotlinx.serialization.Serializable

@Serializable
data class WishResult(
    val wishResult: String?         = null,
    ) {

    /**
     * Prints the same text a data class would generate, for example WishResult(wishResult=null)
     * when no value is set.
     */
    override fun toString(): String {
        return "WishResult(" +
               "wishResult=$wishResult"+
               ")"
    }
}
