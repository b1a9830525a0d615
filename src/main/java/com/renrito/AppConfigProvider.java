/*
 * Supplies AppSession with fixed user-agent fragments, the installed version and new
 * WebClientDelegate, AppSessionManager and AnalyticsLogger objects, one new instance per getter
 * call. RenritoApplication constructs it and calls create() at startup, before it reads
 * AppSession's full API user agent for ApiManager.
 */
package com.renrito;

import app.ad.id.AppUtils;
import app.bridge.AppSessionManager;
import app.bridge.WebClientDelegate;
import app.bridge.AnalyticsLogger;
import app.cookie.BaseWebCallback;
import app.login.AppSession;
import app.review.bridge.AnalyticsBridge;
import app.review.bridge.ReviewWebBridge;

final class AppConfigProvider extends AppSession.AppConfig {

    @Override
    public String getApiUserAgent() {
        return " ExampleMall Android App/";
    }

    @Override
    public String getWebUserAgent() {
        return " wmpapps/";
    }

    @Override
    public BaseWebCallback getWebCommandCallback() {
        return new WebClientDelegate();
    }

    @Override
    public ReviewWebBridge getAppActionExecute() {
        return new AppSessionManager();
    }

    @Override
    public String getAppVersion() {
        // Reads the static context, so it is only meaningful after RenritoApplication.onCreate
        // has set it.
        return AppUtils.getVersion(RenritoApplication.getAppContext());
    }

    @Override
    public AnalyticsBridge getWmpLogExecute() {
        return new AnalyticsLogger();
    }
}
