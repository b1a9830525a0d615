/*
 * Singleton holding in-memory changes made on one screen so that screens below it in the back
 * stack can apply them when they return. Feed states are keyed by review sequence, wish states by
 * product number and ban or report states by member id. Follow changes, a changed profile image
 * URL and login snapshots per screen key are also kept here. addFeedInfo creates or updates a feed
 * entry, and setUserInfo copies member state onto every recorded feed by that member. clear()
 * resets everything, with login snapshots optional, and isChangedLoginState consumes a snapshot
 * when read.
 */
package com.renrito.review3.common

import androidx.fragment.app.Fragment
import app.login.AppLoginManager
import app.util3.AppUtils
import app.util5.StringUtils
import toast.toastInfoIcon
import kotlin.Pair

object ReviewBackStackUpdateMgr {

    const val MSG_LOGIN_CHANGED = "로그인 상태가 변경되어 화면을 새롭게 구성합니다."
    const val MSG_PROFILE_CHANGED = "프로필 정보가 변경되어 화면을 새롭게 구성합니다."

    /**
     * 채널관리 - 프로필 이미지 변경값 적용 필요할때 사용
     */
    private var changedProfileImageUrl: String? = null
    /**
     * Stores the URL; isNeedUpdateChannelProfileImage stays true for any non-empty value until
     * clear() sets it back to null.
     */
    fun setNeedUpdateChannelProfileImage(changedProfileImageUrl: String) {
        this.changedProfileImageUrl = changedProfileImageUrl
    }

    fun getChangedProfileImage() = changedProfileImageUrl
    var isNeedRefreshChannelMain = false
        private set

    fun isNeedUpdateChannelProfileImage(): Boolean {
        return StringUtils.isNotNullEmpty(changedProfileImageUrl)
    }

    /**
     * clear() must run first because it resets isNeedRefreshChannelMain to false; it also wipes
     * login snapshots and every map, so this flag becomes the only pending change.
     */
    fun setEnabledRefreshChannelMainFlag() {
        clear()
        isNeedRefreshChannelMain = true
    }


    /**
     * 회원팔로우 - 팔로잉/팔로워 리스트 팔로잉 변경대상 추가/삭제
     */
    private var changedFollowStatusMap = mutableMapOf<String, Boolean>()
    /**
     * Keeps only the net change per member: the first call stores the value, a repeat with the
     * same value keeps it, and an opposite value removes the entry; for example, following and
     * then unfollowing "a" leaves the map empty.
     */
    fun setChangedFollow(mId: String, isFollow: Boolean) {
        val orgVal = changedFollowStatusMap[mId]
        if (orgVal == null) {
            changedFollowStatusMap[mId] = isFollow
        } else {
            if (orgVal != isFollow) { // 팔로우 상태가 변경되었으면 map에서 지움.
                changedFollowStatusMap.remove(mId)
            }
        }
    }

    /**
     * True while at least one member still has a net follow change.
     */
    fun isChangedFollowStatus(): Boolean {
        return changedFollowStatusMap.isNotEmpty()
    }

    /**
     * 백스택 피드정보
     */
    val feedInfoMap = mutableMapOf<String, BackStackFeedInfo>()

    /**
     * Null means no change has been recorded for that review.
     */
    fun getFeedInfo(reviewSeq: String): BackStackFeedInfo? {
        return feedInfoMap[reviewSeq]
    }

    /**
     * 백스택 (상품)찜 상태 정보
     */
    private val productWishMap = mutableMapOf<String, BackStackProductWishInfo>()

    /**
     * Null means the product is unknown, which is different from a recorded false.
     */
    fun getWishProductState(productNo: String): Boolean? {
        return productWishMap[productNo]?.isWish
    }

    fun isExistWishProductNo(): Boolean {
        return productWishMap.isNotEmpty()
    }

    /**
     * 백스택 차단멤버, 신고멤버 정보
     */
    val userInfoMap = mutableMapOf<String, BackStackUserInfo>()
    val userFollowMap = mutableMapOf<String, Boolean>()

    /**
     * Null means no entry exists for the member; the same holds for getUserReported.
     */
    fun getUserBanned(mId: String): Boolean? {
        return userInfoMap[mId]?.isBanned
    }

    fun getUserReported(mId: String): Boolean? {
        return userInfoMap[mId]?.isReportedUser
    }

    fun isExistUserBanned(): Boolean {
        return userInfoMap.isNotEmpty()
    }

    /**
     * 백스택 로그인 상태 정보
     */
    private val nonLoginBackStackList = mutableMapOf<String, Pair<Boolean, String?>>()

    /**
     * The snapshot is removed whether or not it differs, so a second call for the same key returns
     * false until setLoginState runs again. Both the login flag and the user id are compared, so
     * switching accounts while logged in also counts as changed.
     */
    fun isChangedLoginState(stackClassKey: String): Boolean {
        if (nonLoginBackStackList.containsKey(stackClassKey)) {
            val oldLoginInfo = nonLoginBackStackList[stackClassKey]
            nonLoginBackStackList.remove(stackClassKey)
            if (oldLoginInfo?.first != AppLoginManager.getInstance().isLogin(AppUtils.appContext)
                || oldLoginInfo?.second != AppLoginManager.getInstance().getUserId()
            )
                return true
        }
        return false
    }

    /**
     * Replaces any earlier snapshot for the key with the current login flag and user id.
     */
    fun setLoginState(stackClassKey: String) {
        nonLoginBackStackList[stackClassKey] = Pair(AppLoginManager.getInstance().isLogin(AppUtils.appContext), AppLoginManager.getInstance().userId)
    }

    fun removeLoginState(stackClassKey: String) {
        nonLoginBackStackList.remove(stackClassKey)
    }

    /**
     * 백스택 상태정보 추가
     */
    fun addFeedInfo(
        reviewSeq: String,
        mId: String,
        isBanned: Boolean? = null,
        helpfulInfo: Pair<Boolean, Long>? = null,
        isReportedFeed: Boolean? = null,
        isReportedUser: Boolean? = null,
        isDeleted: Boolean? = null,
        productWish: Pair<String, Boolean>? = null,
        isEdited: Boolean? = null
    ) {
        // The entry is created only once; later calls update it in place, so fields set earlier
        // stay when a later call passes null.
        if (!feedInfoMap.containsKey(reviewSeq)) {
            val feedInfo = BackStackFeedInfo(reviewSeq, mId)
            feedInfoMap[reviewSeq] = feedInfo
        }
        setFeedInfo(reviewSeq, mId, isBanned, helpfulInfo, isReportedFeed, isReportedUser, isDeleted, productWish, isEdited)
    }

    private fun setFeedInfo(
        reviewSeq: String,
        mId: String,
        isBanned: Boolean? = null,
        helpfulInfo: Pair<Boolean, Long>? = null,
        isReportedFeed: Boolean? = null,
        isReportedUser: Boolean? = null,
        isDeleted: Boolean? = null,
        productWish: Pair<String, Boolean>? = null,
        isEdited: Boolean? = null
    ) {
        // The assertion depends on addFeedInfo having inserted the entry, and this private method
        // is only called from there.
        val feedInfo = feedInfoMap[reviewSeq]!!
        helpfulInfo?.let {
            feedInfo.isHelpful = it.first
            feedInfo.isHelpfulCount = it.second
        }
        isReportedUser?.let {
            feedInfo.isReportedUser = it
        }
        isReportedFeed?.let {
            feedInfo.isReportedFeed = it

        }
        isDeleted?.let {
            feedInfo.isDeleted = it
        }
        productWish?.let {
            // When the feed already has a wish object, only isWish changes and the product number
            // from the first call is kept; productWishMap holds the same object, so
            // getWishProductState sees the new value.
            if (feedInfo.productWish != null) {
                feedInfo.productWish!!.isWish = it.second
            } else {
                val wishData = BackStackProductWishInfo(it.first, it.second)
                feedInfo.productWish = wishData
                productWishMap[it.first] = wishData
            }
        }
        // mId is overwritten on every call, even when all optional arguments are null.
        feedInfo.mId = mId
        isBanned?.let {
            feedInfo.isBanned = it
            // Ban state also goes through setUserInfo, so every other recorded feed by the same
            // member gets the same value.
            this.setUserInfo(mId, isBanned)
        }
        // Like the other optional fields, isEdited is applied only when not null.
        isEdited?.let {
            feedInfo.isEdited = it
        }
    }

    /**
     * A null mId does nothing. A new member entry stores false for null arguments, while an
     * existing entry takes only the non-null ones.
     */
    fun setUserInfo(mId: String?, isBanned: Boolean? = null, isReportedUser: Boolean? = null) {
        /**
         * userInfoMap 설정
         */
        mId ?: return
        if (userInfoMap.containsKey(mId)) {
            isBanned?.let {
                userInfoMap[mId]!!.isBanned = it
            }
            isReportedUser?.let {
                userInfoMap[mId]!!.isReportedUser = it
            }
        } else {
            val userInfo = BackStackUserInfo(mId, isBanned ?: false, isReportedUser ?: false)
            userInfoMap[mId] = userInfo
        }
        /**
         * feedInfoMap에 반영
         */
        val map = mutableMapOf<String, BackStackFeedInfo>()
        // Matching feeds are collected first and then updated; for example, banning "m1" marks
        // every recorded feed whose mId is "m1".
        feedInfoMap.forEach {
            if (it.value.mId == mId) {
                map[it.key] = it.value
            }
        }
        map.forEach { (_, feedInfo) ->
            isBanned?.let {
                feedInfo.isBanned = it
            }
            isReportedUser?.let {
                feedInfo.isReportedUser = it
            }
        }

    }

    /**
     * Passing false keeps the login snapshots, so screens can still detect a login change after
     * the other state is reset.
     */
    fun clear(isClearLoginState: Boolean = true) {
        if (isClearLoginState) {
            nonLoginBackStackList.clear()
        }
        feedInfoMap.clear()
        productWishMap.clear()
        userInfoMap.clear()
        userFollowMap.clear()
        isNeedRefreshChannelMain = false
        changedProfileImageUrl = null
        changedFollowStatusMap.clear()
    }


    fun showNotiToast(fragment: Fragment, isChangedLogin: Boolean? = null, isChangedProfile: Boolean? = null) {
        if (isChangedLogin == null && isChangedProfile == null) {
            return
        }
        // The login message takes priority when both flags are true.
        val msg = when {
            isChangedLogin == true -> MSG_LOGIN_CHANGED
            isChangedProfile == true -> MSG_PROFILE_CHANGED
            else -> ""
        }
        fragment.requireContext().toastInfoIcon(msg)
    }

}
