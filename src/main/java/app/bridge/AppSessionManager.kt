/*
 * Carries out the app-wide actions that AppActionExecutor exposes: login and logout side effects,
 * back navigation, the review guide dialog, cart and search entry, and restarting through the
 * intro screen. Login and logout share one sequence: a local push-badge broadcast, push
 * re-registration with the current notify settings, a broadcast to both home-screen widgets, and
 * finally AppLoginManager.setUserInfo. The review guide path hands off to SuperTodayPopupLoader
 * and PopupCancelListener, which show the promotion popup later, once its image has loaded.
 */
package app.bridge

import analytics.branch.mapping.BranchManager
import android.app.Activity
import android.app.ActivityManager
import android.app.Dialog
import android.content.Context
import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.analytics2.LoginEvent
import app.analytics3.AnalyticsTracker
import trace.TraceLogger
import app.deal.ReviewGuideDialog
import app.dialog.PushSuperTodayDialog
import log.Logger
import app.login.AppEnvironment
import app.login.AppLoginManager
import app.login.UserInfo
import app.telemetry.AnalyticsLogger
import app.util3.Navigator
import com.renrito.Intent_Reciver
import com.renrito.MainTabActivity
import com.renrito.intro.Act_Intro
import com.renrito.intro.repair.RepairActivity
import com.renrito.manager.PrefsStore
import com.renrito.manager.UtmTracker
import com.renrito.network.api.userinfo.ApiCheckAppLoginInfo
import com.renrito.network.api.userinfo.LoginInfoData
import com.renrito.pushmanager.PushManager
import com.renrito.widget.orderbestdealtype.OrderCountAndBestDealTypeWidgetProvider
import com.renrito.widget.ordertype.OrderCountTypeWidgetProvider
import com.renrito.wmpwebmanager.webview.union.UnionLoginWebFragmentActivity

internal class AppSessionManager : AppActionExecutor() {
	private val logTag2: String = AppSessionManager::class.java.name

	companion object {
		/**
		 * Local broadcast action for badge refreshes. onLogOut attaches
		 * EXTRA_RECEIVED_PUSH_MESSAGE = false, and onLogin sends the action with no extra.
		 */
		const val BROADCAST_UPDATE_PUSH_BADGE: String = "BROADCAST_UPDATE_PUSH_BADGE"

		const val EXTRA_RECEIVED_PUSH_MESSAGE: String = "push.isNew"
	}

	//Messaging

	private fun sendWidgetLoginBroadcast(context: Context) {

		//로그인, 로그아웃 시 업데이트
		var i: Intent = Intent(context, OrderCountTypeWidgetProvider::class.java)
		// Explicit intents address each widget provider class directly, so both providers get the
		// same action in turn.
		i.setAction("com.renrito.widget.EVENT_UPDATED_LOGIN_INFO")
		context.sendBroadcast(i)

		i = Intent(context, OrderCountAndBestDealTypeWidgetProvider::class.java)
		i.setAction("com.renrito.widget.EVENT_UPDATED_LOGIN_INFO")
		context.sendBroadcast(i)
	}

	override fun getUtm(): String = UtmTracker.getUtmUrl()

	//Movement control
	override fun onBackPress(activity: Activity) {
		if (activity == null) return
		if (activity is MainTabActivity) return

		val activityName: String = activity.javaClass.getName()
		val am: ActivityManager = activity.getSystemService("activity") as ActivityManager
		// getRunningTasks(1) gives at most the top task; its baseActivity is the root activity of
		// that task.
		val taskList: MutableList<ActivityManager.RunningTaskInfo>? = am.getRunningTasks(1)

		if (taskList != null && taskList.size > 0) {
			val baseActivity = taskList.get(0).baseActivity!!.className
			Logger.d(logTag2, "\tonBackPressed() : " + baseActivity)
			val intent = activity.getIntent()
			val clearAll = intent?.getBooleanExtra("INTENT_KEY_MAIN_CLEAR_ALL", false) ?: false
			Logger.d("TAG_APP_INITIALIZE", "BaseActivity onBackPressed = " + clearAll)
			// Main tab is reopened when this activity is the task root, where finishing it would
			// leave the task empty, or when the caller asked to clear all. CLEAR_TOP with
			// SINGLE_TOP reuses an existing MainTabActivity instance.
			if (baseActivity.equals(activityName, ignoreCase = true) || clearAll) {
				val i = Intent(activity, MainTabActivity::class.java)
				i.putExtra("INTENT_KEY_MAIN_CLEAR_ALL", clearAll)
				i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
				activity.startActivity(i)
			}
		}
		// Runs for every activity other than MainTabActivity, after any main-tab start above.
		activity.finish()
	}

	override fun onCreateReviewGuideDialog(activity: Activity): Dialog? {
		TraceLogger.addTrace("RGuideDlg")
		val reviewGuideDialog = ReviewGuideDialog(activity)
		val dlg = reviewGuideDialog.show()
		// Popup is only tried when the review guide dialog is not showing and the activity is
		// still alive. prepare returns before the popup appears; SuperTodayPopupLoader shows it
		// after the image loads.
		if (!(dlg != null && dlg.isShowing) && activity != null && !activity.isFinishing()) {
			val superTodayDialog = PushSuperTodayDialog.newInstance()
			val loader = SuperTodayPopupLoader(superTodayDialog, activity)
			superTodayDialog.prepare(activity, loader) // 이미지 로드가 끝나면 팝업 표시
		}
		// Returns the review guide dialog, possibly null, never the promotion popup.
		return dlg
	}

	override fun onLogOut(context: Context, startMain: Boolean) {
		Logger.d(
			ApiCheckAppLoginInfo.TAG_MEMBER,
			"Wmp onLogOut"
		)

		// Extra is false, so receivers are told that no new push message is pending.
		val badgeIntent = Intent(BROADCAST_UPDATE_PUSH_BADGE)
		badgeIntent.putExtra(EXTRA_RECEIVED_PUSH_MESSAGE, false)
		LocalBroadcastManager.getInstance(context).sendBroadcast(badgeIntent)

		UserInfo.getInstance().reset()
		PrefsStore.setPref_SuggestEmail(context, "")

		// 페북로그인 플래그 초기화
		UserInfo.getInstance().setFacebookReset(false)

		// Re-registers the stored notify setting now that the user info has been reset to logged
		// out.
		PushManager.registrationToServer(context, PushManager.getNotify(context))
		sendWidgetLoginBroadcast(context)

		// Runs last so the login manager picks up the reset user state.
		AppLoginManager.getInstance().setUserInfo(context)
	}

	override fun onLogin(context: Context, isAutoLogin: Boolean) {
		super.onLogin(context, isAutoLogin)

		//푸시 매니저 회원정보 변경
		val badgeIntent = Intent(BROADCAST_UPDATE_PUSH_BADGE)
		LocalBroadcastManager.getInstance(context).sendBroadcast(badgeIntent)
		PushManager.registrationToServer(context, PushManager.getNotify(context))
		// isFromIntro is what LoginEvent receives as its auto flag and what Branch receives, while
		// isAutoLogin only goes to super.
		val isFromIntro = context is Act_Intro
		LoginEvent(context)
			.isAuto(isFromIntro)
			.sendEvent()

		val userInfo = AppLoginManager.getInstance().getLoginInfoData()
		// Analytics and Branch identity are set only for logins from the union login web screen or
		// the intro screen.
		if (userInfo != null && (context is UnionLoginWebFragmentActivity || context is Act_Intro)) {
			val d: LoginInfoData.Data? = userInfo.data
			if (d != null && d.mid != null) {
				val mid = d.mid.toString()
				val lengthOfMid: Int = mid.length

				// Mid values of 18 or more characters, for example "123456789012345678", are
				// reported as an exception but still used below.
				if (lengthOfMid >= 18) {
					TraceLogger.logException(Throwable("자리수 " + lengthOfMid))
				}

				AnalyticsTracker.setUserId(context, mid, d.membershipGrade)
				AnalyticsLogger.setLoginInfo(context)
				BranchManager.getInstance().sendIdentity(context, mid, isFromIntro)
			}
		}
		sendWidgetLoginBroadcast(context)
		AppLoginManager.getInstance().setUserInfo(context)
	}

	override fun onStartCart(context: Context) {
		// When showNonMemberDialog returns true the cart is not opened here. The lambda it gets
		// calls onStartCart again.
		if (AppLoginManager.getInstance().showNonMemberDialog(context, true) { onStartCart(context) }) return
		Navigator.showCartPage(context, "")
	}

	override fun onStartSearch(context: Context) {
		Navigator.showSearchPage(context)
	}

	override fun restartApp(context: Context) {
		// Called from the intro, receiver or repair screen, this does nothing, so the restart
		// never launches a second intro from those screens.
		if (!(context is Act_Intro || context is Intent_Reciver || context is RepairActivity)) {
			Logger.i("TAG_APP_INITIALIZE", "start Intro = " + context)
			// 시작옵션들 초기화
			AppEnvironment.getInstance().setInit(false)

			val intent = Intent(context, Act_Intro::class.java)
			try {
				// CLEAR_TASK with NEW_TASK removes the current task's activities, so the intro
				// becomes the root of a fresh task.
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
				context.startActivity(intent)
			} catch (e: Exception) {
				TraceLogger.logException(e)
			}

			TraceLogger.addTrace("*restartApp")
		}
	}
}
