/*
 * Callback that calls the fragment's attachment upload with true as its flag.
 */
package com.renrito.review3.write

internal class EnableInputAction(private val fragment: Review3WriteFragment) : () -> Unit {
    override operator fun invoke() {
        fragment.uploadAttachments(true)
    }
}
