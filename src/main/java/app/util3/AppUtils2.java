/*
 * Static helpers for the app's screens: reading and writing the "PrefSpace" preference file,
 * building init URLs, activity transitions and view fades, proportional view resizing, date
 * arithmetic, and turning web links into Event objects. A web link flows through getWebLinkEvent:
 * getUriParams or getUrlMap pull the action out of the query, ParseLink or the cmd_link fields
 * build an Event, matchesVersion gates it against the app version, and EventNavigator.doEvent runs
 * it. Recent-deal tracking shares state between WPickStateHolder and the
 * RECENT_DEAL_ID/RECENT_DEAL_TYPE entries in EncryptedPrefs. updateHomeRecentDeal may hand off to
 * requestHomeRelatedDeals, whose callback writes both stores. Two static values persist across
 * calls: lastButtonClickTime here and AppConfig.appLoginInitTime, which checkUserValidate reads
 * and resets.
 */
package app.util3;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.os.SystemClock;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Base64;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.ad.id.AdIdExtractor;
import app.ad.id.AppUtils;
import app.category.util.DeferredAction;
import app.category.util.UiHelper;
import app.dialog.AlertDialogBuilder;
import app.event2.EventNavigator;
import app.home.listener.WPickStateHolder;
import app.legacy.LegacyApiUtils;
import log.Logger;
import app.login.AppEnvironment;
import app.login.AppLoginManager;
import app.login.DeviceIdProvider;
import app.login.UserInfo;
import app.recent.PreferenceJson;
import app.securestore.EncryptedPrefs;
import app.util4.DensityUtils;
import app.util4.ScreenUtil;

import com.renrito.BuildConfig;
import com.renrito.MainTabActivity;
import com.renrito.R;
import com.renrito.data.Event;
import com.renrito.manager.PrefsStore;
import com.renrito.network.ApiWizard;
import com.renrito.network.api.data.category.EventExceptionVersion;
import com.renrito.network.api.data.category.Link;
import com.renrito.network.api.data.info.ApiSender;
import com.renrito.network.api.data.wpick.PersonalDealData;
import com.renrito.network.api.data.wpick.PersonalDealDataList;
import com.renrito.network.api.wpick.ApiWpickList;
import com.renrito.network.parse.ParseLink;
import com.renrito.videoplayer.data.VideoAutoPlayOption;
import com.renrito.wmpwebmanager.recent.RecentDealData;
import com.renrito.wmpwebmanager.webview.union.UnionWebLauncher;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.security.NoSuchAlgorithmException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Unqualified helpers used below, such as SHA1, come from the AppUtils superclass, and every
 * member here is static.
 */
public final class AppUtils2 extends AppUtils {
    /**
     * Name of the SharedPreferences file that every getSharedPreferences and setSharedPreferences
     * helper below opens in private mode.
     */
    public static final String RENRITO = "PrefSpace";
    public static final int ANIMATE_TYPE_NONE = 0;
    public static final int ANIMATE_TYPE_RIGHT_TO_CENTER = 1;
    public static final int ANIMATE_TYPE_BOTTOM_TO_CENTER = 2;
    /**
     * Uptime in milliseconds of the last click that checkButtonTiming accepted. It is shared by
     * every caller in the process, so a click on one button can block a click on another.
     */
    private static long lastButtonClickTime = 0;

    /**
     * Maps the stored "VideoAutoPlay" int to an option. 0 gives ALWAYS, and 1 or a missing key
     * gives WIFI_ONLY because the default is 1. Any other value, or a null context, gives NOT_USE.
     */
    public static VideoAutoPlayOption getWonderShopVideoAutoPlayOption(Context context) {
        VideoAutoPlayOption option = VideoAutoPlayOption.NOT_USE;

        if (context != null) {
            int videoAutoPlay = AppUtils2.getSharedPreferencesIntValue(context, "VideoAutoPlay", 1);

            if (videoAutoPlay == 0)
                option = VideoAutoPlayOption.ALWAYS;
            else if (videoAutoPlay == 1)
                option = VideoAutoPlayOption.WIFI_ONLY;
        }

        return option;
    }

    /*** -------------------------------------------------------------------------------- ***
     for Utils
     *** -------------------------------------------------------------------------------- ***/
    public static boolean getSharedPreferencesBooleanValue(Context context, String key, boolean defValue) {
        // Starts at false rather than defValue, so if the stored value has another type and
        // getBoolean throws, the caller gets false and not its own default.
        boolean resultValue = false;

        // getSharedPreferences runs outside the try, so a null context throws to the caller
        // instead of being logged.
        SharedPreferences pref = context.getSharedPreferences(RENRITO, Context.MODE_PRIVATE);
        try {
            resultValue = pref.getBoolean(key, defValue);
        } catch (Exception e1) {
            Logger.printStackTrace(e1);
        }
        return resultValue;
    }

    public static int getSharedPreferencesIntValue(Context context, String key, int defValue) {
        // As with the boolean getter, a type mismatch returns 0 rather than defValue.
        int resultValue = 0;
        SharedPreferences pref = context.getSharedPreferences(RENRITO, Context.MODE_PRIVATE);
        try {
            resultValue = pref.getInt(key, defValue);
        } catch (Exception e1) {
            Logger.printStackTrace(e1);
        }
        return resultValue;
    }

    public static String getSharedPreferencesStringValue(Context context, String key) {
        // Callers can't pass a default here: both a missing key and a read failure come back as
        // the empty string.
        String resultValue = "";
        SharedPreferences pref = context.getSharedPreferences(RENRITO, Context.MODE_PRIVATE);
        try {
            resultValue = pref.getString(key, "");
        } catch (Exception e1) {
            Logger.printStackTrace(e1);
        }

        return resultValue;
    }

    public static boolean setSharedPreferencesBooleanValue(Context context, String key, boolean value) {
        SharedPreferences pref = context.getSharedPreferences(RENRITO, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = pref.edit();

        try {
            edit.putBoolean(key, value);
        } catch (Exception e) {
            Logger.printStackTrace(e);
        }
        // commit writes synchronously on the calling thread and returns whether the write reached
        // storage. The same holds for the other two setters.
        return edit.commit();
    }

    public static boolean setSharedPreferencesIntValue(Context context, String key, int value) {
        SharedPreferences pref = context.getSharedPreferences(RENRITO, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = pref.edit();

        try {
            edit.putInt(key, value);
        } catch (Exception e) {
            Logger.printStackTrace(e);
        }

        return edit.commit();
    }

    public static boolean setSharedPreferencesStringValue(Context context, String key, String value) {
        SharedPreferences pref = context.getSharedPreferences(RENRITO, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = pref.edit();

        try {
            edit.putString(key, value);
        } catch (Exception e) {
            Logger.printStackTrace(e);
        }

        return edit.commit();
    }

    /**
     * Tells an absent key apart from one stored with the default value, which the getters above
     * can't do.
     */
    public static boolean getSharedPreferencesContainsKey(Context context, String key) {
        boolean resultValue = false;
        SharedPreferences pref = context.getSharedPreferences(RENRITO, Context.MODE_PRIVATE);

        try {
            resultValue = pref.contains(key);
        } catch (Exception e) {
            Logger.printStackTrace(e);
        }

        return resultValue;
    }

    public static String getInitUrl() {
        // The init host comes from WmpDomains as an already-encoded path, and the API path is
        // appended after it. The GNB and widget URLs below are built the same way on the same
        // host.
        Uri.Builder builder = new Uri.Builder();
        builder.encodedPath(WmpDomains.getWmpInitUrl());
        builder.appendEncodedPath("api/app/v2/initAppInfo.json");
        return builder.build().toString();

    }

    /** The home GNB (tab list), on the init host like the app init. */
    public static String getGnbUrl() {
        Uri.Builder builder = new Uri.Builder();
        builder.encodedPath(WmpDomains.getWmpInitUrl());
        builder.appendEncodedPath("api/app/v2/gnbInfo.json");
        return builder.build().toString();
    }

    public static String getWidgetInitUrl() {
        Uri.Builder builder = new Uri.Builder();
        builder.encodedPath(WmpDomains.getWmpInitUrl());
        builder.appendEncodedPath("api/app/v1/initWidgetInfo.json");
        return builder.build().toString();
    }

    @Deprecated
    public static boolean checkButtonTiming() {
        // Uses elapsedRealtime so that changes to the wall clock don't affect the 300 ms window.
        long currentClickTime = SystemClock.elapsedRealtime();
        long elapsedTime = currentClickTime - lastButtonClickTime;
        long allowTime = 300;

        // A rejected click leaves the timestamp unchanged. For example, clicks at 1000, 1200 and
        // 1350 ms are accepted, rejected and accepted, because 1350 is measured against 1000.
        if (elapsedTime < allowTime) {
            return false;
        } else {
            lastButtonClickTime = currentClickTime;
            return true;
        }

    }

    // Reports whether the network security config resource is bundled (debug info as HTML)
    public static String checkDebugInfo(Context context) {
        // getIdentifier returns 0 when no xml resource with this name exists. In that case "n"
        // shows "o", while a present resource shows a red "x". The "w" field is always "o".
        int networkConfigId = context.getResources().getIdentifier("network_security_config", "xml", context.getPackageName());
        return String.format("n:%s, w:%s", networkConfigId == 0 ? "o" : "<font color=red>x</font>", "o");
    }

    /**
     * overridePendingTransition only takes effect when called right after finish() or
     * startActivity(). Non-Activity contexts are ignored.
     */
    public static void animateFinishActivity(Context mContext) {
        if (mContext instanceof Activity) {
            ((Activity) mContext).overridePendingTransition(R.anim.anim_left_to_center, R.anim.anim_center_to_right);
        }
    }

    /**
     * ANIMATE_TYPE_NONE or any unknown value leaves the system default transition in place.
     */
    public static void animateStartActivity(Context context, int animType) {
        if (context instanceof Activity) {
            if (animType == ANIMATE_TYPE_RIGHT_TO_CENTER) {
                ((Activity) context).overridePendingTransition(R.anim.right_to_center, R.anim.hold);
            } else if (animType == ANIMATE_TYPE_BOTTOM_TO_CENTER) {
                ((Activity) context).overridePendingTransition(R.anim.push_bottom_in_fast, R.anim.hold_fastest);
            }
        }
    }

    public static void animateStartActivityPushDown(Context context) {
        if (context instanceof Activity) {
            ((Activity) context).overridePendingTransition(R.anim.hold_fastest, R.anim.push_down_fast);
        }
    }

    /**
     * No-op when the view already has the target visibility, so calling it again does not restart
     * the fade.
     */
    public static void setAlphaVisibility(View v, int visibility) {
        if (v != null) {
            if (v.getVisibility() == visibility)
                return;

            float fromAlpha = 1.0f;
            float toAlpha = 0.0f;

            // Only VISIBLE fades in from 0 to 1. INVISIBLE and GONE keep the fade-out values from
            // 1 to 0. The VISIBLE case falls through into default, which only breaks.
            switch (visibility) {
                case View.VISIBLE:
                    fromAlpha = 0.0f;
                    toAlpha = 1.0f;
                default:
                    break;
            }

            final int duration = 800;
            AlphaAnimation alphaAnim = new AlphaAnimation(fromAlpha, toAlpha);
            alphaAnim.setDuration(duration);
            // Visibility changes at once, and setAnimation attaches the 800 ms fade, which begins
            // on the view's next draw.
            v.setVisibility(visibility);
            v.setAnimation(alphaAnim);

        }
    }

    /**
     * Returns the room left below the anchor's top edge. For example, a screen height of 2000, an
     * anchor at y 600 and padding 100 give 1300. When the anchor reports y ≤ 0, for instance
     * before it is laid out, heightSize is used instead.
     */
    public static int getFixPopupWindowHeight(View anchor, int heightPadding, int heightSize) {
        int[] location = new int[]{0, 0};
        anchor.getLocationOnScreen(location);

        int height;
        if (location[1] > 0) {
            int screenHeight = ScreenUtil.getScreenHeight(anchor.getContext());
            height = screenHeight - location[1] - heightPadding;
        } else {
            height = heightSize;
        }

        return height;
    }

    /**
     * Both formats use the default locale.
     */
    public static String formattedDate(String src, String oldPattern, String newPattern) {
        DateFormat oldDateFormat = new SimpleDateFormat(oldPattern);
        DateFormat newDateFormat = new SimpleDateFormat(newPattern);

        Date oldData;
        try {
            oldData = oldDateFormat.parse(src);
        } catch (ParseException e) {
            // Unparseable input falls back to the current time, so the result is today formatted
            // with newPattern, not an empty string.
            oldData = new Date();
        }

        String result = "";

        if (oldData != null) {
            result = newDateFormat.format(oldData);
        }

        return result;
    }

    /**
     * Html.fromHtml(String) is deprecated from API 24 on. FROM_HTML_MODE_LEGACY keeps the same
     * block spacing on newer devices.
     */
    public static Spanned getHtmlText(String s) {
        Spanned spanned;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            spanned = Html.fromHtml(s);
        } else {
            spanned = Html.fromHtml(s, Html.FROM_HTML_MODE_LEGACY);
        }
        return spanned;
    }

    public static void sendLogWithGAidMid(Context context, String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }

        // The query text appended after url ends with an empty "id=" parameter. This string and
        // the context go to AdIdLogListener, which AdIdExtractor calls back.
        final String ad_id = UiHelper.INSTANCE.newBuilderWithTwo(url, "&site_type=aa&m_id=")
                .append(UserInfo.getInstance().getM_id())
                .append("&id=")
                .toString();

        AdIdExtractor.extractAdId(context, new AdIdLogListener(context, ad_id));
    }

    /**
     * Scales a layout designed for a screen dpWidth dp wide to the real screen width. For example,
     * dpWidth 360 at density 3 is 1080 px, so on a 1440 px screen the ratio is about 1.333 and a
     * 300 px width becomes 400. Each call multiplies again, so a view tree must be resized only
     * once.
     */
    public static void resizeViewGroup(Context mContext, View view, int dpWidth) {

        // Returning before the recursion skips the tagged view and its whole subtree.
        if (view.getTag() != null && view.getTag().equals("no_resize")) {
            return;
        }

        if (view instanceof ViewGroup) {
            ViewGroup vg = (ViewGroup) view;
            for (int i = 0; i < vg.getChildCount(); i++) {
                resizeViewGroup(mContext, vg.getChildAt(i), dpWidth);
            }
        }

        int widthPixels = ScreenUtil.getScreenWidth(mContext);
        if (widthPixels <= 0) {
            widthPixels = ((WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();
        }


        // The screen width and the ratio are recomputed for each view in the recursion. Every view
        // in one pass gets the same ratio.
        float ratio = (float) widthPixels / AppUtils.pixelFromDip(dpWidth, mContext);
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) lp;
            // Only positive sizes are scaled. MATCH_PARENT (-1) and WRAP_CONTENT (-2) are negative
            // and pass through unchanged.
            if (p.width > 0) {
                p.width = (int) (p.width * ratio);
            }
            if (p.height > 0) {
                p.height = (int) (p.height * ratio);
            }

            p.topMargin = (int) (p.topMargin * ratio);
            p.bottomMargin = (int) (p.bottomMargin * ratio);
            p.leftMargin = (int) (p.leftMargin * ratio);
            p.rightMargin = (int) (p.rightMargin * ratio);
            view.setLayoutParams(p);
        }

        view.setPadding((int) (view.getPaddingLeft() * ratio), (int) (view.getPaddingTop() * ratio),
                (int) (view.getPaddingRight() * ratio), (int) (view.getPaddingBottom() * ratio));

        if (view instanceof TextView) {
            TextView tv = (TextView) view;
            // getTextSize is in pixels, so the new size is also set in pixels. This avoids
            // applying the font scale a second time.
            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, tv.getTextSize() * ratio);
        }
    }

    /**
     * textSize is in dp and is converted to pixels before measuring, so the returned width is in
     * pixels.
     */
    public static int getStringWidth(Context mContext, String str, int textSize) {
        Paint textPaint = new Paint();
        textPaint.setTextSize(DensityUtils.convertDpToPixel(mContext, textSize));
        return (int) textPaint.measureText(str);
    }

    /**
     * The separator is added only once something has been accumulated. With separator "," the list
     * ["", "a", "b"] gives "a,b", while ["a", "", "b"] gives "a,,b".
     */
    public static String makeLetters(List<String> letterList, String spliter) {
        String letters = "";
        if (letterList != null && letterList.size() > 0) {
            for (String letter : letterList) {
                if (!TextUtils.isEmpty(letters))
                    letters += spliter;

                letters += letter;
            }
        }
        return letters;
    }

    public static void sendLog(final Context context, String url) {
        if (url != null && !TextUtils.isEmpty(url)) {
            // The call is queued without a response listener, so the result of the log request is
            // not observed.
            ApiSender apiInfo = new ApiSender(context, false, 0, url, null, 0, null, null);
            LegacyApiUtils.enQueue(url, null, apiInfo);
        }
    }

    public static String getBuildDateTime() {
        String buildDate = "";
        try {
            // BUILD_TIME is passed to DateFormat.format(Object), which accepts a Number of epoch
            // milliseconds or a Date. On failure the empty string is returned.
            buildDate = DateFormat.getInstance().format(BuildConfig.BUILD_TIME);
        } catch (Exception e) {
            Logger.printStackTrace(e);
        }
        return buildDate;
    }

    public static void closeInputMethod(Context ctx) {
        Logger.i("++ Utils.closeInputMethod()");
        try {
            InputMethodManager imm = (InputMethodManager) ctx.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                if (imm.isActive()) {    // Is IME active?
                    Logger.i(">> Input Method is Active() == true");
                    // The cast assumes ctx is an Activity. Any other context throws
                    // ClassCastException, which the catch below logs, and the keyboard stays open.
                    View focus = ((Activity) ctx).getWindow().getDecorView();
                    // HIDE_NOT_ALWAYS does not hide a keyboard the user opened explicitly, for
                    // example with a long-press of menu.
                    imm.hideSoftInputFromWindow(focus.getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        } catch (Exception e) {
            Logger.i("++ e.msg = %s", e.getMessage());
            Logger.printStackTrace(e);
        }
    }

    public static HashMap<String, String> getUriParams(String url) {
        HashMap<String, String> map = new HashMap<String, String>();
        Uri uri;
        try {
            // Uri.parse(null) throws NullPointerException, and an opaque URI such as "mailto:x"
            // makes getQueryParameterNames throw UnsupportedOperationException. Both are caught,
            // so the caller gets an empty map.
            uri = Uri.parse(url); // 파라미터를 추출하기 위한 Uri 준비
            Set<String> queryParameterNames = uri.getQueryParameterNames(); // 파라미터 key 이름들 Set
            Iterator<String> iter = queryParameterNames.iterator();
            if (iter != null) {
                while (iter.hasNext()) { // 여기는 위 Set을 순회하기 위해.
                    String key = iter.next();
                    // getQueryParameter returns the first decoded value, so with "?a=1&a=2" the
                    // map holds a=1.
                    String value = uri.getQueryParameter(key); // key 를 가지고 값을 찾아 온다.
                    map.put(key, value);
                }
            }
        } catch (UnsupportedOperationException e) {
            Logger.printStackTrace(e);
        } catch (NullPointerException e) {
            Logger.printStackTrace(e);
        }

        return map;
    }

    public static int getStringToInt(String src, int defValue) {
        // Whitespace-only input keeps the default. The text is not trimmed before parsing, so " 5"
        // also fails and returns defValue.
        if (src != null && src.trim().length() > 0) {
            try {
                defValue = Integer.parseInt(src);
            } catch (NumberFormatException e) {
                // keep the default value
            }
        }
        return defValue;
    }

    public static long getStringToLong(String src, long defValue) {
        // Same rules as getStringToInt, for the long range.
        if (src != null && src.trim().length() > 0) {
            try {
                defValue = Long.parseLong(src);
            } catch (NumberFormatException e) {
                // keep the default value
            }
        }
        return defValue;
    }

    /**
     * Returns true for a non-null, non-empty string and false for null or "". Whitespace counts as
     * content.
     */
    public static boolean checkEmpty(String word) {
        if (word != null) {
            return !word.equals("");
        }
        return false;
    }

    public static AlertDialogBuilder createErrorPopup(Context context) {
        return createErrorPopup(context, context.getString(R.string.message_error_default));
    }

    public static AlertDialogBuilder createErrorPopup(Context context, ApiSender apiInfo) {
        String message = context.getString(R.string.message_error_default);
        // The server's error message replaces the default text only when it is non-empty.
        if (apiInfo != null && !TextUtils.isEmpty(apiInfo.getApiInfo().getErrorMessage())) {
            message = apiInfo.getApiInfo().getErrorMessage();
        }

        return createErrorPopup(context, message);
    }

    public static AlertDialogBuilder createErrorPopup(Context context, String message) {
        AlertDialogBuilder alertBuilder = new AlertDialogBuilder(context);

        // Covers callers that pass null or "" directly.
        if (TextUtils.isEmpty(message)) {
            message = context.getString(R.string.message_error_default);
        }

        // The dialog can't be cancelled, so it is dismissed only through the confirm button's
        // BackOrLogoutClickListener.
        alertBuilder.setMessage(message).setNegativeButton(context.getResources().getString(R.string.confirm), new BackOrLogoutClickListener(context, 0)).setCancelable(false);

        return alertBuilder;
    }

    public static void initCookieDatas(Context ctx) {
        // Starts a new raw thread on every call. Nothing joins it or waits for it.
        new Thread(new DeferredAction(ctx, 3)).start();
    }

    /**
     * Only runs for a logged-in user. Once the current time passes appLoginInitTime plus the
     * server's re-login hours, the login check is requested again.
     */
    public static void checkUserValidate(Context ctx) {
        if (PrefsStore.getPref_IsLogin(ctx)) {
            int reloginHour = ApiWizard.getInstance().getAppInitInfo().getAppConfiguration().getReLoginRequestHour();
            Logger.d(ctx.getClass().getName(), "UserValidate Check Start");
            Logger.i(ctx.getClass().getName(), "UserValidate " + "Gnb reloginHour = " + reloginHour);
            Logger.i(ctx.getClass().getName(), "UserValidate " + "LoginInitTime   = " + AppConfig.appLoginInitTime);
            Logger.i(ctx.getClass().getName(), "UserValidate " + "One Day After   = " + getAfterTime(AppConfig.appLoginInitTime, reloginHour));
            Logger.i(ctx.getClass().getName(), "UserValidate " + "One Day (LoginInitTime - One Day After) = " + (getAfterTime(AppConfig.appLoginInitTime, reloginHour) - AppConfig.appLoginInitTime));
            Logger.i(ctx.getClass().getName(), "UserValidate " + "One Day Time = " + (reloginHour * 3600000));
            Logger.d(ctx.getClass().getName(), "UserValidate Check Api Call " + " = " + (System.currentTimeMillis() > getAfterTime(AppConfig.appLoginInitTime, reloginHour)));
            // For example, with an init time T and 24 hours, the first call after T+24h triggers
            // the check.
            if (System.currentTimeMillis() > getAfterTime(AppConfig.appLoginInitTime, reloginHour)) {
                // getAfterTime(0, 0) returns the current time. The window is reset before the
                // request is sent, so further calls inside the new window don't trigger the
                // request again.
                AppConfig.appLoginInitTime = AppUtils2.getAfterTime(0, 0);
                AppLoginManager.getInstance().requestCheckAppLoginInfo(ctx, null, null);
            }
        }
    }

    /**
     * A startTime of 0 means "now" and a diffHour of 0 means no shift. The hours are narrowed to
     * int and added with Calendar, so the result is startTime plus diffHour hours, in
     * milliseconds.
     */
    public static long getAfterTime(long startTime, long diffHour) {
        long afterTime = 0;
        try {
            Calendar callCal = Calendar.getInstance();

            if (0 != startTime)
                callCal.setTimeInMillis(startTime);

            if (0 != diffHour)
                callCal.add(Calendar.HOUR_OF_DAY, (int) diffHour);

            afterTime = callCal.getTimeInMillis();

        } catch (NumberFormatException nfe) {
            Logger.printStackTrace(nfe);
        }

        return afterTime;
    }

    /**
     * Returns true when the app passes the rule. An empty rule or an empty app version name
     * passes. When the rule and the app version have different numbers of dot-separated parts, the
     * check also passes.
     */
    private static boolean matchesVersion(int appVersion, String version, String appVersionName, boolean exclusion) {
        boolean b = true;

        String[] versionArr = null;
        String[] versionNameArr = null;

        if (TextUtils.isEmpty(version) || TextUtils.isEmpty(appVersionName)) {
            return b;
        }


        versionArr = version.split("\\.");
        if (versionArr != null) {
            // A rule with a single part is compared with the numeric version code, not the version
            // name. For example, "120" against code 118 compares 120 with 118.
            if (versionArr.length == 1) {
                appVersionName = appVersion + "";
            }

            versionNameArr = appVersionName.split("\\.");

            Logger.d("EventException ver length = " + versionArr.length);

            if (versionNameArr != null) {
                Logger.d("EventException verName length = " + versionNameArr.length);
                if (versionArr.length == versionNameArr.length) {

                    if (exclusion) {
                        Logger.i("EventException exclusion Ver = " + version + " // appVer = " + appVersionName);
                        // In exclusion mode the rule fails the app only on an exact trimmed text
                        // match with the app version.
                        if (version.trim().equals(appVersionName.trim())) {
                            b = false;
                        }
                    } else {
                        // In minimum mode parts are compared left to right. A rule part lower than
                        // the app part passes at once, equal parts move on, and a higher rule part
                        // fails. For example, "5.2.0" against app "5.10.1" passes at 2 < 10, while
                        // "5.3" against "5.2" fails.
                        for (int i = 0; i < versionArr.length; i++) {
                            try {
                                String ver = versionArr[i];
                                String appVer = versionNameArr[i];

                                if (TextUtils.isEmpty(ver) || TextUtils.isEmpty(appVer)) {
                                    continue;
                                }

                                Logger.i("EventException min Ver = " + ver + " // appVer = " + appVer);

                                Integer verInt = Integer.valueOf(ver.trim());
                                Integer verCodeInt = Integer.valueOf(appVer.trim());
                                int value = verInt.compareTo(verCodeInt);

                                Logger.i("EventException value = " + value);

                                if (value <= 0) {
                                    if (value < 0) {
                                        break;
                                    }

                                    continue;
                                }

                                b = false;
                                break;
                            } catch (NumberFormatException e) {
                                Logger.printStackTrace(e);
                            }
                        }
                    }


                }


            }

        }
        return b;
    }

    /**
     * Returns true whenever an Event was built from the URL, even if the version check in
     * getWebLinkEvent stopped it from running.
     */
    public static boolean doEventWebLink(Context context, String url) {
        boolean isRun = false;

        Event event = getWebLinkEvent(context, url, true);

        if (event != null) {
            isRun = true;
        }

        return isRun;
    }

    public static Event getWebLinkEvent(Context context, String url, boolean addVersionCheck) {
        return getWebLinkEvent(context, url, addVersionCheck, false);
    }

    public static String getRecentDealId() {
        // The empty string means no recent deal is stored. setRecentDealId("", "") writes that
        // state back.
        return EncryptedPrefs.getInstance().getString("RECENT_DEAL_ID", "");
    }

    public static String getRecentDealType() {
        return EncryptedPrefs.getInstance().getString("RECENT_DEAL_TYPE", "");
    }


    public static void setRecentDealId(String dealId, String type) {
        EncryptedPrefs.getInstance().setString("RECENT_DEAL_ID", dealId);
        EncryptedPrefs.getInstance().setString("RECENT_DEAL_TYPE", type);
    }

    /**
     * Does nothing unless WPickStateHolder holds related-deal settings. Their URL, timeout and idx
     * drive the request.
     */
    public static void requestHomeRelatedDeals(final Context context, final String dealId, final String type) {
        final WPickStateHolder.RelatedDealData relatedDealData = WPickStateHolder.INSTANCE.getRelatedDealData();

        if (relatedDealData != null) {
            ApiWizard.getInstance().getApiWpickList().getPersonalDealList(context,
                    relatedDealData.getUrl(),
                    relatedDealData.getTimeout(),
                    relatedDealData.getIdx() + "",
                    dealId,
                    type,
                    new ApiWizard.IApiResponse() {
                        @Override
                        public void onSuccess(ApiSender apiInfo) {
                            if (apiInfo.getDataInfo() != null) {
                                PersonalDealDataList personalDealDataList = (PersonalDealDataList) apiInfo.getDataInfo().getData();
                                for (int i = 0; i < personalDealDataList.getPersonalDealData().size(); i++) {
                                    PersonalDealData personalDealData = personalDealDataList.getPersonalDealData().get(i);

                                    // Only the returned block whose idx matches the holder's idx
                                    // and has data is used. It replaces the holder's data, becomes
                                    // the stored recent deal, and asks for a cell refresh.
                                    if (relatedDealData.getIdx() == personalDealData.getIdx()) {
                                        if (personalDealData.getData().size() > 0) {
                                            relatedDealData.setData(personalDealData);
                                            AppUtils2.setRecentDealId(dealId, type);
                                            WPickStateHolder.INSTANCE.setRefreshCell(3);
                                        }
                                    }
                                }
                            }
                        }

                        @Override
                        public void onError(ApiSender apiInfo) {

                        }
                    });
        }
    }

    public static void updateHomeRecentDeal(Context context, ArrayList<String> dealIds) {

        // The in-memory related deal id takes priority over the one stored in EncryptedPrefs.
        String matchDealId = WPickStateHolder.INSTANCE.getRelatedDealId();

        if (TextUtils.isEmpty(matchDealId)) {
            matchDealId = AppUtils2.getRecentDealId();
        }


        boolean isContainsId = false;


        for (int i = 0; i < dealIds.size(); i++) {
            String dealId = dealIds.get(i);
            if (matchDealId.equals(dealId)) {
                isContainsId = true;
                break;
            }
        }


        // Runs only when the related deal is among dealIds. It clears the related data, the stored
        // id and the holder's id, then looks for a replacement.
        if (isContainsId && (WPickStateHolder.INSTANCE.getRelatedDealData() != null)) {
            WPickStateHolder.INSTANCE.getRelatedDealData().setData(null);
            setRecentDealId("", "");
            WPickStateHolder.INSTANCE.setRelatedDealId(null, null);
            //최근 본상품에서 duplicate 된거 없는지 찾은 다음...
            //없다면 여기 스탑!
            //있다면 찾은 데이터! 를 WPickStateHolder.INSTANCE.getRelatedDealData().setData 다음 로직을 실행하자.


            List recentDealList = PreferenceJson.loadList(context, "KEY_RECENT", RecentDealData[].class, true);

            if (recentDealList instanceof ArrayList) {
                ArrayList recentDeals = (ArrayList) recentDealList;
                for (int i = 0; i < recentDeals.size(); i++) {
                    RecentDealData recentDeal = (RecentDealData) recentDeals.get(i);

                    if (recentDeal != null) {
                        int type = recentDeal.getType();
                        int mode = recentDeal.getMode();
                        String dealListType = ApiWizard.getInstance().getApiWpickList().getPersonalDealListType(mode, type);

                        // Only LIVE_DEAL, DEAL and PROD entries can become the new related deal.
                        // Other types are skipped.
                        if (!dealListType.equals(ApiWpickList.PersonalDealType.LIVE_DEAL.name()) &&
                                !dealListType.equals(ApiWpickList.PersonalDealType.DEAL.name()) &&
                                !dealListType.equals(ApiWpickList.PersonalDealType.PROD.name())) {
                            continue;
                        }

                        String dealId = recentDeal.getDealId();

                        isContainsId = true;


                        // The candidate is rejected if it also appears in dealIds, so the
                        // replacement is always a deal outside that list.
                        for (int j = 0; j < dealIds.size(); j++) {
                            String searchDealId = dealIds.get(j);
                            if (dealId.equals(searchDealId)) {
                                isContainsId = false;
                                break;
                            }
                        }

                        if (isContainsId) {

                            // Only the first qualifying recent deal is requested. The holder and
                            // stored id are filled later in that request's success callback.
                            requestHomeRelatedDeals(context, dealId, dealListType);
                            break;
                        }
                    }


                }
            }


        }

    }

    /**
     * Passes a null fragment to the full overload.
     */
    public static Event getWebLinkEvent(Context context, String url, boolean addVersionCheck, boolean isLoadBalanceSite) {
        return getWebLinkEvent(context, null, url, addVersionCheck, isLoadBalanceSite);
    }

    /**
     * Builds an Event from either a renrito_json_action parameter or the cmd_link_type and
     * cmd_link pair, then runs it through EventNavigator unless the exception-version rules reject
     * this app version. The Event is returned either way.
     */
    public static Event getWebLinkEvent(Context context, Fragment fragment, String url, boolean addVersionCheck, boolean isLoadBalanceSite) {
        Event event = null;
        EventExceptionVersion evtExceptionVersion = null;

        Logger.i(">> getWebLinkEvent url  = " + url);

        HashMap<String, String> pMap = getUriParams(url);

        if (pMap.containsKey("renrito_json_action") || pMap.containsKey("renrito_json_action_BE")) {
            try {
                String jsonString = null;

                // Only URLs containing "doEvent" or "doBranch" read the Base64 "_BE" variant, and
                // they prefer it when present. Any other URL reads only the plain key, so a URL
                // carrying just the "_BE" key yields no event.
                if (url.contains("doEvent")) {
                    if (pMap.containsKey("renrito_json_action_BE")) {
                        String base64EncodeString = pMap.get("renrito_json_action_BE");
                        // Flag 0 is Base64.DEFAULT. Decoded bytes become a string in the platform
                        // charset.
                        jsonString = new String(android.util.Base64.decode(base64EncodeString, 0));
                    } else {
                        jsonString = pMap.get("renrito_json_action");
                    }

                } else if (url.contains("doBranch")) {
                    if (pMap.containsKey("renrito_json_action_BE")) {
                        String base64EncodeString = pMap.get("renrito_json_action_BE");
                        jsonString = new String(android.util.Base64.decode(base64EncodeString, 0));
                    } else {
                        jsonString = pMap.get("renrito_json_action");
                    }

                } else {
                    jsonString = pMap.get("renrito_json_action");
                }
                Logger.i(">> getWebLinkEvent jsonString  = " + jsonString);

                if (jsonString != null && !jsonString.equals("")) {
                    Link link = ParseLink.doParseJson(jsonString, 0);
                    if (link != null) {
                        evtExceptionVersion = link.getEventExceptionVersion();
                        event = new Event(link);
                    }
                }
            } catch (Exception e) {
                // Bad Base64 or JSON is logged and leaves event null, so nothing runs.
                Logger.printStackTrace(e);
            }
        } else if (url.contains("cmd_link_type=") && url.contains("cmd_link=")) {
            // jsonString이 없다면 cmd_link 파라미터로 Event 객체를 만들어 줘야 한다.
            Map<String, String> map = getUrlMap(url);

            String cmdLinkType = map.get("cmd_link_type");
            String cmdLink = map.get("cmd_link");
            String cmdLinkSub = map.get("cmd_link_sub");
            Logger.i(">> cmd_link_type  = " + cmdLinkType);
            Logger.i(">> cmd_link       = " + cmdLink);
            if (url.contains("exception=")) {
                String exeptionVersionValue = map.get("exception");

                if (exeptionVersionValue != null) {
                    evtExceptionVersion = ParseLink.parsingExceptionVersion(exeptionVersionValue);
                }
            }

            if (cmdLinkType != null && cmdLink != null) {
                if (!cmdLinkType.equals("") && !cmdLink.equals("")) {
                    Event linkEvent = new Event();
                    try {
                        // A non-numeric link type throws before event is assigned, so no Event is
                        // produced.
                        linkEvent.setLink_type(Integer.parseInt(cmdLinkType));
                        linkEvent.setLink(URLDecoder.decode(cmdLink, "UTF-8"));
                        event = linkEvent;
                    } catch (Exception e) {
                        Logger.printStackTrace(e);
                    }
                }
            }
        }
        if (event != null) {

            Logger.i(">> getWebLinkEvent addVersionCheck  = " + addVersionCheck);

            // addVersionCheck only changes what is logged. The version gate below runs whenever an
            // exception-version rule was found.
            if (addVersionCheck) {
                if (url.contains("doEvent"))
                    Logger.i(">> getWebLinkEvent event.getLink_type()  = " + event.getLink_type());
            }

            boolean startEventLinkType = true;

            if (evtExceptionVersion != null) {
                int appCode = AppUtils.getVersionCode(context);
                String verName = AppUtils.getVersion(context);

                Logger.d("EventException App Code = " + appCode);
                Logger.d("EventException App Name = " + verName);

                String minVer = evtExceptionVersion.getMinVer();
                Logger.d("EventException Min Code = " + minVer);
                // The minimum version is checked first. Exclusions are checked only if it passes.
                startEventLinkType = matchesVersion(appCode, minVer, verName, false);

                Logger.d("EventException is Min Version Start = " + startEventLinkType);

                if (startEventLinkType) {
                    List<String> verList = evtExceptionVersion.getVerList();
                    if (verList != null) {
                        for (int i = 0; i < verList.size(); i++) {
                            startEventLinkType = matchesVersion(appCode, verList.get(i), verName, true);
                            Logger.d("EventException is exclusion Version Start = " + startEventLinkType);
                            // The first matching exclusion blocks the event.
                            if (!startEventLinkType) {
                                break;
                            }
                        }
                    }
                }
            }

            Logger.e("EventException Event start = " + startEventLinkType);

            if (startEventLinkType) {
                EventNavigator.doEvent(context, fragment, event, isLoadBalanceSite);
            }
        }

        return event;
    }

    public static Map<String, String> getUrlMap(String url) {
        // Everything after the first '?' is treated as the query. With no '?', indexOf gives -1,
        // so the whole URL is parsed.
        String queryString = url.substring(url.indexOf("?") + 1, url.length());
        char query[] = queryString.toCharArray();
        StringBuffer key = new StringBuffer();
        StringBuffer value = new StringBuffer();
        HashMap<String, String> map = new HashMap<String, String>();
        StringBuffer sb = key; // query 스트링의 제일 처음은 키(key)값으로 시작한다.

        for (int i = 0; i < query.length; i++) {
            if (query[i] == '&') {
                map.put(key.toString(), value.toString());

                // StringBuffer 비우기
                key.delete(0, key.length());
                value.delete(0, value.length());

                // 다시 key 에 할당
                sb = key;
            } else if (query[i] == '=') {
                // = 을 만나면 다음 for 루프에서는 value 에 값이 할당되어야 하기에 여기서 레퍼런스 변경
                sb = value;
            } else {
                sb.append(query[i]);
            }
        }

        // 마지막 value 처리
        map.put(key.toString(), value.toString());

        return map;
    }

    public static String getCommonParams(Context context, String url) {

        // Appends the OS and this app's version name to url through AppUtils.getUrlParam.
        String commonParam = "os=android&version=" + AppUtils.getVersion(context);

        // 파라미터를 추가해서 다 붙여서 반환
        return AppUtils.getUrlParam(url, commonParam);
    }

    /**
     * Despite its name, this parses a yyyyMMdd string into midnight of that day in the default
     * time zone. It throws ParseException on bad input.
     */
    public static Date getCurrentDate(String strStartDate) throws ParseException {
        DateFormat m_ex = new SimpleDateFormat("yyyyMMdd");

        Date endDate = m_ex.parse(strStartDate);
        return endDate;
    }

    public static String getCurrentDate() {
        String strCurrentDate = "";
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd");

        Date currentDate = new Date();
        strCurrentDate = formatter.format(currentDate);

        return strCurrentDate;
    }

    public static long diffOfDate(Date startDate, Date endDate) throws Exception {


        // Integer division truncates toward zero, so 36 hours gives 1, and an end before the start
        // gives a negative count.
        long diffOfDate = (endDate.getTime() - startDate.getTime()) / (24 * 60 * 60 * 1000);

        return diffOfDate;
    }

    /**
     * Returns true once at least uCode whole days have passed since strStartDate. For example, a
     * start ten days ago with uCode 7 gives true. Today is reparsed through yyyyMMdd, so both
     * dates are at midnight. Any parse error gives false.
     */
    public static boolean countDate(long uCode, String strStartDate) {
        boolean status = false;
        try {
            Date startDate = getCurrentDate(strStartDate);
            Date endDate = getCurrentDate(getCurrentDate());

            long TermInDate = diffOfDate(startDate, endDate);

            if (uCode <= TermInDate) {
                status = true;
            }
            return status;
        } catch (Exception e) {
            Logger.printStackTrace(e);
            return false;
        }
    }

    public static String getMoLab(Context context) {
        String moLab = "";

        String key = DeviceIdProvider.getID(context);
        try {
            if (!TextUtils.isEmpty(key)) {
                // A device id that is empty gives "" without hashing.
                String sha1 = SHA1(key);

                // The last four characters of the SHA1 result are dropped. A result of four
                // characters or fewer leaves the empty string.
                if (sha1.length() > 4) {
                    moLab = sha1.substring(0, sha1.length() - 4);
                    Logger.d(">> key = " + key);
                    Logger.d(">> sha1 = " + sha1);
                    Logger.d(">> moLab = " + moLab);
                }


            }
        } catch (IndexOutOfBoundsException e) {
            Logger.printStackTrace(e);
        } catch (NoSuchAlgorithmException e) {
            Logger.printStackTrace(e);
        } catch (UnsupportedEncodingException e) {
            Logger.printStackTrace(e);
        }
        return moLab;
    }

    public static void restartApplication(Context mContext) {

        // Clears the init flag before bringing MainTabActivity forward.
        AppEnvironment.getInstance().setInit(false);

        Intent intent = new Intent(mContext, MainTabActivity.class);
        // REORDER_TO_FRONT brings an existing MainTabActivity to the top instead of creating
        // another one.
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        mContext.startActivity(intent);
    }

    public static void startActivity(Context context, Class<?> cls, int animType) {
        Intent intent = new Intent(context, cls);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        context.startActivity(intent);
        // The transition is applied after startActivity, which overridePendingTransition requires.
        animateStartActivity(context, animType);
    }

    public static void startWebActivity_NoClear(Context context, String url, String title, int animType) {
        Intent intent = new Intent();
        // UnionWebLauncher fills the empty intent with the target and extras for the legacy web
        // screen. Unlike startActivity above, no clear-top flag is added here.
        UnionWebLauncher.updateInfo(UnionWebLauncher.WebType.WmpLegacyWeb, context, intent, url, title, false, true);
        context.startActivity(intent);
        animateStartActivity(context, animType);
    }

    public static void call(Context mContext, String number) {

        // ACTION_DIAL only opens the dialer with the number filled in. No call is placed, and
        // nothing happens if no app handles it.
        if (AppUtils2.isCallAvailable(mContext)) {
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number));
            mContext.startActivity(intent);
        }
    }

    public static boolean isCallAvailable(Context mContext) {
        String TAG = "YSK";


        PackageManager packageManager = mContext.getPackageManager();
        Intent testIntent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:");
        testIntent.setData(data);
        // Checks whether any activity can handle a dial intent for the tel scheme.
        // MATCH_DEFAULT_ONLY counts only activities that can be started implicitly. Handlers are
        // logged before returning.
        List list = packageManager.queryIntentActivities(testIntent, PackageManager.MATCH_DEFAULT_ONLY);
        if (list != null && list.size() > 0) {
            for (int i = 0, size = list.size(); i < size; i++) {
                Logger.d(TAG, "Resolved Info :" + list.get(i).toString());
                Logger.d(TAG, "The action handles by : " + ((ResolveInfo) list.get(i)).activityInfo.applicationInfo.packageName);
            }

            return true;
        } else {
            Logger.d(TAG, "NO package found!!!!");
            return false;
        }


    }

    /**
     * Returns true only when both values are non-empty and at least one of them differs from the
     * stored recent deal. For example, the same id with a new type returns true.
     */
    public static boolean isUpdateRecentDeal(String dealId, String type) {
        if (!TextUtils.isEmpty(dealId) && (!TextUtils.isEmpty(type))) {
            if (!dealId.equals(AppUtils2.getRecentDealId())
                    || !type.equals(AppUtils2.getRecentDealType())) {

                return true;
            }
        }

        return false;
    }

    public static String formattedDate(long timestamp, String pattern) {
        SimpleDateFormat dateFormatter = new SimpleDateFormat(pattern);
        // timestamp is in seconds and is multiplied by 1000 for Date. The 1000L literal keeps the
        // product in long range.
        Date date = new Date(timestamp * 1000L);
        String formattedDate = dateFormatter.format(date);

        return formattedDate;
    }

}
