/*
 * Callback wrapper that runs the retry function it was given.
 */
package com.renrito.review3.write

internal class RetryInvoker(private val retry: () -> Unit) : () -> Unit {
    override operator fun invoke() {
        retry()
    }
}
