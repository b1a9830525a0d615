/*
 * Builds the pages of a pager with at most two tabs. Position 0 is a home feed page given the feed
 * profile state, and position 1 is a store page given the store search state. Each page is stored
 * by position when it is created, so getForceUpdateI can later return it as a
 * ReviewUpdateCallback. The store page exists only when showStore is true.
 */
package app.review.ui

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.homefeed.ChannelHomeFeedFragment
import app.review.list.ReviewUpdateCallback
import app.review.profile.ReviewProfileState
import app.review.profile.StoreSearchState
import review.myfeed.Review3HomeFragment

internal class HomePagerAdapter(fragment: Fragment, private val feedShareInfo: ReviewProfileState, private val storeShareInfo : StoreSearchState,
                                private val showStore: Boolean) : FragmentStateAdapter(fragment) {
    /**
     * Holds the latest fragment created for each position. The entry is overwritten whenever the
     * pager creates that page again.
     */
    private val fragments = mutableMapOf<Int, Fragment>()
    override fun createFragment(position: Int): Fragment {
        return when (position) {
            POS_MY_FEED -> {
                ChannelHomeFeedFragment.create().also {
                    it.setHomeFeedShareInfo(feedShareInfo)
                    fragments[POS_MY_FEED] = it
                }
            }
            POS_STORE -> {
                Review3HomeFragment.create().also {
                    it.setHomeStoreShareInfo(storeShareInfo)
                    fragments[POS_STORE] = it
                }
            }
            else -> throw IllegalAccessException("잘 못 된 나의 피드 페이지 포지션 | position = $position")
        }
    }

    override fun getItemCount(): Int {
        // 스토어가 비활성화되면 탭도 비활성화!
        return if(showStore) {
            2
        } else {
            1
        }
    }

    /**
     * Returns null when the page has not been created yet or does not implement
     * ReviewUpdateCallback. For example, POS_STORE stays null while showStore is false. Any other
     * id throws.
     */
    fun getForceUpdateI(id: Int): ReviewUpdateCallback? {
        return when (id) {
            POS_MY_FEED, POS_STORE -> {
                fragments[id] as? ReviewUpdateCallback
            }
            else -> throw Throwable("존재 하지 않는 ID(${id}) 입니다")
        }
    }
    companion object {
        const val POS_MY_FEED = 0
        const val POS_STORE = 1
    }
}
