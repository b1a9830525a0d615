/*
 * Shared callback that does nothing, for places that need a no-argument action.
 */
package com.renrito.review3.detail

internal object NoOpAction : () -> Unit {
    override fun invoke() { /* no-op */ }
}
