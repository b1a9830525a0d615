/*
 * Handles intro init messages on the given looper and reports each step to Act_Intro through
 * setInitResponse2, as an InitType plus an InitResult. Message 2 parses the init response, then
 * configures session, cookies, analytics, push and A/B flags, and finally sets up the GNB. Message
 * 3 fetches remote config into an abtest cookie. launchInitFlow runs in two phases: configuration
 * errors are reported as FAILED, REPAIRED or FORCE_UPDATE and end the flow; otherwise the GNB
 * phase reports SUCCESS or FAILED.
 */
package com.renrito.intro

import android.os.Handler
import android.os.Looper
import android.os.Message
import com.google.gson.JsonParseException
import com.renrito.OfferwallHelper
import com.renrito.data.AppInitInfo
import com.renrito.data.init.InitAppInfoNecessaryException
import com.renrito.net.ApiManager
import com.renrito.network.ApiWizard
import com.renrito.network.api.data.info.ApiSender
import com.renrito.network.api.userinfo.ApiCheckAppLoginInfo
import app.analytics.customlog.CustomLogQueueHelper
import analytics.AnalyticsQueueOptions
import analytics.AnalyticsLogQueue
import analytics.AnalyticsLogQueue.AnalyticsLogType
import app.analytics2.InstallEvent
import app.analytics3.AnalyticsTracker
import app.cookie.CookieHelper
import app.cookie.WmpCookieManager
import gnb.GnbManager
import app.login.AppLoginManager
import app.telemetry.AnalyticsLogger
import app.telemetry.RemoteConfigManager
import app.util3.AppUtils2
import app.util4.AppUtil
import analytics.branch.mapping.BranchManager
import trace.TraceLogger
import preference.PreferenceHelper
import com.renrito.manager.AppShortcutHelper
import com.renrito.manager.UtmTracker
import com.renrito.pushmanager.PushManager
import log.Logger
/**
 * looper must be non-null or construction throws; initThread is only dereferenced, with !!, in
 * handleNecessaryFailure.
 */
class IntroHandler(private val intro: Act_Intro, private val initThread: Act_Intro.InitThread?, looper: Looper?) : Handler(looper!!) {
    override fun handleMessage(msg: Message) {
        super.handleMessage(msg)
        // The cast runs before the when, so every message, even one with an unhandled what, must
        // carry an ApiSender in obj or handling throws ClassCastException.
        val sender = msg.obj as ApiSender

        when (msg.what) {
            2 -> launchInitFlow(sender)
            3 -> try {
                intro.setInitResponse2(Act_Intro.InitType.FB_REMOTE_CONFIG, Act_Intro.InitResult.PROGRESS, sender)
                val strRemoteConfig = RemoteConfigManager.getAllToJsonString(intro, true, true)

                Logger.d(IntroHandler::class.java.name, ">> fbRemoteConfigFetch() called: $strRemoteConfig")
                CookieHelper.setCookie("abtest=" + strRemoteConfig)
                intro.setInitResponse2(Act_Intro.InitType.FB_REMOTE_CONFIG, Act_Intro.InitResult.SUCCESS, sender)
            } catch (e: Exception) {
                // A remote config error is still reported as SUCCESS, so this step never reports
                // FAILED; the error is only traced and logged.
                intro.setInitResponse2(Act_Intro.InitType.FB_REMOTE_CONFIG, Act_Intro.InitResult.SUCCESS, sender)
                TraceLogger.logException(Throwable("RemoteConfig Error: " + e.message))
                Logger.printStackTrace(e)
            }
        }
    }

    private fun launchInitFlow(sender: ApiSender) {
        try {
            // JsonParseException or IllegalStateException from here down to the repair check goes
            // to handleFailure, and InitAppInfoNecessaryException goes to handleNecessaryFailure;
            // each one ends the flow before the GNB phase.
            AppInitInfo.doParseOld(sender.apiInfo.response)
            intro.setInitResponse2(Act_Intro.InitType.APP_INFO, Act_Intro.InitResult.PROGRESS, sender)

            TraceLogger.setHash("66b91211a0")

            // The session source is created only when appInitInfo is non-null, yet later lines
            // read appInitInfo without a null check.
            ApiWizard.getInstance().appInitInfo?.let { info ->
                AppInitInfoSource(info).create()
            }

            OfferwallHelper.setOfferwallListener()
            val isAutoLogin = AppLoginManager.getInstance().isAutoLoginInfo(intro)
            Logger.d(ApiCheckAppLoginInfo.TAG_MEMBER, "isAutoLogin = $isAutoLogin")
            // The second argument is the inverse of auto login: cookies are cleared with true when
            // there is no saved auto login info.
            CookieHelper.clearCookie(intro, !isAutoLogin)
            AppUtils2.initCookieDatas(intro)
            WmpCookieManager.saveWmpCookie(intro)

            // The stamp is read only after the cookies are initialized and saved, and the same
            // value then feeds Branch, the analytics random id and the install event.
            val pcStamp = CookieHelper.getWmpPcStamp(intro)
            BranchManager.getInstance().setWmpPcstamp(pcStamp)
            AnalyticsLogger.setRandomId(intro, pcStamp)
            val installEvent = InstallEvent(intro)
            installEvent.sendEvent(pcStamp)
            AppShortcutHelper.enableAllPinnedShortcutsExceptReserved(intro)
            // When logInfo or customLog is null, the queue options keep their defaults.
            val customLogQueueOptions = AnalyticsQueueOptions().apply {
                val customLog = ApiWizard.getInstance().appInitInfo.appConfiguration.logInfo?.customLog
                customLog?.let {
                    requestUrl = it.apiUrl
                    requestTimeout = it.timeout
                    arrayMaxCount = it.arrayMaxCount
                }
            }

            AnalyticsLogQueue.create(intro, AnalyticsLogType.CustomLog, CustomLogQueueHelper(customLogQueueOptions))
            AnalyticsTracker.setNetworkInfo(intro, ApiWizard.getInstance().appInitInfo.appConfiguration.activeProfile)
            UtmTracker.sendGaLaunchInfo(intro)

            // With pushInfo present, the token URL is set only if pushApi exists, and the confirm
            // URL is set to isNewUrl or else reset to null; with pushInfo null, neither is
            // touched.
            ApiWizard.getInstance().appInitInfo.appConfiguration.pushInfo?.let {
                if (it.pushApi != null) PushManager.setRegisterTokenApiUrl(intro, it.pushApi?.registTokenApiUrl)

                if (it.pushMessageChannelApi != null) PushManager.setWonderTalkConfirmApiUrl(intro, it.pushMessageChannelApi?.isNewUrl)
                else PushManager.setWonderTalkConfirmApiUrl(intro, null)
            } // 알림톡 서비스 주소

            PreferenceHelper.getPrefer(intro).edit().putString("INTRO_IMPROVEMENT", ApiManager.getInstance().getABTestValue("171", "B")).apply() // 인트로 개선 ab 테스트 item: 171
            // The second argument is the default; dispatch is enabled only when item 179 resolves
            // to "B", so the default "A" leaves it off.
            AppUtil.setDispatchWmpPlusDomain("B" == ApiManager.getInstance().getABTestValue("179", "A"))

            // 채팅봇 서비스 상태값 수신시 처리
            if (ApiWizard.getInstance().appInitInfo.mypage.chatbot != null) {
                // A missing isService counts as false.
                val isService = ApiWizard.getInstance().appInitInfo.mypage.chatbot?.isService ?: false
                PushManager.setWmpTalkService(intro, isService)
            }

            // The repair check runs after all configuration, so a repaired app is still configured
            // but returns before the GNB phase and never reports SUCCESS.
            if (intro.isUnderRepaired) {
                intro.setInitResponse2(Act_Intro.InitType.APP_INFO, Act_Intro.InitResult.REPAIRED, sender)
                return
            }
        } catch (e: JsonParseException) {
            handleFailure(e, sender)
            return
        } catch (e: IllegalStateException) {
            handleFailure(e, sender)
            return
        } catch (e: InitAppInfoNecessaryException) {
            handleNecessaryFailure(e, sender)
            return
        }

        // This phase runs only when the first phase finished without returning.
        try {
            GnbManager.setGnb(sender.apiInfo.response)
            intro.setInitResponse2(Act_Intro.InitType.APP_INFO, Act_Intro.InitResult.SUCCESS, sender)
        } catch (e: Exception) {
            // FAILED is reported here; the nested catches route those exceptions, if
            // setInitResponse2 itself throws them, into the same failure handlers.
            try {
                intro.setInitResponse2(Act_Intro.InitType.APP_INFO, Act_Intro.InitResult.FAILED, sender)
                Logger.printStackTrace(e)
            } catch (e1: JsonParseException) {
                handleFailure(e1, sender)
            } catch (e1: IllegalStateException) {
                handleFailure(e1, sender)
            } catch (e1: InitAppInfoNecessaryException) {
                handleNecessaryFailure(e1, sender)
            }
        }
    }

    private fun handleFailure(e: Throwable, sender: ApiSender) {
        // Nothing is reported or logged once the activity is finishing.
        if (intro.isFinishing) return
        Logger.printStackTrace(e)
        intro.setInitResponse2(Act_Intro.InitType.APP_INFO, Act_Intro.InitResult.FAILED, sender)
    }

    /**
     * Precedence is repair first, then force update, then an ordinary failure.
     */
    private fun handleNecessaryFailure(e: Throwable, sender: ApiSender) {
        if (intro.isUnderRepaired) {
            intro.setInitResponse2(Act_Intro.InitType.APP_INFO, Act_Intro.InitResult.REPAIRED, sender)
            return
        }

        // initThread must be non-null when this path is reached, or the !! throws.
        if (initThread!!.isForceUpdate) {
            intro.setInitResponse2(Act_Intro.InitType.APP_INFO, Act_Intro.InitResult.FORCE_UPDATE, sender)
            return
        }

        handleFailure(e, sender)
    }
}
