/*
 * Returns the view-model store of the lazily resolved owner, whose cast throws if it is not a
 * ViewModelStoreOwner.
 */
package com.renrito.review3.write

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProvider(private val ownerLazy: Lazy<*>) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return (ownerLazy.value as ViewModelStoreOwner).viewModelStore
    }
}
