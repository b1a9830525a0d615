/*
 * Supplies the channel main fragment's baseFragment, reading it afresh on each call.
 */
package app.review.channel

import androidx.fragment.app.Fragment

internal class BaseFragmentGetterSecond(
    private val receiver: Review3ChannelMainFragment,
) : () -> Fragment {

    override fun invoke(): Fragment = receiver.baseFragment
}
