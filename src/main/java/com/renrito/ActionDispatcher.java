/*
 * Implements a two-argument Kotlin function whose behaviour is fixed by the kind passed to the
 * constructor. Kind 0 passes an A/B test map to the analytics tracker and stores JSON strings of
 * the map and the test log in the custom log manager. Every other kind opens a deep link through
 * the session's web command callback and returns that call's result.
 */
package com.renrito;

import android.content.Context;

import app.analytics3.AnalyticsTracker;
import app.analytics.customlog.CustomLogManager;
import app.login.AppSession;
import com.renrito.net.ApiManager;
import com.renrito.network.common.utils.GsonUtils;

import java.util.concurrent.ConcurrentHashMap;

public final class ActionDispatcher implements kotlin.jvm.functions.Function2 {

    /**
     * Chooses the branch in invoke: only 0 has its own case, and any other value goes to deep-link
     * handling.
     */
    public final int kind;

    public ActionDispatcher(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object first, Object second) {

        switch (kind) {
            case 0:
                // For kind 0, first must be a ConcurrentHashMap and second an ABTestLog, or the casts
                // throw.
                ConcurrentHashMap map = (ConcurrentHashMap) first;
                ApiManager.AbTestData.ABTestLog log = (ApiManager.AbTestData.ABTestLog) second;

                // The tracker gets the map object itself, while the log manager below gets it as a
                // JSON string.
                AnalyticsTracker.INSTANCE.setABTestInfo(map);
                CustomLogManager customLogManager = CustomLogManager.INSTANCE;
                customLogManager.setAbTestMap(GsonUtils.toJson(map));
                customLogManager.setAbTestLog(GsonUtils.toJson(log));
                return null;
            default:
                // For other kinds, first must be a Context and second a String deep link.
                Context context = (Context) first;
                String deepLink = (String) second;
                Object objStartAppDeepLink = AppSession.getInstance().getWebCommandCallback().startAppDeepLink(context, null, null, deepLink);
                return objStartAppDeepLink;
        }
    }
}
