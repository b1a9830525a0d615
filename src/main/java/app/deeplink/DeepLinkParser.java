/*
 * Turns a deep-link URI into a Link read from one of two JSON query parameters, and can then drop
 * that Link when the running app's version breaks the Link's version rules.
 * parseDeepLinkAndVersion calls parseDeepLink first. It then checks the app's version code and
 * name with isVersionMatch, first against the minimum version in ordering mode and then against
 * each listed version in exclusion mode. A failed check makes the result null. No state is kept
 * between calls.
 */
package app.deeplink;

import app.ad.id.AppUtils;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;

import com.google.gson.Gson;
import com.renrito.network.api.data.category.EventExceptionVersion;
import com.renrito.network.api.data.category.Link;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Set;

import log.Logger;
public class DeepLinkParser {

    // 앱 버전이 최소 버전 이상인지(또는 제외 버전과 다른지) 확인
    private static boolean isVersionMatch(int appCode, String minVersion, String appVersion, boolean isExclusionVer) {
        //EventException version 정보가 없으면, 제한하지 않는다.
        if (TextUtils.isEmpty(minVersion) || TextUtils.isEmpty(appVersion)) {
            return true;
        }

        // The part count of minVersion decides what it is compared with, so it is split first.
        String[] versionSplit = minVersion.split("\\.");
        boolean isMatch = true;
        // A minimum with no dots is compared with the numeric version code instead of the version
        // name. For example, minVersion "120" with appCode 118 gives "120" against "118" and
        // fails.
        if (versionSplit.length == 1) {
            appVersion = appCode + "";
        }

        String[] appVersionSplit = appVersion.split("\\.");
        Logger.d("EventException ver length = " + versionSplit.length);
        Logger.d("EventException verName length = " + appVersionSplit.length);

        // 자릿수가 다르면 제한하지 않는다.
        if (versionSplit.length == appVersionSplit.length) {

            // In exclusion mode the only failure is an exact match after trimming. For example,
            // excluded "1.3.0" against app "1.3.0" gives false.
            if (isExclusionVer) {
                Logger.i("EventException exclusion Ver = " + minVersion + " // appVer = " + appVersion);
                if (minVersion.trim().equals(appVersion.trim())) {
                    isMatch = false;
                }
            } else {
                // Parts are compared from the left and the first unequal part decides. For min
                // "2.3.0" and app "2.4.1", part 0 is equal and part 1 gives 3 < 4, so the loop
                // breaks with true. For min "2.5" and app "2.4", it gives false.
                for (int i = 0; i < versionSplit.length; i++) {
                    try {
                        String split = versionSplit[i];
                        String appSplit = appVersionSplit[i];

                        // Empty parts, such as the middle of "2..1", are skipped and count as
                        // equal.
                        if (!TextUtils.isEmpty(split) && !TextUtils.isEmpty(appSplit)) {
                            Logger.i("EventException min Ver = " + split + " // appVer = " + appSplit);
                            // The parts are compared as integers, not as text, so "10" is greater
                            // than "9".
                            Integer value = Integer.valueOf(split.trim()).compareTo(Integer.valueOf(appSplit.trim()));
                            Logger.i("EventException value = " + value);

                            if (value > 0) {
                                isMatch = false;
                                break;
                            }
                            if (value < 0) {
                                break;
                            }
                        }
                    } catch (NumberFormatException e) {
                        // A non-numeric part is logged and skipped, and the comparison goes on
                        // with the next part.
                        Logger.printStackTrace(e);
                    }
                }
            }
        }

        return isMatch;
    }

    /**
     * Returns the first Link decoded from renrito_json_action (raw JSON) or
     * renrito_json_action_BE (Base64 JSON). Other parameters are ignored, and a key whose JSON
     * is empty or decodes to null lets the loop try the next key. Any parse or decode error is
     * logged and gives null.
     */
    public Link parseDeepLink(String deepLink) {
        Uri uri;
        String key;
        String json;
        Link link = null;
        try {
            uri = Uri.parse(deepLink);
            Set<String> args = uri.getQueryParameterNames();
            if (args != null) {
                // The first qualifying key in the set's iteration order wins; if both keys are
                // present, the other is never read.
                Iterator iterator = args.iterator();
                while (iterator.hasNext()) {
                    key = (String) iterator.next();
                    if (!TextUtils.isEmpty(key) && ("renrito_json_action".equals(key) || "renrito_json_action_BE".equals(key + "") ) ) {
                        if ("renrito_json_action_BE".equals(key + "")) {
                            String value = uri.getQueryParameter("renrito_json_action_BE");
                            // Bad Base64 throws, and the outer catch turns that into a null
                            // result.
                            json = new String(Base64.decode(value, Base64.DEFAULT));
                        } else {
                            json = uri.getQueryParameter("renrito_json_action");
                        }
                        if (!TextUtils.isEmpty(json)) {
                            link = new Gson().fromJson(json, Link.class);
                            if (link != null) {
                                return link;
                            }
                        }
                    }

                }
            }

        } catch (Exception e) {
            Logger.printStackTrace(e);
            return link;
        }
        return link;
    }

    /**
     * Returns parseDeepLink's Link only if the app's version passes the Link's
     * EventExceptionVersion rules, and null otherwise. A Link without those rules passes
     * unchanged, and an unparseable link stays null.
     */
    public Link parseDeepLinkAndVersion(Context context, String deepLink) {
        Link link = parseDeepLink(deepLink);
        if (link != null) {
            boolean isEventStart = true;

            EventExceptionVersion eventVersions = link.getEventExceptionVersion();
            if (eventVersions != null) {
                // Both the code and the name are read because isVersionMatch picks between them by
                // how many parts each rule version has.
                int appCode = AppUtils.getVersionCode(context);
                String appName = AppUtils.getVersion(context);
                Logger.d("EventException App Code = " + appCode);
                Logger.d("EventException App Name = " + appName);

                String minVerStr = eventVersions.getMinVer();
                Logger.d("EventException Min Code = " + minVerStr);

                isEventStart = isVersionMatch(appCode, minVerStr, appName, false);
                Logger.d("EventException is Min Version Start = " + isEventStart);

                // The exclusion list is read only when the minimum check passed.
                if (isEventStart) {
                    ArrayList<String> vars = eventVersions.getVerList();
                    if (vars != null) {
                        // Stops at the first excluded version equal to the app's. For example,
                        // with the list ["1.2.0", "1.3.0"] and app "1.3.0", the second entry sets
                        // false. A dotless entry is compared with the version code.
                        for (int i = 0; i < vars.size(); i++) {
                            isEventStart = isVersionMatch(appCode, vars.get(i), appName, true);
                            Logger.d("EventException is exclusion Version Start = " + isEventStart);
                            if (!isEventStart) {
                                break;
                            }
                        }
                    }
                }
            }

            Logger.e("EventException Event start = " + isEventStart);
            if (!isEventStart) {
                // A failed version check discards the parsed Link, so callers see the same null as
                // for a link that could not be parsed.
                link = null;
            }
        }

        return link;
    }

}
