/*
 * Each call looks up the back stack entry for a fixed destination id through the fragment's
 * NavController, so the entry is fetched fresh every time.
 */
package com.renrito.media.picker

import androidx.fragment.app.Fragment
import androidx.navigation.NavBackStackEntry
import androidx.navigation.fragment.findNavController

class NavBackStackEntryProvider(
    private val fragment: Fragment,
    private val destinationId: Int
): () -> NavBackStackEntry {

    override fun invoke(): NavBackStackEntry {
        return fragment.findNavController().getBackStackEntry(destinationId)
    }
}
