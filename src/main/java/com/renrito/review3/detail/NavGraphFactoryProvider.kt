/*
 * Builds a producer for the ViewModel factory of a lazily resolved back stack entry.
 */
package com.renrito.review3.detail

import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavBackStackEntry

@Suppress("NOTHING_TO_INLINE")
internal inline fun Lazy<NavBackStackEntry>.createNavGraphFactoryProvider(): () -> ViewModelProvider.Factory {
    // Reading value here resolves the lazy entry on the first call, not when the producer is
    // built.
    return { value.defaultViewModelProviderFactory }
}
