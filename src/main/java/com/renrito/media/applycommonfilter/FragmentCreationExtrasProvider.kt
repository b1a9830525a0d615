/*
 * Supplies view model creation extras: the producer's result if non-null, else the owner's default
 * extras, else CreationExtras.Empty.
 */
package com.renrito.media.applycommonfilter

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.ViewModelStoreOwner

class FragmentCreationExtrasProvider(
    private val extrasProducer: (() -> CreationExtras?)?,
    private val owner: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {
    /**
     * The lazy owner is resolved only when the producer is absent or returns null.
     */
    override fun invoke(): CreationExtras = extrasProducer?.invoke()
        ?: owner.value.let { it as? HasDefaultViewModelProviderFactory }?.defaultViewModelCreationExtras
        ?: CreationExtras.Empty
}
