/*
 * Holds the state behind a two-tab follower and following screen for the user `mId`. `reqInit`
 * fetches both lists on the IO dispatcher and writes captions, counts and items into `tabs` and
 * the per-tab list view models in `tabData`. `updateBackStack` then reconciles those cached lists
 * with the shared maps in `ReviewBackStackUpdateMgr` (reported, banned and follow toggles) and
 * reports whether the UI must redraw. Count changes reach the host through the nullable callbacks.
 * `tabs` and `tabData` are built in `init`, and are looked up by `Type` and its ordinal.
 */
package com.renrito.review3.follow

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import app.service.ServiceProvider

import retrofit2.Response

import com.renrito.network.ApiWizard
import com.renrito.review3.common.Review3CommonResponse
import com.renrito.review3.common.ReviewBackStackUpdateMgr

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class Review3FollowVM : ViewModel() {

    var currentTab = Type.Follower

    val title = MutableLiveData("")
    /**
     * Exposed as mutable through `isProgress`, so callers can also write it.
     */
    private var progress = MutableLiveData(false)


    private var reported = MutableLiveData(false)

    var isLogin: Boolean = false
    var isMine = false

    lateinit var tabs: Array<Review3FollowFragment.Review3Tab>
        private set
    lateinit var tabData: HashMap<Type, Review3FollowListVM>
        private set

    var onInit: (() -> Unit)? = null

    // 내 팔로잉 탭으로 이동 요청
    var onMyFollowingTab: (() -> Unit)? = null

    // 팔로잉 카운트 업데이트 요청 (for 팔로잉/언팔로잉)
    var onUpdateTabCount: ((Boolean) -> Unit)? = null

    // 팔로잉 카운트 업데이트 요청 (for 차단)
    var onUpdateTabCount2: ((Int) -> Unit)? = null

    // 팔로잉 카운트 업데이트 요청 (통합) (for 백스택)
    var onUpdateTabCount3: (() -> Unit)? = null

    // 페이지 fragment 종료 요청
    var onFinishFragment: (() -> Unit)? = null

    /**
     * Substituted for the `{mId}` placeholder in the follow-list URL and used to look up this
     * user's reported state.
     */
    var mId = ""

    // 목록 로딩 중
    val isProgress: MutableLiveData<Boolean>
        get() = progress

    // 사용자 신고됨
    val isReported: LiveData<Boolean>
        get() = reported

    // 사용자 신고됨(클릭 액션)
    val onClickIsReported: (() -> Unit)?
        get() = null


    // 팔로워 화면 초기화
    suspend fun reqInit(): Response<Review3CommonResponse<Review3FollowFragment.Review3FollowData>>? {

        // `setValue` is used here and after `withContext`, so `reqInit` must run in a main-thread
        // coroutine; inside the IO block only `postValue` is used.
        progress.value = true

        var res: Response<Review3CommonResponse<Review3FollowFragment.Review3FollowData>>? = null

        withContext(Dispatchers.IO) {
            // Any exception turns into a null result, and `progress` is still reset afterwards.
            res = runCatching {
                val rest = ServiceProvider.review
                val api = ApiWizard.getInstance().appInitInfo.run {
                    mypage.reviewV4?.user?.followList ?: ""
                }
                rest.reqFollowList(
                    url = api.replace("{mId}", mId)
                )
            }.getOrNull()?.also { res ->
                if (!res.isSuccessful) return@also
                // A non-success response or a missing body leaves all state untouched, but the
                // response is still returned.
                val data = res.body()?.data ?: return@also
                isMine = data.isMine

                // A title already set, for example by `updateBackStack` masking it, is not
                // overwritten.
                if (title.value.isNullOrEmpty()) {
                    title.postValue(data.user?.userName ?: "")
                }

                // Follower
                val followerMessage = data.followerMessage
                // Server captions replace the tab defaults only when non-empty; `getOrNull` skips
                // the write if the ordinal has no slot.
                if (!followerMessage.isNullOrEmpty()) {
                    tabs.getOrNull(Type.Follower.ordinal)?.caption = followerMessage
                }
                val noFollowerMessage = data.noFollowerMessage
                if (!noFollowerMessage.isNullOrEmpty()) {
                    tabs.getOrNull(Type.Follower.ordinal)?.emptyCaption = noFollowerMessage
                }
                tabs.getOrNull(Type.Follower.ordinal)?.count = data.followerCount
                // Only the follower list receives a last-page flag here.
                tabData[Type.Follower]?.apply {
                    follows = data.followerList
                    isLastPage = data.isFollowerLastPage
                }
                // Following
                val followingMessage = data.followingMessage
                if (!followingMessage.isNullOrEmpty()) {
                    tabs.getOrNull(Type.Following.ordinal)?.caption = followingMessage
                }
                val noFollowingMessage = data.noFollowingMessage
                if (!noFollowingMessage.isNullOrEmpty()) {
                    tabs.getOrNull(Type.Following.ordinal)?.emptyCaption = noFollowingMessage
                }
                tabs.getOrNull(Type.Following.ordinal)?.count = data.followingCount
                tabData[Type.Following]?.apply {
                    follows = data.followingList
                }
            }
        }

        progress.value = false
        return res
    }
    /**
     * 백스택 업데이트(followViewModel)
     * true: 업데이트 함
     */
    fun updateBackStack(type:Type? = null): Boolean {
        var isChgUI = false

        // A reported user gets a masked title, while `reported` is written in both cases so the
        // flag can also clear.
        val isReportedUser = ReviewBackStackUpdateMgr.getUserReported(mId) == true
        if (isReportedUser) {
            title.value = "*****"
        }
        reported.value = isReportedUser

        // With a type, only that tab's list is checked and an empty list is skipped; without a
        // type, every tab in `tabData` is checked.
        if(type != null){
            tabData[type]?.follows?.let {
                if (it.isNotEmpty()) {
                    if (updateItems(it) == true) isChgUI = true
                }

            }
        }else{

            // ++ 팔로우 팔로잉 항목 업데이트
            tabData.forEach { item ->
                item.value.follows?.let {
                    if (updateItems(it) == true) isChgUI = true
                }
            }
            // -- 팔로우 팔로잉 항목 업데이트
        }
        return isChgUI
    }

    /**
     * Mutates the list in place; removal goes through the iterator so elements can be dropped
     * during traversal.
     */
    private fun updateItems(it:MutableList<Review3FollowFragment.Review3FollowData.Item>):Boolean{
        var isChgUI = false

        val iterator = it.iterator()
        while (iterator.hasNext()) {
            val user = iterator.next()
            // Removing reported users and masking banned ones happens only on the user's own page,
            // while follow-state sync below applies on every page.
            if(isMine){
                // ++ 항목 차단 처리
                if (user.isReportedUser) {
                    iterator.remove()
                    isChgUI = true
                } else {
                    val isReportedUser =
                        ReviewBackStackUpdateMgr.userInfoMap[user.mIdEnc]?.isReportedUser
                    if (isReportedUser == true) {
                        iterator.remove()
                        isChgUI = true
                    }
                }
                // -- 항목 차단 처리

                // ++ 항목 탈퇴 처리
                var isBanned = false
                val isBannedUser =
                    ReviewBackStackUpdateMgr.userInfoMap[user.mIdEnc]?.isBanned
                // An item counts as banned if either its own flag or the shared map says so;
                // masking reports a change on every call, even for an item already masked.
                if (user.isBanned || isBannedUser == true) {
                    isBanned = true
                }

                if (isBanned) {

                    user.nickname = "*****"
                    user.profileImageUri = ""
                    user.badge = null
                    isChgUI = true
                }
                // -- 항목 탈퇴 처리
            }
            // ++ 팔로우 토글 백스택 업데이트
            val isFollowing = ReviewBackStackUpdateMgr.userFollowMap[user.mIdEnc]
            // Any entry in `userFollowMap` marks a change, even when the stored value equals the
            // item's current one.
            if (isFollowing != null) {
                user.isFollowing = isFollowing
                isChgUI = true
            }
            // -- 팔로우 토글 백스택 업데이트
        }

        return isChgUI
    }

    // 팔로워/팔로잉 탭에서 팔로우 중인 유저 수 (중복 제외)
    val totalFollowingCount : Int
        get() {
            // Reading this property first runs `updateBackStack`, so it can remove or mask list
            // items as a side effect.
            updateBackStack()

            val followerSet = tabData[Type.Follower]?.follows
                ?.filter { item -> item.isFollowing }
                ?.map { item -> item.mIdEnc }
                ?.toHashSet() ?: hashSetOf()

            val followingSet = tabData[Type.Following]?.follows
                ?.filter { item -> item.isFollowing }
                ?.map { item -> item.mIdEnc }
                ?.toHashSet() ?: hashSetOf()

            // Users followed in both tabs count once: follower set {a, b} and following set {b, c}
            // give 3.
            return followerSet.union(followingSet).size
        }

    fun updateTabCount() {
        if (isMine) {
            // An exact recount is sent only on the user's own page, while the general refresh
            // callback always fires.
            onUpdateTabCount2?.invoke(totalFollowingCount)
        }
        onUpdateTabCount3?.invoke()
    }

    // 팔로우 토글 백스택 저장 후 카운트 업데이트 요청
    fun updateBackStack(mId: String, isFollowing: Boolean) {
        // Records the toggle in the shared map so later `updateItems` passes and other screens
        // using it see it.
        ReviewBackStackUpdateMgr.userFollowMap[mId] = isFollowing
        if (isMine) {
            onUpdateTabCount?.invoke(isFollowing)
        }
        onUpdateTabCount3?.invoke()
    }

    init {
        tabs = arrayOf(
            Review3FollowFragment.Review3Tab(
                type = Type.Follower
            ),
            Review3FollowFragment.Review3Tab(
                type = Type.Following
            ),
        )

        tabData = HashMap()
        tabData[Type.Follower] = Review3FollowListVM().apply {
            // If the ordinal has no slot, the fallback creates a new tab that is not part of
            // `tabs`.
            tab = tabs.getOrElse(Type.Follower.ordinal) {
                Review3FollowFragment.Review3Tab(
                    type = Type.Follower
                )
            }
        }
        tabData[Type.Following] = Review3FollowListVM().apply {
            tab = tabs.getOrElse(Type.Following.ordinal) {
                Review3FollowFragment.Review3Tab(
                    type = Type.Following
                )
            }
        }

    }
}
