/*
 * Application entry point that publishes the application Context statically and, in onCreate,
 * starts Firebase, remote config, analytics, AppSession settings, ApiManager, FluidManager,
 * BranchManager and FacebookLogger in a fixed order, most steps timed by their own Firebase
 * Performance trace. It then registers activity lifecycle trackers, sets the push service code,
 * and compares the installed version code with the one stored under prevCode to run one-time
 * upgrade work in onUpdateVersion. It also provides the WebEnvironment and TitleEnvironment by
 * delegating to shared singletons.
 */
package com.renrito;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.firebase.FirebaseApp;
import com.google.firebase.perf.FirebasePerformance;
import com.google.firebase.perf.metrics.Trace;
import com.renrito.intro.Act_Intro;
import com.renrito.net.ApiManager;
import com.renrito.pushmanager.PushManager;
import com.renrito.widget.bestdealtype.BestDealTypeWidgetConfigure;
import com.renrito.widget.orderbestdealtype.OrderCountAndBestDealTypeConfigure;
import com.renrito.widget.ordertype.OrderCountTypeConfigure;
import com.renrito.wmpwebmanager.ActivityLifecycleTracker2;

import analytics.branch.BranchAnalyticsHolder;
import analytics.branch.mapping.BranchManager;
import app.ad.id.AppUtils;
import app.analytics2.FacebookLogger;
import app.analytics3.AnalyticsTracker;
import app.bridge.BranchDeepLinkHandler;
import app.cookie.WmpCookieManager;
import log.Logger;
import app.login.AppSession;
import preference.PreferenceHelper;
import app.resources2.InstallReferrerState;
import app.resources3.WebEnvironment;
import app.resources3.WebEnvironmentProvider;
import app.telemetry.AnalyticsLogger;
import app.telemetry.RemoteConfigManager;
import app.title.TitleEnvironment;
import app.title.TitleEnvironmentFactory;
import app.tracking.InstallReferrerTracker;
import app.tracking.LifecycleTracker;
import trace.TraceLogger;
import app.util3.AppUtils2;

public class RenritoApplication extends RenritoBaseApplication implements WebEnvironmentProvider, TitleEnvironmentFactory {
    /**
     * Set in onCreate and read through getAppContext and getContext; it is null before then.
     */
    private static Context appContext;
    /** 저장된 이전 버전 코드가 없을 때의 기본값 */
    public static final int INITIAL_VALUE = 0;


    /**
     * Fills the inherited buildDateTime at construction, before onCreate runs.
     */
    public RenritoApplication(){
        buildDateTime = AppUtils2.getBuildDateTime();
    }

    /**
     * Package-private accessor used by AppConfigProvider; getContext returns the same field
     * publicly.
     */
    static Context getAppContext() {
        return appContext;
    }
    public static Context getContext(){return appContext;}

    @Override
    protected final void onAppBackground() {
        TraceLogger.addTrace("*onBackground");
    }

    @Override
    protected final void onAppForeground() {
        // A local, in-process broadcast, received each time the app returns to the foreground by
        // receivers registered for this action with LocalBroadcastManager.
        Intent intent = new Intent("BROADCAST_UPDATE_PUSH_BADGE");
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        TraceLogger.addTrace("*onForeground");
    }


    @Override
    public WebEnvironment getWebEnvironment() {
        return WebEnvironmentHolder.INSTANCE.getWebEnvironment();
    }

    @NonNull
    @Override
    public TitleEnvironment create() {
        return WebMenuFactory.INSTANCE.create();
    }

    @Override
    public void onCreate() {

        super.onCreate();
        // Stored right after super.onCreate, so every initializer below that reads getAppContext
        // or getContext gets a non-null context.
        RenritoApplication.appContext = this.getApplicationContext();

        /**
         firebase 초기화 시작
         */
        try {
            // A failure here is only logged, so startup continues even if Firebase did not
            // initialise.
            FirebaseApp.initializeApp(this);
        } catch (Exception e) {
            Logger.printStackTrace(e);
        }

        /**
         원격 설정 값 사용하기 초기화
         */
        Trace traceRemote = FirebasePerformance.getInstance().newTrace("firebase_remote_config_init");
        // Each start/stop pair brackets exactly one initializer, so the trace's duration covers
        // that step alone.
        traceRemote.start();
        RemoteConfigManager.INSTANCE.init(this);
        traceRemote.stop();

        /**
         GA4 초기화
         */
        Trace traceGA4 = FirebasePerformance.getInstance().newTrace("firebase_ga4_init");
        traceGA4.start();
        AnalyticsLogger.INSTANCE.init(this);
        traceGA4.stop();

        /**
         WebManager 초기화
         */

        Trace tracewebManagerEnvironment = FirebasePerformance.getInstance().newTrace("webManagerEnvironment");
        tracewebManagerEnvironment.start();
        AppConfigProvider appConfigProvider = new AppConfigProvider();
        appConfigProvider.create();
        tracewebManagerEnvironment.stop();

        /**
         ApiManager 초기화
         */
        Trace traceInit = FirebasePerformance.getInstance().newTrace("apiManagerInit");
        traceInit.start();
        // The user agent is read after AppConfigProvider.create() and handed to ApiManager once,
        // at initialization.
        String fullUserAgent = AppSession.getInstance().getFullUserAgentApi();
        ApiManager.getInstance().initialize(this, fullUserAgent);
        // Added after initialize(): the Mo-Lab value becomes a default header, and
        // UnauthorizedLogoutListener is registered as a response listener.
        ApiManager.getInstance().addDefaultHeader("Mo-Lab", AppUtils2.getMoLab(this));
        ApiManager.getInstance().addResponseListener(new UnauthorizedLogoutListener(this));
        traceInit.stop();

        /**
         fluid 초기화
         */
        Trace tracefluidInit = FirebasePerformance.getInstance().newTrace("fluidInit");
        tracefluidInit.start();
        ExecutorConfigProvider executorConfigProvider = new ExecutorConfigProvider();
        executorConfigProvider.create();
        tracefluidInit.stop();

        /**
         구글 애널리틱스 초기화 추가
         */
        Trace traceGaInit = FirebasePerformance.getInstance().newTrace("ga_init");
        traceGaInit.start();
        String googleAnalyticsToken = getResources().getString(R.string.google_analytics_token);
        AnalyticsTracker.INSTANCE.init(this, googleAnalyticsToken);
        traceGaInit.stop();

        /**
         branch init
         */
        Trace traceBranchInit = FirebasePerformance.getInstance().newTrace("branch_init");
        traceBranchInit.start();
        BranchManager.getInstance().init(this);
        traceBranchInit.stop();

        Trace traceFacebookInit = FirebasePerformance.getInstance().newTrace("facebook_init");
        traceFacebookInit.start();
        FacebookLogger.getInstance().init();
        traceFacebookInit.stop();

        BranchAnalyticsHolder.INSTANCE.setAnalyticsExecutor(new BranchDeepLinkHandler());

        registerActivityLifecycleCallbacks(new LifecycleTracker());
        ApiManager.getInstance().setAbTestChangedListener(new ActionDispatcher(0));

        Class<?>[] widgetClasses = {
                BestDealTypeWidgetConfigure.class,
                OrderCountTypeConfigure.class,
                OrderCountAndBestDealTypeConfigure.class
        };
        Class<?>[] sheetActions = {MainTabActivity.class, Act_Intro.class};


        Class<?>[] navigationActions = {Act_Intro.class, Intent_Reciver.class};
        // Receives the three class groups in the order sheet activities, widget configure
        // activities, navigation activities, and is registered after LifecycleTracker.
        registerActivityLifecycleCallbacks(new ActivityLifecycleTracker2(sheetActions, widgetClasses, navigationActions));

        PushManager.Companion.setServiceCode(PushManager.ServiceCode.RENRITO);

        /** 버전업 처리 */
        int verCode = AppUtils.getVersionCode(this);
        // A missing key yields INITIAL_VALUE, so a fresh install reads 0.
        int preVerCode = PreferenceHelper.getPrefer(this).getInt("prevCode", INITIAL_VALUE);
        // The install referrer flag is true only when no previous version code was stored.
        InstallReferrerState.setInstallReferrer(preVerCode == INITIAL_VALUE);
        // 버전 코드가 이전 버전과 다른 경우 현재 버전을 저장하고 업데이트 처리
        Trace traceUpdateVersionInit = FirebasePerformance.getInstance().newTrace("updateVersionInit");
        traceUpdateVersionInit.start();
        // Example: stored 300 and installed 306 saves 306 and runs onUpdateVersion(306, 300); a
        // fresh install saves its code and calls onUpdateVersion(code, 0); an unchanged code skips
        // all of this.
        if (verCode != preVerCode) {
            // The new code is saved before the upgrade work runs, so a failure inside
            // onUpdateVersion is not retried on the next launch.
            PreferenceHelper.getPrefer(this).edit().putInt("prevCode", verCode).apply();
            onUpdateVersion(verCode, preVerCode);
            TraceLogger.updateVersion(preVerCode);
        }
        traceUpdateVersionInit.stop();

        VellezoOfwSdkInitializer.init(this);

    }

    /**
     * Any Exception raised inside the try is logged and not rethrown, so startup carries on.
     */
    public void onUpdateVersion(int verCode, int preVerCode) {
        Logger.d("VER", "onUpdateVersion() called with: verCode = [" + verCode + "], preVerCode = [" + preVerCode + "]");
        try{
            // Runs for fresh installs and upgrades alike; the block below needs a previous
            // version.
            InstallReferrerTracker.INSTANCE.init(this, verCode, preVerCode);

            // Skipped on a fresh install, where preVerCode is INITIAL_VALUE.
            if (preVerCode != INITIAL_VALUE) {
                // Raises a stored value below 135, or an absent one read as -1, to 135; a higher
                // stored value is kept.
                if (PreferenceHelper.getPrefer(this).getInt("CHECKED_PUSH_AGREE_POPUP_VERSION", -1) < 135) {
                    PreferenceHelper.getPrefer(this).edit().putInt("CHECKED_PUSH_AGREE_POPUP_VERSION", 135).apply();
                }
                // Same raise-to-minimum rule with 235.
                if (PreferenceHelper.getPrefer(this).getInt("CHECKED_PERMISSION_AGREE_POPUP_VERSION", -1) < 235) {
                    PreferenceHelper.getPrefer(this).edit().putInt("CHECKED_PERMISSION_AGREE_POPUP_VERSION", 235).apply();
                }

                PreferenceHelper.getPrefer(this).getInt("CHECKED_SHOWED_SUPER_TODAY_POPUP_VERSION", verCode);
                // Hands the previous version code and the CODE_284 constant to
                // WmpCookieManager.updateWmpCookie.
                WmpCookieManager.updateWmpCookie(this, preVerCode, WmpCookieManager.AppVersion.CODE_284);

            }
        } catch (Exception e) {
            Logger.printStackTrace(e);
        }
    }
}
