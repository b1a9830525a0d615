/*
 * Wraps a ViewModelStoreOwner producer, re-running it on every invoke with no caching.
 */
package com.renrito.review3.write

import androidx.lifecycle.ViewModelStoreOwner

class OwnerProvider(private val producer: () -> ViewModelStoreOwner) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = producer()
}
