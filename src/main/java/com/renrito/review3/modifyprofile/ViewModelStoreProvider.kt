/*
 * Returns the ViewModelStore of the lazily resolved owner, resolving the owner on the first
 * invoke.
 */
package com.renrito.review3.modifyprofile

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProvider(private val ownerLazy: Lazy<ViewModelStoreOwner>) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return ownerLazy.value.viewModelStore
    }
}
