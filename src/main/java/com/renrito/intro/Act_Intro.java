/*
 * Runs app startup. onStart calls handleIntent once; it reads how the app was opened (web link,
 * command action, redirect, push or plain launch) and then calls startInit2, which either reuses
 * the existing init state or starts loading the app init data and the navigation (GNB) data.
 * Parsing runs on two HandlerThreads, and each result is reported to setInitResponse.
 * setInitResponse keeps both results in initResults and, while holding a lock on the activity,
 * chooses between the repair screen, a forced update dialog, the error popup and success. From the
 * update and repair checks, control goes through proceedAfterLogin and an optional login check to
 * routeToMain, which waits for the splash animation, opens MainTabActivity with any pending
 * command and finishes.
 */
package com.renrito.intro;

import android.app.ActivityManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.google.firebase.perf.FirebasePerformance;
import com.google.firebase.perf.metrics.Trace;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.renrito.MainTabActivity;
import com.renrito.CancelHolder;
import com.renrito.R;
import com.renrito.ServiceSite;
import com.renrito.data.init.InitAppInfoNecessaryException;
import com.renrito.manager.UtmTracker;
import com.renrito.manager.SplashImageManager;
import com.renrito.manager.AppShortcutHelper;
import com.renrito.network.ApiWizard;
import com.renrito.network.api.affliate.ApiAffiliationBridge;
import com.renrito.network.api.data.category.Link;
import com.renrito.network.api.data.info.ApiSender;
import com.renrito.network.api.userinfo.ApiCheckAppLoginInfo;
import com.renrito.pushmanager.PushManager;
import com.renrito.intro.repair.RepairActivity;
import com.renrito.wmpwebmanager.BaseActivity;
import app.cookie.CookieHelper;

import com.renrito.net.ApiManager;
import analytics.event.ViewEventBuilder;
import com.renrito.data.AppInitInfo;
import app.ad.id.AppUtils;
import app.util3.AppConfig;
import log.Logger;
import analytics.AnalyticsQueueOptions;
import analytics.AnalyticsLogQueue;
import com.facebook.applinks.AppLinkData;
import app.analytics2.InstallEvent;
import app.dialog.AlertDialogBuilder;
import app.login.AppSession;
import app.login.AppEnvironment;
import app.login.DealInfo2;
import app.login.AppLoginManager;
import app.home.listener.WPickStateHolder;
import gnb.GnbManager;
import com.renrito.data.init.AppConfiguration;
import com.renrito.data.init.Delivery;
import com.renrito.data.init.Domains;
import com.renrito.data.init.User;
import app.analytics.customlog.LogCode;
import app.analytics.customlog.CustomLogItem;
import app.analytics.customlog.Extend;
import app.analytics.customlog.ExtendParam;
import app.analytics.customlog.CustomLogQueueHelper;
import app.analytics.customlog.CustomLogManager;
import nonmember.CookieManager2;
import app.analytics3.AnalyticsTracker;
import preference.PreferenceHelper;
import com.renrito.pushmanager.data.ConfirmPushReqData;
import com.renrito.pushmanager.data.WmpPush;
import app.deal.ReviewGuide;
import app.event2.EventNavigator;
import io.reactivex.rxjava3.schedulers.Schedulers;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import app.util4.AppUtil;
import app.securestore.EncryptedPrefs;
import trace.TraceLogger;
import analytics.branch.mapping.BranchManager;
import app.util3.AppUtils2;
import com.renrito.common.UrlConfig;
import com.renrito.data.Event;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 인트로액티비티
 */
public class Act_Intro extends BaseActivity {
    /**
     * Intent actions that handleIntent compares case-insensitively with getIntent().getAction();
     * each one selects a different way of reading the launch data.
     */
    public static final String INTENT_ACTION_VIEW_DO_COMMAND = "INTENT_ACTION_VIEW_DO_COMMAND";
    public static final String INTENT_ACTION_VIEW_DO_BRANCH = "INTENT_ACTION_VIEW_DO_BRANCH";
    public static final String INTENT_ACTION_VIEW_REDIRECT_TO_APP = "INTENT_ACTION_VIEW_REDIRECT_TO_APP";

    public static final int PUSH_OPENCMD_TYPE_DEFAULT = 0;
    public static final int PUSH_OPENCMD_TYPE_EVENT = -1;

    /** 에러 / 업데이트 다이얼로그 */
    private AlertDialogBuilder errorDialog = null;
    /**
     * Kept so showUpdateDialog can dismiss the previous instance before building a new one, and so
     * onDestroy can dismiss it.
     */
    private AlertDialogBuilder updateDialog = null;
    /**
     * Set true only when startInit2 runs a fresh init; every route into MainTabActivity passes it
     * as INTENT_KEY_MAIN_CLEAR_ALL.
     */
    private boolean clearMain;
    /**
     * Set by onBackPressed or setExitRequested. Once it is true, routeToMain returns at once, so a
     * route deferred by the splash cannot reopen main after the user has left.
     */
    private boolean exitRequested;

    /** Act_Intro -> MainTabActivity 넘어갈때 필요한 변수들 */
    String dealId = "";
    private String pendingCommand = "";

    /**
     * Pending command for MainTabActivity. handleIntent fills it from the web link, the command
     * action or the push data; routeToMain rebuilds it from dealId and clears it after the command
     * branch runs.
     */
    String doCommand = "";

    /**
     * Push channel id. It is set from the push extras and used once by routeToMain, which adds it
     * to the affiliate parameters and then resets it to null.
     */
    private Long channelId = null;

    /**
     * Keys of initResults: the app init data and the navigation (GNB) data, which load
     * independently of each other.
     */
    enum InitType {
        APP_INFO, GNB_INFO
    }

    /**
     * PROGRESS is stored before parsing, and SUCCESS and FAILED are the parse outcomes. REPAIRED
     * and FORCE_UPDATE are only ever set for APP_INFO and take setInitResponse out of the normal
     * flow.
     */
    enum InitStatus {
        PROGRESS, SUCCESS, FAILED, REPAIRED, FORCE_UPDATE
    }

    /**
     * Two separate HandlerThreads that share the same message handling, with msg.what choosing the
     * work. Both are started in onCreate and quit in onDestroy.
     */
    private InitThread initThread;
    private InitThread gnbThread;

    /**
     * Latest status for each InitType. The handler threads write it and setInitResponse reads it;
     * requestAppInit clears it so each retry starts with no results.
     */
    private ConcurrentHashMap<InitType, InitStatus> initResults = new ConcurrentHashMap<>();

    /**
     * HandlerThread whose looper runs init parsing off the UI thread. The obj of each message is
     * cast to the ApiSender whose response gets parsed.
     */
    class InitThread extends HandlerThread {

        /**
         * Stays null until onLooperPrepared has run on the new thread, so it is not guaranteed to
         * exist right after start().
         */
        private Handler messageHandler;

        public InitThread() {
            super("init");
        }

        /**
         * True when the parsed update status is 2, the status that checkUpdate answers with a
         * non-cancelable dialog. App init info must already be parsed.
         */
        static boolean isForceUpdate(InitThread thread) {
            AppConfiguration.UpdateInfo updateInfo = ApiWizard.getIntance().getAppInitInfo().getAppConfiguration().getUpdateInfo();
            return updateInfo != null && updateInfo.getStatus() == 2;
        }

        @Override
        protected void onLooperPrepared() {
            super.onLooperPrepared();

            // Created here because the looper only exists once the thread is running; messages are
            // handled one at a time on this thread.
            messageHandler = new Handler(getLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    final ApiSender apiSender = (ApiSender) msg.obj;
                    // what 1 parses the navigation data and what 2 parses the app init data; any
                    // other value is ignored.
                    switch (msg.what) {
                        case 1: // GNB Info Load
                            try {
                                // Recording PROGRESS first marks GNB_INFO as pending. If APP_INFO
                                // has already failed, this call alone already leads to the error
                                // popup.
                                setInitResponse(Act_Intro.this, InitType.GNB_INFO, InitStatus.PROGRESS, apiSender);
                                ApiWizard.getIntance().getGnbEnvironment().parseGnbData(Act_Intro.this, apiSender.getApiInfo().getResponse());
                                setInitResponse(Act_Intro.this, InitType.GNB_INFO, InitStatus.SUCCESS, apiSender);
                            } catch (JSONException e) {
                                Logger.printStackTrace(e);
                                // Parse errors and class-change errors both end as FAILED. Once
                                // APP_INFO is recorded as PROGRESS or SUCCESS, that shows the
                                // error popup.
                                setInitResponse(Act_Intro.this, InitType.GNB_INFO, InitStatus.FAILED, apiSender);
                            } catch (IncompatibleClassChangeError e) {
                                Logger.printStackTrace(e);
                                setInitResponse(Act_Intro.this, InitType.GNB_INFO, InitStatus.FAILED, apiSender);
                            }
                            break;
                        case 2: // App Init Load
                            try {
                                setInitResponse(Act_Intro.this, InitType.APP_INFO, InitStatus.PROGRESS, apiSender); // 파싱 전에 progress setting

                                // APP_INFO 핸들러 실행 시 이전 데이터 정리: a fresh parser, set on ApiWizard before parsing
                                AppInitInfo.Companion.doParseOld(apiSender.getApiInfo().getResponse());

                                // Read back from ApiWizard after parsing; the session source below
                                // is only created when the value is non-null.
                                final AppInitInfo appInitInfo = ApiWizard.getIntance().getAppInitInfo();
                                if (appInitInfo != null) {
                                    // Session source built from the init data. getInitUrldata
                                    // copies the delivery URLs, the claim upload URL and the
                                    // install module where they exist and leaves missing parts
                                    // unset; getUser returns the init user.
                                    new AppSession.Source() {
                                        @Override
                                        public DealInfo2 getInitUrldata() {
                                            DealInfo2 initUrlData = new DealInfo2();
                                            Delivery delivery = appInitInfo.getDelivery();
                                            if (delivery != null) {
                                                Delivery.Urls urls = delivery.getUrls();
                                                if (urls != null) {
                                                    initUrlData.setDeal(urls.getDealDetail());
                                                    initUrlData.setEvent(urls.getEvent());
                                                    initUrlData.setProduct(urls.getProductDetail());
                                                    initUrlData.setPromotion(urls.getPromotion());
                                                    initUrlData.setLowestUpload(urls.getLowestUpload());
                                                }
                                            }
                                            if (appInitInfo.getMypage().getClaim() != null
                                                    && appInitInfo.getMypage().getClaim().getDelivery() != null) {
                                                initUrlData.setClaimUpload(appInitInfo.getMypage().getClaim().getDelivery()
                                                        .getUploadUrl());
                                            }
                                            AppConfiguration appConfiguration = appInitInfo.getAppConfiguration();
                                            if (appConfiguration != null) {
                                                AppConfiguration.InstallModule installModule = appConfiguration.getInstallModule();
                                                if (installModule != null) {
                                                    initUrlData.setInstallModule(installModule);
                                                }
                                            }
                                            return initUrlData;
                                        }

                                        @Override
                                        public User getUser() {
                                            return appInitInfo.getUser();
                                        }
                                    }.create();
                                }

                                // The cookie clear gets a flag that is true only when no
                                // auto-login info is stored. Cookie data and the PC stamp are then
                                // set up again, and the stamp is read afterwards for BranchManager
                                // and the install event.
                                boolean isAutoLogin = AppLoginManager.getInstance().isAutoLoginInfo(Act_Intro.this);
                                Logger.d(ApiCheckAppLoginInfo.TAG_MEMBER, "isAutoLogin = " + isAutoLogin);

                                CookieHelper.clearCookie(Act_Intro.this, !isAutoLogin);
                                AppUtils2.initCookieDatas(Act_Intro.this);
                                CookieHelper.savePCStamp(Act_Intro.this);

                                // Custom log settings come from the init data; if the log section
                                // or the custom-log section is missing, the options keep their
                                // defaults.
                                AnalyticsQueueOptions logConfig = new AnalyticsQueueOptions();
                                AppConfiguration.LogInfo logInfo = ApiWizard.getIntance().getAppInitInfo().getAppConfiguration().getLogInfo();
                                if (logInfo != null) {
                                    AppConfiguration.LogInfo.CustomLog customLogInfo = logInfo.getCustomLog();
                                    if (customLogInfo != null) {
                                        logConfig.setRequestUrl(customLogInfo.getApiUrl());
                                        logConfig.setRequestTimeout(customLogInfo.getTimeout());
                                        logConfig.setArrayMaxCount(customLogInfo.getArrayMaxCount());
                                    }
                                }
                                AnalyticsLogQueue logSender = AnalyticsLogQueue.INSTANCE;

                                // The queue is created with these options before sendAll is
                                // called, so that call uses the server-given URL, timeout and
                                // array count limit.
                                logSender.create(Act_Intro.this, AnalyticsLogQueue.AnalyticsLogType.CustomLog, new CustomLogQueueHelper(logConfig));
                                logSender.sendAll(Act_Intro.this, AnalyticsLogQueue.AnalyticsLogType.CustomLog);

                                //pc stamp 설정
                                BranchManager.getInstance().setWmpPcstamp(CookieHelper.getWmpPcStamp(Act_Intro.this));

                                InstallEvent i2a = new InstallEvent(Act_Intro.this);
                                i2a.sendEvent(CookieHelper.getWmpPcStamp(Act_Intro.this));

                                //closepopup
                                introView.download(ApiWizard.getIntance().getAppInitInfo().getAppConfiguration().getIntroImage());
                                // the server's bottom tabs show once their icons are downloaded
                                try {
                                    // runBlocking holds this init thread until the bottom menu
                                    // image coroutine finishes, so the status is only reported
                                    // afterwards. The interrupt() in onDestroy ends the wait with
                                    // an InterruptedException, which is logged.
                                    BuildersKt.<Unit>runBlocking(EmptyCoroutineContext.INSTANCE, BottomMenuImageCoroutineKt::bottomMenuImageCoroutine);
                                } catch (InterruptedException e) {
                                    Logger.printStackTrace(e);
                                }

                                AnalyticsTracker.INSTANCE.setNetworkInfo(Act_Intro.this, ApiWizard.getIntance().getAppInitInfo().getAppConfiguration().getActiveProfile());

                                UtmTracker.sendGaLaunchInfo(Act_Intro.this);

                                // A/B value for key "16", with "A" as the default, saved to
                                // preferences so it can be read later.
                                String animation_delay_AB_test = ApiManager.getInstance().getABTestValue("16", "A");

                                PreferenceHelper.getPrefer(Act_Intro.this).edit().putString("ANIMATION_DELAY_AB_TEST", animation_delay_AB_test).apply();
                                // Push settings are applied only when the section exists. A
                                // missing message-channel API sets the confirm URL to null, while
                                // a missing token API leaves the stored token URL unchanged.
                                AppConfiguration.PushInfo pushInfo = ApiWizard.getIntance().getAppInitInfo().getAppConfiguration().getPushInfo();
                                if (pushInfo != null) {
                                    if (pushInfo.getPushApi() != null) {
                                        PushManager.Companion.setRegisterTokenApiUrl(Act_Intro.this,
                                                pushInfo.getPushApi().getRegistTokenApiUrl());
                                    }

                                    if (pushInfo.getPushMessageChannelApi() != null) {
                                        PushManager.Companion.setWonderTalkConfirmApiUrl(Act_Intro.this,
                                                pushInfo.getPushMessageChannelApi().isNewUrl());
                                    } else {
                                        PushManager.Companion.setWonderTalkConfirmApiUrl(Act_Intro.this, null);
                                    }
                                }

                                // The talk service flag is written only when chatbot data exists;
                                // otherwise the stored value stays as it was.
                                if (ApiWizard.getIntance().getAppInitInfo().getMypage().getChatbot() != null) {
                                    boolean wemeTalkService = ApiWizard.getIntance().getAppInitInfo().getMypage().getChatbot().isService();
                                    PushManager.Companion.setWmpTalkService(Act_Intro.this, wemeTalkService);
                                }

                                // APP_INFO is reported before the navigation handling below. For
                                // variants that parse GNB from this same response, setInitResponse
                                // therefore first sees APP_INFO alone and waits, while REPAIRED
                                // acts at once.
                                if (isUnderRepair()) {
                                    setInitResponse(Act_Intro.this, InitType.APP_INFO, InitStatus.REPAIRED, apiSender);
                                } else {
                                    setInitResponse(Act_Intro.this, InitType.APP_INFO, InitStatus.SUCCESS, apiSender);
                                }

                                // These two variants read the navigation data from the app init
                                // response itself, so no second request is made. A JSONException
                                // marks GNB_INFO as FAILED.
                                if (AppConfig.VARIANT_TYPE.equals(ServiceSite.WFRESH)
                                        || AppConfig.VARIANT_TYPE.equals(ServiceSite.WHOMES)) {
                                    try {
                                        ApiWizard.getIntance().getGnbEnvironment().parseGnbData(Act_Intro.this, apiSender.getApiInfo().getResponse());
                                        setInitResponse(Act_Intro.this, InitType.GNB_INFO, InitStatus.SUCCESS, apiSender);
                                    } catch (JSONException e) {
                                        setInitResponse(Act_Intro.this, InitType.GNB_INFO, InitStatus.FAILED, apiSender);
                                        Logger.printStackTrace(e);
                                    }
                                } else if (AppConfig.VARIANT_TYPE.equals(ServiceSite.RENRITO)) {
                                    // For this variant the A/B value for key "91" picks the
                                    // source. "A" sends a separate request through requestGnb; any
                                    // other value parses the data from this response with
                                    // GnbManager.
                                    if (ApiManager.getInstance().getABTestValue("91", "A").equals("A")) {
                                        requestGnb(Act_Intro.this);
                                    } else {
                                        try {
                                            GnbManager.INSTANCE.setGnb(apiSender.getApiInfo().getResponse());
                                            setInitResponse(Act_Intro.this, InitType.GNB_INFO, InitStatus.SUCCESS, apiSender);
                                        } catch (Exception e) {
                                            setInitResponse(Act_Intro.this, InitType.GNB_INFO, InitStatus.FAILED, apiSender);
                                            Logger.printStackTrace(e);
                                        }
                                    }
                                }
                            } catch (JsonParseException | IllegalStateException e) {
                                // Failures are not recorded while the activity is finishing, so
                                // setInitResponse is never asked to show a popup on a closing
                                // screen.
                                if (!isFinishing()) {
                                    Logger.printStackTrace(e);
                                    setInitResponse(Act_Intro.this, InitType.APP_INFO, InitStatus.FAILED, apiSender);
                                }
                            } catch (InitAppInfoNecessaryException e) {
                                // This exception still checks the repair flag and then the
                                // force-update flag first. The break leaves the switch, so neither
                                // case also records FAILED.
                                if (isUnderRepair()) {
                                    setInitResponse(Act_Intro.this, InitType.APP_INFO, InitStatus.REPAIRED, apiSender);
                                    break;
                                }
                                if (isForceUpdate(InitThread.this)) {
                                    setInitResponse(Act_Intro.this, InitType.APP_INFO, InitStatus.FORCE_UPDATE, apiSender);
                                    break;
                                }

                                if (!isFinishing()) {
                                    Logger.printStackTrace(e);
                                    setInitResponse(Act_Intro.this, InitType.APP_INFO, InitStatus.FAILED, apiSender);
                                }
                            }
                            break;
                        default:
                            break;
                    }
                }
            };
        }

        /**
         * Gives outside code the handler for posting work to this thread; it returns null until
         * onLooperPrepared has run.
         */
        static Handler getMessageHandler(InitThread thread) {
            return thread.messageHandler;
        }
    }

    /** Act_Intro -> MainTabActivity 넘어갈때 필요한 변수들 끝 */
    private boolean started = false;

    /**
     * Cancel handles for the init and navigation requests in flight. requestAppInit and requestGnb
     * cancel the previous one before replacing it, and onDestroy plus the repair, update and
     * failure branches of setInitResponse cancel them.
     */
    private CancelHolder appInitRequest = null;

    private CancelHolder gnbRequest = null;

    /**
     * Splash image controller. While isShowing() is true, routeToMain and launches with request
     * code 100 are queued on it as handlers instead of running.
     */
    private SplashImageManager introView = new SplashImageManager();
    /**
     * Performance trace started in onCreate and stopped in onDestroy; handleIntent adds the launch
     * kind to it as attributes.
     */
    private Trace startupTrace = FirebasePerformance.getInstance().newTrace("act_intro");

    @Override
    public void onBackPressed() {
        // Sends the task to the back, sets exitRequested so any pending routeToMain does nothing,
        // and finishes every activity with this affinity.
        moveTaskToBack(true);
        this.exitRequested = true;
        finishAffinity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Logger.d("++ onCreate()");
        super.onCreate(savedInstanceState);
        startupTrace.start();
        // Init flags and wish-pick state are reset only when main is not running. A launch while
        // main is running keeps the existing init state, which startInit2 checks.
        if (!MainTabActivity.Companion.isMainRunning()) {
            AppEnvironment.getInstance().setInit(false);
            AppEnvironment.getInstance().setShowEvent(false);
            WPickStateHolder.INSTANCE.init();
        }

        // Both threads are started here, before any message can be posted; each handler appears
        // once its looper is prepared.
        initThread = new InitThread();
        gnbThread = new InitThread();

        initThread.start();
        gnbThread.start();

        View view = LayoutInflater.from(this).inflate(R.layout.intro, null);
        AppUtils2.resizeViewGroup(this, view, 360);
        setContentView(view);

        // Encrypted preferences are initialised here, before proceedAfterLogin can remove wish
        // list entries through them.
        EncryptedPrefs.init(getApplicationContext());

        // The deferred app link lookup reports to InitCallback with 0. Any exception from the call
        // is logged and startup goes on.
        try {
            AppLinkData.fetchDeferredAppLinkData(this, new InitCallback(this, 0));
        } catch (Exception e) {
            Logger.printStackTrace(e);
        }
        BranchManager.getInstance().setGaCid(AnalyticsTracker.INSTANCE.getCid(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Teardown order: stop the trace, cancel pending requests, stop both threads, release the
        // splash images and dismiss the dialogs so none stays attached to the window.
        startupTrace.stop();
        // 네트워크 취소
        if (appInitRequest != null) {
            ApiWizard.getIntance().cancelNetwork(appInitRequest);
        }
        if (gnbRequest != null) {
            ApiWizard.getIntance().cancelNetwork(gnbRequest);
        }
        // quit() stops the looper, and interrupt() also breaks a blocking wait such as the
        // runBlocking in the APP_INFO handler.
        if (initThread != null) {
            initThread.quit();
            initThread.interrupt();
        }

        if (gnbThread != null) {
            gnbThread.quit();
            gnbThread.interrupt();
        }

        // The background animation is stopped and the images cleared so the splash drawables are
        // released along with the activity.
        ImageView bg = (ImageView) findViewById(R.id.iv_intro_img_bg);
        if (bg != null) {
            bg.clearAnimation();
            bg.setImageDrawable(null);
        }

        ImageView top = (ImageView) findViewById(R.id.iv_intro_img_top);
        if (top != null) {
            top.setImageDrawable(null);
        }

        // Dialogs are dismissed and set to null, so ErrorPopupRunnable and showUpdateDialog build
        // new ones and none is left on a destroyed window.
        if (errorDialog != null) {
            if (errorDialog.isShowing()) {
                errorDialog.dismiss();
            }
            errorDialog = null;
        }

        if (updateDialog != null) {
            if (updateDialog.isShowing()) {
                updateDialog.dismiss();
            }
            updateDialog = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // A launch carrying EXIT=true closes this screen on resume. onStart runs first, so
        // handleIntent may already have started by then.
        if (getIntent().getBooleanExtra("EXIT", false)) {
            finish();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

        // onStart runs on every return to the foreground; the started flag limits handleIntent,
        // and with it init, to one run per activity instance.
        if (started == false) {
            started = true;
            handleIntent();
        }
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        // While the splash is showing, a launch with request code 100 is wrapped in a handler and
        // queued on introView, and it runs only when a message reaches that handler. All other
        // launches go straight through.
        if (requestCode == 100 && introView.isShowing()) {
            // 인트로 애니메이션이 끝난 뒤에 실행
            Handler handler = new Handler(message -> {
                // Calling super keeps the deferred launch from re-entering this override and being
                // queued again.
                super.startActivityForResult(intent, requestCode);
                return false;
            });
            introView.addWaitingHandler(handler);
        } else {
            super.startActivityForResult(intent, requestCode);
        }
    }

    /**
     * Last step before MainTabActivity. It picks one of four targets from dealId and doCommand,
     * passes on the affiliate channel, and ends with finish() unless it returned early because of
     * an exit request or a showing splash.
     */
    void routeToMain() {
        if (exitRequested) {
            return;
        }

        // A showing splash defers the whole route. The queued handler calls routeToMain again,
        // which repeats these checks, including exitRequested.
        if (introView.isShowing()) {
            // 인트로 애니메이션이 끝난 뒤에 다시 호출
            Handler handler = new Handler(message -> {
                routeToMain();
                return false;
            });
            introView.addWaitingHandler(handler);
            return;
        } else {
            // The splash custom log is sent on a plain background thread so the UI thread is not
            // held up.
            new Thread(() -> introView.sendCustomLog(this)).start();

            if (!TextUtils.isEmpty(doCommand)) {
                // The command parameters are read into a map so the affiliate bridge can check
                // them. When channelId is set, it is added under the bridge's check parameter name
                // and then cleared, so it is sent only once.
                HashMap<String, String> parties = AppUtils2.getUriParams(doCommand);

                ApiAffiliationBridge affiliate = ApiWizard.getIntance().getAffiliateBridge();

                if (channelId != null) {
                    String channelParam = affiliate.getRequestCheckParam();
                    if (channelParam != null) {
                        parties.put(channelParam, String.valueOf(channelId));
                    }
                    channelId = null;
                }

                // The bridge call runs only when the parameters contain its check parameter.
                if (affiliate.hasCheckParam(parties)) {
                    affiliate.affiliateBridge(this, parties, null);
                }
            }

            // Cookie state held in CookieManager2 is cleared before main opens, on every route
            // path.
            CookieManager2.INSTANCE.clear(Act_Intro.this);

            // A deal id takes priority over any doCommand; null, "" and "0" count as no deal. For
            // dealId "123" the command becomes cmd_link_type=<EVENT_TYPE_VIEWDEAL>&cmd_link=123,
            // and main opens with it.
            if (dealId != null && !dealId.equals("") && !dealId.equals("0")) {
                doCommand = "cmd_link_type=" + Event.EVENT_TYPE_VIEWDEAL + "&" + "cmd_link" + "=" + dealId;
                TraceLogger.logException(new Exception("startToday command[" + doCommand + "]"));

                startMainWithCommand(doCommand);
                new ViewEventBuilder("딜상세").send();
            } else if (doCommand != null && !doCommand.equals("")) {
                // The command is parsed as a query map, and its cmd_link_type decides between the
                // typed command path and the JSON action path.
                Map<String, String> rtn = AppUtils2.getUrlMap(doCommand);
                String cmdType = rtn.get("cmd_link_type");
                if (cmdType != null) {
                    TraceLogger.logException(new Exception("startToday cmd_link_type[" + cmdType + "]"));

                    // These five link types always start MainTabActivity with the command. Every
                    // other type depends on which activity is at the base of the task.
                    if (cmdType.equalsIgnoreCase(Event.EVENT_TYPE_EXCALL + "")
                            || cmdType.equalsIgnoreCase(Event.EVENT_TYPE_RUNAPP + "")
                            || cmdType.equalsIgnoreCase(Event.EVENT_TYPE_NOLINK + "")
                            || cmdType.equalsIgnoreCase(Event.EVENT_TYPE_MENUTYPE + "")
                            || cmdType.equalsIgnoreCase(Event.EVENT_TYPE_MENUTYPE_SHOPPING + "")) {
                        startMainWithCommand(doCommand);
                    } else {
                        // getRunningTasks(1) reads the current task. When its base activity is
                        // MainTabActivity, main is already in the task, so the web link is handled
                        // from here without starting main again.
                        ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
                        List<ActivityManager.RunningTaskInfo> taskInfo = am.getRunningTasks(1);
                        String activityName = null;
                        if (taskInfo != null && taskInfo.size() > 0) {
                            activityName = taskInfo.get(0).baseActivity.getClassName();
                        }

                        // 태스크의 시작 액티비티가 메인이면 바로 웹링크 처리
                        if (activityName != null
                                && activityName.equalsIgnoreCase(MainTabActivity.class.getName())) {
                            TraceLogger.logException(new Exception("startToday case 1: [" + doCommand + "]"));
                            AppUtils2.doEventWebLink(Act_Intro.this, doCommand);
                        } else {
                            startMainWithCommand(doCommand);
                        }

                        // Only the view-deal type sends the deal view event here; the deal id path
                        // above sends its own.
                        if (cmdType.equalsIgnoreCase(Event.EVENT_TYPE_VIEWDEAL + "")) {
                            new ViewEventBuilder("딜상세").send();
                        }
                    }
                } else {
                    // Without cmd_link_type, doCommand is forwarded only when it has a
                    // renrito_json_action or renrito_json_action_BE parameter; otherwise main
                    // opens with no command.
                    Intent intent = new Intent(this, MainTabActivity.class);

                    String action = rtn.get("renrito_json_action");
                    if (action == null) {
                        action = rtn.get("renrito_json_action_BE");
                    }
                    if (action != null) {
                        intent.putExtra("doCommand", doCommand);
                    }
                    Logger.d("TAG_APP_INITIALIZE", "ClearMain json = " + this.clearMain);
                    intent.putExtra("INTENT_KEY_MAIN_CLEAR_ALL", this.clearMain);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    // The type extra 0x0004 is set on every intent this class sends to
                    // MainTabActivity.
                    intent.putExtra("type", 0x0004);
                    startActivity(intent);
                }
                // Cleared so a later routeToMain call on this instance cannot replay the command.
                doCommand = "";

            } else {
                Logger.d("YSK", "genenral open");

                // Plain open: MAIN_INIT from the launch extras is passed on as
                // INTENT_KEY_MAIN_CLEAR, but only when it is true.
                Intent intent = new Intent(this, MainTabActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);

                Logger.d("TAG_APP_INITIALIZE", "ClearMain Default = " + this.clearMain);
                intent.putExtra("INTENT_KEY_MAIN_CLEAR_ALL", this.clearMain);
                if (getIntent() != null && getIntent().getExtras() != null) {
                    boolean mainInit = getIntent().getExtras().getBoolean("MAIN_INIT", false);
                    if (mainInit) {
                        Logger.d(">> mainInit = " + mainInit);
                        TraceLogger.logException(new Exception("startToday mainInit[true], clearMain[" + this.clearMain + "]"));
                        intent.putExtra("INTENT_KEY_MAIN_CLEAR", mainInit);
                    }
                }
                intent.putExtra("type", 0x0004);
                startActivity(intent);
                pendingCommand = "";
            }
        }
        // Reached on every path that is not deferred, so this screen closes right after starting
        // main or handling the link in place.
        finish();
    }

    /**
     * Starts or restarts the app init request. Results are cleared first so old statuses from a
     * failed attempt cannot mix with new ones, and any earlier request is cancelled. The body
     * carries the app key hash under signature; a JSONException while building it is logged and
     * the request is still sent.
     */
    static void requestAppInit(Act_Intro intro) {
        intro.initResults.clear();
        if (intro.appInitRequest != null) {
            ApiWizard.getIntance().cancelNetwork(intro.appInitRequest);
        }
        ApiSender apiSender = new ApiSender(intro, true, 1, AppUtils2.getInitUrl(), null, null, 0, null,
                new AppInitListener(intro));
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("signature", AppUtil.INSTANCE.getKeyHash(intro));
        } catch (JSONException e) {
            Logger.printStackTrace(e);
        }
        apiSender.getApiInfo().setErrorDataParsing(true);
        apiSender.getApiInfo().setJsonObject(jsonObject);
        intro.appInitRequest = ApiWizard.getIntance().volleyRequest(apiSender);
    }

    /**
     * Acts on the parsed update status, treating a missing update section as 0. 0 goes on to
     * checkRepair, 1 shows a cancelable dialog and logs a view event with the app version, 2 shows
     * a non-cancelable one, and any other value clears init and shows the error popup.
     * EventNavigator.doEvent with an empty Link runs after every branch.
     */
    static void checkUpdate(Act_Intro intro) {
        AppConfiguration.UpdateInfo updateInfo = ApiWizard.getIntance().getAppInitInfo().getAppConfiguration().getUpdateInfo();
        int status;
        if (updateInfo != null) {
            status = updateInfo.getStatus();
        } else {
            status = 0;
        }
        if (status == 0) {
            intro.checkRepair();
        } else if (status == 1) {
            intro.showUpdateDialog(true);
            new ViewEventBuilder().add("앱업데이트 유도 얼럿")
                    .add(AppUtils.getVersion(intro)).send();
        } else if (status == 2) {
            intro.showUpdateDialog(false);
        } else {
            AppEnvironment.getInstance().setInit(false);
            intro.showErrorPopup(null);
        }
        EventNavigator.doEvent(intro, new Link());
    }

    /**
     * Takes a deal id and campaign data from a response text holding URL= followed by a URL that
     * ends at a \"> sequence. A URL= at index 0 is ignored because the check requires an index
     * above 0. Any exception while slicing is logged and ends the parse.
     */
    static void parseDeferredLink(Act_Intro intro, String response) {
        if (response != null && response.length() > 0) {
            try {
                int urlStart = response.indexOf("URL=");
                if (urlStart > 0) {
                    int urlEnd = response.indexOf("\">", urlStart);
                    if (urlEnd > urlStart) {
                        urlStart += 4;
                        String url = response.substring(urlStart, urlEnd);
                        // Example: for the URL /adeal/123/?ref=1, the id runs from after adeal/ up
                        // to ?, which gives 123/, and removing slashes leaves 123. Without a ? the
                        // id runs to the end. The whole URL then goes to trackWeblink.
                        if (url.contains("adeal/")) {
                            int dealStart = url.indexOf("adeal/");
                            int queryStart = url.indexOf("?");
                            int idStart = dealStart + 6;
                            if (queryStart > 0) {
                                intro.dealId = url.substring(idStart, queryStart);
                            } else {
                                intro.dealId = url.substring(idStart, url.length());
                            }
                            intro.dealId = intro.dealId.replaceAll("/", "");
                        }
                        intro.trackWeblink(url);
                    }
                }
            } catch (Exception e) {
                Logger.d(e.getMessage());
            }
        }
    }

    /**
     * Overrides the configured endpoints with the server-given domains. Empty or missing values
     * keep the current URL, and set values are trimmed. ApiWizard always receives the resulting
     * mapi URL, whether it changed or not.
     */
    static void applyDomainInfo(Act_Intro intro, Context context, Domains domainInfo) {
        String mapi = domainInfo.getMapi();
        if (!TextUtils.isEmpty(mapi)) {
            UrlConfig.setWmpMapiUrl(mapi.trim());
        }
        String apiLog = domainInfo.getApiLog();
        if (!TextUtils.isEmpty(apiLog)) {
            UrlConfig.setWmpApiLogUrl(apiLog.trim());
        }
        String app = domainInfo.getApp();
        if (!TextUtils.isEmpty(app)) {
            UrlConfig.setWmpInitUrl(app.trim());
        }
        ApiWizard.getIntance().setDomainMapi(UrlConfig.getWmpMapiUrl());
    }

    /**
     * Central result gate, called from both handler threads and therefore synchronized on the
     * activity. After storing the status it acts only once APP_INFO is present. REPAIRED and
     * FORCE_UPDATE act only while init is unset and then set it, so a second call cannot repeat
     * them; a FAILED APP_INFO shows the error popup; otherwise it waits for GNB_INFO. Example: GNB
     * SUCCESS arrives first and nothing happens, APP PROGRESS still waits, then APP SUCCESS finds
     * both at SUCCESS and posts InitSuccessRunnable.
     */
    static void setInitResponse(Act_Intro intro, InitType type, InitStatus status, ApiSender apiSender) {
        synchronized (intro) {
            Logger.d("setInitResponse() called with: type = [" + type + "], response = [" + status + "]");
            intro.initResults.put(type, status);
            if (intro.initResults.containsKey(InitType.APP_INFO)) {
                // Repair route: the pending navigation request is cancelled and RepairActivity
                // replaces this screen right away.
                if (intro.initResults.get(InitType.APP_INFO) == InitStatus.REPAIRED && !AppEnvironment.getInstance().isInit()) {
                    if (intro.gnbRequest != null) {
                        ApiWizard.getIntance().cancelNetwork(intro.gnbRequest);
                    }
                    AppEnvironment.getInstance().setInit(true);
                    intro.startActivity(new Intent(intro, RepairActivity.class));
                    intro.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                    intro.finish();
                } else if (intro.initResults.get(InitType.APP_INFO) == InitStatus.FORCE_UPDATE && !AppEnvironment.getInstance().isInit()) {
                    // Forced update: the dialog is posted with runOnUiThread because this method
                    // is called from the handler threads.
                    if (intro.gnbRequest != null) {
                        ApiWizard.getIntance().cancelNetwork(intro.gnbRequest);
                    }
                    AppEnvironment.getInstance().setInit(true);
                    intro.runOnUiThread(() -> intro.showUpdateDialog(false));
                } else if (intro.initResults.get(InitType.APP_INFO) == InitStatus.FAILED) {
                    if (intro.gnbRequest != null) {
                        ApiWizard.getIntance().cancelNetwork(intro.gnbRequest);
                    }
                    AppEnvironment.getInstance().setInit(false);
                    intro.runOnUiThread(new ErrorPopupRunnable(intro, apiSender));
                } else if (intro.initResults.containsKey(InitType.GNB_INFO)) {
                    // Both at SUCCESS marks init as done. With APP_INFO at PROGRESS or SUCCESS, a
                    // FAILED GNB_INFO shows the error popup. Any other pair, such as one still at
                    // PROGRESS, does nothing until the next call.
                    if (intro.initResults.get(InitType.APP_INFO) == InitStatus.SUCCESS
                            && intro.initResults.get(InitType.GNB_INFO) == InitStatus.SUCCESS) {
                        AppEnvironment.getInstance().setInit(true);
                        intro.runOnUiThread(new InitSuccessRunnable(intro));
                    } else if (intro.initResults.get(InitType.APP_INFO) == InitStatus.FAILED
                            || intro.initResults.get(InitType.GNB_INFO) == InitStatus.FAILED) {
                        AppEnvironment.getInstance().setInit(false);
                        intro.runOnUiThread(new ErrorPopupRunnable(intro, apiSender));
                    }
                }
            }
        }
    }

    /**
     * Moves to RepairActivity with a fade when the repair flag is set, and otherwise continues to
     * proceedAfterLogin. App init info must already be parsed.
     */
    public void checkRepair() {
        if (isUnderRepair()) {
            Intent intent = new Intent(this, RepairActivity.class);
            startActivity(intent);
            overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            finish();
        } else {
            proceedAfterLogin();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any returning result, whatever its code, sets the show-event flag.
        AppEnvironment.getInstance().setShowEvent(true);

        Logger.i(ApiCheckAppLoginInfo.TAG, "requestCode = " + requestCode);
        Logger.i(ApiCheckAppLoginInfo.TAG, "resultCode = " + resultCode);
        switch (requestCode) {
            case 100: {
                // For request 100, RESULT_OK routes to main and RESULT_CANCELED repeats
                // proceedAfterLogin, which runs the login check again while auto-login info is
                // still stored. Other result codes do nothing.
                switch (resultCode) {
                    case RESULT_OK:
                        routeToMain();
                        break;
                    case RESULT_CANCELED:
                        proceedAfterLogin();
                        break;
                }
            }
            break;
        }
    }

    /**
     * If init has not run, this is a fresh start: the splash shows, clearMain is set for the main
     * intent, cached storage and review guide progress are reset, shortcuts are enabled again, and
     * AppEnvironment.doInit starts loading with InitCallback(this, 1). If init is already done,
     * loading is skipped and the login step follows directly.
     */
    private void startInit2() {
        Logger.d("++ startInit() AppEnvironment.getInstance().isInit() = "
                + AppEnvironment.getInstance().isInit());
        if (!AppEnvironment.getInstance().isInit()) {
            introView.show(this, (ImageView) findViewById(R.id.iv_intro_img_bg),
                    (ImageView) findViewById(R.id.iv_intro_img_top));

            clearMain = true;
            ApiWizard.getIntance().getDataStorageManager().clearAllStroage();

            ReviewGuide.Companion reviewGuide = ReviewGuide.Companion;
            reviewGuide.refreshReviewGuideStatus(this);
            reviewGuide.backToFirstStep();

            AppShortcutHelper.INSTANCE.enableAllPinnedShortcutsExceptReserved(this);

            AppEnvironment.getInstance().doInit(this, findViewById(R.id.intro_root), false,
                    new InitCallback(this, 1));
        } else {
            UtmTracker.sendGaLaunchInfo(this);
            proceedAfterLogin();
        }
    }

    /**
     * With stored auto-login info, the login is checked first and IntroLoginCallback continues
     * from there. Without it, main opens at once and the remaining steps still run, because
     * finish() inside routeToMain does not stop this method.
     */
    private void proceedAfterLogin() {
        if (AppLoginManager.getInstance().isAutoLoginInfo(this)) {
            AppLoginManager.getInstance().requestCheckAppLoginInfo(this, null, false,
                    new IntroLoginCallback(this));
        } else {
            routeToMain();

            UtmTracker.reqExecLog(this);

            PushManager.Companion.registrationToServer(this,
                    PushManager.Companion.getNotify(this));

            // 로그인되지 않은 경우 위시 리스트 캐시 정보 삭제
            EncryptedPrefs.getInstance().remove("WPICK_LIST_WISH_STORE_SAVETIME").apply();
            EncryptedPrefs.getInstance().remove("WPICK_LIST_WISH_STORE_DATA").apply();

            EncryptedPrefs.getInstance().remove("WPICK_STORE_USER_WISH_LIST_DATA").apply();
            EncryptedPrefs.getInstance().remove("WPICK_STORE_USER_WISH_LIST_SAVETIME").apply();
        }
    }

    /**
     * Reads the launch intent into dealId, doCommand, channelId and campaign tracking, then starts
     * init unless the redirect branch takes over. Visit type and campaign data are reset first, so
     * each call starts as direct.
     */
    private void handleIntent() {
        Intent intent = getIntent();
        Bundle bundle = getIntent().getExtras();

        UtmTracker.initCampaignData();
        UtmTracker.setVisitType("direct");
        UtmTracker.setAppLinkUrl(null);

        if (bundle != null) {
            // getInt returns 0 when NotiId is missing, so notification 0 is cancelled for any
            // launch that has extras.
            int notiId = bundle.getInt("NotiId");

            NotificationManager manager = ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE));
            manager.cancel(notiId);
        }

        boolean startInit = true;
        startupTrace.putAttribute("bundle", String.valueOf(bundle != null));
        // The branches are checked in order and at most one runs: view action, command action,
        // branch action, redirect action, then extras such as a push.
        if (Intent.ACTION_VIEW.equals(intent.getAction())) {
            // 웹에서 요청 했을 경우(카카오 시작)
            if (bundle != null) {
                String targetUrl = bundle.getString("url");
                if (!TextUtils.isEmpty(targetUrl)) {
                    Uri uri = Uri.parse(targetUrl);
                    if (uri != null) {
                        // Only URLs containing the app's scheme string supply the deal id and JSON
                        // action. The deal id is null when the parameter is missing, and
                        // routeToMain treats null as no deal.
                        if (targetUrl.contains(getString(R.string.kakao_scheme))) {
                            startupTrace.putAttribute("action", "kakao");
                            dealId = uri.getQueryParameter("param_dealid");

                            String jsonAction = uri.getQueryParameter("renrito_json_action");
                            Logger.d(getClass().getName(), "jsonAction = " + jsonAction);

                            if (!TextUtils.isEmpty(jsonAction)) {
                                doCommand = "renrito://doEvent?renrito_json_action=" + Uri.encode(jsonAction);
                            }
                        }
                        // Every non-empty view URL is tracked, even one without the app scheme.
                        trackWeblink(targetUrl);
                    }
                }
            }
        } else if ((intent.getAction() != null)
                && INTENT_ACTION_VIEW_DO_COMMAND.equalsIgnoreCase(intent.getAction())) {
            // 링크 오픈하기
            if (bundle != null) {
                startupTrace.putAttribute("action", "command");
                // The command is taken from the extras as it is and may be null; routeToMain
                // checks for both null and empty.
                doCommand = bundle.getString("doCommand");
                Logger.d(getClass().getName(), "doCommand = " + doCommand);

                UtmTracker.setVisitType("weblink");
                UtmTracker.setCampaignData(doCommand);
                UtmTracker.setAppLinkUrl(intent.getData());
            }
        } else if ((intent.getAction() != null)
                && INTENT_ACTION_VIEW_DO_BRANCH.equalsIgnoreCase(intent.getAction())) {
            // doCommand를 받지 않고 Url로만 호출이 된 경우
            startupTrace.putAttribute("action", "branch");
            UtmTracker.setVisitType("weblink");
            UtmTracker.setAppLinkUrl(intent.getData());

        } else if ((intent.getAction() != null)
                && INTENT_ACTION_VIEW_REDIRECT_TO_APP.equalsIgnoreCase(intent.getAction())) {
            // Redirect: the target URL is requested with DealIdResponseListener as the receiver,
            // and startInit is cleared, so handleIntent itself does not start init for this
            // launch.
            startupTrace.putAttribute("action", "redirect");
            String targetUrl = intent.getStringExtra("myUri");
            if (!TextUtils.isEmpty(targetUrl)) {
                Uri uri = Uri.parse(targetUrl);
                if (uri != null) {
                    ApiWizard.getIntance().volleyRequest(new ApiSender(this, true,
                            0, uri.toString(), null, ApiWizard.getIntance().getDefaultHttpClient(), 0, null, new DealIdResponseListener(this)));
                    startInit = false;
                }

            }
        } else if (bundle != null) {

            // Push launch: when both a receive key and a confirm URL exist, confirmPush is called
            // on an io thread and its errors complete silently. Parse errors of the key are only
            // logged.
            if (bundle.getBoolean("TypePush", false)) {
                startupTrace.putAttribute("action", "fcm");

                final String receiveKey = bundle.getString("receive_key");

                String url = PushManager.Companion.getWonderTalkConfirmApiUrl(this);
                if (!TextUtils.isEmpty(receiveKey) && !TextUtils.isEmpty(url)) {
                    try {
                        WmpPush.Data.ReceivedKey receiveKeyInfo = new Gson().fromJson(receiveKey, WmpPush.Data.ReceivedKey.class);
                        ConfirmPushReqData confirmRequest = new ConfirmPushReqData();
                        confirmRequest.setReceiveKey(receiveKeyInfo);
                        PushManager.Companion.getPushApi()
                                .confirmPush(url, confirmRequest)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .onErrorComplete()
                                .subscribe();

                    } catch (Exception e) {
                        Logger.printStackTrace(e);
                    } catch (IncompatibleClassChangeError e) {
                        Logger.printStackTrace(e);
                    }
                }

                String utm = bundle.getString("utm", null);
                // getLong returns 0 when channel_id is missing, so channelId is never null here
                // and routeToMain may forward 0.
                channelId = bundle.getLong("channel_id");

                // The notification's data URI becomes the command that routeToMain parses later.
                doCommand = intent.getData().toString();

                String page = "000";
                // The slot is "2" when AllowTarget matches WMP_TALK and "1" otherwise. The click
                // log uses page "000" and action "C", and utm is its only custom value.
                String slot = bundle.getInt("AllowTarget") == WmpPush.PushType.WMP_TALK.value() ? "2" : "1";

                LogCode logCode = new LogCode();
                logCode.setPage(page);
                logCode.setSlot(slot);
                logCode.setAction("C");

                ExtendParam params = new ExtendParam();
                ArrayList<String> customValue = new ArrayList<>();
                customValue.add(utm);
                params.getParams().put("custom", customValue);

                Extend extend = new Extend();
                extend.setExtendParam(params);

                CustomLogItem logEvent = new CustomLogItem();
                logEvent.setCode(logCode);
                logEvent.setExtend(extend);

                AnalyticsLogQueue.INSTANCE.add(this, AnalyticsLogQueue.AnalyticsLogType.CustomLog, logEvent);

                UtmTracker.setVisitType("app_push");
                UtmTracker.setCampaignData(utm);
                UtmTracker.setAppLinkUrl(intent.getData());
                CustomLogManager.INSTANCE.setAppLaunch("app_push");
            }
        } else {
            startupTrace.putAttribute("action", "nothing");
        }

        if (startInit) {
            startInit2();
        }
    }

    /**
     * Opens main with the command as an extra. CLEAR_TOP together with SINGLE_TOP reuses a
     * MainTabActivity already in the task instead of stacking another one. The caller must finish
     * this screen.
     */
    private void startMainWithCommand(String doCommand) {
        TraceLogger.addTrace("doCommand[" + doCommand + "]");

        Intent intent = new Intent(Act_Intro.this, MainTabActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);

        Logger.d("TAG_APP_INITIALIZE", "ClearMain = " + clearMain);
        intent.putExtra("INTENT_KEY_MAIN_CLEAR_ALL", clearMain);

        intent.putExtra("doCommand", doCommand);
        intent.putExtra("type", 0x0004);
        startActivity(intent);
    }

    /**
     * True only when the under-repair status string is exactly "1"; a missing section or any other
     * value means not under repair. App init info must already be parsed.
     */
    private boolean isUnderRepair() {

        AppConfiguration.UnderRepair underRepair = ApiWizard.getIntance().getAppInitInfo().getAppConfiguration().getUnderRepair();
        if (underRepair != null) {
            String status = underRepair.getStatus();
            if (!TextUtils.isEmpty(status) && status.equals("1")) {
                return true;
            }
        }
        return false;
    }

    /**
     * Marks the visit as a web link and, when the URL has a query, passes everything from the ?
     * onward as campaign data: "a/b?x=1" gives "?x=1".
     */
    private void trackWeblink(String url) {
        UtmTracker.setVisitType("weblink");
        if (url.contains("?")) {
            try {
                UtmTracker.setCampaignData(url.substring(url.indexOf("?"), url.length()));
            } catch (IndexOutOfBoundsException e) {
                Logger.printStackTrace(e);
            }
        }
    }

    /**
     * Replaces any pending navigation request with a new one whose result goes to GnbListener, and
     * keeps the cancel handle for later cancellation.
     */
    static void requestGnb(Act_Intro intro) {
        if (intro.gnbRequest != null) {
            ApiWizard.getIntance().cancelNetwork(intro.gnbRequest);
        }

        ApiSender apiSender = new ApiSender(intro, true, 0,
                AppUtils2.getGnbUrl(), null, null, 0, null,
                new GnbListener(intro));

        intro.gnbRequest = ApiWizard.getIntance().volleyRequest(apiSender);

    }

    /**
     * Posts ErrorPopupRunnable with a null ApiSender, so an existing dialog keeps its message and
     * a new one is built by createErrorPopup with null.
     */
    private void showErrorPopup(ApiSender response) {
        runOnUiThread(new ErrorPopupRunnable(this, null));
    }

    /**
     * Shows the update dialog, replacing any visible one. Touch never cancels it. The OK-labelled
     * button opens the store page for this package and exits; the cancel button exists only when
     * cancelable and goes on to checkRepair; back exits. A forced dialog clears the init flag, so
     * a later startInit2 does not skip loading.
     */
    private void showUpdateDialog(boolean cancelable) {
        final Context context = this;
        if (this.isFinishing()) {
            return;
        }
        if (updateDialog != null && updateDialog.isShowing()) {
            updateDialog.dismiss();
        }

        if (!cancelable) {
            AppEnvironment.getInstance().setInit(false);
        }

        updateDialog = new AlertDialogBuilder(context);
        String message = "";
        // The message stays empty when there is no update section.
        if (ApiWizard.getIntance().getAppInitInfo().getAppConfiguration().getUpdateInfo() != null) {
            message = ApiWizard.getIntance().getAppInitInfo().getAppConfiguration().getUpdateInfo()
                    .getMessage();
        }

        updateDialog.setMessage(message);
        updateDialog.setCancelable(false);
        updateDialog.setNegativeButton(android.R.string.ok, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtils.googlePlay(Act_Intro.this, getPackageName());
                finishAffinity();
            }
        });

        if (cancelable) {
            updateDialog.setPositiveButton(android.R.string.cancel, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    checkRepair();
                }
            });
        }

        updateDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                switch (keyCode) {
                    case KeyEvent.KEYCODE_BACK:
                        // Only the key-up of an uncanceled back press cancels the dialog and exits
                        // the app task; other keys and events return false.
                        if (event.getAction() == KeyEvent.ACTION_UP && !event.isCanceled()) {
                            dialog.cancel();
                            finishAffinity();
                            return true;
                        }
                    default:
                        break;
                }
                return false;
            }
        });

        // A BadTokenException means the window is already gone. It is caught and logged only when
        // logging is enabled.
        try {
            updateDialog.show();
        } catch (WindowManager.BadTokenException e) {
            if (Logger.isEnabled()) {
                Logger.printStackTrace(e);
            }
        }
    }

    /**
     * Static accessors and call-throughs let same-package helpers such as ErrorPopupRunnable and
     * RefreshClickListener reach private state and methods.
     */
    static InitThread getInitThread(Act_Intro intro) {
        return intro.initThread;
    }

    static InitThread getGnbThread(Act_Intro intro) {
        return intro.gnbThread;
    }

    static AlertDialogBuilder getErrorDialog(Act_Intro intro) {
        return intro.errorDialog;
    }

    static SplashImageManager getIntroView(Act_Intro intro) {
        return intro.introView;
    }

    static void setExitRequested(Act_Intro intro, boolean exitRequested) {
        intro.exitRequested = exitRequested;
    }

    static void setErrorDialog(Act_Intro intro, AlertDialogBuilder errorDialog) {
        intro.errorDialog = errorDialog;
    }

    /**
     * Restarts startup from intent handling, as the error dialog's refresh button does.
     * handleIntent resets campaign tracking and, unless the redirect branch runs, calls startInit2
     * again, so a retry repeats the whole launch path.
     */
    static void callHandleIntent(Act_Intro intro) {
        intro.handleIntent();
    }

    static boolean callIsUnderRepair(Act_Intro intro) {
        return intro.isUnderRepair();
    }

    static void callStartInit(Act_Intro intro) {
        intro.startInit2();
    }

    static void callRouteToMain(Act_Intro intro) {
        intro.routeToMain();
    }
}
