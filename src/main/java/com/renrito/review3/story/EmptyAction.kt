/*
 * Shared no-op callback for places that require a ()->Unit action.
 */
package com.renrito.review3.story

object EmptyAction: ()->Unit {
    override fun invoke() {

    }
}
