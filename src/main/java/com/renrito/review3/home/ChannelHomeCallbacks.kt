/*
 * Implements the review list's callback interface for the channel home fragment, routing each
 * event to the fragment's view model, its view binding or the first pager page. Count changes
 * launch a coroutine in the view model's scope that reads the current state value and writes the
 * new one through a setter. Calls aimed at the first page return early once the fragment's binding
 * is null, and do nothing when that page is absent.
 */
package com.renrito.review3.home

import androidx.lifecycle.viewModelScope
import com.renrito.review3.common.ReviewBackStackUpdateMgr
import kotlinx.coroutines.launch
import app.review.list.ReviewListView

class ChannelHomeCallbacks internal constructor(private val owner: Review3ChannelHomeFragment) : ReviewListView {

    /**
     * Adds to the current total rather than replacing it: with helpfulCount at 10 and size 3, the
     * setter receives 13.
     */
    override fun addHelpfulCount(size: Long) {
        owner.viewModel.viewModelScope.launch {
            owner.viewModel.helpfulCount.value.let {
                owner.viewModel.setHelpfulCount(it + size)
            }
        }
    }

    override fun addReviewCount(size: Long) {
        owner.viewModel.viewModelScope.launch {
            owner.viewModel.reviewCount.value.let {
                owner.viewModel.setReviewCount(it + size)
            }
        }
    }

    override fun loggedIn() {
        owner.apply {
            // Set before the toast and refreshData run, so both see the flag already true.
            returnedFromLogin = true

            ReviewBackStackUpdateMgr.showNotiToast(owner, true)
            refreshData()
        }
    }

    override fun moveToFirstTab() {
        owner.binding.vListPager.currentItem = 0
    }

    override fun setCollapseStickyTab(bInvokeOnScrollChanged: Boolean) {
        owner.binding.vCollapsing.setExpanded(false, bInvokeOnScrollChanged)
    }

    override fun setExpandStickyTab(bInvokeOnScrollChanged: Boolean) {
        owner.binding.vCollapsing.setExpanded(true, bInvokeOnScrollChanged)
    }

    /**
     * Unlike addReviewCount, this replaces the count with size outright.
     */
    override fun setReviewCount(size: Long) {
        owner.viewModel.viewModelScope.launch {
            owner.viewModel.setReviewCount(size)
        }
    }

    override fun syncRecentlyUpdatedReviewSeqList() {
        owner.apply {
            // The binding is null once the fragment's view is gone, so the pager adapter is not
            // touched then.
            if (_binding == null) return

            viewpagerAdapter.getForceUpdateI(0)?.syncRecentlyUpdatedReviewSeqList()
        }
    }

    override fun updateForBan() {
        owner.apply {
            // Null when no profile or user is loaded yet, and passed to setUserInfo as is.
            val modelMId = viewModel.profileData.value?.user?.mId

            ReviewBackStackUpdateMgr.setUserInfo(modelMId, true)

            refreshData()    // 프로필 및 탭을 다시 초기화 한다.
        }
    }

    override fun updateForUserReported() {
        owner.refreshData()
    }

    override fun updateIsMineValueInList(loginMID: String?) {
        owner.apply {
            if (_binding == null) return

            viewpagerAdapter.getForceUpdateI(0)?.updateIsMineValueInList(loginMID)
        }

    }

    override fun updateProfileImageAndUserName(profileImage: String?, userName: String?) {
        owner.apply {
            if (_binding == null) return

            viewpagerAdapter.getForceUpdateI(0)?.updateProfileImageAndUserName(profileImageUrl = profileImage, userName = userName)
        }
    }
}
