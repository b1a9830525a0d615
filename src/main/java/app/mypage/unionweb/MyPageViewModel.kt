/*
 * Holds the state of a my-page screen and loads it from up to three network calls that run in
 * parallel on IO coroutines. requestApi fills one shared MyPageResData from the main and
 * order-status calls, awaits both, then emits SetupLayout. The recommend call is not awaited and
 * posts its own LiveData and SetupRecommendLayout event. The UI reads only read-only views of
 * private mutable holders, and one-shot events go out through viewModelScope.
 * requestOrderStatusApi refreshes just the order part of the data stored earlier through
 * setResData.
 */
package app.mypage.unionweb

import android.os.Build
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.call.ApiErrorDispatcher
import app.legacy.RequestUtils
import app.login.AppLoginManager
import preference.PreferenceHelper
import app.service.ServiceProvider
import app.util3.AppUtils
import app.util4.EventFlow
import app.util4.MutableEventFlow
import app.util4.asEventFlow
import io.reactivex.rxjava3.disposables.CompositeDisposable
import com.renrito.mypage.main.data.MyPageRecommendDeal
import com.renrito.mypage.main.data.MyPageRecommendDealItem
import com.renrito.mypage.main.data.MyPageResData
import com.renrito.mypage.main.data.OrderStatusResData
import com.renrito.network.ApiWizard
import com.renrito.network.api.data.mypage.Menu
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import org.json.JSONObject

class MyPageViewModel : ViewModel() {
    companion object {
        const val TAG = "#MyPageViewModel"
    }

    /**
     * requestApi maps the dashboard userType string to a constant by its status value, so
     * "NONMEMBER" gives NONMEMBER_LOGIN; a missing userType or a value matching no constant gives
     * UNKNOWN.
     */
    enum class UserStatus(val status: String) {
        UNKNOWN("UNKNOWN"),
        LOGIN("MEMBER"),
        LOGOUT("UNAUTHENTICATED"),
        NONMEMBER_LOGIN("NONMEMBER")
    }

    enum class ScrollMode { SMOOTH, NOT_SMOOTH }

    sealed class ViewEvent {
        data class SetupLayout(val resData: MyPageResData?, val isForce: Boolean) : ViewEvent()
        data class SetupRecommendLayout(val resData: MyPageRecommendDeal?, val isForce: Boolean) : ViewEvent()
        data class OnClickRecommendDeal(val position: Int, val deal: MyPageRecommendDealItem?) : ViewEvent()
    }

    var memberShip: Menu.MemberShip? = null

    /**
     * clear() disposes whatever callers added here but keeps the container usable.
     */
    val compositeDisposable = CompositeDisposable()
    private val eventChannel = MutableEventFlow<ViewEvent>()
    val eventFlow: EventFlow<ViewEvent> = eventChannel.asEventFlow()
    private val progressState = MutableStateFlow(false)
    val progress: StateFlow<Boolean> = progressState.asStateFlow()
    private val orderStatusProgressState = MutableStateFlow(false)  //배송현황 파트의 프로그래스바
    val orderStatusProgress: StateFlow<Boolean> = orderStatusProgressState.asStateFlow()
    private val selectedOrderIndexState = MutableLiveData(0)
    val selectedOrderIndex: LiveData<Int> = selectedOrderIndexState
    private val recommendDealsState = MutableLiveData<MyPageRecommendDeal?>(null)
    val recommendDeals: LiveData<MyPageRecommendDeal?> = recommendDealsState
    private val userStatusState = MutableStateFlow(UserStatus.UNKNOWN)
    val displayedUserStatus: StateFlow<UserStatus> = userStatusState.asStateFlow()
    private val scrollResetChannel = MutableEventFlow<ScrollMode>()
    val itemScrollPositionReset: EventFlow<ScrollMode> = scrollResetChannel.asEventFlow()
    /**
     * isSendLog returns this same map rather than a copy, so callers that change it change the
     * shared state; onCleared empties it.
     */
    private val sendLogParams = HashMap<String, String>()

    private val resDataState = MutableLiveData<MyPageResData?>(null)
    val resData: LiveData<MyPageResData?> = resDataState

    override fun onCleared() {
        super.onCleared()
        compositeDisposable.clear()
        sendLogParams.clear()
    }

    /**
     * Events launch on viewModelScope, so callers on IO threads can use this, and events sent
     * after the ViewModel is cleared are dropped.
     */
    private fun sendEvent(event: ViewEvent) {
        viewModelScope.launch { eventChannel.emit(event) }
    }

    fun clickRecommendDeal(position: Int, item: MyPageRecommendDealItem?) {
        sendEvent(ViewEvent.OnClickRecommendDeal(position, item))
    }

    fun isSendLog(): HashMap<String, String> {
        return sendLogParams
    }

    /**
     * Runs in a fresh CoroutineScope that is not tied to the ViewModel, so clearing the ViewModel
     * does not stop it. The returned Job is the only way to cancel it, and the isActive checks
     * keep a cancelled load from touching state. force is passed through unchanged to every layout
     * event.
     */
    fun requestApi(force: Boolean = false): Job {
        return CoroutineScope(Dispatchers.IO).launch {
            // Shared by the child coroutines: the main call writes main and the order call writes
            // order. The result is read only after both have been awaited.
            val pageData = MyPageResData()

            val mainApiReq = async {
                runCatching {
                    // Set inside runCatching, so the spinner turns on just before the request. On
                    // success it is cleared only after both calls finish.
                    progressState.value = true
                    ServiceProvider.myPage.getMain(
                        ApiWizard.getInstance().appInitInfo.mypage.main?.menu?.url ?: "",
                        PreferenceHelper.getPrefer(AppUtils.appContext).getLong("timeStampQna", 0),
                        PreferenceHelper.getPrefer(AppUtils.appContext).getLong("timeStampCounsel", 0),
                        Build.VERSION.RELEASE)
                }.onFailure { err ->
                    if (isActive) {
                        // A thrown call clears the spinner and resets the status before the retry
                        // is offered.
                        progressState.value = false
                        setDisplayedUserStatus(UserStatus.UNKNOWN)
                        // A failed call hands the dispatcher a retry action. It sends the partial
                        // page, restarts the whole load without force and waits for it (a cleared
                        // ViewModel cancels it), then ends its own coroutine.
                        ApiErrorDispatcher.dispatch(err, "#MyPageMain") {
                            viewModelScope.launch(Dispatchers.IO) {
                                sendEvent(ViewEvent.SetupLayout(pageData, force))
                                val job = requestApi()
                                try {
                                    job.join()
                                } finally {
                                    job.cancel()
                                }
                                cancel()
                            }
                        }
                    }
                }.onSuccess { response ->
                    if (isActive) {
                        if (response?.isSuccessful == true) {
                            PreferenceHelper.getPrefer(AppUtils.appContext).edit().apply {
                                // Stored in seconds, so 5999 ms becomes 5. The next load sends
                                // these as its two timestamp arguments; before the first success
                                // it sends 0.
                                val timeStamp = System.currentTimeMillis() / 1000L
                                putLong("timeStampQna", timeStamp)
                                putLong("timeStampCounsel", timeStamp)
                                apply()
                            }

                            // A null body still leaves main non-null as an empty Menu, so the
                            // userType chain below simply yields UNKNOWN.
                            pageData.main = response.body() ?: Menu()

                            // For example, "UNAUTHENTICATED" maps to LOGOUT. The elvis runs only
                            // when the chain yields null, because setDisplayedUserStatus returns
                            // Unit.
                            pageData.main?.data?.dashboard?.userInfo?.userType
                                ?.let { pageDataUserType ->
                                    enumValues<UserStatus>().firstOrNull {
                                        it.status == pageDataUserType
                                    }
                                }?.let {
                                    setDisplayedUserStatus(it)
                                } ?: setDisplayedUserStatus(UserStatus.UNKNOWN)
                        } else {
                            // A response that is not successful is treated like a thrown call, but
                            // a bare Throwable is handed to the dispatcher.
                            progressState.value = false
                            setDisplayedUserStatus(UserStatus.UNKNOWN)
                            ApiErrorDispatcher.dispatch(Throwable(), "#MyPageMain") {
                                viewModelScope.launch(Dispatchers.IO) {
                                    sendEvent(ViewEvent.SetupLayout(pageData, force))
                                    val job = requestApi()
                                    try {
                                        job.join()
                                    } finally {
                                        job.cancel()
                                    }
                                    cancel()
                                }
                            }
                        }
                    }
                }
            }

            val orderApiReq = async {
                // Skipped when logged out, which leaves pageData.order untouched. A failed call
                // gives a null response, so order becomes an empty OrderStatusResData.
                if (AppLoginManager.getInstance().isLogin(AppUtils.appContext)) {
                    val response = runCatching {
                        ServiceProvider.myPage.getOrderStatus(
                            ApiWizard.getInstance().appInitInfo.mypage.main?.orderStatus?.url ?: "",
                            RequestUtils.createRequestBody(JSONObject())
                            , ApiWizard.getInstance().appInitInfo.mypage.main?.orderStatus?.timeout ?: 0L
                            )
                    }.getOrNull()
                    if (isActive) {
                        pageData.order = response?.body() ?: OrderStatusResData()
                    }
                }
            }

            // not awaited: the recommend section updates on its own
            async {
                // Even though it is not awaited, this child still keeps the returned Job from
                // completing until it ends. A failed call posts null and sends
                // SetupRecommendLayout with null deals; when logged out, nothing is posted.
                if (AppLoginManager.getInstance().isLogin(AppUtils.appContext)) {
                    val response = runCatching {
                        ServiceProvider.myPage.getRecommendDeals(
                            ApiWizard.getInstance().appInitInfo.mypage.main?.recommend?.url ?: ""
                            ,ApiWizard.getInstance().appInitInfo.mypage.main?.recommend?.timeout ?: 0L
                        )
                    }.getOrNull()
                    if (isActive) {
                        val deals = response?.body()?.apply {
                            // Copies force onto the deals object so observers of recommendDeals
                            // can see it without the event.
                            this.isForce = force
                        }
                        // postValue is needed because this runs on an IO thread.
                        recommendDealsState.postValue(deals)
                        sendEvent(ViewEvent.SetupRecommendLayout(deals, force))
                    }
                }
            }

            // runCatching means neither await throws. After a failed main call, execution still
            // reaches SetupLayout, and pageData goes out without main set.
            mainApiReq.await()
            orderApiReq.await()

            if (isActive) {
                progressState.value = false
                sendEvent(ViewEvent.SetupLayout(pageData, force))
            }
        }
    }

    fun requestOrderStatusApi(force: Boolean = false): Job {
        return CoroutineScope(Dispatchers.IO).launch {
            if (AppLoginManager.getInstance().isLogin(AppUtils.appContext)) {
                val response = runCatching {
                    // This spinner is separate from progress, so an order-only refresh leaves the
                    // main spinner alone. It is set only when logged in.
                    orderStatusProgressState.value = true
                    ServiceProvider.myPage.getOrderStatus(
                        ApiWizard.getInstance().appInitInfo.mypage.main?.orderStatus?.url ?: "",
                        RequestUtils.createRequestBody(JSONObject())
                        , ApiWizard.getInstance().appInitInfo.mypage.main?.orderStatus?.timeout ?: 0L
                    )
                }.getOrNull()
                if (isActive) {
                    // Writes into the object already held by resData instead of replacing it. A
                    // failed call stores null here. If setResData was never called, nothing is
                    // stored and the event carries null.
                    resDataState.value?.order = response?.body()
                    orderStatusProgressState.value = false
                    sendEvent(ViewEvent.SetupLayout(resDataState.value, force))
                }
            }
        }
    }

    fun setDisplayedUserStatus(status: UserStatus) {
        userStatusState.value = status
    }

    fun setItemScrollPositionReset(status: ScrollMode) {
        viewModelScope.launch { scrollResetChannel.emit(status) }
    }

    /**
     * LiveData's value setter must be called on the main thread.
     */
    fun setResData(data: MyPageResData?) {
        resDataState.value = data
    }

    fun setSelectedOrderIndex(position: Int) {
        // postValue lets callers on any thread set this; observers see the change on the main
        // thread.
        selectedOrderIndexState.postValue(position)
    }
}
