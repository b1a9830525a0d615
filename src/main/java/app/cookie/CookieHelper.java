/*
 * Manages the WebView cookie store for the single sync domain returned by WmpDomains: it reads
 * single cookie values, decides login state from a check-cookie name held by AppSession, persists
 * a pc-stamp value and clears cookies. Every reader fetches the domain's whole cookie header from
 * CookieManager and splits it on ";" itself, so matching differs by method. getCookieValue and
 * isLogin compare parsed names exactly, while getLoginCookie and clearCookie use substring tests
 * on raw segments. clearCookie depends on isLogin and setCookie, and savePCStamp depends on
 * getCookieValue and getWmpPcStamp.
 */
package app.cookie;

import log.Logger;
import app.login.AppLoginManager;
import app.login.AppSession;
import preference.PreferenceHelper;
import app.util3.WmpDomains;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.google.android.exoplayer2.extractor.d_2;
import com.renrito.network.api.userinfo.ApiCheckAppLoginInfo;
import com.renrito.wmpwebmanager.WebViewCookieManager;

import java.net.CookieHandler;
import java.net.HttpCookie;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public final class CookieHelper {
    /**
     * clearCookie and savePCStamp use string literals with these same values rather than the
     * constants, so changing a value here does not change what those methods protect or read.
     */
    public static final String AB_TEST = "abtest";
    public static final String CID = "cid";
    private static final String tag = ApiCheckAppLoginInfo.TAG;
    public static final String WMP_AB_TEST = "wmp-abtest-override";
    public static final String WMP_AUK = "wmp-auk";
    public static final String WMP_PCSTAMP = "wmp_pcstamp";

    /**
     * Returns the value of the first cookie whose parsed name equals name exactly; for a header
     * "cid=9; a=1" and name "cid" the result is "9". Null comes back when the domain has no
     * cookies, nothing matches, or parsing throws.
     */
    protected static String getCookieValue(String name) {
        try {
            String cookie = CookieManager.getInstance().getCookie(WmpDomains.getWmpCookieSyncDomain());
            if (cookie != null) {
                String[] parts = cookie.split(";");
                int length = parts.length;
                for (int i = 0; i < length; i++) {
                    // A malformed segment makes HttpCookie.parse throw, which ends the whole
                    // search with null rather than skipping just that segment.
                    for (HttpCookie httpCookie : HttpCookie.parse(parts[i])) {
                        if (httpCookie != null && httpCookie.getName() != null && httpCookie.getName().equals(name)) {
                            return httpCookie.getValue();
                        }
                    }
                }
            }
        } catch (Exception e) {
            Logger.printStackTrace(e);
        }
        return null;
    }

    /**
     * Expires every cookie on the sync domain except those whose names contain a protected string.
     * With isLogOut false it first restores AppLoginManager's saved login cookie when isLogin
     * finds no check cookie, and it also protects AppSession's extra names; with isLogOut true
     * only the five fixed names survive.
     */
    public static void clearCookie(Context context, boolean isLogOut) {
        Logger.i(tag, "clearCookie isLogOut = " + isLogOut);
        CookieSyncManager.createInstance(context).sync();
        // Cookies whose names contain one of these are kept
        HashSet<String> protectNames = new HashSet<>();
        protectNames.add("wmp_pcstamp");
        protectNames.add("wmp-abtest-override");
        protectNames.add("wmp-auk");
        protectNames.add("cid");
        protectNames.add("abtest");
        if (!isLogOut) {
            boolean login = isLogin(context);
            Logger.d(tag, "isLogin = " + login);
            if (!login) {
                String loginCookie = AppLoginManager.getInstance().getLoginCookie(context);
                Logger.d(tag, "loginCookie = " + loginCookie);
                if (!TextUtils.isEmpty(loginCookie)) {
                    // The restore happens before the header is read below, so the restored cookie
                    // is in the set the loop walks and gets expired too unless its name is
                    // protected.
                    setCookie(loginCookie);
                }
            }
            ArrayList<String> protectCookies = AppSession.getInstance().getProtectCookies();
            if (protectCookies != null) {
                protectNames.addAll(protectCookies);
            }
        }
        String domain = WmpDomains.getWmpCookieSyncDomain();
        CookieSyncManager syncManager = CookieSyncManager.createInstance(context);
        syncManager.sync();
        CookieManager cookieManager = CookieManager.getInstance();
        String cookie = cookieManager.getCookie(domain);
        Logger.d(tag, "clearCookiesForDomain domain = " + domain);
        if (cookie != null) {
            cookieManager.setAcceptCookie(true);
            String[] parts = cookie.split(";");
            for (String part : parts) {
                // A segment of just "=" splits into an empty array, hence the length check; "=x"
                // gives an empty first element, which the emptiness check skips.
                String[] pair = part.split("=");
                if (pair.length > 0) {
                    String rawName = pair[0];
                    if (!TextUtils.isEmpty(rawName)) {
                        // Trimming drops the space that follows each ";" in the header, so "
                        // cid=1" is compared as "cid".
                        String cookieName = rawName.trim();
                        boolean isProtected = false;
                        for (String protectName : protectNames) {
                            // This is a substring test, so "cid" also protects a cookie named
                            // "acid_token".
                            if (cookieName.contains(protectName)) {
                                isProtected = true;
                            }
                        }
                        if (isProtected) {
                            Logger.i(tag, "protect cookie name = " + cookieName);
                        } else {
                            // Overwrite the cookie with an already expired one so it gets removed
                            String expiredCookie = d_2.concatFour(cookieName, "=;domain=", domain, ";expires=Thu, 01 Jan 1970 00:00:00 GMT;");
                            Logger.e(tag, "set Expired Cookie name = " + expiredCookie);
                            // Each expired cookie is purged and synced right away, so the store is
                            // flushed once per removed cookie rather than once at the end.
                            cookieManager.setCookie(domain, expiredCookie);
                            cookieManager.removeExpiredCookie();
                            syncManager.sync();
                        }
                    }
                }
            }

            cookieManager.removeExpiredCookie();
            Logger.e(tag, "#####cookies = " + cookieManager.getCookie(domain));
        }

        // On logout, session cookies are also removed if the check cookie outlived the expiry
        // pass, for instance because its name contains a protected string.
        if (isLogOut && isLogin(context)) {
            CookieManager.getInstance().removeSessionCookie();
        }

        // The extra getCookie call for this dump runs only when logging is enabled.
        if (Logger.isEnabled()) {
            Logger.d(ApiCheckAppLoginInfo.TAG_MEMBER, "Cookie1 = " + CookieManager.getInstance().getCookie(WmpDomains.getWmpCookieSyncDomain()));
        }
    }

    /**
     * Returns the first raw segment that contains the check-cookie name anywhere, untrimmed and
     * with its value; for "a=1; sid=abc" and name "sid" it returns " sid=abc". An earlier "xsid=1"
     * segment would match first. Returns null when AppSession has no check name.
     */
    public static String getLoginCookie(Context context) {
        String checkCookieName = AppSession.getInstance().getCheckCookieName();
        if (checkCookieName != null) {
            String cookie = CookieManager.getInstance().getCookie(WmpDomains.getWmpCookieSyncDomain());
            Logger.d(tag, "CookieHelper getLoginCookie cookie = " + cookie);
            if (cookie != null) {
                String[] parts = cookie.split(";");
                if (parts != null) {
                    for (int i = 0; i < parts.length; i++) {
                        String part = parts[i];
                        if (!TextUtils.isEmpty(part) && part.contains(checkCookieName)) {
                            Logger.i(tag, "CookieHelper getLoginCookie Cookie = " + part);
                            return part;
                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * Returns "" when nothing has been saved, which savePCStamp treats as "not stored yet".
     */
    public static String getWmpPcStamp(Context context) {
        return PreferenceHelper.getPrefer(context).getString("WMP_PCSTAMP", "");
    }

    /**
     * Logged in means some segment containing the check name parses to a cookie whose name equals
     * it exactly. "xsid=1" contains "sid" but parses to the name "xsid", so on its own it gives
     * false. A segment that fails to parse is logged and skipped, and a null check name gives
     * false.
     */
    public static boolean isLogin(Context context) {
        String checkCookieName = AppSession.getInstance().getCheckCookieName();
        boolean login = false;
        if (checkCookieName != null) {
            String cookie = CookieManager.getInstance().getCookie(WmpDomains.getWmpCookieSyncDomain());
            Logger.d(tag, "CookieHelper isLogin cookie = " + cookie);
            if (cookie != null) {
                String[] parts = cookie.split(";");
                if (parts != null) {
                    for (int i = 0; i < parts.length; i++) {
                        String part = parts[i];
                        if (!TextUtils.isEmpty(part) && part.contains(checkCookieName)) {
                            try {
                                List<HttpCookie> cookies = HttpCookie.parse(part);
                                if (cookies != null) {
                                    Iterator<HttpCookie> iterator = cookies.iterator();
                                    if (iterator != null) {
                                        while (iterator.hasNext()) {
                                            HttpCookie httpCookie = iterator.next();
                                            if (httpCookie != null) {
                                                Logger.i(tag, "CookieHelper isLogin Cookie = " + part);
                                                if (httpCookie.getName().equals(checkCookieName)) {
                                                    login = true;
                                                    break;
                                                }
                                            }
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                Logger.printStackTrace(e);
                            }
                        }

                        // Stops scanning the remaining segments once a match is found.
                        if (login) {
                            break;
                        }
                    }
                }
            }
        }

        Logger.i(tag, "CookieHelper isLogin = " + login);
        return login;
    }

    /**
     * Copies the cookie value into preferences only while no stamp is stored, so the first
     * non-empty value wins and later cookie changes are ignored; commit writes synchronously.
     */
    public static void savePCStamp(Context context) {
        if (TextUtils.isEmpty(getWmpPcStamp(context))) {
            String pcStamp = getCookieValue("wmp_pcstamp");
            if (!TextUtils.isEmpty(pcStamp)) {
                String trimmed = pcStamp.trim();
                if (trimmed != null) {
                    PreferenceHelper.getPrefer(context).edit().putString("WMP_PCSTAMP", trimmed).commit();
                }

                // The stamp goes to the default CookieHandler only when that handler is a
                // WebViewCookieManager; any other handler is left untouched.
                CookieHandler handler = CookieHandler.getDefault();
                if (handler instanceof WebViewCookieManager) {
                    ((WebViewCookieManager) handler).setPcStamp(trimmed);
                }
            }
        }
    }

    /**
     * Null or empty input is ignored; otherwise the string is passed as-is to CookieManager for
     * the sync domain.
     */
    public static void setCookie(String cookie) {
        if (!TextUtils.isEmpty(cookie)) {
            CookieManager.getInstance().setCookie(WmpDomains.getWmpCookieSyncDomain(), cookie);
        }
    }
}
