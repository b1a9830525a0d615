/*
 * Holds the state of a profile edit screen as flows and decides whether there is anything to save.
 * setProfileData must run first: it fills the input flows and keeps a snapshot of the loaded
 * values in originModel. The UI then writes into the public inputReviewName and inputIntroduction
 * flows and sets the validation flags through the suspend setters. checkAbleSaveBtn and
 * onCallbackChangedItem compare the current inputs, SNS list and store list against that snapshot.
 */
package app.review.adapter

import androidx.lifecycle.viewModelScope
import com.renrito.review3.common.MarketingChannelType
import com.renrito.review3.common.Review3LoadingStateFlowHelper
import com.renrito.review3.common.Review3NetworkUiViewModel
import com.renrito.review3.common.ReviewRepository
import com.renrito.review3.modifyprofile.model.Review3ProfileSnsUiModel
import com.renrito.review3.modifyprofile.model.Review3SetupProfileArgs
import com.renrito.review3.modifyprofile.store.model.Review3SearchStore
import com.renrito.review3.modifyprofile.store.model.Review3SetupProfileOriginModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class Review3SetupProfileViewModel : Review3NetworkUiViewModel() {

    var isDirtyProfileImage = false
    /**
     * Stays null until setProfileData runs, so addLinkMessage, addStoreMessage and
     * marketingChannelTypes return their fallback values until then.
     */
    private var profileArgs: Review3SetupProfileArgs? = null
    val repository by lazy { ReviewRepository() }

    private val userNameFlow = MutableStateFlow("")
    val profileUiUserName: StateFlow<String> = userNameFlow

    // 수정
    val inputReviewName = MutableStateFlow("")
    private val userNameErrorMsgFlow = MutableStateFlow("")
    val userNameErrorMsg: StateFlow<String> = userNameErrorMsgFlow

    // 기본
    private val userNameNotiFlow =
        MutableStateFlow("한글/영문/숫자(특수문자 제외) 12자 이내")
    val userNameNotiMsg: StateFlow<String> = userNameNotiFlow

    /**
     * Set only by setProfileData, to the loaded user name.
     */
    var prevInputReviewName = ""
        private set

    /**
     * A changed nickname counts toward saving only while this is true.
     */
    private val checkedValidUserNameFlow = MutableStateFlow(false)
    val isCheckedValidUserName: StateFlow<Boolean> = checkedValidUserNameFlow

    private val profileUiImageUrlFlow = MutableStateFlow("")
    val profileUiImageUrl: StateFlow<String> = profileUiImageUrlFlow

    // 닉네임 확인
    val networkCheckNicknameStateHelper = Review3LoadingStateFlowHelper()

    // 저장
    private val ableSaveFlow = MutableStateFlow(false)
    val isAbleSave: StateFlow<Boolean> = ableSaveFlow

    // 한줄 소개
    private val introductionLengthFlow = MutableStateFlow("0")
    val introductionLength: StateFlow<String> = introductionLengthFlow
    val inputIntroduction = MutableStateFlow<String?>(null)

    val addLinkMessage: String
        get() = profileArgs?.addLinkMessage ?: "링크 추가하기"

    val addStoreMessage: String
        get() = profileArgs?.addStoreMessage ?: "스토어 추가하기"

    val marketingChannelTypes: List<MarketingChannelType>
        get() = profileArgs?.marketingChannelType ?: listOf()

    private var originModel: Review3SetupProfileOriginModel? = null

    /**
     * SNS
     */
    private fun isSnsListChanged(snsList: List<Review3ProfileSnsUiModel>): Boolean {
        val originSnsList = originModel?.marketingChannelList ?: emptyList()

        return if (originSnsList.size != snsList.size) {
            false
        } else {
            originSnsList.zip(snsList).all { (originSns, currentSns) ->
                val originSnsValue = originSns.value
                val currentSnsValue = currentSns.onChangedValue.ifEmpty { currentSns.value }
                originSnsValue == currentSnsValue && originSns.marketingChannelType == currentSns.type
            }
        }
    }

    /**
     * STORE
     */
    private fun isStoreListChanged(storeList: List<Review3SearchStore>): Boolean {
        val originStoreList = originModel?.recommendStoreList ?: emptyList()

        return if (originStoreList.size != storeList.size) {
            false
        } else {
            originStoreList.zip(storeList).all { (originStore, currentStore) ->
                originStore.key == currentStore.key
            }
        }
    }

    fun checkAbleSaveBtn(
        snsList: List<Review3ProfileSnsUiModel>,
        storeList: List<Review3SearchStore>,
    ) {
        // Before setProfileData, originModel is null, so any input, even an empty one, counts as
        // changed.
        val isIntroductionChanged = inputIntroduction.value != originModel?.introduction
        // A differing nickname is ignored until setCheckedValidUserName(true) has been emitted.
        val isNicknameChanged = inputReviewName.value != originModel?.nickName && isCheckedValidUserName.value

        // The helper returns true when the lists match, so its negation is true on any difference
        // in size, order or content.
        val isNotSnsSame = !isSnsListChanged(snsList)
        val isNotStoreSame = !isStoreListChanged(storeList)

        // Save is enabled when any one of the four checks finds a change.
        viewModelScope.launch {
            ableSaveFlow.emit(isIntroductionChanged || isNicknameChanged || isNotSnsSame || isNotStoreSame)
        }
    }

    /**
     * Runs the same four checks as checkAbleSaveBtn, but passes each current value or null for
     * each part that has not changed. For example, if only the introduction changed, the callback
     * gets (introduction, null, null, null).
     */
    fun onCallbackChangedItem(
        snsList: List<Review3ProfileSnsUiModel>,
        storeList: List<Review3SearchStore>,
        callback: (
            introduction: String?,
            nickname: String?,
            snsList: List<Review3ProfileSnsUiModel>?,
            storeList: List<Review3SearchStore>?
        ) -> Unit
    ) {
        val isIntroductionChanged = inputIntroduction.value != originModel?.introduction
        val isNicknameChanged = inputReviewName.value != originModel?.nickName && isCheckedValidUserName.value

        val isNotSnsSame = !isSnsListChanged(snsList)
        val isNotStoreSame = !isStoreListChanged(storeList)

        callback.invoke(
            inputIntroduction.value.takeIf { isIntroductionChanged },
            inputReviewName.value.takeIf { isNicknameChanged },
            snsList.takeIf { isNotSnsSame },
            storeList.takeIf { isNotStoreSame }
        )
    }

    suspend fun setProfileData(param: Review3SetupProfileArgs) {
        param.also {
            profileArgs = it

            // Each list element is copied with copy(), so the snapshot holds its own element
            // objects and not the ones in param.
            originModel = Review3SetupProfileOriginModel(
                introduction = it.user.introduction ?: "",
                nickName =it.user.userName,
                marketingChannelList = it.marketingChannelList.map { data -> data.copy() },
                recommendStoreList = it.recommendStoreList.map { data -> data.copy() }
            )

            inputReviewName.emit(it.user.userName)
            userNameFlow.emit(it.user.userName)
            setProfileUiImageUrl(it.user.profileImageUri)
            prevInputReviewName = it.user.userName
            inputIntroduction.emit(it.user.introduction ?: "")
        }
    }

    suspend fun setProfileUiImageUrl(url: String) {
        profileUiImageUrlFlow.emit(url)
    }

    suspend fun setUserNameErrorMsg(msg: String) {
        userNameErrorMsgFlow.emit(msg)
    }

    suspend fun setUserNameNotiMsg(msg: String) {
        userNameNotiFlow.emit(msg)
    }

    suspend fun setCheckedValidUserName(isChecked: Boolean) {
        checkedValidUserNameFlow.emit(isChecked)
    }

    suspend fun clearUserNameErrorMsg() {
        userNameErrorMsgFlow.emit("")
    }

    /**
     * Returns null when no type has that code, which includes every call made before
     * setProfileData.
     */
    fun findMarketingChannelType(code: String): MarketingChannelType? {
        return marketingChannelTypes.firstOrNull { it.code == code }
    }

    suspend fun setIntroductionLength(nowLength: Int) {
        introductionLengthFlow.emit(nowLength.toString())
    }
}
