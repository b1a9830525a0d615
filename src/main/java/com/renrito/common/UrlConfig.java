package com.renrito.common;

import app.util3.WmpDomains;

/**
 * The app's hosts. The intro sets them from the init answer's domain info (mapi, apiLog, app); until then
 * each one is the init host, which is {@link WmpDomains#getWmpInitUrl()} unless {@link #setWmpInitUrl} set
 * another one (the launcher and the tests point it at the stub shop server this way).
 * Every URL here ends with '/', except {@link #getBaseUrl()} and {@link #getCookieUrl()}.
 */
public final class UrlConfig {

    private static String wmpInitUrl;
    private static String wmpMapiUrl;
    private static String wmpApiLogUrl;

    private UrlConfig() {
    }

    public static String getWmpInitUrl() {
        return wmpInitUrl;
    }

    public static void setWmpInitUrl(String url) {
        wmpInitUrl = withSlash(url);
    }

    public static String getWmpMapiUrl() {
        return wmpMapiUrl != null ? wmpMapiUrl : WmpDomains.getWmpInitUrl();
    }

    public static void setWmpMapiUrl(String url) {
        wmpMapiUrl = withSlash(url);
    }

    public static String getWmpApiLogUrl() {
        return wmpApiLogUrl != null ? wmpApiLogUrl : WmpDomains.getWmpInitUrl();
    }

    public static void setWmpApiLogUrl(String url) {
        wmpApiLogUrl = withSlash(url);
    }

    /** Mobile API host. */
    public static String getApiUrl() {
        return getWmpMapiUrl();
    }

    /** API log host (aliveLog.php, execLog.php, downloadLog.php). */
    public static String getLogUrl() {
        return getWmpApiLogUrl();
    }

    /** Mobile web host. */
    public static String getMobileWebUrl() {
        return WmpDomains.getWmpInitUrl();
    }

    /** Mobile web host without its trailing '/': callers append "/m/..." or a path of their own. */
    public static String getBaseUrl() {
        String url = getMobileWebUrl();
        return url.substring(0, url.length() - 1);
    }

    public static String getImageBaseUrl() {
        return getMobileWebUrl();
    }

    public static String getEventUrl() {
        return getMobileWebUrl() + "m/event";
    }

    /** The domain whose web view cookies hold the login. */
    public static String getCookieUrl() {
        return WmpDomains.getWmpCookieSyncDomain();
    }

    private static String withSlash(String url) {
        return url == null || url.endsWith("/") ? url : url + "/";
    }
}
