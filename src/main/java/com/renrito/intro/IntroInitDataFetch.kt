/*
 * Runs the intro screen's startup work in two stages. First, in order, it copies the init info's
 * user and URLs into the session, resets cookies based on the saved auto-login state, stores the
 * home GNB and marks the environment as initialized. Then it starts five jobs in the caller's
 * scope: common SDK, push and A/B setup; the custom log queue; the review guide, shortcuts and
 * splash image; auto logon with main-data preloading; and bottom menu images. It suspends until
 * all five finish and returns their results in that order.
 */
package com.renrito.intro

import com.renrito.VellezoOfwSdkInitializer
import gnb.GnbManager
import com.renrito.manager.AppShortcutHelper
import com.renrito.manager.BottomMenuImageManager
import com.renrito.net.ApiManager
import com.renrito.network.ApiWizard
import com.renrito.network.api.userinfo.ApiCheckAppLoginInfo
import com.renrito.pushmanager.PushManager
import analytics.AnalyticsLogQueue
import analytics.AnalyticsQueueOptions
import analytics.branch.mapping.BranchManager
import app.analytics.customlog.CustomLogQueueHelper
import app.analytics2.InstallEvent
import app.analytics3.AnalyticsTracker
import app.cookie.CookieHelper
import app.cookie.WmpCookieManager
import app.deal.ReviewGuide
import app.login.AppEnvironment
import app.login.AppLoginManager
import app.login.AppSession
import app.login.DealInfo2
import app.telemetry.AnalyticsLogger
import app.util3.AppUtils2
import app.util4.AppUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import log.Logger
import preference.PreferenceHelper
suspend fun CoroutineScope.introInitDataFetch(intro: Act_Intro): List<Any?> {
    // user info
    ApiWizard.getInstance().appInitInfo?.let { appInitInfo ->
        val session = AppSession.getInstance().setUser(appInitInfo.user)

        // A new DealInfo2 replaces any earlier initUrlData, so fields whose source (urls or the
        // claim delivery) is null stay at their defaults.
        session.initUrlData = DealInfo2().apply {
            appInitInfo.delivery.urls?.let { urls ->
                this.deal = urls.dealDetail
                this.event = urls.event
                this.product = urls.productDetail
                this.promotion = urls.promotion
                this.lowestUpload = urls.lowestUpload
            }
            appInitInfo.mypage.claim?.delivery?.let { delive ->
                this.claimUpload = delive.uploadUrl
            }
        }
    }

    val manager = AppLoginManager.getInstance()
    // The result drives the cookie reset below: the second argument to clearCookie is true exactly
    // when no auto-login info is saved.
    val isAutoLogin = manager.isAutoLoginInfo(intro.applicationContext)
    Logger.d(ApiCheckAppLoginInfo.TAG_MEMBER, "isAutoLogin = $isAutoLogin")

    CookieHelper.clearCookie(intro.applicationContext, !isAutoLogin)
    // Cookie data is initialized and the WMP cookie saved only after the clearing, so the clear
    // cannot wipe them.
    AppUtils2.initCookieDatas(intro.applicationContext)
    WmpCookieManager.saveWmpCookie(intro)

    // This is stored before any async job starts, because the auto-logon job reads it back through
    // getHomeGnb.
    GnbManager.setHomeGnb(ApiWizard.getInstance().appInitInfo.gnb)
    AppEnvironment.getInstance().setInit(true)

    // The jobs may run concurrently. awaitAll throws if any job fails. The first job yields intro,
    // because apply returns its receiver.
    return listOf(
            // init app common
            async {
                intro.apply {
                    VellezoOfwSdkInitializer.setOfferwallListener()
                    // One stamp read from the cookies feeds Branch, the analytics random id and
                    // the install event, so all three share the same value.
                    val wmpPcStamp = CookieHelper.getWmpPcStamp(applicationContext)
                    BranchManager.getInstance().wmpPcstamp = wmpPcStamp
                    AnalyticsLogger.setRandomId(this, wmpPcStamp)
                    InstallEvent(this).sendEvent(wmpPcStamp)

                    ApiWizard.getInstance().appInitInfo.appConfiguration.pushInfo?.let { push ->
                        PushManager.setRegisterTokenApiUrl(applicationContext, push.pushApi?.registTokenApiUrl)
                        PushManager.setWonderTalkConfirmApiUrl(applicationContext, push.pushMessageChannelApi?.isNewUrl)
                    }

                    PushManager.setWmpTalkService(
                            applicationContext,
                            ApiWizard.getInstance().appInitInfo.mypage.chatbot?.isService ?: true
                    )

                    // A/B test value for the intro improvement
                    PreferenceHelper.getPrefer(this).edit().apply {
                        // The edit is written with apply(), so the value is saved asynchronously.
                        putString("INTRO_IMPROVEMENT", ApiManager.getInstance().getABTestValue("171", "B"))
                    }.apply()
                    // The dispatch domain is enabled only when test "179" resolves to "B"; "A" is
                    // the value passed as the second argument.
                    AppUtil.setDispatchWmpPlusDomain(ApiManager.getInstance().getABTestValue("179", "A") == "B")
                }
            },
            // init log queue
            async {
                AnalyticsLogQueue.create(
                        intro.applicationContext, AnalyticsLogQueue.AnalyticsLogType.CustomLog,
                        CustomLogQueueHelper(
                                AnalyticsQueueOptions().apply {
                                    this.requestUrl = ApiWizard.getInstance().appInitInfo.appConfiguration.logInfo?.customLog?.apiUrl
                                    // When log info is missing, the queue gets a timeout of 0 and
                                    // a batch limit of 100 entries.
                                    this.requestTimeout = ApiWizard.getInstance().appInitInfo.appConfiguration.logInfo?.customLog?.timeout
                                            ?: 0
                                    this.arrayMaxCount = ApiWizard.getInstance().appInitInfo.appConfiguration.logInfo?.customLog?.arrayMaxCount
                                            ?: 100
                                })
                )
                AnalyticsTracker.setNetworkInfo(
                        intro.applicationContext,
                        ApiWizard.getInstance().appInitInfo.appConfiguration.activeProfile
                )
                // Logs are dispatched only after the queue exists and the network info is set.
                intro.dispatchAppLog()
            },
            // review guide, app shortcuts and intro image
            async {
                ReviewGuide.refreshReviewGuideStatus(intro.applicationContext)
                // The status is refreshed before the guide is reset to its first step.
                ReviewGuide.backToFirstStep()
                AppShortcutHelper.setAppShortCuts(intro.applicationContext, ApiWizard.getInstance().appInitInfo.appShortcuts)

                intro.splashManager.download(ApiWizard.getInstance().appInitInfo.appConfiguration.introImage)
                // The custom log is sent only after the download call returns.
                intro.splashManager.sendCustomLog(intro.applicationContext)
            },
            // auto logon, then init gnb data
            async {
                // Preloading starts only after logon completes. For each type-20 menu, the main
                // API is called only if storage has no entry under its locId string (for example,
                // locId 7 looks up "7"), so cached menus are skipped.
                intro.doAutoLogon()
                GnbManager.getHomeGnb()?.menuList?.filter { it.menuType == 20 }?.forEach {
                    if (ApiWizard.getInstance().dataStorageManager.getMainStorage().getData(it.locId.toString()) == null) {
                        intro.requestMainApi<String>(it.getLinkUrl(), it.locId.toString())
                    }
                }
            },
            // bottom menu images
            async {
                // This job's result is the return value of downloadBottomMenuImage.
                BottomMenuImageManager.getInstance().downloadBottomMenuImage(ApiWizard.getInstance().appInitInfo.bottomTab)
            }
    ).awaitAll()
}
