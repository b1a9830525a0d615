package com.renrito;

import android.content.Context;

import app.analytics3.AnalyticsTracker;
import app.analytics.customlog.CustomLogManager;
import app.login.AppSession;
import com.renrito.net.ApiManager;
import com.renrito.network.common.utils.GsonUtils;

import java.util.concurrent.ConcurrentHashMap;

public final class ActionDispatcher implements kotlin.jvm.functions.Function2 {

    public final int kind;

    public ActionDispatcher(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {

        // kind 0 pushes A/B test data to both analytics sinks; any other value opens a deep link.
        switch (kind) {
            case 0:
                // For kind 0, obj must be a ConcurrentHashMap and obj2 an ABTestLog, or the casts
                // throw.
                ConcurrentHashMap map = (ConcurrentHashMap) obj;
                ApiManager.AbTestData.ABTestLog log = (ApiManager.AbTestData.ABTestLog) obj2;

                AnalyticsTracker.INSTANCE.setABTestInfo(map);
                CustomLogManager customLogManager = CustomLogManager.INSTANCE;
                customLogManager.setAbTestMap(GsonUtils.toJson(map));
                customLogManager.setAbTestLog(GsonUtils.toJson(log));
                return null;
            default:
                // For other kinds, obj must be a Context and obj2 a String deep link.
                Context context = (Context) obj;
                String deepLink = (String) obj2;
                Object objStartAppDeepLink = AppSession.getInstance().getWebCommandCallback().startAppDeepLink(context, null, null, deepLink);
                return objStartAppDeepLink;
        }
    }
}
