/*
 * Reads the channel main fragment's list RecyclerView each time it is called.
 */
package app.review.channel

import androidx.recyclerview.widget.RecyclerView

internal class ListGetter(
    private val receiver: Review3ChannelMainFragment,
) : () -> RecyclerView {

    override fun invoke(): RecyclerView = receiver.list
}
