/*
 * Closed set of navigation payloads: nothing, an optional Bundle, a required Bundle, or the
 * previous page type.
 */
package com.renrito

import android.os.Bundle

sealed class NavigationState {
    class NoneState : NavigationState()

    class OptionalBundleState(val bundle: Bundle? = null) : NavigationState()

    class BundleState(val bundle: Bundle) : NavigationState()

    class PreviousMenuState(val previousMenu: com.renrito.MainTabActivity.PageType) : NavigationState()

    companion object {
        /**
         * One shared NoneState, created on first access.
         */
        val defaultNone by lazy { NoneState() }
    }
}
