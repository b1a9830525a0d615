/*
 * Supplies view model creation extras, preferring the given producer and otherwise using the back
 * stack entry's defaults.
 */
package com.renrito.media.picker

import androidx.lifecycle.viewmodel.CreationExtras
import androidx.navigation.NavBackStackEntry

class CreationExtrasProvider(
    private val extrasProducer: (() -> CreationExtras)?,
    private val backStackEntry: Lazy<NavBackStackEntry>
): () -> CreationExtras {

    override fun invoke(): CreationExtras {
        // The lazy back stack entry is resolved only when no producer was passed.
        return extrasProducer?.invoke()
            ?: backStackEntry.value.defaultViewModelCreationExtras
    }
}
