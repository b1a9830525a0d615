/*
 * Shared no-op callback, used for the "no" button of the register confirm popup.
 */
package com.renrito.review3.write

internal object EmptyAction : () -> Unit {
    override operator fun invoke() {}
}
