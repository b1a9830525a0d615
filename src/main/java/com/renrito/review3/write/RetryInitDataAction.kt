/*
 * Retry action that requests the initial screen data again.
 */
package com.renrito.review3.write

internal class RetryInitDataAction(private val fragment: Review3WriteFragment) : () -> Unit {
    override fun invoke() {
        fragment.reqInitData()
    }
}
