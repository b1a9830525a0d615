/*
 * Builds a producer that looks up the back stack entry for a given navigation graph id.
 */
package com.renrito.review3.detail

import androidx.fragment.app.Fragment
import androidx.navigation.NavBackStackEntry
import androidx.navigation.fragment.findNavController

@Suppress("NOTHING_TO_INLINE")
internal inline fun Fragment.createNavBackStackEntryProvider(
    navGraphId: Int,
): () -> NavBackStackEntry {
    // The lookup runs on each call, not at creation, and the Navigation library throws if no entry
    // with that id is on the back stack.
    return { findNavController().getBackStackEntry(navGraphId) }
}
