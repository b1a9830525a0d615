/*
 * Returns the same fragment instance it was constructed with on every call.
 */
package com.renrito.media.applycommonfilter

import androidx.fragment.app.Fragment

class FragmentProvider(
    private val fragment: Fragment
) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
