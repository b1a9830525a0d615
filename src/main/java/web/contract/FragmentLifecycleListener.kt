/*
 * Hooks for fragment destruction and user-visibility changes.
 */
package web.contract

import androidx.fragment.app.Fragment

interface FragmentLifecycleListener {
    fun onDestroy(fragment: Fragment) = Unit
    fun setUserVisibleHint(isVisibleToUser: Boolean)
}
