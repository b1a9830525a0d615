/*
 * Resolves ViewModel creation extras on demand. It prefers the given provider's result, then the
 * owner's default extras, and finally CreationExtras.Empty.
 */
package com.renrito.review3.modifyprofile

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasProvider(private val extrasProvider: (() -> CreationExtras?)?, private val ownerLazy: Lazy<ViewModelStoreOwner>) : () -> CreationExtras  {
    override fun invoke(): CreationExtras {
        // ownerLazy is read only when the provider is absent or returns null.
        return (extrasProvider?.invoke() ?:
        (ownerLazy.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras) ?: CreationExtras.Empty
    }
}
