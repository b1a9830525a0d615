/*
 * Holds the app's campaign (UTM) values, visit type and app-link URL in static fields and reports
 * them to logging and analytics. setCampaignData parses a query-style string into the five UTM
 * fields. reqExecLog starts a 30-minute window, sends an exec log, sends a campaign hit and queues
 * a custom log. getUtmUrl clears the fields once that window has passed. Visit type and app-link
 * URL are set from outside; sendGaLaunchInfo and getOneTimeVisitType each clear their value after
 * use.
 */
package com.renrito.manager;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import analytics.AnalyticsLogQueue;
import app.util3.AppUtils2;
import com.renrito.network.ApiWizard;
import app.cookie.CookieHelper;
import app.analytics.customlog.CustomLogItem;
import app.analytics.customlog.CustomLogManager;
import app.analytics.customlog.Extend;
import app.analytics.customlog.ExtendParam;
import app.analytics.customlog.LogCode;
import app.analytics.customlog.Referer;
import app.ad.id.AppUtils;
import log.Logger;
import app.analytics3.AnalyticsTracker;

import java.util.ArrayList;
import java.util.Calendar;

public final class UtmTracker {
    public static final String APPLOG_VISIT_TYPE_DIRECT = "direct";
    public static final String APPLOG_VISIT_TYPE_WEBLINK = "weblink";
    public static final String APPLOG_VISIT_TYPE_APP_PUSH = "app_push";
    private static String utmSource = "";
    private static String utmMedium = "";
    private static String utmCampaign = "";
    private static String utmContent = "";
    private static long lastRefreshTime = 0;
    /**
     * Starts as the same "direct" value as APPLOG_VISIT_TYPE_DIRECT.
     */
    private static String visitType = "direct";
    private static String oneTimeVisitType = "";
    private static String appLinkUrl = "";
    private static String utmTerm = "";


    /**
     * Every UTM field is reset before parsing, so keys missing from the input become empty. Keys
     * are case-insensitive, every '?' is removed, and only the text between the first and second
     * '=' is kept. For example, "?utm_source=google&utm_medium=cpc" sets source to google and
     * medium to cpc. Pairs without '=' or with unknown keys are ignored.
     */
    public static void setCampaignData(String campaign) {
        Logger.i("++ setCampaignData() campaign = " + campaign);
        initCampaignData();
        if (campaign == null || campaign.length() < 1) {
            return;
        }
        String[] row = campaign.split("&");
        for (String pair : row) {
            String temp = pair.trim();
            String temp2 = temp.replace("?", "");
            String[] split = temp2.split("=");
            if (split != null && split.length > 1) {
                String key = split[0];
                String value = split[1];
                if (key != null && value != null) {
                    if (key.equalsIgnoreCase("utm_source")) {
                        setUtm_source(split[1]);
                    } else if (split[0].equalsIgnoreCase("utm_medium")) {
                        setUtm_medium(split[1]);
                    } else if (split[0].equalsIgnoreCase("utm_term")) {
                        setUtm_term(split[1]);
                    } else if (split[0].equalsIgnoreCase("utm_content")) {
                        setUtm_content(split[1]);
                    } else if (split[0].equalsIgnoreCase("utm_campaign")) {
                        setUtm_campaign(split[1]);
                    }
                }
            }
        }
    }


    public static void initCampaignData() {
        Logger.i("++ initCampaignData()");
        setUtm_source("");
        setUtm_medium("");
        setUtm_content("");
        setUtm_campaign("");
        setUtm_term("");
    }


    /**
     * The data is valid while now is before lastRefreshTime plus 1800000 ms. Since lastRefreshTime
     * starts at 0, the data is cleared until reqExecLog or setLastRefreshTime has run. The result
     * leaves out utm_term, as in "utm_source=google&utm_medium=cpc&utm_content=&utm_campaign=".
     */
    public static String getUtmUrl() {
        Logger.i("++ getUtmUrl()");
        Logger.i("++ isValidTime()");
        Logger.i(">> mLastRefreshTime = " + lastRefreshTime);
        Calendar calendar = Calendar.getInstance();
        long currentTimeInMillis = calendar.getTimeInMillis();
        boolean isValid = false;
        Logger.i(">> currentTimeInMillis = " + currentTimeInMillis);
        // Campaign data is kept for 30 minutes after the last refresh
        long currentTimeInMillis2 = 1800000 + lastRefreshTime;
        if (currentTimeInMillis < currentTimeInMillis2) {
            isValid = true;
            Logger.i("-- return true isValidTime()");
        } else {
            Logger.i("-- return false isValidTime()");
        }
        if (!isValid) {
            initCampaignData();
        }
        String utmUrl = "utm_source=";
        String utmUrl2 = utmUrl + utmSource + "&" + "utm_medium=" + utmMedium + "&" + "utm_content=" + utmContent + "&" + "utm_campaign=" + utmCampaign;
        Logger.i("-- return url = " + utmUrl2);
        return utmUrl2;
    }


    public static void reqExecLog(Context context) {
        Logger.i("++ reqExecLog()");
        Calendar calendar = Calendar.getInstance();
        // The 30-minute window is restarted before the domain check, so it is reset even when no
        // log is sent.
        lastRefreshTime = calendar.getTimeInMillis();
        Logger.i(">> mLastRefreshTime = " + lastRefreshTime);
        String logUrl = ApiWizard.getInstance().getAppInitInfo().getDomains().getApiLog();
        if (TextUtils.isEmpty(logUrl)) {
            return;
        }
        String url = logUrl + "execLog.php?osType=2&pcstamp=" + CookieHelper.getWmpPcStamp(context) + "&appVersion=" + AppUtils.getVersion(context);
        // Adds the common parameters and then the visit type and four UTM values to the exec log
        // URL before it is sent.
        String url2 = AppUtils2.getCommonParams(context, url) + "&visitType=" + visitType + "&utmSource=" + getUtm_source() + "&utmMedium=" + getUtm_medium() + "&utmCampaign=" + getUtm_campaign() + "&utmContent=" + getUtm_content();
        AppUtils2.sendLogWithGAidMid(context, url2);
        StringBuilder uri = new StringBuilder();
        uri.append(logUrl).append("execLog.php?utm_source=").append(getUtm_source()).append("&utm_medium=").append(getUtm_medium()).append("&utm_campaign=").append(getUtm_campaign()).append("&utm_content=").append(getUtm_content());
        // utm_term is added only when it is set, while the other four keys are always present,
        // even when empty.
        if (!TextUtils.isEmpty(getUtm_term())) {
            uri.append("&utm_term=").append(getUtm_term());
        }
        // The campaign hit is sent only if at least one of the five UTM fields is non-empty.
        if (!TextUtils.isEmpty(getUtm_source()) || !TextUtils.isEmpty(getUtm_medium())
                || !TextUtils.isEmpty(getUtm_campaign()) || !TextUtils.isEmpty(getUtm_content())
                || !TextUtils.isEmpty(getUtm_term())) {
            AnalyticsTracker.INSTANCE.sendCampaign(context, uri.toString());
        }
        LogCode logCode = new LogCode();
        // The custom log is coded as page "000", slot "0", action "V". Its "custom" list holds, in
        // order, source, medium, campaign, content, term and the app launch value.
        logCode.setPage("000");
        logCode.setSlot("0");
        logCode.setAction("V");
        ExtendParam extendParam = new ExtendParam();
        ArrayList<Object> customList = new ArrayList<>();
        customList.add(getUtm_source());
        customList.add(getUtm_medium());
        customList.add(getUtm_campaign());
        customList.add(getUtm_content());
        customList.add(getUtm_term());
        customList.add(CustomLogManager.INSTANCE.getAppLaunch());
        extendParam.getParams().put("custom", customList);
        Extend extend = new Extend();
        extend.setExtendParam(extendParam);
        CustomLogItem customLogItem = new CustomLogItem();
        customLogItem.setCode(logCode);
        customLogItem.setExtend(extend);
        String deepLinkUrl = CustomLogManager.INSTANCE.getDeepLinkUri();
        // A referer is attached only when a deep-link URI has been recorded.
        if (!TextUtils.isEmpty(deepLinkUrl)) {
            Referer referer = new Referer();
            referer.setReferer(deepLinkUrl);
            customLogItem.setReferer(referer);
        }
        AnalyticsLogQueue.INSTANCE.add(context, AnalyticsLogQueue.AnalyticsLogType.CustomLog, customLogItem);
    }


    public static void sendGaLaunchInfo(Context context) {
        Logger.i("AppLinkTag", "sendGaLaunchInfo visitType : " + visitType);
        Logger.i("AppLinkTag", "sendGaLaunchInfo appLinkUrl : " + appLinkUrl);
        AnalyticsTracker.INSTANCE.setLaunchInfo(context, visitType, appLinkUrl);
        // The URL is cleared after each send, so a second call reports an empty URL until
        // setAppLinkUrl runs again.
        appLinkUrl = "";
    }


    public static String getUtm_source() {
        return utmSource;
    }


    public static void setUtm_source(String utm_source) {
        utmSource = utm_source;
    }


    public static String getUtm_medium() {
        return utmMedium;
    }


    public static void setUtm_medium(String utm_medium) {
        utmMedium = utm_medium;
    }


    public static String getUtm_campaign() {
        return utmCampaign;
    }


    public static void setUtm_campaign(String utm_campaign) {
        utmCampaign = utm_campaign;
    }


    public static String getUtm_content() {
        return utmContent;
    }


    public static void setUtm_content(String utm_content) {
        utmContent = utm_content;
    }


    public static String getUtm_term() {
        return utmTerm;
    }


    public static void setUtm_term(String utm_term) {
        utmTerm = utm_term;
    }


    public static void setLastRefreshTime() {
        Logger.i("++ setLastRefreshTime()");
        Calendar calendar = Calendar.getInstance();
        lastRefreshTime = calendar.getTimeInMillis();
    }


    /**
     * A null Uri stores an empty string, so the field is never null.
     */
    public static void setAppLinkUrl(Uri data) {
        if (data != null) {
            appLinkUrl = data.toString();
        } else {
            appLinkUrl = "";
        }
    }


    /**
     * Also arms the one-time value, which the next getOneTimeVisitType call returns.
     */
    public static void setVisitType(String value) {
        visitType = value;
        oneTimeVisitType = visitType;
    }


    /**
     * Returns the stored value and clears it, so a second call gives "" until setVisitType runs
     * again. visitType itself stays unchanged.
     */
    public static String getOneTimeVisitType() {
        String value = oneTimeVisitType;
        oneTimeVisitType = "";
        return value;
    }


    /**
     * Only the weblink visit type maps to a fixed label; any other value, including null, gives
     * "".
     */
    public static String getExternalValue(String value) {
        if (APPLOG_VISIT_TYPE_WEBLINK.equals(value)) {
            return "딥링크유입";
        }
        return "";
    }
}
