/*
 * Action that does nothing, usable wherever a () -> Unit is expected.
 */
package com.renrito.review3.write

internal object NoOpAction : () -> Unit {
    override fun invoke() = Unit
}
