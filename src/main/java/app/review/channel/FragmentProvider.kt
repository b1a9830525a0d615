/*
 * Returns the fragment given at construction, fixed for this provider's lifetime.
 */
package app.review.channel

import androidx.fragment.app.Fragment

class FragmentProvider(
    private val fragment: Fragment,
) : () -> Fragment {

    override fun invoke(): Fragment = fragment
}
