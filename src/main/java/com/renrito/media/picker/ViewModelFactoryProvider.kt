/*
 * Returns the back stack entry's default view model factory, resolving the lazy entry on its first
 * invocation.
 */
package com.renrito.media.picker

import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavBackStackEntry

class ViewModelFactoryProvider(
    private val backStackEntry: Lazy<NavBackStackEntry>
): () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory {
        return backStackEntry.value.defaultViewModelProviderFactory
    }
}
