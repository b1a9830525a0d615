/*
 * Builds a producer for the ViewModelStore of a lazily resolved back stack entry.
 */
package com.renrito.review3.detail

import androidx.lifecycle.ViewModelStore
import androidx.navigation.NavBackStackEntry

@Suppress("NOTHING_TO_INLINE")
internal inline fun Lazy<NavBackStackEntry>.createNavGraphStoreProvider(): () -> ViewModelStore {
    // The entry is resolved here, on the first call.
    return { value.viewModelStore }
}
