/*
 * Returns the view model store of a lazily resolved back stack entry, scoping view models to that
 * entry.
 */
package com.renrito.media.picker

import androidx.lifecycle.ViewModelStore
import androidx.navigation.NavBackStackEntry

class ViewModelStoreProvider(
    private val backStackEntry: Lazy<NavBackStackEntry>
): () -> ViewModelStore {

    override fun invoke(): ViewModelStore {
        return backStackEntry.value.viewModelStore
    }
}
