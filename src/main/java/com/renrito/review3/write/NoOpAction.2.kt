package com.renrito.review3.write

/**
 * Shared stateless action for callbacks that must do nothing when invoked.
 */
object NoOpAction : () -> Unit {
    override fun invoke() {
        /* nothing */
    }
}
