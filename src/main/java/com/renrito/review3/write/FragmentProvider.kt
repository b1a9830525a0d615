/*
 * Wraps a fragment as a function that always returns that instance.
 */
package com.renrito.review3.write

import androidx.fragment.app.Fragment

class FragmentProvider(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
