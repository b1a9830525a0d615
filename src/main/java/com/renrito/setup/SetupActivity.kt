/*
 * Drives a settings screen: onCreate builds the bound layout, the title bar, the privacy-policy
 * row and the video auto-play selector, and onResume refreshes the push, contact-permission,
 * version and login state. The binding's clickHandler and the helper listener objects are given
 * this activity, and the public methods below act on its views through the push, login and
 * preference helpers. Login display state is shared by updateLoginInfo and finishLoading, and
 * myInfoRequested limits the profile request to one per logged-in stretch. The activity owns the
 * touch job and the Rx disposables and releases both in onDestroy.
 */
package com.renrito.setup

import android.content.Intent
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import analytics.event.ViewEventBuilder
import com.renrito.R
import com.renrito.data.init.NotificationLinkBar
import com.renrito.home.MultiActionClickListener
import com.renrito.manager.PrefsStore
import com.renrito.network.ApiWizard
import com.renrito.pushmanager.PushManager
import com.renrito.pushmanager.data.WmpPush
import com.renrito.widget.orderbestdealtype.OrderCountAndBestDealTypeWidgetProvider
import com.renrito.widget.ordertype.OrderCountTypeWidgetProvider
import com.renrito.wmpwebmanager.BaseActivity
import com.renrito.wmpwebmanager.cart.CartManager
import com.renrito.wmpwebmanager.widget.CommonTitleView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.databinding3.SetupSettingsBinding
import app.debug.DebugPasswordCheckDialog
import io.reactivex.rxjava3.disposables.CompositeDisposable
import app.setup.listener.ActivityCallback
import app.setup.listener.BaseTouchListener
import app.setup.listener.CartTextConsumer
import app.setup.listener.ClickDispatcher
import app.setup.listener.ContactPermissionListener
import log.Logger
import app.login.AppLoginManager
import app.navigator.WmpNavigator
import permission.ContactPermissionManager
import api.call.withDefaultSchedulers
import rxutil.addTo
import app.service.ServiceProvider
import app.util5.StringUtils
import app.ad.id.AppUtils
import app.util3.Navigator
import app.util3.AppUtils2 as PreferenceUtils

/**
 * 설정화면
 */
class SetupActivity : BaseActivity() {
    /**
     * 동영상 정책 on off 보여주기 위한 변수
     */
    private var videoPlayViews: List<View>? = null

    /**
     * binding
     */
    internal val binding: SetupSettingsBinding by lazy {
        // Because setContentView runs inside the lazy initializer, the first read of binding, in
        // onCreate after super.onCreate, is what puts the layout on screen.
        DataBindingUtil.setContentView(this, R.layout.setup_activity)
    }

    /**
     * Disposable Group
     */
    private val disposables = CompositeDisposable()

    /**
     * 마이페이지 호출을 했는지 유무
     */
    private var myInfoRequested = false

    /**
     * 버전 타이틀 터치 처리용 Job
     */
    private var touchJob: Job? = null
    /**
     * Last auto-play type applied by onToggleVideoCheck. It starts at the unknown value -1, so the
     * first call with 0, 1 or 2 is not skipped.
     */
    private var videoAutoPlayType: Int = TYPE_VIDEO_AUTO_PLAY_UNKNOWN

    /**
     * push 야간 on / off 기능
     */
    fun toggleNightPush() {
        // The icon's selected state is flipped first because that state then serves as the stored
        // night-push value and as the value sent to the server.
        binding.ivNightPush.isSelected = !binding.ivNightPush.isSelected
        PushManager.setNightPushReceiveAgree(this, binding.ivNightPush.isSelected)
        // Registers again with the server, sending the current advertisement notify setting
        // together with the new night flag; the outcome goes to NightPushToastCallback.
        PushManager.registrationToServer(
            this,
            PushManager.getNotify(this, WmpPush.PushType.ADVERTISEMENT),
            binding.ivNightPush.isSelected,
            NightPushToastCallback(this)
        )
    }

    /**
     * 유저 아이디 Loading 종료
     */
    fun finishLoading() {
        // Hides the progress bar and shows the stored user id. It runs from doFinally in
        // updateLoginInfo, so it runs after success, error or disposal alike.
        val pbSetting = binding.pbSetting
        pbSetting.visibility = View.GONE
        binding.tvSetupLoginId.text = AppLoginManager.getInstance().getUserId()
    }

    /**
     * 버전 타이틀 터치 처리 (누르면 Job 시작, 떼거나 취소되면 Job 취소)
     */
    fun handleTouch(event: MotionEvent) {
        event.apply {
            // Only down, up and cancel are handled; moves and other actions leave any running job
            // alone.
            when (action) {
                MotionEvent.ACTION_DOWN -> {
                    // Cancelling first keeps at most one job alive if a second ACTION_DOWN
                    // arrives. The new job runs VersionLabelLoader on the main thread.
                    touchJob?.cancel()
                    touchJob =
                        CoroutineScope(Dispatchers.Main).launch { VersionLabelLoader(this@SetupActivity).load() }
                }
                MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                    // Lifting or cancelling the touch cancels the job, so a release before load
                    // finishes stops it.
                    touchJob?.cancel()
                }
            }
        }
    }

    /**
     * 푸시 알림 설정 버튼 클릭 이벤트
     */
    fun onClickAlarmSetting() {
        this.startActivity(Intent(this, SetupNotifyActivity::class.java))
    }

    /**
     * 자동로그인 checkbox event
     */
    fun onClickAutoLogin() {
        // The new value inverts the stored setting, not the checkbox, so the box is resynced from
        // storage on each click.
        val checked = !AppLoginManager.getInstance().isAutoLoginInfo(this)
        binding.cbSetupLoginAuto.isChecked = checked
        AppLoginManager.getInstance().setAutoLogin(this, checked)
        // Auto-login and the login cookie setting are always written with the same value.
        AppLoginManager.getInstance().setLoginCookie(this, checked)
        // Each of the two widget providers gets an explicit broadcast with the same
        // login-info-updated action.
        val intentCountType =
            Intent(this@SetupActivity, OrderCountTypeWidgetProvider::class.java)
        intentCountType.action =
            "com.renrito.widget.EVENT_UPDATED_LOGIN_INFO"
        sendBroadcast(intentCountType)
        val intentAndCountType =
            Intent(this@SetupActivity, OrderCountAndBestDealTypeWidgetProvider::class.java)
        intentAndCountType.action =
            "com.renrito.widget.EVENT_UPDATED_LOGIN_INFO"
        sendBroadcast(intentAndCountType)
    }

    /**
     * 숨겨진 메뉴 보이게끔
     */
    fun onClickHiddenMenu() {
        // The debug password dialog opens only when the init config carries an A/B test override
        // whose read and write URLs are both non-empty; otherwise the click does nothing.
        val testOverride = ApiWizard.getInstance().appInitInfo.appConfiguration.abTestOverride
        if (testOverride != null && StringUtils.isNotNullEmpty(testOverride.readUrl) && StringUtils.isNotNullEmpty(
                testOverride.writeUrl
            )
        ) {
            DebugPasswordCheckDialog.newInstance().showDialog(this)
        }
    }

    /**
     * 로그인 버튼 클릭 이벤트
     */
    fun onClickLogin() {
        val activity = this
        // There are three cases: a logged-in user gets a logout yes/no dialog, a logged-in
        // non-member gets the non-member dialog, and anyone else is sent to the login page.
        if (PrefsStore.getPref_IsLogin(this)) {
            val dialog = AppUtils.createYesOrNoDialog(
                activity,
                "로그아웃 하시겠습니까?",
                ClickDispatcher(this, 3),
                null
            )
            dialog.show()
        } else if (AppLoginManager.getInstance().isNonmemberLoggedIn()) {
            AppLoginManager.getInstance().showNonMemberDialog(
                activity,
                false,
                ActivityCallback(activity, 0)
            )
        } else {
            WmpNavigator.showLoginPage(this, -1)
        }
    }

    /**
     * 실제 onCreate View 설정 부분
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        val activity = this
        super.onCreate(savedInstanceState)
        binding.clickHandler = this
        // A missing or empty myPageTitle extra falls back to the default title.
        var activityTitle: String? =
            getIntent()?.getStringExtra("myPageTitle")
        if (activityTitle == null || activityTitle.length == 0) {
            activityTitle = "환경설정"
        }
        // getIntExtra returns -1 when the extra is absent. Only the value 62 calls
        // Navigator.startNotificationSettings, and the rest of this screen's setup still runs.
        val viewType: Int? = getIntent()?.getIntExtra("myPageType", -1)
        if (viewType == 62) {
            Navigator.startNotificationSettings(this)
        }
        val titleView: CommonTitleView = this.binding.commonTitleView
        titleView.setButtonRightType(109)
        val textView: TextView = titleView.findViewById(R.id.tv_topTitle) as TextView
        textView.setText(activityTitle)
        val leftButton: View = titleView.findViewById(R.id.ibt_topLeft)
        leftButton.setOnClickListener(ClickDispatcher(activity, 1))
        CartManager.register(activity, CartTextConsumer(titleView, 1))
        // The app name is inserted into the push description string.
        binding.tvNotiPushDescription.text = getString(R.string.setup_noti_push_desc, getString(R.string.app_name))
        val appInitInfo = ApiWizard.getInstance().appInitInfo
        val links: List<List<NotificationLinkBar>>? = appInitInfo.notification.terms
        if (links != null) {
            // terms is a list of lists. The nested scan goes through them in order, and
            // break@outer stops at the first entry with linkType 1 anywhere, even if its name is
            // empty, so later entries are never looked at.
            val linksList: Iterator<List<NotificationLinkBar>> = links.iterator()
            // 개인정보 처리방침(type 1) 항목이 처음 나오는 목록에서 멈춤
            outer@ while (linksList.hasNext()) {
                val termLinkList: Iterator<NotificationLinkBar> = linksList.next().iterator()
                while (termLinkList.hasNext()) {
                    val eachTerm = termLinkList.next()
                    // For example, with terms [[type 2], [type 1 "A", type 1 "B"]], only "A" is
                    // used.
                    if (eachTerm.linkType == 1) {
                        val name: String? = eachTerm.name
                        // An empty name leaves the row hidden. An empty url shows the row without
                        // a click listener.
                        if (!name.isNullOrEmpty()) {
                            binding.tvPrivacyPolicy.setText(name)
                            binding.rlPrivacyPolicy.setVisibility(View.VISIBLE)
                            val uri: String? = eachTerm.url
                            if (!uri.isNullOrEmpty()) {
                                binding.rlPrivacyPolicy.setOnClickListener(
                                    MultiActionClickListener(
                                        2,
                                        eachTerm,
                                        this,
                                        name,
                                        uri
                                    )
                                )
                            }
                        }
                        break@outer
                    }
                }
            }
        }
        // The list position doubles as the auto-play type: index 0 is on, 1 is Wi-Fi only and 2 is
        // off, matching the TYPE_VIDEO_AUTO_PLAY constants.
        videoPlayViews = mutableListOf<View>(
            binding.vwVideoPlayOn,
            binding.vwVideoPlayWifi,
            binding.vwVideoPlayOff
        )
        videoPlayViews?.forEachIndexed { index, view ->
            view.setOnClickListener { onToggleVideoCheck(index) }
        }
        // Applies the stored type, defaulting to Wi-Fi only (1). Because videoAutoPlayType starts
        // at -1, this first call always runs the body of onToggleVideoCheck.
        onToggleVideoCheck(
            PreferenceUtils.getSharedPreferencesIntValue(
                this@SetupActivity,
                PREF_KEY_VIDEO_AUTO_PLAY,
                TYPE_VIDEO_AUTO_PLAY_WIFI
            )
        )
        ViewEventBuilder("환경설정").send()
    }

    /**
     * 화면이 종료 될 때 touchJob 있으면 cancel 처리 하기 위해서
     */
    override fun onDestroy() {
        super.onDestroy()
        // Cancels a pending version-label job and disposes the profile request, so neither keeps
        // running for a destroyed activity.
        touchJob?.cancel()
        if (!disposables.isDisposed) {
            disposables.dispose()
        }
    }

    /**
     * 화면이 실제 onResume 될 때 불러지는 함수
     */
    protected override fun onResume() {
        super.onResume()
        // Everything in this block is refreshed on each resume. An exception, such as
        // getPackageInfo not finding the package, is logged and skips the remaining steps in the
        // block, but updateLoginInfo still runs.
        try {
            // The night push row is shown only while advertisement notifications are on.
            binding.rlNightPush.visibility =
                if (PushManager.isNotify(this, WmpPush.PushType.ADVERTISEMENT)) View.VISIBLE else View.GONE
            binding.ivNightPush.isSelected =
                PushManager.isNightPushReceiveAgree(this@SetupActivity)
            binding.ivNightPush.setOnClickListener(ClickDispatcher(this, 2))

            binding.swContactPermission.isChecked =
                ContactPermissionManager.instance.isContactUsePermitted(this)
            // The checked state is set before the listener is attached, so on the first resume the
            // initial value does not reach the listener.
            binding.swContactPermission.setOnCheckedChangeListener(ContactPermissionListener(this))
            val info =
                packageManager.getPackageInfo(packageName, 0)
            binding.tvVersion.text = "ver " + info.versionName
            binding.tvVersionTitle.setOnTouchListener(BaseTouchListener(this, 0))
        } catch (e: Exception) {
            Logger.printStackTrace(e)
        }
        updateLoginInfo()
    }

    /**
     * Does nothing when the type equals the last applied one. Otherwise it saves the type and, if
     * the write reports success, shows only the view at index type and hides the other two; for
     * example, type 1 shows only vwVideoPlayWifi.
     */
    fun onToggleVideoCheck(type: Int) {
        if (videoAutoPlayType != type) {

            val videoCheckValue =
                PreferenceUtils.setSharedPreferencesIntValue(this, PREF_KEY_VIDEO_AUTO_PLAY, type)
            if (videoCheckValue) {
                videoPlayViews?.forEachIndexed { index, view ->
                    view.visibility = if (type == index) View.VISIBLE else View.GONE
                }
            }
            videoAutoPlayType = type
        }
    }

    /**
     * 유저 정보 update 시킴
     */
    fun updateLoginInfo() {
        // A logged-in user triggers the profile request only while myInfoRequested is false.
        // Logging out clears the flag, so the next login requests it again.
        if (AppLoginManager.getInstance().isLogin(this@SetupActivity)) {
            if (!myInfoRequested) {
                myInfoRequested = true
                val myInfo = ApiWizard.getInstance().appInitInfo.user.myInfo
                if (myInfo != null) {
                    val url: String? = myInfo.apiUrl
                    if (url != null) {
                        // The request shows progress on subscribe, calls finishLoading in
                        // doFinally and passes the result to UserIdSaver. It is added to
                        // disposables so that onDestroy can dispose it.
                        ServiceProvider.myPage.getMyInfo(url)
                            .withDefaultSchedulers()
                            .doOnSubscribe(ProgressShowConsumer(this))
                            .doFinally { finishLoading() }
                            .subscribe(UserIdSaver)
                            ?.addTo(disposables)
                    }
                }
            }
            // The label is set right away from the stored user id; finishLoading sets it again
            // when the request ends.
            binding.tvSetupLoginId.text = AppLoginManager.getInstance().getUserId()
            binding.tvSetupLoginButton.text = "로그아웃"
        } else {
            myInfoRequested = false
            binding.tvSetupLoginId.text = "로그인 정보"
            binding.tvSetupLoginButton.text = "로그인"
        }
        // The auto-login checkbox is synced from storage in both branches.
        binding.cbSetupLoginAuto.isChecked = AppLoginManager.getInstance().isAutoLoginInfo(this@SetupActivity)
    }

    /**
     * The ON, WIFI and OFF values are also the indexes into videoPlayViews, and the UNKNOWN value
     * only seeds videoAutoPlayType.
     */
    companion object {
        /**
         * 비디오 세팅 SharedPreferences key
         */
        const val PREF_KEY_VIDEO_AUTO_PLAY: String = "VideoAutoPlay"

        /**
         * 비디오 자동재생 on
         */
        const val TYPE_VIDEO_AUTO_PLAY_ON: Int = 0

        /**
         * wifi에서만 자동재생
         */
        const val TYPE_VIDEO_AUTO_PLAY_WIFI: Int = 1

        /**
         * 비디오 자동재생 off
         */
        const val TYPE_VIDEO_AUTO_PLAY_OFF: Int = 2

        /**
         * 비디오 설정 타입
         */
        const val TYPE_VIDEO_AUTO_PLAY_UNKNOWN: Int = -1
    }
}
