/*
 * Retry action that calls registerEdit on the fragment again.
 */
package com.renrito.review3.write

internal class RetryRegisterAction(private val fragment: Review3WriteFragment) : () -> Unit {
    override fun invoke() {
        fragment.registerEdit()
    }
}
