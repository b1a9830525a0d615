/*
 * Supplies ViewPager2 with one ReviewStoryItemFragment per StoryItem, using the item's hashCode as
 * its id. items and itemIds must stay index-aligned: setItemList rebuilds both before dispatching
 * the DiffUtil result, and removeFragment removes the same index from both. Each created fragment
 * is stored by reviewSeq, so pause, reStart and resume can reach it later. setItem triggers a
 * partial rebind carrying CHANGED_PAYLOAD, which reloads and re-initializes the matching fragment.
 */
package com.renrito.review3.story

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.DiffUtil
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.adapter.FragmentViewHolder
import com.renrito.review3.common.Review3UserReview
import log.Logger
import app.review.diff.ReviewDiffCallback
import com.renrito.review3.story.common.StoryItem

class ReviewStoryPagerAdapter(
    val fragmentManager: FragmentManager,
    val lifecycle: Lifecycle,
    val viewModel: StoryViewModel,
) : FragmentStateAdapter(fragmentManager, lifecycle) {

    companion object {
        const val TAG = "#ReviewStoryPagerAdapter"

        const val CHANGED_PAYLOAD = "changed"
    }

    var items: MutableList<StoryItem> = mutableListOf()
    /**
     * containsItem reads this list, so it must hold exactly the ids that getItemId would give for
     * the current items.
     */
    private val itemIds = ArrayList<Long>(10)
    /**
     * Entries are added in createFragment and removed only in removeFragment.
     */
    private val fragmentsByReviewSeq = mutableMapOf<String, ReviewStoryItemFragment>()

    override fun getItemCount(): Int = items.size

    override fun containsItem(itemId: Long): Boolean {
        return itemIds.contains(itemId)
    }

    /**
     * The same hashCode-based value is stored in itemIds, which lets containsItem recognise the
     * id.
     */
    override fun getItemId(position: Int): Long {
        return items[position].hashCode().toLong()
    }

    override fun createFragment(position: Int): Fragment {
        // Both data and reviewSeq must be non-null here; otherwise the !! throws.
        val reviewSeq = items[position].data?.reviewSeq!!
        val itemSize = items.size

        Logger.w(TAG, "createFragment(): index[$position] reviewSeq[$reviewSeq] itemSize[$itemSize]")
        return ReviewStoryItemFragment.newInstance(reviewSeq).also {
            fragmentsByReviewSeq[reviewSeq] = it
        }
    }

    fun setItem(reviewSeq: String, review: Review3UserReview?) {
        if (review != null) {
            // The index comes from the view model's list rather than from items, so the two lists
            // must share the same order.
            val index = viewModel.getIndexStoryForReviewSeq(reviewSeq)
            items[index].data = review
            notifyItemChanged(index, CHANGED_PAYLOAD)
        }
    }

    fun setItemList(data: List<StoryItem>?) {
        data?.let {
            Logger.d(TAG, "setItem: ${items.size} ${data.size}")
            // The diff is computed against the old items before they are replaced. Dispatching
            // happens last, so the adapter reports the new count when the updates arrive.
            val result = DiffUtil.calculateDiff(ReviewDiffCallback(items, it))
            items.clear()
            items.addAll(it)
            itemIds.clear()
            items.mapTo(itemIds) { item -> item.hashCode().toLong() }
            result.dispatchUpdatesTo(this)
        }
    }

    override fun onBindViewHolder(holder: FragmentViewHolder, position: Int, payloads: MutableList<Any>) {
        super.onBindViewHolder(holder, position, payloads)
        // A non-empty payload marks a partial update from setItem. The fragment is found by
        // FragmentStateAdapter's "f" + itemId tag, then reloaded and initialized in that order.
        if (payloads.isNotEmpty()) {
            (fragmentManager.findFragmentByTag("f" + holder.getItemId()) as? ReviewStoryItemFragment)?.eventHandler?.reload()
            (fragmentManager.findFragmentByTag("f" + holder.getItemId()) as? ReviewStoryItemFragment)?.initialize()
        }
    }

    fun pause(reviewSeq: String) {
        Logger.w(TAG, "pause(): $reviewSeq")
        fragmentsByReviewSeq[reviewSeq]?.run {
            // The isAdded guard skips fragments that are stored in the map but not currently
            // attached.
            if (isAdded) eventHandler.onStoryPause()
        }
    }

    fun reStart(reviewSeq: String) {
        Logger.w(TAG, "reStart(): $reviewSeq")
        fragmentsByReviewSeq[reviewSeq]?.run {
            if (isAdded) eventHandler.onStoryRestart()
        }
    }

    fun resume(reviewSeq: String) {
        Logger.w(TAG, "resume(): $reviewSeq")
        fragmentsByReviewSeq[reviewSeq]?.run {
            if (isAdded) eventHandler.onStoryResume()
        }
    }

    fun getFragment(reviewSeq: String): ReviewStoryItemFragment? {
        return fragmentsByReviewSeq[reviewSeq]
    }

    /**
     * Removing index 2 of 5 shifts the former index 3 into position 2. The view model then selects
     * that story, or an empty string when none remains. The currently selected story is dropped
     * from the map and the view model before the new selection is made.
     */
    fun removeFragment(position: Int) {
        Logger.w(TAG, "removeFragment(): $position")
        items.removeAt(position)
        itemIds.removeAt(position)
        fragmentsByReviewSeq.remove(viewModel.selectedStoryReviewSeq.value)
        viewModel.setPageIndex(position)
        viewModel.data.value.remove(viewModel.getStoryForReviewSeq(viewModel.selectedStoryReviewSeq.value))
        viewModel.setSelectedStoryReviewSeq(viewModel.getStory(position)?.data?.reviewSeq ?: "")
        notifyItemRemoved(position)
    }

    init {
        items.forEach {
            itemIds.add(it.hashCode().toLong())
        }
    }
}
