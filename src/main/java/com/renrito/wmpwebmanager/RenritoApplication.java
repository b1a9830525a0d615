/*
 * Base Application whose onCreate records the app version, refreshes login metadata, installs a
 * process-wide cookie handler that shares cookies with WebView, and turns on Facebook SDK debug
 * logging when the logger is enabled. It then initializes tracing, recent data, deep-link
 * dispatch, the IxmeRio manager and WebView. It also observes the process lifecycle and forwards
 * start and stop to the empty onAppForeground and onAppBackground hooks, which subclasses
 * override.
 */
package com.renrito.wmpwebmanager;

import app.ad.id.AppUtils;
import app.cookie.CookieHelper;
import log.Logger;
import app.login.AppEnvironment;
import app.login.AppLoginManager;
import app.login.UserInfo;
import app.recent.RecentDataManager;
import trace.TraceLogger;
import app.util3.AppConfig;
import ixmerio.IxmeRioManager;

import android.app.Application;
import android.text.TextUtils;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.facebook.FacebookSdk;
import com.facebook.LoggingBehavior;
import com.renrito.ActionDispatcher;
import com.renrito.network.ApiWizard;
import com.renrito.wmpwebmanager.wlive.WliveBridge;

import java.net.CookieHandler;
import java.net.CookiePolicy;

import renrito.com.wondershoplib.WonderShopActivitiy;

public abstract class RenritoApplication extends Application {

	/**
	 * Holder class: the two singletons are built only when a getter first loads it, and JVM class
	 * initialization makes that happen once across threads.
	 */
	private static final class InstanceHolder {
		private static final AppEnvironment appEnvironment = new AppEnvironment();
		private static final UserInfo userInfo = new UserInfo();

		static AppEnvironment getAppEnvironment() {
			return appEnvironment;
		}

		static UserInfo getUserInfo() {
			return userInfo;
		}
	}

	public static AppEnvironment getAppEnvironment() {
		return InstanceHolder.getAppEnvironment();
	}

	public static UserInfo getUserInfo() {
		return InstanceHolder.getUserInfo();
	}

	/**
	 * Passed to TraceLogger.init in onCreate, so a subclass must set it before calling
	 * super.onCreate.
	 */
	protected String initParam;

	/** The build's date and time, set by the subclass's constructor. */
	protected String buildDateTime;

	protected WebViewCookieManager cookieManager;
	public static final int defaultValue = 0;

	@Override
	public void onCreate() {
		super.onCreate();

		// 앱 버전 업데이트
		final String appVersion = AppUtils.getVersion(this);
		AppConfig.setAppVersion(appVersion);

		// 로그인 정보 설정
		AppLoginManager.getInstance().updateLoginMetaData(this);

		// WebView 쿠키와 동기화되는 CookieManager 설정
		cookieManager = new WebViewCookieManager(null, CookiePolicy.ACCEPT_ALL);
		// Installing it as the default handler routes java.net HTTP cookies through WebView's
		// cookie store for the whole process.
		CookieHandler.setDefault(cookieManager);
		final String pcStamp = CookieHelper.getWmpPcStamp(this);
		if(null != cookieManager && !TextUtils.isEmpty(pcStamp)) {
			cookieManager.setPcStamp(pcStamp);
		}

		if(Logger.isEnabled()) {
			FacebookSdk.setIsDebugEnabled(true);
			FacebookSdk.addLoggingBehavior(LoggingBehavior.APP_EVENTS);
		}

		ApiWizard.getInstance().setAppVersion(AppUtils.getVersion(getApplicationContext()));
		// A tracing failure is logged and startup continues with the steps below.
		try {
			// 트레이스 로거 매니저를 초기화 한다.
			TraceLogger.init(this, initParam);
		} catch (Exception e) {
			Logger.printStackTrace(e);
		}

		RecentDataManager.getInstance().init(this);

		// lifeCycleObserver is set by a field initializer, so it is already built when onCreate
		// runs even though it is declared further down.
		if (ProcessLifecycleOwner.get().getLifecycle() != null) { // 앱 포그라운드/백그라운드 감지
			ProcessLifecycleOwner.get().getLifecycle().addObserver(lifeCycleObserver);
		}

		WonderShopActivitiy.startAppDeeLinkFrom = new ActionDispatcher(1);

		IxmeRioManager.INSTANCE.init(this, new WliveBridge());

		WebViewInitializer.INSTANCE.init(getApplicationContext());

	}

	@Override
	public void onTerminate() {
		super.onTerminate();
		if (ProcessLifecycleOwner.get().getLifecycle() != null) {
			ProcessLifecycleOwner.get().getLifecycle().removeObserver(lifeCycleObserver);
		}
	}

	private AppLifeCycleObserver lifeCycleObserver = new AppLifeCycleObserver();

	class AppLifeCycleObserver implements LifecycleObserver {

		@OnLifecycleEvent(Lifecycle.Event.ON_START)
		protected void onStart() {
			onAppForeground();
		}

		@OnLifecycleEvent(Lifecycle.Event.ON_STOP)
		protected void onStop() {
			onAppBackground();
		}

	}

	// 앱이 포그라운드로 전환될 때 호출된다.
	protected void onAppForeground(){
	}

	// 앱이 백그라운드로 전환될 때 호출된다.
	protected void onAppBackground(){

	}

}
