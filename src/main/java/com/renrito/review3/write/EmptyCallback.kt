/*
 * Callback that does nothing, for places that require a () -> Unit.
 */
package com.renrito.review3.write

internal object EmptyCallback : () -> Unit {
    override fun invoke() = Unit
}
