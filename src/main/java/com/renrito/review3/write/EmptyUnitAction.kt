/*
 * A shared no-op function object for any place a () -> Unit callback is needed.
 */
package com.renrito.review3.write

internal object EmptyUnitAction: () -> Unit {
    override fun invoke() {}
}
