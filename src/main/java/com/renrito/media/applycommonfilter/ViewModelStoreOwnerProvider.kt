/*
 * Wraps an owner-producing lambda, calling it again on every invocation without caching the owner.
 */
package com.renrito.media.applycommonfilter

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreOwnerProvider(
    private val ownerProducer: () -> ViewModelStoreOwner
) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = ownerProducer()
}
