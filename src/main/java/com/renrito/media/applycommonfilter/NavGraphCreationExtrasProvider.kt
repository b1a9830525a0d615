/*
 * Supplies creation extras from the producer when it returns non-null, otherwise from the lazily
 * resolved back stack entry's defaults.
 */
package com.renrito.media.applycommonfilter

import androidx.lifecycle.viewmodel.CreationExtras
import androidx.navigation.NavBackStackEntry

class NavGraphCreationExtrasProvider(
    private val extrasProducer: (() -> CreationExtras?)?,
    private val backStackEntry: Lazy<NavBackStackEntry>
) : () -> CreationExtras {
    override fun invoke(): CreationExtras = extrasProducer?.invoke()
        ?: backStackEntry.value.defaultViewModelCreationExtras
}
