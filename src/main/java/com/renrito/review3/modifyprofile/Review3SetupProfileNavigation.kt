/*
 * Builds the action that leaves profile setup for the navigationGraphWmpMediaHost destination,
 * carrying no arguments.
 */
package com.renrito.review3.modifyprofile

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.renrito.R

class Review3SetupProfileNavigation {
    companion object {
        fun actionSetupProfileToNavigationGraphWmpMediaHost(): NavDirections {
            return ActionOnlyNavDirections(R.id.navigationGraphWmpMediaHost)
        }
    }
}
