/*
 * Runs the app's main tabbed screen. Each PageType gets one fragment in the single content
 * container, stored under the page's tag, and changePage hides the current one and shows the
 * target. Bottom-menu taps, view clicks, back presses, new intents and activity results all end in
 * navigateToPage or changePage, which update currentPageType and the selected menu. onCreate
 * builds the fragments, registers a broadcast receiver and a cart callback, and starts a chain of
 * startup popups. Flags shared by these steps make sure the home toast popup opens at most once,
 * only on Home, and only when no other startup popup or intent event has taken the screen.
 */
package com.renrito

import android.Manifest
import android.app.Activity
import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import analytics.AnalyticsLogQueue
import app.login.AppEnvironment
import app.login.AppLoginManager
import app.util3.AppUtils2
import app.util3.Navigator
import app.ad.id.ActivityCallbacksRegistry
import app.ad.id.AppUtils
import category.list.CategoryListFragment
import app.category.CategoryFragment
import com.bumptech.glide.Glide
import com.renrito.category.main.CategoryMainFragment
import com.renrito.data.init.EventPopup
import com.renrito.gnb.selector.title.SearchKeywordManager
import com.renrito.home.HomeToastPopup
import com.renrito.intro.Act_Intro
import com.renrito.list.manager.home.HomeLogManager
import com.renrito.manager.UtmTracker
import com.renrito.manager.PrefsStore
import com.renrito.manager.BottomMenuImageManager
import com.renrito.network.ApiWizard
import com.renrito.network.api.data.category.Link
import com.renrito.network.parse.ParseNPLink
import com.renrito.pushmanager.PushManager
import com.renrito.pushmanager.data.ConfirmPushReqData
import com.renrito.pushmanager.data.NewPushResData
import com.renrito.pushmanager.data.WmpPush
import com.renrito.review3.common.CommonLogProt
import com.renrito.utils.permission.PermissionRequester
import com.renrito.wmpwebmanager.cart.CartManager
import app.analytics.customlog.CustomLogItem
import app.analytics.customlog.CustomLogManager
import app.analytics.customlog.Extend
import app.analytics.customlog.ExtendParam
import app.analytics.customlog.LogCode
import webdialog.SafeBottomSheetDialogFragment
import app.event2.EventNavigator
import analytics.event.ActionEventBuilder
import analytics.event.ViewEventBuilder
import app.text.IndexedText
import app.history.ui.HistoryFragment
import app.home.listener.HomeFragment
import app.home.listener.PermissionAgreeDialog
import app.image2.ImageLoader
import inflow.InflowRoute
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.SingleObserver
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import log.Logger
import trace.TraceLogger
import app.navigator.WmpNavigator
import app.mypage.MyPageFragment
import preference.PreferenceHelper
import app.securestore.PrefsBase
import app.dialog.PushSuperTodayDialog
import app.resources2.InstallReferrerState
import specialevent.NetworkCheck
import specialevent.SpecialEventDialog
import toast.IconToastUtil
import app.tabweb.MainTabWebFragment
import app.web.fragment.WebViewFragment
import app.util4.AppUtil
import app.storepick.StoreListDialog
import app.ad.resetYoutubePauseTimePerDay
import app.ad.setYoutubePauseTimePerDay
import app.deal.render.YoutubeRegistry

class MainTabActivity : BaseTabActivity(), CommonLogProt, PermissionRequester {

    /**
     * Each tag is the fragment-manager tag used to find that page's fragment. The ordinal does
     * several jobs: it is the bottom-menu index compared in onClickBottomMenu, the value passed to
     * menuViewModel.selectMenu and newInstance, and the number handleMenuLink maps back to a page.
     * Reordering entries therefore changes which page an incoming menu number opens. None has an
     * empty tag and is the fallback used when currentPageType cannot be read.
     */
    enum class PageType(val tag: String) {
        Home("home"),
        MyPage("mypage"),
        CustomSecond("customSecond"),
        CustomThird("customThird"),
        Recently("recently"),
        Category("category"),
        None("");
    }

    companion object {
        /**
         * Held in the companion, so the value is shared by every instance. onCreate sets it true
         * before its init check and onDestroy sets it false.
         */
        var isMainRunning = false
        /**
         * onActivityResult handles this request code by retrying showHomeToastPopup, unless a
         * special event banner is due.
         */
        const val REQUEST_CODE_HOME_TOAST_POPUP_SHOW = 104
        const val BROADCAST_REVIEW_COMPLETE = "broadcast_review_complete"
        /**
         * onNewIntent reads all three boolean extras. CLEAR_ALL rebuilds every tab fragment, CLEAR
         * scrolls Home to the top, and CHECK_VALIDATION asks the login manager to re-check login
         * info.
         */
        const val INTENT_KEY_MAIN_CLEAR_ALL = "INTENT_KEY_MAIN_CLEAR_ALL"
        const val INTENT_KEY_MAIN_CLEAR = "INTENT_KEY_MAIN_CLEAR"
        const val INTENT_KEY_MAIN_CHECK_VALIDATION = "INTENT_KEY_MAIN_CHECK_VALIDATION"
        /**
         * handleIntentCommand reads this string extra and copies it into the home fragment's
         * arguments under the same key.
         */
        const val KEY_DO_COMMAND = "doCommand"
    }

    /**
     * Cached tab fragments. onCreate fills them by tag lookup, or by creating them when missing,
     * and onNewIntent replaces them on a clear-all. Some methods ignore these and look fragments
     * up by tag instead, so the two can differ until the next rebuild.
     */
    private var homeFragment: HomeFragment? = null
    private var categoryFragment: CategoryFragment? = null
    private var myPageFragment: MyPageFragment? = null
    private var customSecondFragment: MainTabWebFragment? = null
    private var customThirdFragment: MainTabWebFragment? = null
    private var recentlyFragment: HistoryFragment? = null

    /**
     * Becomes true on the first back press on Home and is cleared 1.5 s later by a posted
     * runnable. A second press while it is still true closes the app through applicationFinish.
     */
    private var backPressPending = false
    private var loginReceiverRegistered = false
    /**
     * Set on the first successful call to showHomeToastPopup, so the toast popup appears at most
     * once per activity instance.
     */
    private var toastShown = false
    /**
     * These record what showStartupPopups did at startup. While any of them is true, neither
     * showStartupPopups nor the resume callback shows the home toast directly.
     */
    private var pushPopupShown = false
    private var specialEventShown = false
    private var intentHandled = false

    /**
     * Once true, showHomeToastPopup returns at its first line. No code in this class sets it back
     * to false.
     */
    internal var permissionPopupShown = false
    /**
     * Holds the result of PushSuperTodayDialog.prepare. When it is true, showStartupPopups leaves
     * the toast to the dialog's listener instead of showing it itself.
     */
    private var popupPrepared = false

    /**
     * Forced to 0 while the user is logged out, whatever count the cart reports.
     */
    private var cartItemCount = 0

    /**
     * The first callback records push agreement as true. It then shows the home toast unless a
     * special event banner is due. The other two callbacks are empty.
     */
    internal val permissionLauncher = getPermissionActivityResultLauncher(
        this,
        {
            onClickPushAgreePopup(true)
            currentInstance.let { contextEx ->
                if (!NetworkCheck.checkShowSpecialEventBanner(contextEx)) {
                    showHomeToastPopup()
                }
            }
        },
        {},
        {}
    )

    /**
     * Registered with the same three callbacks as permissionLauncher, so both launchers have the
     * same outcome.
     */
    internal val secondPermissionLauncher = getPermissionActivityResultLauncher(
        this,
        {
            onClickPushAgreePopup(true)
            currentInstance.let { contextEx ->
                if (!NetworkCheck.checkShowSpecialEventBanner(contextEx)) {
                    showHomeToastPopup()
                }
            }
        },
        {},
        {}
    )

    /**
     * Created on first use and scoped to this activity. It carries the new-message flag
     * (existNewMsg) and the cart count that the badge views observe.
     */
    private val wmpMainViewModel by lazy {
        ViewModelProvider(this).get(MainBadgeViewModel::class.java)
    }

    /**
     * Registered at the end of onCreate. The first resume seen while the current page is Home may
     * show the toast, and the listener then removes itself. Resumes on other pages leave it
     * registered, so the check waits until a resume happens on Home.
     */
    private val activityCallbacks = object : ActivityCallbacksRegistry.ActivityCallbacksListener {
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        }

        override fun onActivityStarted(activity: Activity) {
        }

        override fun onActivityResumed(activity: Activity) {
            if (currentPageType == PageType.Home) {
                if (!intentHandled && !pushPopupShown && !specialEventShown) {
                    showHomeToastPopup()
                }
                removeActivityCallbacksListener(this)
            }
        }

        override fun onActivityPaused(activity: Activity) {
        }

        override fun onActivityStopped(activity: Activity) {
        }

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        }

        override fun onActivityDestroyed(activity: Activity) {
        }

        override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
            return false
        }
    }

    /**
     * Registered in onCreate together with the three actions added to its filter. The login-update
     * action is tested first. The field is nullable so onDestroy can drop the reference after
     * unregistering.
     */
    private var loginReceiver: BroadcastReceiver? = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.action == AppLoginManager.getInstance().wmpLoginUpdateAction) {
                // 로그인/로그아웃 발생시 홈페이지 리뷰 아이콘 처리
                val fragment = fragmentManager.findFragmentByTag(PageType.Home.tag) as HomeFragment? ?: return
                // Worked cases. Logged in with status 0: the guide is shown and the status becomes
                // 1. Logged out with status 1, 2 or 3: the status becomes 0. Any other value is
                // left alone; for example status 5 stays 5 after a logout.
                val reviewGuideStatus = PrefsBase.getInstance().getInt("review_gudie_display_status",
                    0
                )
                if (PrefsStore.getPref_IsLogin(context)) {
                    // 상태가 미로그인일때, 로그인으로 변경시, 노리뷰로 상태변경.
                    if (reviewGuideStatus == 0) {
                        fragment.sendReviewGuideShow()
                        fragment.changeReviewGuideStatus(1)
                    }
                } else {
                    if (reviewGuideStatus == 1 || reviewGuideStatus == 2 || reviewGuideStatus == 3) {
                        fragment.changeReviewGuideStatus(0)
                    }
                }

                // 로그아웃 상태에서 위시리스트 데이터를 삭제함.
                if (!PrefsStore.getPref_IsLogin(context)) {
                    // The four wish-list cache entries are removed only while logged out. Each
                    // remove is applied separately and asynchronously.
                    PrefsBase.getInstance().remove("WPICK_LIST_WISH_STORE_SAVETIME").apply()
                    PrefsBase.getInstance().remove("WPICK_LIST_WISH_STORE_DATA").apply()
                    PrefsBase.getInstance().remove("WPICK_STORE_USER_WISH_LIST_DATA").apply()
                    PrefsBase.getInstance().remove("WPICK_STORE_USER_WISH_LIST_SAVETIME").apply()
                }

                // Runs after both login and logout, once the review state and cache changes above
                // are done.
                fragment.refreshWpick()
            } else if (intent.action == BROADCAST_REVIEW_COMPLETE) {
                // Returns without doing anything when no home fragment is registered under the
                // Home tag.
                val fragment = fragmentManager.findFragmentByTag(PageType.Home.tag) as HomeFragment? ?: return
                fragment.changeReviewGuideStatus(5)
            } else if (intent.action == "BROADCAST_UPDATE_PUSH_BADGE") {
                updatePushBadge()
            } else if (intent.action == "com.renrito.NONMEMBER_CLEAR") {
                myPageFragment?.logoutNonMember()
            }
        }
    }

    /**
     * Used only by onBackPressed for pages without a dedicated branch. The fragment gets a
     * fallback that returns to Home. If the fragment's onBackPressed returns true, the activity's
     * default back handling runs. If it returns false, or the fragment is null, the activity
     * changes to Home and passes the page being left as PreviousMenuState.
     */
    private val backPressHandler: (MainTabWebFragment?, PageType) -> Unit = { fragment: MainTabWebFragment?, currPage: PageType ->
        var handled: Unit? = null
        if (fragment != null && fragment.onBackPressed {
                changePage(PageType.Home, NavigationState.PreviousMenuState(currPage))
            }) {
            super.onBackPressed()
            handled = Unit
        }

        if (handled == null) {
            changePage(PageType.Home, NavigationState.PreviousMenuState(currPage))
        }
    }

    /**
     * The ordinal of currentPageType. scrollHomeToTop compares it with PageType ordinals.
     */
    val currentPage: Int
        get() = currentPageType.ordinal

    /**
     * Returns null when the fragment manager is not set or nothing is stored under the page's tag.
     * A fragment of another type under that tag makes the cast throw.
     */
    fun getPageFragment(pageType: PageType): BaseFragment? {
        val fragmentManager = fragmentManager
        return if (fragmentManager != null) fragmentManager.findFragmentByTag(pageType.tag) as BaseFragment? else null
    }

    /**
     * Hides the current fragment and shows the target in one transaction. currentPageType changes
     * only when the target fragment is found, and the menu selection follows currentPageType
     * rather than the requested page.
     */
    protected fun changePage(page: PageType, previousContents: NavigationState) {
        Logger.d(MainTabActivity::class.java.name, "Changed Fragment currentPage = $currentPageType")
        Logger.d(MainTabActivity::class.java.name, "Changed Fragment page = $page")
        val fragmentManager = fragmentManager
        if (fragmentManager != null) {
            val currFragment = fragmentManager.findFragmentByTag(currentPageType.tag)
            val nextFragment = fragmentManager.findFragmentByTag(page.tag)
            val transaction = fragmentManager.beginTransaction()
            if (currFragment != null) {
                changeFragment(transaction, currFragment, false)
            }
            if (nextFragment != null) {
                changeFragment(transaction, nextFragment, true)
                currentPageType = page
            }
            Logger.i(MainTabActivity::class.java.name, "currentPage = $currentPageType")
            // commitAllowingStateLoss lets a tab switch go through even after the state has been
            // saved, for example when it comes from a late callback. The switch may then be lost
            // on restore.
            transaction.commitAllowingStateLoss()

            // 선택된 메뉴의 상태를 바꾼다.
            menuViewModel.selectMenu(currentPageType.ordinal)
        }

        // These hooks run for the requested page even when it was already current. Home re-inits
        // swipe refresh and tries the toast, which does nothing after the first show. Category
        // gets previousContents so it can rebuild its state.
        val pageFragment = fragmentManager?.findFragmentByTag(page.tag) ?: return

        if (pageFragment is HomeFragment) {
            pageFragment.initSwipeRefresh()
            showHomeToastPopup()
        } else if (pageFragment is CategoryFragment) {
            pageFragment.initSwipeRefresh(previousContents)
        }
    }


    /**
     * Returns false for a null intent or one with no extras. When extras exist, the result is
     * EventNavigator.parseEvent, even if there is no doCommand. A doCommand is copied into the
     * home fragment's arguments only when that fragment and its arguments exist. A successful
     * web-link run marks the environment as showing an event.
     */
    private fun handleIntentCommand(intent: Intent?): Boolean {
        var isEvent = false
        if (intent != null) {
            val extras = intent.extras
            if (extras != null) {
                val command = extras.getString(KEY_DO_COMMAND)
                if (command != null) {
                    homeFragment?.arguments?.putString(KEY_DO_COMMAND, command)

                    if (AppUtils2.doEventWebLink(this, command)) {
                        AppEnvironment.getInstance().setShowEvent(true)
                    }
                }
                isEvent = EventNavigator.parseEvent(this)
            }
        }
        return isEvent
    }

    /**
     * onCreate calls this with true. Example: a fresh install has
     * CHECKED_PERMISSION_AGREE_POPUP_VERSION at the default -1, which is below 235, so the
     * permission dialog opens and upgrade stays true. Every later popup is then skipped. Once the
     * stored value is 235 or more, upgrade becomes false and the rest of the popup chain runs.
     * Notification channels are created on API 26+ in both cases.
     */
    internal fun showStartupPopups(forceUpgrade: Boolean) {
        var upgrade = forceUpgrade
        var shown = false
        var imageUrl: String? = null

        // 앱 권한 팝업
        if (upgrade) {
            val prefer = PreferenceHelper.getPrefer(this)
            if (prefer.getInt("CHECKED_PERMISSION_AGREE_POPUP_VERSION", -1) < 235) {
                TraceLogger.addTrace("PAgreeDlg")
                permissionPopupShown = true
                val permissionPopup = PermissionAgreeDialog.newInstance()
                permissionPopup.show(this@MainTabActivity, PermissionConfirmListener(this@MainTabActivity))
                upgrade = true
            } else {
                upgrade = false
            }
        }

        if (!upgrade) {
            // The !! on the next call expects the configuration to hold a banner whenever this
            // check returns true. Closing the dialog then tries the home toast.
            specialEventShown = NetworkCheck.checkShowSpecialEventBanner(currentInstance)
            if (specialEventShown) {
                TraceLogger.addTrace("HSpecialEventDlg")
                SpecialEventDialog.show(this,
                    ApiWizard.getInstance().appInitInfo.appConfiguration.specialEventBanner!!,
                    object : SpecialEventDialog.Listener {
                        override fun onDismiss() {
                            showHomeToastPopup()
                        }
                    })
            }

            // The push block runs only while the stored CHECKED_PUSH_AGREE_POPUP_VERSION is below
            // 135. onClickPushAgreePopup writes exactly 135, so after one answer the block is
            // skipped. The image is preloaded even when imageUrl is null, and shown becomes true
            // only for a non-empty URL. The super-today version key is set to the current version
            // code whenever this block runs.
            val pushInfo = ApiWizard.getInstance().appInitInfo.appConfiguration.pushInfo
            if (pushInfo != null && PreferenceHelper.getPrefer(this).getInt("CHECKED_PUSH_AGREE_POPUP_VERSION", -1) < 135) {
                if (pushInfo.pushAgreePopup != null) {
                    imageUrl = pushInfo.pushAgreePopup!!.imageUrl
                    if (!TextUtils.isEmpty(imageUrl)) {
                        shown = true
                    }
                }
                ImageLoader.preload(this, imageUrl, listener = PushPopupImageListener(this))

                PreferenceHelper.getPrefer(this).edit()
                    .putInt("CHECKED_SHOWED_SUPER_TODAY_POPUP_VERSION", AppUtils.getVersionCode(this)).apply()
            }

            pushPopupShown = shown

            // A push popup marks the environment as showing an event. Without one, the super-today
            // dialog is prepared, and its listener decides what follows.
            if (shown) {
                AppEnvironment.getInstance().setShowEvent(true)
            } else {
                val notifyPopup = PushSuperTodayDialog.newInstance()
                popupPrepared = notifyPopup.prepare(this, NotifyPopupImageListener(this, notifyPopup), true)
            }

            // Uses the launch intent. onPause later replaces that intent with one holding only
            // open_cmd.
            intentHandled = handleIntentCommand(intent)

            // The toast opens here only when no prepared dialog, handled intent event, push popup
            // or special event has taken the screen. Otherwise one of their callbacks tries again
            // later.
            if (!popupPrepared && !intentHandled && !pushPopupShown && !specialEventShown) {
                showHomeToastPopup()
            }
        }

        // The channels are created on API 26+ after either branch above, including when the
        // permission dialog was shown. The talk channel uses high importance and the other two use
        // the default.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val manager = PushManager
            val name = getString(R.string.default_notification_id)
            manager.createNotificationChannel(this@MainTabActivity, name, "쇼핑/이벤트 소식 알림",
                NotificationManager.IMPORTANCE_DEFAULT)

            val informationName = getString(R.string.notification_information_channel_id)
            manager.createNotificationChannel(this@MainTabActivity, informationName, "정보성 알림",
                NotificationManager.IMPORTANCE_DEFAULT)

            val talkName = getString(R.string.notification_wmp_talk_channel_id)
            manager.createNotificationChannel(this@MainTabActivity, talkName, "예시몰 톡 상담 알림",
                NotificationManager.IMPORTANCE_HIGH)
        }
    }


    /**
     * Returns false when the user is not in non-member mode, so callers go on as normal. Otherwise
     * a listener is chosen with code 22 for a bottom-menu item, 23 for a clicked view, and 1 when
     * neither is given; onBackPressed passes neither. A MyPage bottom item returns true without
     * any dialog. Every other case returns whatever showNonMemberDialog returns.
     */
    private fun showNonMemberDialogIfNeeded(v: View?, bottomItem: Int?): Boolean {
        if (!AppLoginManager.getInstance().isNonmemberLoggedIn) {
            // 비회원 모드가 아닌 경우 false 반환
            return false
        }

        val listener: AppLoginManager.LogoutListener = when {
            bottomItem != null -> MainTabNonMemberDialogListener(this, 22, bottomItem = bottomItem)
            v != null -> MainTabNonMemberDialogListener(this, 23, view = v)
            else -> MainTabNonMemberDialogListener(this, 1)
        }

        // 비회원 모드에서 내정보 메뉴로 진입하는 요청은 다이얼로그 없이 true 를 반환한다.
        return if (bottomItem == null || bottomItem != PageType.MyPage.ordinal) {
            AppLoginManager.getInstance().showNonMemberDialog(this, false, listener)
        } else {
            true
        }
    }

    /**
     * Sends nothing unless the list is non-empty, viewPos is in range, and that entry has a link
     * with a non-null type. Example: viewPos 0 on a click sends action suffix 클릭, dimension 51 =
     * "1", and a custom log with page 003, slot 50, action C and index 1.
     */
    private fun sendHomeToastPopupLog(
        isClick: Boolean,
        pagePopup: EventPopup?,
        viewPos: Int
    ) {
        val eventType: String
        val licenseType: String

        if (pagePopup == null || pagePopup.list == null || pagePopup.list!!.isEmpty() ||
            pagePopup.list!!.size <= viewPos || pagePopup.list!![viewPos].link == null ||
            pagePopup.list!![viewPos].link!!.type == null
        ) {
            return
        }

        val pageLink = pagePopup.list!![viewPos].link!!


        if (!isClick) {
            licenseType = "I"
            eventType = "노출"
        } else {
            licenseType = "C"
            eventType = "클릭"
        }

        // Dimensions 51, 59 and 60 carry the 1-based position, the link type and the link value,
        // in that order.
        ActionEventBuilder("APP_메인").addAction("토스트팝업_$eventType").addLabel(pagePopup.popupNm)
            .addDimension(IndexedText(51, "${viewPos + 1}"))
            .addDimension(IndexedText(59, pageLink.type))
            .addDimension(IndexedText(60, pageLink.value))
            .send()

        val logCode = LogCode()
        logCode.page = "003"
        logCode.slot = "50"
        logCode.action = licenseType

        val extendDatas = ExtendParam()
        extendDatas.params["type"] = pageLink.type!!
        if (pageLink.value != null) {
            extendDatas.params["value"] = pageLink.value!!
        }
        // pType and pId are added only when getDealNpType returns a non-empty value for the link.
        // pId also requires a non-null value.
        val eventPType = CustomLogManager.getDealNpType(pageLink)
        if (!TextUtils.isEmpty(eventPType)) {
            extendDatas.params["pType"] = eventPType!!
            if (pageLink.value != null) {
                extendDatas.params["pId"] = pageLink.value!!
            }
        }

        // The popup name goes in as a one-element custom list only when it is non-empty. Index is
        // always 1-based.
        if (!TextUtils.isEmpty(pagePopup.popupNm)) {
            val aCustomDatas = arrayListOf(pagePopup.popupNm)
            extendDatas.params["custom"] = aCustomDatas
        }
        extendDatas.params["index"] = viewPos + 1
        val extend = Extend().apply {
            collectionsParam = arrayListOf(extendDatas)
        }
        CustomLogItem().apply {
            code = logCode
            this.extend = extend
        }.also {
            AnalyticsLogQueue.add(currentInstance, AnalyticsLogQueue.AnalyticsLogType.CustomLog, it)
        }
    }

    /**
     * Finds the tab's web fragment by tag, or creates and adds it. The final false argument to
     * changeFragment is the one changePage uses to hide the outgoing page, so the tab starts
     * hidden. Any exception, such as a fragment of another type under the tag, is logged and
     * returns null, as does a null pageType.
     */
    private fun changeFragmentTab(pageType: PageType?, transaction: FragmentTransaction): MainTabWebFragment? {
        if (pageType != null) {
            try {
                var fragment = fragmentManager.findFragmentByTag(pageType.tag) as MainTabWebFragment?
                if (fragment == null) {
                    fragment = MainTabWebFragment.newInstance(pageType.ordinal)
                    transaction.add(R.id.activity_content_root, fragment, pageType.tag)
                }
                changeFragment(transaction, fragment, false)
                return fragment
            } catch (e: Exception) {
                Logger.printStackTrace(e)
                return null
            }
        }

        return null
    }

    /**
     * Removes the old fragment when there is one, then adds a fresh one under the page's tag and
     * hides it in the same transaction. Returns null and logs if any step throws.
     */
    private fun replacePageFragment(
        curFragment: MainTabWebFragment?,
        page: PageType,
        transaction: FragmentTransaction
    ): MainTabWebFragment? {
        var ret: MainTabWebFragment? = null
        try {
            if (curFragment != null) {
                transaction.remove(curFragment)
            }

            ret = MainTabWebFragment.newInstance(page.ordinal)
            transaction.add(R.id.activity_content_root, ret, page.tag)
            transaction.hide(ret)
        } catch (e: Exception) {
            Logger.printStackTrace(e)
            return null
        }

        return ret
    }

    /**
     * First press: the flag is set, and the home fragment may consume the press. If it does, the
     * flag is cleared at once and nothing else happens. If not, the exit toast is shown, a 1.5 s
     * timer clears the flag, and the list animation is reset. A second press before the timer
     * fires calls applicationFinish.
     */
    private fun handleDoubleBackExit() {
        if (!backPressPending) {
            backPressPending = true
            var isContinue = false
            if (homeFragment != null) {
                isContinue = (homeFragment!!).onBackPressed()
            }

            if (!isContinue) {
                IconToastUtil.showToast(this, "한번 더 누르시면 종료합니다.")
                Handler(Looper.getMainLooper()).postDelayed({ backPressPending = false }, 1500L)

                // Backpress시에 나가는겨우, animation 초기화
                if (getContentListAnimInterface(homeFragment) != null) {
                    getContentListAnimInterface(homeFragment).clear(homeFragment)
                }
            } else {
                backPressPending = false
            }
        } else {
            applicationFinish()
        }
    }

    /**
     * The popup is found by its class's simple name. It is dismissed only while visible and while
     * the activity is not destroyed. Any Throwable from the dismiss is logged and swallowed.
     */
    private fun dismissHomeToastPopup() {
        val fragmentManager = fragmentManager ?: return
        val homeToastPopup = fragmentManager.findFragmentByTag(HomeToastPopup::class.java.simpleName) as HomeToastPopup?
        if (homeToastPopup != null && homeToastPopup.isVisible && !isDestroyed) {
            try {
                homeToastPopup.dismissAllowingStateLoss()
            } catch (t: Throwable) {
                Logger.e("hideHomeToastPopup dismiss Exception")
            }
        }
    }

    /**
     * Switches to Home first when another page is current. It then looks for the first GNB menu
     * entry of type 20. If the home pager is already on an entry of that type, the page is
     * refreshed and a refresh-scroll callback is posted. Otherwise a callback that scrolls the GNB
     * to that index is posted. With no type-20 entry, only the page switch happens.
     */
    private fun scrollHomeToTop() {
        val fm = fragmentManager ?: return
        // Home 인스턴스 없음.
        val fragment = fm.findFragmentByTag(PageType.Home.tag) as HomeFragment? ?: return
        val currPage = PageType.Home
        if (currPage.ordinal != currentPage) {
            navigateToPage(currPage, null)
        }

        // contentListLayout must be non-null here, and viewPageCurrentIndex must be a valid index
        // into menuList, or the lookups below throw.
        val refresh = fragment.contentListLayout!!
        val gnbScrollSelector = refresh.initGnbScrollSelector(null)
        val menuList = gnbScrollSelector.categoryItems
        val menuSize = menuList.size

        var wpickIndex = -1
        for (i in 0 until menuSize) {
            if (menuList[i].type == 20) {
                // Wpick 값 입니다.
                wpickIndex = i
                break
            }
        }
        if (wpickIndex >= 0) {
            if (menuList[fragment.viewPageCurrentIndex].type == 20) {
                fragment.refreshCurrentPage()

                Handler(Looper.getMainLooper(), WpickRefreshScrollCallback(this, fragment)).sendEmptyMessage(0)
            } else {
                Handler(Looper.getMainLooper(), WpickGnbScrollCallback(fragment, wpickIndex)).sendEmptyMessage(0)
            }
        }
    }

    /**
     * Logged in with a non-empty confirm URL: the request runs on the IO scheduler and its result
     * is delivered on the main thread. The flag takes the response's new value, and becomes false
     * on a missing result or on error. Logged in with an empty URL: the flag is left unchanged.
     * Logged out: the flag is cleared.
     */
    private fun updatePushBadge() {
        if (AppLoginManager.getInstance().isLogin(this)) {
            val url = PushManager.getWonderTalkConfirmApiUrl(this)
            if (!url.isNullOrEmpty()) {
                PushManager.pushApi.isNewest(url, ConfirmPushReqData.PushReqOS()).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(object : SingleObserver<NewPushResData> {
                        override fun onSubscribe(d: Disposable) {}
                        override fun onSuccess(response: NewPushResData) {
                            wmpMainViewModel.existNewMsg = (response.result?.new ?: false)
                        }
                        override fun onError(e: Throwable) {
                            wmpMainViewModel.existNewMsg = false
                        }

                    })
            }
        } else {
            wmpMainViewModel.existNewMsg = false
        }
    }

    /**
     * Starts the intro screen with REORDER_TO_FRONT and MAIN_INIT set to true, then finishes this
     * activity. Used by onNewIntent when the app environment is not initialised, and by
     * startInitIntro.
     */
    private fun restartWithIntro() {
        Logger.d(javaClass.name, "++ startAppInitIntro()")
        val introIntent = Intent(this@MainTabActivity, Act_Intro::class.java)
        introIntent.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
        val bundle = Bundle()
        bundle.putBoolean("MAIN_INIT", true)
        introIntent.putExtras(bundle)
        startActivity(introIntent)
        finish()
    }


    /**
     * Saves the advertisement push choice and writes 135 to the push-popup version key, which
     * stops showStartupPopups from asking again. The server registration then uses the value read
     * back from storage, and PushAgreeToastAction receives the user's answer.
     */
    internal fun onClickPushAgreePopup(isPushAgree: Boolean) {
        // 푸시 수신동의 전달
        val manager = PushManager
        manager.setNotify(this, WmpPush.PushType.ADVERTISEMENT, isPushAgree)

        PreferenceHelper.getPrefer(this).edit().putInt("CHECKED_PUSH_AGREE_POPUP_VERSION", 135).apply()

        manager.registrationToServer(this, manager.getNotify(this, WmpPush.PushType.ADVERTISEMENT), null,
            PushAgreeToastAction(this, isPushAgree))
    }

    /**
     * Extras become a BundleState and a null becomes defaultNone; either is passed to changePage.
     * Home, Recently, MyPage and Category each have extra steps. The custom tabs, and None, just
     * change page.
     */
    private fun navigateToPage(pageType: PageType, extras: Bundle?) {
        val nav: NavigationState = if (extras != null) {
            NavigationState.BundleState(extras)
        } else {
            NavigationState.defaultNone
        }

        var page = ""
        var position = -1

        when (pageType) {
            PageType.Home -> {
                changePage(pageType, nav)

                if (extras != null) {
                    val fragment = getPageFragment(pageType)
                    // The external label comes from EVENT_KEY_LINK_EXTERNAL_TYPE. A GNB view log
                    // is sent only when the label is non-empty.
                    val externalLabel = UtmTracker.getExternalValue(extras.getString("EVENT_KEY_LINK_EXTERNAL_TYPE", ""))
                    if (externalLabel.length > 0) {
                        val homeFragment = fragmentManager?.findFragmentByTag(pageType.tag) as HomeFragment?
                        homeFragment?.sendGnbViewLog(-1, externalLabel)
                    }

                    if (fragment is HomeFragment) {
                        fragment.homeListManager?.setDirectSelect(extras)
                    }

                    // A menu position of 0 or more is applied through a runnable posted to the
                    // main looper, so it runs after the page switch above has been queued.
                    val wmpickIndex = extras.getInt("EVENT_KEY_LINK_MENU_LOC_POSITION", -1)
                    if (wmpickIndex > -1) {
                        Handler(Looper.getMainLooper()).post(HomeMenuPositionRunnable(this, wmpickIndex))
                    }
                }
            }

            PageType.Recently -> {
                // The toast dismissal and the NONMEMBER flag are handled before the same-page
                // check, so they happen even when that check returns early.
                dismissHomeToastPopup()
                if (extras != null) {
                    if (extras.getBoolean("NONMEMBER", false)) {
                        InflowRoute.activeNonMember()
                    }
                    page = extras.getString("EVENT_KEY_LINK_MENU_LOC_ID", "")
                }

                // Tapping Recently again with no extras only scrolls the list to the top and does
                // not change page.
                if (pageType == currentPageType && extras == null) {
                    recentlyFragment?.scrollToFirstPosition()
                    return
                }

                changePage(pageType, nav)

                // Worked mapping. Ids 8020 and 8021 open index 1, ids 8010 and 8011 open index 0,
                // and any other id leaves -1, which is passed to moveToPageIndex unchanged.
                if ("8020" == page || "8021" == page) {
                    position = 1
                } else if ("8010" == page || "8011" == page) {
                    position = 0
                }
                recentlyFragment?.moveToPageIndex(position)
            }

            PageType.MyPage -> {
                dismissHomeToastPopup()
                if (extras != null) {
                    if (extras.getBoolean("NONMEMBER", false)) {
                        InflowRoute.activeNonMember()
                    }
                }

                // As with Recently, tapping MyPage again with no extras scrolls to the top and
                // returns before dispatchEvent.
                if (pageType == currentPageType && extras == null) {
                    myPageFragment?.scrollToFirstPosition()
                    return
                }

                changePage(pageType, nav)

                myPageFragment?.dispatchEvent(extras)

            }

            PageType.Category -> {
                dismissHomeToastPopup()
                // Nothing happens, not even a page change, when no category fragment is cached.
                // Extras are applied before the switch so the fragment shows the requested shop
                // list.
                categoryFragment?.let { fragment ->
                    if (extras != null) {
                        applyShopListBundle(fragment, extras)
                    }
                    changePage(pageType, nav)
                }
            }

            PageType.CustomSecond -> {
                changePage(pageType, nav)
            }

            PageType.CustomThird -> {
                changePage(pageType, nav)
            }

            else -> changePage(pageType, nav)

        }
    }

    /**
     * Page code for this screen's custom logs. goToMsgBox writes the same value into its log code.
     */
    override val customLogPage: String
        get() = "011"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Logger.d("++ onCreate()")

        // resetYoutubePauseTimePerDay runs here and setYoutubePauseTimePerDay runs in onDestroy.
        resetYoutubePauseTimePerDay()

        // Set before the init check, so it is true even when onCreate returns early.
        isMainRunning = true

        // Without init, the activity returns before any fragments, receivers or callbacks are set
        // up. loginReceiverRegistered then stays false, so onDestroy skips unregistration.
        if (!AppEnvironment.getInstance().isInit) {
            return
        }

        // Every later method depends on this assignment for its fragmentManager lookups.
        fragmentManager = supportFragmentManager

        // All tab fragments are added or reattached in one transaction. Home is detached and
        // reattached so its view is rebuilt, and it is the only tab left attached. The custom tabs
        // are hidden through changeFragmentTab, and the rest are detached.
        val transaction = fragmentManager.beginTransaction()

        homeFragment = fragmentManager.findFragmentByTag(PageType.Home.tag) as HomeFragment?
        if (homeFragment == null) {
            val fragment = HomeFragment.newInstance(PageType.Home.ordinal)
            transaction.add(R.id.activity_content_root, fragment, PageType.Home.tag)
            homeFragment = fragment
        }
        if (homeFragment != null) {
            transaction.detach(homeFragment!!).attach(homeFragment!!)
        }

        customThirdFragment = changeFragmentTab(PageType.CustomThird, transaction)
        customSecondFragment = changeFragmentTab(PageType.CustomSecond, transaction)

        recentlyFragment = fragmentManager.findFragmentByTag(PageType.Recently.tag) as HistoryFragment?
        if (recentlyFragment == null) {
            val fragment = HistoryFragment.newInstance(PageType.Recently.ordinal)
            transaction.add(R.id.activity_content_root, fragment, PageType.Recently.tag)
            recentlyFragment = fragment
        }
        if (recentlyFragment != null) {
            transaction.detach(recentlyFragment!!)
        }

        myPageFragment = fragmentManager.findFragmentByTag(PageType.MyPage.tag) as MyPageFragment?
        if (myPageFragment == null) {
            myPageFragment = MyPageFragment.newInstance(PageType.MyPage.ordinal)
            transaction.add(R.id.activity_content_root, (myPageFragment)!!, PageType.MyPage.tag)
        }
        if (myPageFragment != null) {
            transaction.detach(myPageFragment!!)
        }

        categoryFragment = fragmentManager.findFragmentByTag(PageType.Category.tag) as CategoryFragment?
        if (categoryFragment == null) {
            val fragment = CategoryFragment.newInstance(PageType.Category.ordinal)
            transaction.add(R.id.activity_content_root, fragment, PageType.Category.tag)
            categoryFragment = fragment
        }
        if (categoryFragment != null) {
            transaction.detach(categoryFragment!!)
        }

        // A plain commit is used here, unlike changePage, because onCreate runs before any state
        // is saved.
        transaction.commit()

        val intentFilter = IntentFilter()
        intentFilter.addAction("com.renrito.NONMEMBER_CLEAR")
        intentFilter.addAction("BROADCAST_UPDATE_PUSH_BADGE")
        intentFilter.addAction(BROADCAST_REVIEW_COMPLETE)

        // Keeps the registration result so onDestroy unregisters only when registration succeeded.
        loginReceiverRegistered = AppLoginManager.getInstance().registerLoginUpdateReceiver(this, loginReceiver, intentFilter)

        // The popups run before the resume listener is added, so that listener only affects later
        // resumes. It re-checks the flags set here.
        showStartupPopups(true)
        addActivityCallbacksListener(activityCallbacks)
        updatePushBadge()

        SearchKeywordManager.initialize(true)

        // Each cart update clears the count while logged out, pushes it to the view model, and
        // passes it to every tab fragment found by tag whose type matches the check.
        CartManager.register(this) { count ->
            cartItemCount = if (!AppLoginManager.getInstance().isLogin(this)) 0 else count
            wmpMainViewModel.cartItemCount.value = cartItemCount
            val itemCount = cartItemCount
            val fragmentManager = fragmentManager
            if (fragmentManager != null) {
                val home = fragmentManager.findFragmentByTag(PageType.Home.tag)
                if (home is HomeFragment) {
                    home.updateCart(itemCount)
                }
                val myPage = fragmentManager.findFragmentByTag(PageType.MyPage.tag)
                if (myPage is MainTabWebFragment) {
                    myPage.updateCart(itemCount)
                }
                val customSecond = fragmentManager.findFragmentByTag(PageType.CustomSecond.tag)
                if (customSecond is MainTabWebFragment) {
                    customSecond.updateCart(itemCount)
                }
                val customThird = fragmentManager.findFragmentByTag(PageType.CustomThird.tag)
                if (customThird is MainTabWebFragment) {
                    customThird.updateCart(itemCount)
                }
                val recently = fragmentManager.findFragmentByTag(PageType.Recently.tag)
                if (recently is MainTabWebFragment) {
                    recently.updateCart(itemCount)
                }
            }
        }

        val manager = PushManager
        // The notification permission is requested only the first time. The flag is set right
        // after the request, whatever the user answers.
        if (!manager.isFirstRequestPostNotificationPermission(this)) {
            checkAndRequestPermission(this, listOf(Manifest.permission.POST_NOTIFICATIONS), false)
            manager.setFirstRequestPostNotificationPermission(this, true)
        }
    }

    /**
     * When the app environment is not initialised, the intro restarts and nothing else runs.
     * Otherwise the extras are handled in this order: doCommand, clear-all, scroll to top,
     * validation, NONMEMBER, menu link, and login-after-finish. The result of handleIntentCommand
     * is not used here.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        Logger.d("++ onNewIntent()")

        if (!AppEnvironment.getInstance().isInit) {
            restartWithIntro()
            return
        }

        handleIntentCommand(intent)

        if (intent != null) {

            val clearAll = intent.getBooleanExtra(INTENT_KEY_MAIN_CLEAR_ALL, false)
            Logger.d("TAG_APP_INITIALIZE", "INTENT_KEY_MAIN_CLEAR_ALL = $clearAll")
            if (clearAll) {
                // Every fragment in the manager is removed, along with the cached ones, which may
                // already be in that list. All tabs are then recreated: Home visible, the custom
                // tabs hidden, and the others detached. currentPageType and the menu are reset to
                // Home before the commit, and a failing commit is only logged.
                val fragmentList = supportFragmentManager.fragments


                val transaction = supportFragmentManager.beginTransaction()
                for (f in fragmentList) {
                    Logger.e("TAG_APP_INITIALIZE", "Fragment = $f")
                    transaction.remove(f)
                }

                if (homeFragment != null) {
                    Logger.e("TAG_APP_INITIALIZE", "homeFragment = $homeFragment")
                    transaction.remove(homeFragment!!)
                }

                if (recentlyFragment != null) {
                    Logger.e("TAG_APP_INITIALIZE", "recentlyFragment = $recentlyFragment")
                    transaction.remove(recentlyFragment!!)
                }

                if (myPageFragment != null) {
                    Logger.e("TAG_APP_INITIALIZE", "myPageFragment = $myPageFragment")
                    transaction.remove(myPageFragment!!)
                }

                if (categoryFragment != null) {
                    Logger.e("TAG_APP_INITIALIZE", "categoryFragment = $categoryFragment")
                    transaction.remove(categoryFragment!!)
                }

                homeFragment = HomeFragment.newInstance(PageType.Home.ordinal)
                transaction.add(R.id.activity_content_root, (homeFragment)!!, PageType.Home.tag)

                customSecondFragment = replacePageFragment(customSecondFragment, PageType.CustomSecond, transaction)
                customThirdFragment = replacePageFragment(customThirdFragment, PageType.CustomThird, transaction)

                recentlyFragment = HistoryFragment.newInstance(PageType.Recently.ordinal)
                transaction.add(R.id.activity_content_root, (recentlyFragment)!!, PageType.Recently.tag)
                transaction.detach(recentlyFragment!!)

                myPageFragment = MyPageFragment.newInstance(PageType.MyPage.ordinal)
                transaction.add(R.id.activity_content_root, (myPageFragment)!!, PageType.MyPage.tag)
                transaction.detach(myPageFragment!!)

                categoryFragment = CategoryFragment.newInstance(PageType.Category.ordinal)
                transaction.add(R.id.activity_content_root, (categoryFragment)!!, PageType.Category.tag)
                transaction.detach(categoryFragment!!)

                currentPageType = PageType.Home
                menuViewModel.selectMenu(PageType.Home.ordinal)

                try {
                    transaction.commit()
                } catch (e: Exception) {
                    Logger.printStackTrace(e)
                }
            }

            val scrollHomeTop = intent.getBooleanExtra(INTENT_KEY_MAIN_CLEAR, false)
            if (scrollHomeTop) {
                scrollHomeToTop()
            }

            val cehckValidation = intent.getBooleanExtra(INTENT_KEY_MAIN_CHECK_VALIDATION, false)
            Logger.i(javaClass.name, "Main UserValidation Check = $cehckValidation")
            if (cehckValidation) {
                AppLoginManager.getInstance().requestCheckAppLoginInfo(this@MainTabActivity, null, null)
            }

            val myPage = intent.getBooleanExtra("NONMEMBER", false)
            if (myPage) {
                navigateToPage(PageType.MyPage, intent.extras)
            }

            // A menu value of 0 or more is handed to handleMenuLink, which also checks the upper
            // bound.
            val goMenu = intent.getIntExtra("EVENT_KEY_LINK_MENU", -1)
            if (goMenu > -1) {
                handleMenuLink(intent)
            }

            // When the finish extra is present, its value decides the request code: true gives
            // 403, which onActivityResult handles, and false gives -1. A logged-in user goes
            // straight to the redirect. If the redirect parsed and finish was asked, the whole
            // task finishes with RESULT_CANCELED. A logged-out user gets the login page in mode 4,
            // with the redirect extras copied across.
            if (intent.hasExtra("EVENT_KEY_LOGIN_AFTER_FINISH_APP")) {
                val isAppFinish = intent.getBooleanExtra("EVENT_KEY_LOGIN_AFTER_FINISH_APP", true)
                val requestCode = if (isAppFinish) 403 else -1
                val scheme = intent.getStringExtra("EVENT_KEY_LOGIN_AFTER_REDIRECT_SCHEME")
                val redirectUrl = intent.getStringExtra("EVENT_KEY_LOGIN_AFTER_REDIRECT_URL")

                val isLogin = AppLoginManager.getInstance().isLogin(this)
                if (isLogin) {
                    val isEventLinkParsered = AppUtil.doEventWmpPlusLoginRedirect(this, redirectUrl, scheme)
                    if (isAppFinish && isEventLinkParsered) {
                        setResult(Activity.RESULT_CANCELED)
                        finishAffinity()
                        return
                    }
                } else {
                    // 로그인을 하지 않은 경우
                    val loginIntent = Intent().apply {
                        flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                        putExtra("KEY_MODE", 4)
                        putExtra("EVENT_KEY_LOGIN_AFTER_REDIRECT_SCHEME", scheme)
                        putExtra("EVENT_KEY_LOGIN_AFTER_REDIRECT_URL", redirectUrl)
                    }
                    WmpNavigator.showLoginPage(this, null, loginIntent, requestCode, loginType)
                }
            }
        }
    }

    /**
     * Skips the user validation check while the activity is finishing.
     */
    override fun onResume() {
        Logger.d("++ onResume()")
        super.onResume()

        if (isFinishing) {
            return
        }

        AppUtils2.checkUserValidate(this)
    }


    /**
     * YouTube players are paused. The current intent is then replaced by a new one that keeps only
     * open_cmd, defaulting to 0, so later getIntent reads no longer see the earlier extras.
     */
    override fun onPause() {
        super.onPause()
        YoutubeRegistry.pauseAllYoutube()

        val openCmd = getIntent()?.getIntExtra("open_cmd", 0) ?: 0
        val intent = Intent()
        intent.putExtra("open_cmd", openCmd)
        setIntent(intent)
    }

    /**
     * The receiver is unregistered through LocalBroadcastManager only when onCreate recorded a
     * registration, and the reference is then dropped. The flag is cleared first so a repeat call
     * does nothing.
     */
    override fun onDestroy() {
        super.onDestroy()

        Logger.d("++ onDestroy")

        if (loginReceiverRegistered) {
            loginReceiverRegistered = false
            LocalBroadcastManager.getInstance(this).unregisterReceiver(loginReceiver!!)
            loginReceiver = null
        }

        isMainRunning = false

        setYoutubePauseTimePerDay()
    }

    /**
     * On ACTION_DOWN, a touch outside the focused EditText clears its text and focus and hides the
     * keyboard. The check compares screen coordinates: getGlobalVisibleRect against rawX and rawY.
     * The event is always passed on to super.
     */
    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN) {
            val focusedView = currentFocus
            // 입력창 바깥을 터치하면 입력 내용을 지우고 키보드를 닫는다.
            if (focusedView is EditText) {
                val rect = Rect()
                focusedView.getGlobalVisibleRect(rect)
                if (!rect.contains(event.rawX.toInt(), event.rawY.toInt())) {
                    focusedView.setText("")
                    focusedView.clearFocus()
                    val inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    inputMethodManager.hideSoftInputFromWindow(focusedView.windowToken, 0)
                }
            }
        }
        return super.dispatchTouchEvent(event)
    }

    /**
     * When SafeBottomSheetDialogFragment.dismiss returns true, this call only closes the sheet and
     * the activity stays open. A later finish call is needed to close the activity.
     */
    override fun finish() {
        if (SafeBottomSheetDialogFragment.dismiss(supportFragmentManager)) {
            return
        }
        super.finish()
    }

    /**
     * Request codes handled: 6 opens a menu link on RESULT_OK, 104 retries the toast, 401
     * refreshes the push badge, 402 opens the message box on RESULT_OK, and 403 finishes the login
     * redirect. Other codes are ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

        super.onActivityResult(requestCode, resultCode, data)
        Logger.d("onActivityResult requestCode: $requestCode, resultCode: $resultCode")

        when (requestCode) {
            6 -> {
                if (resultCode == RESULT_OK) {
                    handleMenuLink(data)
                }
            }
            REQUEST_CODE_HOME_TOAST_POPUP_SHOW -> {
                val isEventPopup = NetworkCheck.checkShowSpecialEventBanner(currentInstance)
                if (!isEventPopup) {
                    showHomeToastPopup()
                }
            }
            401 -> {
                updatePushBadge()
            }
            402 -> {
                if (resultCode == RESULT_OK) {
                    goToMsgBox()
                }
            }

            403 -> {
                // Missing data counts as a request to finish. isEventLinkParsered starts true, so
                // with no valid login cookie the app still finishes when isAppFinish is true. With
                // a valid cookie, the app finishes only if the redirect parsed.
                val isAppFinish = data?.getBooleanExtra("EVENT_KEY_LOGIN_AFTER_FINISH_APP", true) ?: true
                var isEventLinkParsered = true
                if (AppUtil.isValidCookieForWmpPlusLogin()) {
                    val scheme = data?.getStringExtra("EVENT_KEY_LOGIN_AFTER_REDIRECT_SCHEME")
                    val redirectUrl = data?.getStringExtra("EVENT_KEY_LOGIN_AFTER_REDIRECT_URL")
                    Logger.d("REDIRECT", "scheme: $scheme, redirectUrl: $redirectUrl")
                    isEventLinkParsered = AppUtil.doEventWmpPlusLoginRedirect(this, redirectUrl, scheme)
                }
                Logger.d("REDIRECT", "isValidCookieForWmpPlusLogin: ${AppUtil.isValidCookieForWmpPlusLogin()}, isAppFinish: $isAppFinish")
                if (isAppFinish && isEventLinkParsered) {
                    applicationFinish()
                }
            }
        }
    }

    /**
     * Clears the install-referrer flag before finishing. The flag stays cleared even when finish
     * is consumed by closing a bottom sheet.
     */
    fun applicationFinish() {
        InstallReferrerState.isInstallReferrer = false
        finish()
    }

    /**
     * Each page maps to a number that picks its branch below. None maps to 0 and falls into the
     * else branch.
     */
    override fun onBackPressed() {
        val page = currentPageType
        val backGroupWebUrlType = when (page) {
            PageType.Home -> 1
            PageType.MyPage -> 3
            PageType.Recently -> 2
            PageType.Category -> 4
            PageType.CustomSecond -> 5
            PageType.CustomThird -> 6
            null -> -1
            else -> 0
        }

        // Home: a WebViewFragment content fragment handles back first, with the double-press exit
        // as its fallback. When there is no such fragment, the double-press exit runs directly.
        when (backGroupWebUrlType) {
            // 메인 HOME에서의 웹뷰 백키 처리
            1 -> (getContentFragment(homeFragment) as? WebViewFragment)
                ?.handleOnBackPressed {
                    handleDoubleBackExit()
                } ?: run {
                handleDoubleBackExit()
            }

            // 마이페이지의 백키 처리
            3 -> {
                // In non-member mode the dialog from showNonMemberDialogIfNeeded handles the press
                // and the page stays. Otherwise MyPage returns to Home.
                if (!showNonMemberDialogIfNeeded(null, null)) {
                    changePage(
                        PageType.Home,
                        NavigationState.PreviousMenuState(page)
                    )
                }
            }

            // 전체(최근본/찜)의 백키 처리
            2 -> changePage(
                PageType.Home,
                NavigationState.PreviousMenuState(page)
            )

            // 카테고리 백키 처리
            4 -> {
                // Category first lets the fragment handle back, and returns to Home only when it
                // does not. Nothing happens if no CategoryFragment is found.
                val fragment = fragmentManager?.findFragmentByTag(PageType.Category.tag)
                if (fragment is CategoryFragment) {
                    if (!fragment.onBackPressed()) changePage(
                        PageType.Home,
                        NavigationState.PreviousMenuState(page))
                }
            }

            else -> {
                // Tabs backed by a MainTabWebFragment go through backPressHandler. Any other page
                // goes straight to Home.
                val currentPageFragment = getPageFragment(page)
                (currentPageFragment as? MainTabWebFragment)?.let {
                    backPressHandler(it, page)
                } ?: changePage(PageType.Home, NavigationState.PreviousMenuState(page))
            }
        }
    }

    /**
     * Ignores a null intent. The menu number must be between 0 and the number of PageType entries,
     * exclusive; for example, -1 or 7 does nothing.
     */
    private fun handleMenuLink(intent: Intent?) {
        if (intent == null) {
            return
        }
        val goMenu = intent.getIntExtra("EVENT_KEY_LINK_MENU", -1)
        if (goMenu >= 0 && goMenu < PageType.values().size) {
            navigateToPage(PageType.values()[goMenu], intent.extras)
        }
    }

    /**
     * Paused Glide requests are resumed first. Then, in non-member mode, the dialog check may end
     * the click. Of the two literal view ids, the first shows the cart and logs CEA type 3; the
     * second opens Category, or clears it when Category is already current. Any other id only
     * flushes the queued analytics.
     */
    override fun onClick(v: View) {
        val id = v.id
        if (!isDestroyed && Glide.with(this).isPaused) {
            Glide.with(this).resumeRequests()
        }

        if (showNonMemberDialogIfNeeded(v, null)) {
            return
        }

        // Falls back to None if reading currentPageType throws, so the previous-menu state can
        // still be built.
        val currentPage: PageType = try {
            currentPageType
        } catch (e: Exception) {
            PageType.None
        }

        val previousMenuState = NavigationState.PreviousMenuState(currentPage)

        var action = ""
        val category: String
        val ceaType: Int
        if (id != 2131362109) {
            ceaType = 0
            if (id != 2131362114) {
                category = ""
            } else {
                // 카테고리 버튼
                if (currentPageType == PageType.Category) {
                    categoryFragment?.clearCategory(false, previousMenuState)
                } else {
                    AppUtils2.closeInputMethod(this)
                    changePage(PageType.Category, previousMenuState)
                }
                category = "카테고리"
            }
        } else {
            // 장바구니 버튼
            ActionEventBuilder("APP_공통").addAction("하단메뉴바_클릭").addLabel("장바구니").send()
            showCart()
            ceaType = 3
            category = ""
            action = "장바구니"
        }

        // The CEA log needs both a positive type and a non-empty action. The category click sets
        // neither, so it only adds a trace entry.
        if (ceaType > 0 && !TextUtils.isEmpty(action)) {
            HomeLogManager.cl0112C(ceaType, action, this)
        }

        if (!TextUtils.isEmpty(category)) {
            TraceLogger.addTrace(category)
        }
        AnalyticsLogQueue.sendAll(this, null)
    }

    /**
     * selectedItem is compared with PageType ordinals. Each branch switches or refreshes its page
     * and sets the CEA type, the action and sometimes the trace category. Those are logged
     * afterwards, and the analytics queue is flushed even when no branch matched.
     */
    override fun onClickBottomMenu(selectedItem: Int) {
        if (!isDestroyed && Glide.with(this).isPaused) {
            Glide.with(this).resumeRequests()
        }

        if (showNonMemberDialogIfNeeded(null, selectedItem)) {
            return
        }

        val currentPage: PageType = try {
            currentPageType
        } catch (e: Exception) {
            PageType.None
        }

        val previousMenuState = NavigationState.PreviousMenuState(currentPage)

        var action = ""
        var category = ""
        var ceaType = 0
        when (selectedItem) {
            // Tapping Home while on Home scrolls it to the top instead of switching. The GNB view
            // log is skipped only when Home is current and its pager is not on index 0.
            PageType.Home.ordinal -> {
                AppUtils2.closeInputMethod(this)
                if (PageType.Home == currentPageType) {
                    scrollHomeToTop()
                } else {
                    changePage(PageType.Home, previousMenuState)
                }
                ActionEventBuilder("APP_공통").addAction("하단메뉴바_클릭").addLabel("예시몰메인").send()
                var isHomeRefresh = false
                val fm = fragmentManager
                if (fm != null && PageType.Home == currentPageType) {
                    val homeFragment = fm.findFragmentByTag(PageType.Home.tag) as HomeFragment?
                    if (homeFragment != null && homeFragment.viewPageCurrentIndex != 0) {
                        isHomeRefresh = true
                    }
                }
                if (!isHomeRefresh) {
                    val homeFrag = fragmentManager?.findFragmentByTag(PageType.Home.tag) as HomeFragment?
                    homeFrag?.sendGnbViewLog(-1, "")
                }

                category = "예시몰홈"
                action = "홈"
                ceaType = 1
            }
            PageType.CustomSecond.ordinal -> {
                // When no tab2 info is configured, this item opens Category instead. On the tab
                // itself it refreshes the tab, and from elsewhere it switches to it.
                if (BottomMenuImageManager.getInstance().isTabInfoEmpty("tab2")) {
                    changePage(PageType.Category, previousMenuState)
                } else {
                    if (currentPageType != PageType.CustomSecond) {
                        AppUtils2.closeInputMethod(this)
                        changePage(PageType.CustomSecond, previousMenuState)
                    } else {
                        customSecondFragment?.refresh()
                    }
                }
                // CEA 관련
                action = runCatching { menuViewModel.menuTabs[1].name }.getOrNull() ?: ""
                ceaType = 2
            }
            PageType.CustomThird.ordinal -> {
                // When no tab3 info is configured, this item opens the search page instead of the
                // tab.
                if (BottomMenuImageManager.getInstance().isTabInfoEmpty("tab3")) {
                    Navigator.showSearchPage(this)
                } else {
                    if (currentPageType != PageType.CustomThird) {
                        AppUtils2.closeInputMethod(this)
                        changePage(PageType.CustomThird, previousMenuState)
                    } else {
                        customThirdFragment?.refresh()
                    }
                }

                // CEA 관련
                action = runCatching { menuViewModel.menuTabs[2].name }.getOrNull() ?: ""
                ActionEventBuilder("APP_메인").addAction("하단메뉴바_클릭").addLabel(action).send()
                ceaType = 3
            }
            // Recently and MyPage go through navigateToPage with no extras, so tapping them again
            // while current scrolls them to the top.
            PageType.Recently.ordinal -> {
                sendEventLogTracking("APP_공통", "하단메뉴바_클릭", "최근본/찜")

                AppUtils2.closeInputMethod(this)
                navigateToPage(PageType.Recently, null)

                ceaType = 4
                action = "최근본/찜"
            }
            PageType.MyPage.ordinal -> {
                category = "마이페이지"

                ActionEventBuilder("APP_공통").addAction("하단메뉴바_클릭").addLabel("마이페이지").send()

                AppUtils2.closeInputMethod(this)
                navigateToPage(PageType.MyPage, null)
                ceaType = 5
                action = category
            }
        }

        if (ceaType > 0 && !TextUtils.isEmpty(action)) {
            HomeLogManager.cl0112C(ceaType, action, this)
        }

        if (!TextUtils.isEmpty(category)) {
            TraceLogger.addTrace(category)
        }
        // CEA 관련
        AnalyticsLogQueue.sendAll(this, null)

    }

    /**
     * Home hands off to its fragment. Category sends the event only when its top fragment is
     * CategoryMainFragment and otherwise logs an error. MyPage sends fixed dimensions, and other
     * pages send nothing.
     */
    fun sendSearchEventLog() {
        if (PageType.Home == currentPageType) {
            val fragment =
                fragmentManager?.findFragmentByTag(PageType.Home.tag) as? HomeFragment ?: return
            fragment.sendSearchEventLog()
        } else if (PageType.Category == currentPageType) {
            val categoryFragment =
                fragmentManager.findFragmentByTag(PageType.Category.tag)
            val catGnbFragment = if (categoryFragment is CategoryFragment) categoryFragment.currentFragment else null

            if (catGnbFragment != null) {
                if (catGnbFragment is CategoryMainFragment) {
                    ActionEventBuilder("APP_공통").addAction("GNB_클릭").addLabel("검색창돋보기버튼")
                        .addDimension(IndexedText(53, "카테고리메인"))
                        .addDimension(IndexedText(54, "CATEGORY MAIN"))
                        .send()
                } else {
                    Logger.e("[GA] 현재 가장 최상위 Fragment가 Category와 관련이 없습니다.")
                }

            } else {
                Logger.e("[GA] 현재 가장 최상위 Category Fragment를 가져올 수 없습니다.")
            }

        } else if (PageType.MyPage == currentPageType) {
            ActionEventBuilder("APP_공통")
                .addAction("GNB_클릭")
                .addLabel("검색창돋보기버튼")
                .addDimension(IndexedText(53, "마이페이지"))
                .addDimension(IndexedText(54, "MYPAGE"))
                .send()
        }
    }

    /**
     * Returns at once after the permission dialog has been shown. Otherwise it shows the popup
     * only on Home and only once, and sets toastShown before showing so that re-entrant calls do
     * nothing.
     */
    internal fun showHomeToastPopup() {
        if (permissionPopupShown) {
            return
        }

        if (PageType.Home == currentPageType && !toastShown) {
            TraceLogger.addTrace("HToastDlg")
            toastShown = true

            val homeToastPopup = HomeToastPopup.newInstance()
            homeToastPopup.showToast(this, object : HomeToastPopup.PopupListener {
                // A click with a valid index is logged and then opened as an event link through
                // ParseNPLink. Unlike the log guard, it does not need the link type to be set.
                override fun onClick(pagePopup: EventPopup?, viewPos: Int) {
                    if (pagePopup == null || pagePopup.list == null || pagePopup.list!!.isEmpty() ||
                        pagePopup.list!!.size <= viewPos || pagePopup.list!![viewPos].link == null
                    ) {
                        return
                    }

                    sendHomeToastPopupLog(true, pagePopup, viewPos)

                    val web_doCommand = pagePopup.list!![viewPos].link
                    EventNavigator.doEvent(this@MainTabActivity, ParseNPLink.convertToLink(web_doCommand))

                }

                // Slot 51 with value today-close is used when the user hides the popup for the
                // day. Slot 52 with value close is used for a plain close. Both are logged under
                // page 003 with action C.
                override fun onClose(isOneDayClose: Boolean) {
                    val logCode = LogCode()
                    val extendDatas = ExtendParam()

                    val _actionNm: String
                    if (isOneDayClose) {
                        logCode.slot = "51"
                        extendDatas.params["type"] = "tc"
                        extendDatas.params["value"] = "today-close"
                        _actionNm = "오늘하루보지않기"
                    } else {
                        logCode.slot = "52"
                        extendDatas.params["type"] = "c"
                        extendDatas.params["value"] = "close"
                        _actionNm = "닫기"
                    }
                    ActionEventBuilder("APP_메인").addAction("토스트팝업_클릭").addLabel(_actionNm).send()

                    logCode.page = "003"
                    logCode.action = "C"

                    val extend = Extend().apply {
                        collectionsParam = arrayListOf(extendDatas)
                    }

                    val logItem = CustomLogItem().apply {
                        code = logCode
                        this.extend = extend
                    }

                    AnalyticsLogQueue.add(this@MainTabActivity.currentInstance, AnalyticsLogQueue.AnalyticsLogType.CustomLog, logItem)
                }


                // Logs an impression for position 0 and blocks popular-search scrolling on Home
                // until onDismiss unblocks it.
                override fun onShow(pagePopup: EventPopup?) {
                    sendHomeToastPopupLog(false, pagePopup, 0)
                    homeFragment?.homeListManager?.blockPopularSearchScroll(true)
                }

                // Each page swipe logs an impression for the newly visible position.
                override fun onViewPageChanged(pagePopup: EventPopup?, viewPos: Int) {
                    sendHomeToastPopupLog(false, pagePopup, viewPos)
                }

                override fun onDismiss() {
                    homeFragment?.homeListManager?.blockPopularSearchScroll(false)
                }

            })
        }
    }

    /**
     * Public entry point that restarts through the intro screen and finishes this activity.
     */
    fun startInitIntro() {
        restartWithIntro()
    }

    /**
     * These three log helpers do something only when Home is current and a HomeFragment is stored
     * under the Home tag.
     */
    fun sendCustomSearchLinkLog(link: Link?) {
        val fm = fragmentManager ?: return
        if (PageType.Home == currentPageType) {
            val fragment =
                fm.findFragmentByTag(PageType.Home.tag) as HomeFragment? ?: return
            fragment.sendCustomSearchLinkLog(link)
        }
    }

    fun sendCustomSearchBoxLog() {
        val fm = fragmentManager ?: return
        if (PageType.Home == currentPageType) {
            val fragment =
                fm.findFragmentByTag(PageType.Home.tag) as HomeFragment? ?: return
            fragment.sendCustomSearchBoxLog()
        }
    }

    fun sendCustomCartLog() {
        val fm = fragmentManager ?: return
        if (PageType.Home == currentPageType) {
            val fragment =
                fm.findFragmentByTag(PageType.Home.tag) as HomeFragment? ?: return
            fragment.sendCustomCartLog()
        }
    }

    /**
     * Opens the configured message-list link, then logs page 011, slot 7, action C. The custom
     * list holds the current tab name and, on Home, the GNB category name when the pager index is
     * within the category list. None gives a null tab name, so no log is sent.
     */
    fun goToMsgBox() {
        val pushInfo = ApiWizard.getInstance().appInitInfo.appConfiguration.pushInfo
        if (pushInfo != null) {
            val msg = pushInfo.messageListLink
            if (msg != null) {
                EventNavigator.doEvent(currentInstance, ParseNPLink.convertToLink(msg))

                var categoryName: String? = null
                val clickTabName: String? = when (currentPageType) {
                    PageType.Home -> {
                        val fragment = fragmentManager?.findFragmentByTag(PageType.Home.tag) as? HomeFragment
                        val gnbScrollSelector = fragment?.homeListManager?.mGnbScrollSelector
                        if (gnbScrollSelector != null) {
                            // The pager index comes from the cached homeFragment, while the
                            // selector comes from the fragment found by tag.
                            val pageNum = homeFragment?.viewPageCurrentIndex
                            if (pageNum != null && pageNum < (gnbScrollSelector.categoryItems?.size ?: 0)) {
                                categoryName = gnbScrollSelector.categoryItems!![pageNum].name
                            }
                        }
                        "홈"
                    }
                    PageType.Recently -> "최근본/찜"
                    PageType.MyPage -> "마이페이지"
                    PageType.Category -> "카테고리"
                    PageType.CustomSecond -> runCatching { menuViewModel.menuTabs[1].name }.getOrDefault("")
                    PageType.CustomThird -> runCatching { menuViewModel.menuTabs[2].name }.getOrDefault("")
                    else -> null
                }
                if (clickTabName != null) {
                    val logItem = CustomLogItem()
                    val logCode = LogCode()
                    logCode.page = "011"
                    logCode.slot = "7"
                    logCode.action = "C"
                    logItem.code = logCode
                    val extend = Extend()
                    val customParams = ExtendParam()
                    val customDatas = mutableListOf(clickTabName)
                    if (!categoryName.isNullOrEmpty()) {
                        customDatas.add(categoryName!!)
                    }
                    customParams.params["custom"] = customDatas
                    extend.collectionsParam = arrayListOf(customParams)
                    logItem.extend = extend
                    AnalyticsLogQueue.add(currentInstance, AnalyticsLogQueue.AnalyticsLogType.CustomLog, logItem)
                }
            }
        }
    }

    /**
     * Home hands off to its fragment. Other pages build a view event labelled 검색창 when isFolding
     * is false and ai검색창 when it is true. The event is sent only for Category, with main or list
     * stack dimensions, and for MyPage. On other pages it is built and dropped.
     */
    fun sendSearchViewLog(isFolding: Boolean) {
        val fm = fragmentManager ?: return

        if (PageType.Home == currentPageType) {
            val fragment =
                fm.findFragmentByTag(PageType.Home.tag) as HomeFragment? ?: return
            fragment.sendSearchViewLog(isFolding)
        } else {
            val searchBuilder = ViewEventBuilder()
                .add(
                    if (!isFolding) {
                        "검색창"
                    } else {
                        "ai검색창"
                    }
                )
            if (PageType.Category == currentPageType) {
                val categoryFragment =
                    fm.findFragmentByTag(PageType.Category.tag)
                val catGnbFragment = if (categoryFragment is CategoryFragment) categoryFragment.currentFragment else null

                if (catGnbFragment != null) {
                    if (catGnbFragment is CategoryMainFragment) {
                        searchBuilder.addDimension(IndexedText(53, "카테고리메인"))
                        searchBuilder.addDimension(IndexedText(54, "CATEGORY MAIN"))
                        searchBuilder.send()
                    } else if (catGnbFragment is CategoryListFragment) {
                        val categoryStackInfo = catGnbFragment.getCategoryStackInfoDimensions()
                        for (names in categoryStackInfo) {
                            searchBuilder.addDimension(names)
                        }
                        searchBuilder.send()
                    } else {
                        Logger.e("[GA] 현재 가장 최상위 Fragment가 Category와 관련이 없습니다.")
                    }

                } else {
                    Logger.e("[GA] 현재 가장 최상위 Category Fragment를 가져올 수 없습니다.")
                }
            } else if (PageType.MyPage == currentPageType) {
                searchBuilder.addDimension(IndexedText(53, "마이페이지"))
                searchBuilder.addDimension(IndexedText(54, "MYPAGE"))
                searchBuilder.send()
            }
        }
    }

    /**
     * Creates and shows a new store-list dialog with the default dialog style on every call.
     */
    fun showWPickStoreList() {
        val pickStoreListDialog = StoreListDialog(this, R.style.dialog_default)
        pickStoreListDialog.show()
    }
}
