/*
 * Looks up a navigation back stack entry by destination id through the fragment's NavController
 * each time it is invoked.
 */
package com.renrito.media.applycommonfilter

import androidx.fragment.app.Fragment
import androidx.navigation.NavBackStackEntry
import androidx.navigation.fragment.findNavController

class BackStackEntryProvider(
    private val fragment: Fragment,
    private val backStackEntryId: Int
) : () -> NavBackStackEntry {
    override fun invoke(): NavBackStackEntry = fragment.findNavController().getBackStackEntry(backStackEntryId)
}
