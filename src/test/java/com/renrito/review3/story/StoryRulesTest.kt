package com.renrito.review3.story

import com.renrito.review3.common.Review3UserReview
import com.renrito.review3.common.ReviewBackStackUpdateMgr
import com.renrito.review3.common.ui.feed.model.Review3FeedUiModel
import com.renrito.review3.story.common.ReviewPreviewIntentParams
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The rules the story screen's pages rest on: the list from the preview params, the selection, the member's own reviews. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class StoryRulesTest {
    private fun feed(seq: String, mId: String) = Review3FeedUiModel(Review3UserReview(reviewSeq = seq, mId = mId))

    @Test
    fun storiesFollowThePreviewListAndTheSelectedPage() {
        val feeds = listOf(feed("11", "a"), feed("12", "b"), feed("13", "a"))
        val viewModel = StoryViewModel()
        viewModel.setIntentParams(ReviewPreviewIntentParams(clickedFromFeed = feeds[1], preLoadedFeedList = feeds, clickedPositionInMediaItems = 0))
        assertEquals(listOf("11", "12", "13"), viewModel.data.value.map { it.data?.reviewSeq })

        val index = viewModel.getIndexStoryForReviewSeq("12")
        viewModel.setPageIndex(index)
        assertEquals("12", viewModel.selectedStoryReviewSeq.value)
        viewModel.setPageIndex(7)
        assertEquals("", viewModel.selectedStoryReviewSeq.value)

        viewModel.setLoggedIn("a")
        assertEquals(listOf(true, false, true), viewModel.data.value.map { it.data?.isMine })
    }

    /** The story screen's view model over two feeds' pages, and its pager holding them. */
    private fun storyPager(): Pair<StoryViewModel, ReviewStoryPagerAdapter> {
        val feeds = listOf(feed("11", "a"), feed("12", "b"))
        val viewModel = StoryViewModel()
        viewModel.setIntentParams(ReviewPreviewIntentParams(clickedFromFeed = feeds[0], preLoadedFeedList = feeds, clickedPositionInMediaItems = 0))
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val pager = ReviewStoryPagerAdapter(activity.supportFragmentManager, activity.lifecycle, viewModel)
        pager.setItemList(viewModel.data.value)
        return viewModel to pager
    }

    @Test
    fun aStoryPageKeepsItsPagerIdWhileItMovesOnThroughItsMedia() {
        // The story pager keys each page's fragment by its item id: an id that changed would drop the playing page for a new one.
        val (viewModel, pager) = storyPager()
        val id = pager.getItemId(0)
        viewModel.setPageIndex(0)
        viewModel.setSelectedStoryMediaItemPosition("11", 1, 1)
        assertEquals(id, pager.getItemId(0))
        assertNotEquals(id, pager.getItemId(1))
    }

    @Test
    fun theStoryPagerHoldsThePagesOfItsListAndDropsARemovedOne() {
        // The pager keeps a page's fragment and its saved state only while it holds the page's item id;
        // its view pager is told of a removed page as a removal, so it drops that page and no other.
        val (viewModel, pager) = storyPager()
        val first = pager.getItemId(0)
        assertTrue(pager.containsItem(first))
        assertTrue(pager.containsItem(pager.getItemId(1)))
        val told = mutableListOf<String>()
        pager.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeChanged(positionStart: Int, itemCount: Int) { told += "changed $positionStart+$itemCount" }
            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) { told += "removed $positionStart+$itemCount" }
        })
        viewModel.setPageIndex(0)
        pager.removeFragment(0)
        assertFalse(pager.containsItem(first))
        assertTrue(pager.containsItem(pager.getItemId(0)))
        assertEquals(listOf("removed 0+1"), told)
    }

    @Test
    fun anEditedReviewStaysEditedWhenALaterHelpfulChangeIsRecorded() {
        // The story screen refetches a review, and the channel feed refreshes, only while its edited flag holds.
        try {
            ReviewBackStackUpdateMgr.addFeedInfo("21", "a", isEdited = true)
            ReviewBackStackUpdateMgr.addFeedInfo("21", "a", helpfulInfo = true to 3L)
            assertEquals(true, ReviewBackStackUpdateMgr.getFeedInfo("21")?.isEdited)
        } finally {
            ReviewBackStackUpdateMgr.clear()
        }
    }
}
