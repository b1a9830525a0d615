/*
 * Applies changes recorded in ReviewBackStackUpdateMgr to an already loaded feed list when a
 * screen resumes, using caller callbacks to redraw single rows, reload everything, or fall
 * through. onUpdateLocalFeeds picks one branch by priority: changed review entries first, then
 * banned users, then wish states. The private helpers change the feed models in place and then
 * notify each row by the position held as its pair's first value.
 */
package com.renrito.review3.common

import com.renrito.review3.common.ui.feed.model.Review3FeedUiModel

interface OnResumeBackStackChannelMainFeedUpdateProt {
    /**
     * 메인 화면 피드 화면
     * 피드 수정, 삭제 : refresh
     * 이외 나머지는 개별 아이템 변경
     */
    fun onUpdateLocalFeeds(
        getLocalFeedsFunc: () -> List<Pair<Int, Review3FeedUiModel>>,
        notifyItemChange: (Int) -> Unit = {},
        refresh: () -> Unit = {},
        onElse: () -> Unit = {}
    ) {
        // Keys are review sequence strings; when the map is empty, the ban and wish checks run
        // instead, and at most one of them.
        val changedFeedSeqList = ReviewBackStackUpdateMgr.feedInfoMap.keys.toList()
        if (changedFeedSeqList.isNotEmpty()) {
            val localFeeds = getLocalFeedsFunc()
            // Matching is by reviewSeq, so entries for reviews not in this list are ignored; if
            // none match, onElse runs and ban and wish updates are skipped.
            val changedIndividualFeedList = getChangedFeedFromLocalFeedList(localFeeds, changedFeedSeqList)
            if (changedIndividualFeedList.isNotEmpty()) onDoChangedIndividualFeed(localFeeds, changedIndividualFeedList, notifyItemChange, refresh)
            else onElse()
        } else if (ReviewBackStackUpdateMgr.isExistUserBanned()) {
            setStatusBanFeeds(getLocalFeedsFunc(), notifyItemChange)
        } else if (ReviewBackStackUpdateMgr.isExistWishProductNo()) {
            setStatusWishProducts(getLocalFeedsFunc(), notifyItemChange)
        } else {
            onElse()
        }
    }

    private fun getChangedFeedFromLocalFeedList(
        localFeeds: List<Pair<Int, Review3FeedUiModel>>,
        changedSeqList: List<String>
    ): List<Pair<Int, Review3FeedUiModel>> {
        return localFeeds.asSequence().filter {
            changedSeqList.any { reviewSeq -> reviewSeq == it.second.data.reviewSeq }
        }.toList()
    }

    /**
     * Only loaded reviews that have a recorded entry can count, and one edited or deleted entry is
     * enough to return true.
     */
    private fun isExistEditAndDeleted(localFeeds: List<Pair<Int, Review3FeedUiModel>>): Boolean {
        return localFeeds.any {
            val feedInfo = ReviewBackStackUpdateMgr.feedInfoMap[it.second.data.reviewSeq]
            feedInfo?.isEdited == true || feedInfo?.isDeleted == true
        }
    }

    private fun onDoChangedIndividualFeed(
        localFeeds: List<Pair<Int, Review3FeedUiModel>>,
        changedIndividualFeedList: List<Pair<Int, Review3FeedUiModel>>,
        notifyItemChange: (Int) -> Unit,
        refresh: () -> Unit
    ) {
        // A refresh replaces all per-item work, so ban and wish states are not applied on this
        // path.
        if (isExistEditAndDeleted(localFeeds)) {
            refresh()
        } else {
            setStatusIndividual(changedIndividualFeedList, notifyItemChange)
            if (ReviewBackStackUpdateMgr.isExistUserBanned()) setStatusBanFeeds(localFeeds, notifyItemChange)
            if (ReviewBackStackUpdateMgr.isExistWishProductNo()) setStatusWishProducts(localFeeds, notifyItemChange)
        }
    }

    private fun setStatusBanFeeds(list: List<Pair<Int, Review3FeedUiModel>>, notifyItemChange: (Int) -> Unit) {
        list.forEach { item ->
            ReviewBackStackUpdateMgr.getUserBanned(item.second.data.mId)?.let {
                item.second.data.isBanned = it
                notifyItemChange(item.first)
            }
        }
    }

    private fun setStatusIndividual(list: List<Pair<Int, Review3FeedUiModel>>, notifyItemChange: (Int) -> Unit) {
        list.forEach { item ->
            val feedInfo = ReviewBackStackUpdateMgr.feedInfoMap[item.second.data.reviewSeq]
            // Each field is copied only when its recorded value is non-null, so a partial record
            // keeps the row's other values.
            feedInfo?.isHelpful?.let {
                item.second.data.isHelpful = it
            }
            feedInfo?.isHelpfulCount?.let {
                item.second.data.helpfulCount = it.toLong()
            }
            feedInfo?.isReportedFeed?.let {
                item.second.data.isReported = it
            }
            feedInfo?.productWish?.let {
                item.second.data.isWishlist = it.isWish
            }
            // Every matched row is notified, even when no field was copied.
            notifyItemChange(item.first)
        }
    }

    private fun setStatusWishProducts(list: List<Pair<Int, Review3FeedUiModel>>, notifyItemChange: (Int) -> Unit) {
        list.forEach { item ->
            ReviewBackStackUpdateMgr.getWishProductState(item.second.data.productNo)?.let {
                item.second.data.isWishlist = it
                notifyItemChange(item.first)
            }
        }
    }
}
