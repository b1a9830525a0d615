package com.renrito.review3.follow

/**
 * A reusable callback that redraws one row by position, and does nothing while the list has no
 * adapter.
 */
class NotifyItemChangedAction(private val fragment: FollowListFragment) : (Int) -> Unit {
    override fun invoke(position: Int) {
        fragment.binding.list.adapter?.notifyItemChanged(position)
    }
}
