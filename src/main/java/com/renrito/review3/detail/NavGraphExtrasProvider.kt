/*
 * Builds a CreationExtras producer backed by a lazily resolved back stack entry.
 */
package com.renrito.review3.detail

import androidx.lifecycle.viewmodel.CreationExtras
import androidx.navigation.NavBackStackEntry

@Suppress("NOTHING_TO_INLINE")
internal inline fun Lazy<NavBackStackEntry>.createNavGraphExtrasProvider(
    noinline extrasProducer: (() -> CreationExtras)?,
): () -> CreationExtras {
    // Caller-supplied extras win; the lazy entry is resolved only when extrasProducer is null or
    // returns null.
    return { extrasProducer?.invoke() ?: value.defaultViewModelCreationExtras }
}
