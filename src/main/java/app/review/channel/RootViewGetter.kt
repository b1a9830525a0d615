/*
 * Reads the fragment's rooView each time, returning its current root view.
 */
package app.review.channel

import android.view.View

internal class RootViewGetter(
    private val receiver: Review3ChannelMainFragment,
) : () -> View {

    override fun invoke(): View = receiver.rooView
}
