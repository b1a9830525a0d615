/*
 * Adapts the home fragment's onBackPressed into a plain no-argument function object.
 */
package com.renrito.review3.home

internal class BackPressedFunction(private val receiver: Review3ChannelHomeFragment) : () -> Unit {
    override fun invoke() {
        receiver.onBackPressed()
    }
}
