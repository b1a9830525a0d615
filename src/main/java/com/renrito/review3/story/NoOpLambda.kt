/*
 * Shared callback that does nothing, for slots needing no action.
 */
package com.renrito.review3.story

internal object NoOpLambda : () -> Unit {
    override fun invoke() {}
}
