package app.review.ui

import androidx.lifecycle.viewModelScope
import com.renrito.review3.common.FromType
import com.renrito.review3.common.FromWhere
import com.renrito.review3.common.Review3LoadingStateFlowHelper
import com.renrito.review3.common.Review3NetworkUiViewModel
import com.renrito.review3.common.Review3ProfileData
import com.renrito.review3.common.ReviewRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * isBaseStack defaults to true only when opened from ACTIVITY.
 */
class Review3ChannelHomeViewModel(
    val mId: String, val fromWhere: FromWhere, val fromType: FromType, val isBaseStack: Boolean = fromType == FromType.ACTIVITY
): Review3NetworkUiViewModel() {

    /**
     * Lazily created repository
     */
    val repository: ReviewRepository by lazy {
        ReviewRepository()
    }

    /**
     * Profile data paired with whether only the profile was updated
     */
    private val _profileAndUpdateInfo: MutableStateFlow<Pair<Review3ProfileData, Boolean>?> = MutableStateFlow(null)
    val profileAndUpdateInfo: StateFlow<Pair<Review3ProfileData, Boolean>?> = _profileAndUpdateInfo

    /**
     * Profile data
     */
    private val _profileData: MutableStateFlow<Review3ProfileData?> = MutableStateFlow(null)
    val profileData: StateFlow<Review3ProfileData?> = _profileData

    /**
     * Profile accessibility
     */
    private val _profileAccessibility: MutableStateFlow<Boolean> = MutableStateFlow(true)
    val profileAccessibility: StateFlow<Boolean> = _profileAccessibility

    /**
     * Profile image url
     */
    private val _profileUiImageUrl: MutableStateFlow<String> = MutableStateFlow("")
    val profileUiImageUrl: StateFlow<String> = _profileUiImageUrl

    /**
     * Profile name
     */
    private val _profileUiUserName: MutableStateFlow<String> = MutableStateFlow("")
    val profileUiUserName: StateFlow<String> = _profileUiUserName

    /**
     * Review count state
     */
    private val _reviewCount: MutableStateFlow<Long> = MutableStateFlow(0L)
    val reviewCount: StateFlow<Long> = _reviewCount

    /**
     * Helpful count state
     */
    private val _helpfulCount: MutableStateFlow<Long> = MutableStateFlow(0L)
    val helpfulCount: StateFlow<Long> = _helpfulCount

    /**
     * Follower count state
     */
    private val _followerCount: MutableStateFlow<Long> = MutableStateFlow(0L)
    val followerCount: StateFlow<Long> = _followerCount

    /**
     * Following count state
     */
    private val _followingCount: MutableStateFlow<Long> = MutableStateFlow(0L)
    val followingCount: StateFlow<Long> = _followingCount

    /**
     * Create topic / follow button state
     */
    private val _createTopicAndFollowBtnState: MutableStateFlow<ChannelMenuAction> = MutableStateFlow(ChannelMenuAction.CREATE_TOPIC)
    val createTopicAndFollowBtnState: StateFlow<ChannelMenuAction> = _createTopicAndFollowBtnState

    /**
     * Loading state of the follow request
     */
    val networkDoFollowStateHelper = Review3LoadingStateFlowHelper()

    /**
     * Returns the profile image URL, or empty when the user is reported or banned and not mine
     */
    fun getProfileImage(profileData: Review3ProfileData): String?  = if(profileData.user.isUserReported || profileData.user.isBanned){
        // Hiding applies only to other users' channels; the owner still sees their own image.
        if(!profileData.isMine){
            ""
        } else {
            profileData.user.profileImageUri
        }
    } else {
        profileData.user.profileImageUri
    }

    /**
     * Returns the user name, or a masked name when the user is reported or banned and not mine
     */
    fun getUserNickName(profileData: Review3ProfileData): String? = if(profileData.user.isUserReported || profileData.user.isBanned){
        // Other users' names are replaced with a fixed mask when reported or banned.
        if(!profileData.isMine){
            "*****"
        } else {
            profileData.user.userName
        }
    } else {
        profileData.user.userName
    }


    /**
     * Adds to the follower count, never going below zero
     *
     * @param followPlus amount to add
     */
    suspend fun addFollowerCount(followPlus: Long) {
        // Clamps at zero. A count of 0 with followPlus -1 stays 0, and 5 with +1 gives 6.
        _followerCount.emit(if(_followerCount.value + followPlus < 0) 0 else _followerCount.value + followPlus)
    }

    /**
     * Updates the profile accessibility
     *
     * @param isCase whether the profile is accessible
     */
    fun setAccessibility(isCase: Boolean){
        // Mutates the held profile's user so later reads of profileData agree with the new flag.
        // It does nothing while no profile has been set.
        _profileData.value?.user?.also {
            it.profileAccessible = isCase
        }
        // Emitted in a new coroutine, so the flow may update after this function returns, even
        // after the later setters in setProfileData.
        viewModelScope.launch {
            _profileAccessibility.emit(isCase)
        }
    }

    /**
     * Create topic / follow button state
     */
    suspend fun setCreateTopicAndFollowBtnState(
        isMine: Boolean, follow: Boolean, isAccessible: Boolean, isReported: Boolean
    ){
        _createTopicAndFollowBtnState.emit(
            if(isMine){
                // The owner always gets CREATE_TOPIC, whatever the follow, accessibility or report
                // flags say.
                ChannelMenuAction.CREATE_TOPIC
            } else {
                // The caller's isAccessible is true when the profile should be blocked:
                // setProfileData passes banned or not accessible. So the button is hidden for a
                // blocked or reported profile owned by someone else.
                if(isAccessible || isReported){
                    ChannelMenuAction.HIDE
                } else {
                    if(follow){
                        ChannelMenuAction.FOLLOWING
                    } else {
                        ChannelMenuAction.UN_FOLLOWING
                    }
                }
            }
        )
    }

    /**
     * Follower count
     */
    suspend fun setFollowerCount(count: Long) {
        _followerCount.emit(count)
    }

    /**
     * Following count
     */
    suspend fun setFollowingCount(count: Long) {
        _followingCount.emit(count)
    }

    /**
     * Helpful count
     */
    suspend fun setHelpfulCount(count: Long) {
        _helpfulCount.emit(count)
    }

    /**
     * Profile data
     */
    suspend fun setProfileData(profileData: Review3ProfileData, isUpdateOnlyProfile: Boolean) {
        val imageTypes = profileData.marketingChannelList.map { it.marketingChannelType }
        val imageUrls = profileData.marketingChannelList.map { it.link?.imgUrl }

        // Both lists are mapped from the same marketingChannelList, so their indices line up. This
        // copies each link's imgUrl onto its channel type in place, and a null link or URL becomes
        // "".
        imageTypes.indices.forEach { imageIdx ->
            imageTypes[imageIdx].imgUrl=imageUrls[imageIdx].orEmpty()
        }
        // The profile is emitted before the pair, so collectors of the pair can read the same
        // profile from profileData.
        _profileData.emit(profileData)
        _profileAndUpdateInfo.emit(profileData to isUpdateOnlyProfile)
        _profileUiImageUrl.emit(getProfileImage(profileData).orEmpty())
        _profileUiUserName.emit(getUserNickName(profileData).orEmpty())
        setHelpfulCount(profileData.user.helpfulCount)
        setReviewCount(profileData.reviews.reviewCount)
        setAccessibility(profileData.user.profileAccessible)
        setFollowingCount(profileData.followingCount)
        setFollowerCount(profileData.followerCount)

        // Only the profile was updated: keep the button state
        if(isUpdateOnlyProfile){
            // The counts and profile flows above are still refreshed; only the button state keeps
            // its previous value.
            return
        }

        setCreateTopicAndFollowBtnState(
            isMine = profileData.isMine,
            follow = profileData.isFollowing,
            isAccessible = profileData.user.isBanned || !profileData.user.profileAccessible,
            isReported = profileData.user.isUserReported
        )
    }

    /**
     * Review count
     */
    suspend fun setReviewCount(count: Long) {
        _reviewCount.emit(count)
    }

}
