/*
 * Supplies view-model creation extras, preferring the explicit producer and otherwise falling back
 * to the lazily resolved owner's defaults.
 */
package com.renrito.review3.write

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasProvider(private val extrasProducer: (() -> CreationExtras?)?, private val ownerLazy: Lazy<*>) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        return extrasProducer?.invoke() ?: run {
            // This runs when the producer is absent or returns null; the cast throws if the
            // resolved value is not a ViewModelStoreOwner.
            val owner = ownerLazy.value as ViewModelStoreOwner
            (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
        }
    }
}
