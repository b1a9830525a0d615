/*
 * Holds the state of a follower list screen and runs its follow, unfollow and paging requests.
 * Each request fills the "{mId}" placeholder in a URL template taken from ApiWizard's init info
 * and calls ServiceProvider.review on the IO dispatcher. Flags are set on the Main dispatcher
 * before and after each call. Any exception becomes a null return.
 */
package com.renrito.review3.follow

import androidx.lifecycle.MutableLiveData
import com.renrito.network.ApiWizard
import com.renrito.review3.common.ResponseBoolean
import com.renrito.review3.common.Review3CommonResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Response
import app.service.ServiceProvider

class Review3FollowListVM {
    var onListNotify : ((Int) -> Unit)? = null
    var tab: Review3FollowFragment.Review3Tab = Review3FollowFragment.Review3Tab(Type.Follower)
    var follows: ArrayList<Review3FollowFragment.Review3FollowData.Item>? = null
    var mId: String = ""

    val isProgress = MutableLiveData(false)
    val isEmpty = MutableLiveData(false)

    /**
     * Sets isEmpty directly through value, so callers must be on the main thread; a null follows
     * counts as empty.
     */
    fun isEmptyList(): Boolean {
        isEmpty.value = follows.isNullOrEmpty()
        return follows.isNullOrEmpty()
    }

    val isSendLog = hashSetOf<String>()

    //리스트
    var isLastPage = true
    var isPaging = false

    /**
     * 팔로우/언팔로우 시도
     *
     * @param isFollow true : 팔로우, false : 언팔로우
     * @param id : 팔로우 대상 mId
     */
    suspend fun reqFollow(isFollow: Boolean, id: String) : Response<Review3CommonResponse<ResponseBoolean>>? {
        var response: Response<Review3CommonResponse<ResponseBoolean>>? = null
        // Progress is set before the request and cleared after it, even when the call throws,
        // because runCatching absorbs the exception.
        withContext(Dispatchers.Main) {
            isProgress.value = true
        }
        withContext(Dispatchers.IO) {
            runCatching {
                val review = ServiceProvider.review
                // When the init info lacks the URL, an empty string is passed on after
                // replacement.
                val url = if (isFollow) {
                    ApiWizard.getInstance().appInitInfo.mypage.reviewV4?.user?.follow ?: ""
                } else {
                    ApiWizard.getInstance().appInitInfo.mypage.reviewV4?.user?.unfollow ?: ""
                }.replace("{mId}", id)
                response = review.reqFollowOrUnFollow(url)
            }.onFailure {
                response = null
            }
        }
        withContext(Dispatchers.Main) {
            isProgress.value = false
        }
        return response
    }

    /**
     * Loads the next page of followers for mId and appends it to follows.
     */
    suspend fun reqPage(): Response<Review3CommonResponse<Review3FollowFragment.Review3FollowData>>? {
        var resp : Response<Review3CommonResponse<Review3FollowFragment.Review3FollowData>>? = null
        withContext(Dispatchers.Main) {
            isPaging = true
        }
        withContext(Dispatchers.IO) {
            runCatching {
                val review = ServiceProvider.review
                val url = (ApiWizard.getInstance().appInitInfo.mypage.reviewV4?.user?.followerList ?: "")
                    .replace("{mId}", mId)
                val option = hashMapOf<String, String>()
                // The last loaded item's sort key is the cursor; with no items or an empty key the
                // parameter is left out, which asks for the first page.
                val followerSortKeyEnc = follows?.lastOrNull()?.followerSortKeyEnc
                if (!followerSortKeyEnc.isNullOrEmpty()) option["lastFollowerSortKey"] = followerSortKeyEnc
                resp = review.reqFollowList(url, option)
            }.onFailure {
                resp = null
            }

            if (resp?.isSuccessful == true) {
                resp?.body()?.data?.let {
                    val followerList = it.followerList
                    // Items are appended on the IO thread, and only when follows already holds a
                    // list.
                    if (!followerList.isNullOrEmpty()) {
                        val list = follows
                        list?.addAll(followerList)
                    }
                    // Updated on any successful body with data, even when the returned page is
                    // empty.
                    isLastPage = it.isFollowerLastPage
                }
            }
        }

        withContext(Dispatchers.Main) {
            isPaging = false
        }
        return resp
    }
}
