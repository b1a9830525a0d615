/*
 * Static helpers shared by many screens, with two pieces of process-wide state: the time of the
 * last accepted tap, which every click-guard alias reads and writes, and a keyboard flag that
 * hideKeyboard clears. Numeric input is parsed leniently by toInt and toLong, and every parse/to
 * alias calls one of them; number texts go through formatNumber. URL helpers build query strings
 * through appendParam. Log URLs are queued on one background thread, which sends each request in
 * turn and logs only its status code. Transition helpers act only on an Activity and pick an
 * enter/exit animation pair by type.
 */
package com.renrito.common;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import java.net.HttpURLConnection;
import java.net.URL;
import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.resources3.AnimRes;
import log.Logger;

/**
 * The legacy screens' common helpers: number parsing, dp sizes, URL parameters, price texts, the
 * app version, the keyboard, double-tap guards, screen transitions and the log URL requests.
 */
public final class CommonUtils {
    private static final String TAG = "CommonUtils";
    /** Taps closer together than this are dropped by the click guards. */
    private static final long CLICK_INTERVAL = 500L;
    /**
     * Elapsed-realtime stamp of the last tap let through, starting at 0. All guard aliases on all
     * screens share it, so a tap on one screen can block a tap on another within CLICK_INTERVAL.
     */
    private static long lastClickTime;
    /**
     * Read by isSoftKeyboardShown; within this class the only write is in hideKeyboard, which sets
     * it false.
     */
    private static boolean softKeyboardShown;
    /**
     * One worker thread, so log requests run one after another in the order they were queued, and
     * a slow server delays every request behind it.
     */
    private static final ExecutorService LOG_EXECUTOR = Executors.newSingleThreadExecutor();

    private CommonUtils() {
    }

    // ----- numbers -----

    /** A Number, or a text holding one; anything else (null, "", "abc") gives the default. */
    public static int toInt(Object value, int defaultValue) {
        // A fractional Number is truncated by intValue (3.9 gives 3), and a Long beyond int range
        // keeps only its low 32 bits.
        if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        if (value != null) {
            try {
                // Surrounding whitespace and a leading sign are accepted, so " -42 " gives -42.
                return Integer.parseInt(value.toString().trim());
            } catch (NumberFormatException e) {
                try {
                    // Text that is not a plain integer is tried as a double and truncated toward
                    // zero: "3.7" gives 3, "-3.7" gives -3, "1e3" gives 1000 and "NaN" gives 0. A
                    // double beyond int range clamps to Integer.MAX_VALUE or MIN_VALUE.
                    return (int) Double.parseDouble(value.toString().trim());
                } catch (NumberFormatException ignored) {
                }
            }
        }
        return defaultValue;
    }

    /**
     * Follows the same rules as toInt over the long range: "12.9" gives 12, and a text too large
     * for parseLong falls through to the double path, where it clamps to Long.MAX_VALUE or
     * MIN_VALUE.
     */
    public static long toLong(Object value, long defaultValue) {
        if (value instanceof Number) {
            return ((Number) value).longValue();
        }
        if (value != null) {
            try {
                return Long.parseLong(value.toString().trim());
            } catch (NumberFormatException e) {
                try {
                    return (long) Double.parseDouble(value.toString().trim());
                } catch (NumberFormatException ignored) {
                }
            }
        }
        return defaultValue;
    }

    public static long toLong(Object value) {
        return toLong(value, 0L);
    }

    /**
     * An alias of toInt. Each parse/to variant below calls toInt or toLong, so changing the
     * parsing rules there changes all of them.
     */
    public static int parseInt(Object value, int defaultValue) {
        return toInt(value, defaultValue);
    }

    public static long parseLong(Object value, long defaultValue) {
        return toLong(value, defaultValue);
    }

    public static long parseLong(Object value) {
        return toLong(value, 0L);
    }

    public static int parseIntOrDefault(Object value, int defaultValue) {
        return toInt(value, defaultValue);
    }

    public static int toIntOrDefault(Object value, int defaultValue) {
        return toInt(value, defaultValue);
    }

    public static long parseLongOrDefault(Object value) {
        return toLong(value, 0L);
    }

    public static long toLongValue(Object value) {
        return toLong(value, 0L);
    }

    public static Integer nullToDefault(Integer value, int defaultValue) {
        return value == null ? Integer.valueOf(defaultValue) : value;
    }

    /** A score rounded to one decimal, e.g. 4.25 -> "4.3"; null gives "0.0". */
    public static String formatScore(Float score) {
        return String.format(java.util.Locale.US, "%.1f", score == null ? 0f : score);
    }

    /** A satisfaction percentage (0..100) as a five-star rating, in half stars. */
    public static float toRating(Float satisfaction) {
        // Example: 85 gives 8.5, which rounds to 9, and 9 / 2 = 4.5 stars; 84 gives 4.0. Input is
        // not clamped, so 120 gives 6.0.
        float value = satisfaction == null ? 0f : satisfaction;
        return Math.round(value / 10f) / 2f;
    }

    // ----- texts -----

    /** Thousands separators for a number text, e.g. "12000" -> "12,000"; other text is kept. */
    public static String formatNumber(String value) {
        // Null and "" both give "0", not an empty text.
        if (TextUtils.isEmpty(value)) {
            return "0";
        }
        try {
            // Whole numbers use the first pattern. DecimalFormat uses the default locale's
            // grouping sign, so the separator may not be a comma.
            return new DecimalFormat("#,###").format(Long.parseLong(value.trim()));
        } catch (NumberFormatException e) {
            try {
                // Decimals keep at most two places, rounded half-even, so "1234.567" gives
                // "1,234.57". Text that is not a number at all, including whitespace only, comes
                // back untouched.
                return new DecimalFormat("#,###.##").format(Double.parseDouble(value.trim()));
            } catch (NumberFormatException ignored) {
                return value;
            }
        }
    }

    public static String formatPrice(String value) {
        return formatNumber(value);
    }

    public static String formatThousands(String value) {
        return formatNumber(value);
    }

    public static String formatSectionTitle(String title) {
        return title == null ? "" : title.trim();
    }

    /** Two-digit hours of a remaining time in seconds, e.g. 3725 -> "01". */
    public static String getHourString(int remainSeconds) {
        // Hours are not capped at 24, so 360000 gives "100". All three getters treat negative
        // input as 0.
        return String.format(java.util.Locale.US, "%02d", Math.max(remainSeconds, 0) / 3600);
    }

    public static String getMinuteString(int remainSeconds) {
        // Minutes within the hour: 3725 % 3600 = 125, and 125 / 60 = 2, giving "02".
        return String.format(java.util.Locale.US, "%02d", Math.max(remainSeconds, 0) % 3600 / 60);
    }

    public static String getSecondString(int remainSeconds) {
        // 3725 % 60 = 5, giving "05".
        return String.format(java.util.Locale.US, "%02d", Math.max(remainSeconds, 0) % 60);
    }

    /** The time in milliseconds the given number of days from now. */
    public static long getTimeAfterDays(int days) {
        Calendar calendar = Calendar.getInstance();
        // Adding to DAY_OF_MONTH rolls over into the next month or year, and a negative count goes
        // back in time; the time of day is kept.
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return calendar.getTimeInMillis();
    }

    // ----- URLs -----

    /** Appends "name=value" with '?' or '&', whichever the URL needs. */
    public static String appendParam(String url, String param) {
        // A null or empty URL comes back as it is, so null stays null.
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        if (TextUtils.isEmpty(param)) {
            return url;
        }
        // Only the presence of '?' decides: "a?b=1" plus "c=2" gives "a?b=1&c=2", and "a" plus
        // "c=2" gives "a?c=2". The param is added as given, without encoding.
        return url + (url.contains("?") ? "&" : "?") + param;
    }

    public static String appendQuery(String url, String query) {
        return appendParam(url, query);
    }

    public static String addParameter(String url, String param) {
        return appendParam(url, param);
    }

    public static Set<String> getQueryParameterNames(Uri uri) {
        // Android's Uri returns the distinct names in order of first appearance and throws
        // UnsupportedOperationException for an opaque URI such as mailto:.
        return uri.getQueryParameterNames();
    }

    /** A path without a scheme ("//img..." or "/img...") made absolute with https. */
    public static String getImageUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        // Only a leading "//" gets the scheme; "/img/a.png" and full URLs come back unchanged, and
        // null or "" becomes "".
        if (url.startsWith("//")) {
            return "https:" + url;
        }
        return url;
    }

    /** The log servers' common query: OS, its version and the device model. */
    public static String appendCommonParams(Context context, String url) {
        // Values are escaped with Uri.encode, so a model "Pixel 7" becomes "Pixel%207".
        return appendParam(url, "os=android&osVersion=" + Uri.encode(Build.VERSION.RELEASE) + "&model=" + Uri.encode(Build.MODEL));
    }

    /** Sends a log URL on a background thread; the answer is not read. */
    public static void requestLogUrl(Context context, String url) {
        // Returns at once. The request runs later on LOG_EXECUTOR, and a failure only reaches the
        // log.
        LOG_EXECUTOR.execute(new LogRequest(url));
    }

    public static void requestDownloadLogUrl(Context context, String url) {
        // Takes the same path as requestLogUrl; both queue on the one executor.
        LOG_EXECUTOR.execute(new LogRequest(url));
    }

    private static final class LogRequest implements Runnable {
        private final String url;

        LogRequest(String url) {
            this.url = url;
        }

        @Override
        public void run() {
            HttpURLConnection connection = null;
            try {
                // A null or malformed URL fails in the URL constructor, and a scheme that does not
                // open an HttpURLConnection fails the cast; both land in the catch below.
                connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setConnectTimeout(10000);
                connection.setReadTimeout(10000);
                // getResponseCode sends the request and waits for the status line, bounded by the
                // 10-second connect and read timeouts; the body is never read.
                Logger.d(TAG, "log " + connection.getResponseCode() + " " + url);
            } catch (Exception e) {
                Logger.e(TAG, "log failed " + url + " : " + e);
            } finally {
                if (connection != null) {
                    // Runs after both success and failure, releasing the connection.
                    connection.disconnect();
                }
            }
        }
    }

    // ----- device -----

    public static String getAppVersion(Context context) {
        PackageInfo info = getPackageInfo(context);
        // A missing package info or versionName gives "" instead of null.
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    public static int getAppVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            // A NameNotFoundException is logged and maps to null, which the two callers turn into
            // "" and 0.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            Logger.printStackTrace(e);
            return null;
        }
    }

    public static int dpToPx(float dp, Context context) {
        // applyDimension multiplies by the display density and the cast truncates: 10 dp at
        // density 2.75 is 27.5, giving 27.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public static int dipToPixel(float dp, Context context) {
        return dpToPx(dp, context);
    }

    public static int getStatusBarHeight(Context context) {
        // Looks up the platform dimen by name at run time. An id of 0 means the resource was not
        // found, and the height is then reported as 0.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    public static boolean isTelephonyAvailable(Context context) {
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // Devices without a voice radio, such as many tablets, report PHONE_TYPE_NONE.
        return manager != null && manager.getPhoneType() != TelephonyManager.PHONE_TYPE_NONE;
    }

    public static void showToast(Context context, String message) {
        // A null context or an empty message shows nothing.
        if (context != null && !TextUtils.isEmpty(message)) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }
    }

    // ----- keyboard -----

    public static void hideKeyboard(Context context, View view) {
        if (context == null || view == null) {
            return;
        }
        InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            // Uses the view's window token; flag 0 places no limit on how the keyboard was opened.
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        // Cleared even when no input method manager was found.
        softKeyboardShown = false;
    }

    public static void hideKeypad(Context context, View view) {
        hideKeyboard(context, view);
    }

    public static void hideSoftInput(Context context, View view) {
        hideKeyboard(context, view);
    }

    public static boolean isSoftKeyboardShown() {
        return softKeyboardShown;
    }

    // ----- double-tap guards -----

    /** True when the last accepted tap is at least CLICK_INTERVAL ago; the tap is then recorded. */
    public static boolean checkClickInterval() {
        long now = SystemClock.elapsedRealtime();
        // elapsedRealtime is monotonic, so wall-clock changes do not affect it. Rejected taps do
        // not move lastClickTime: taps at 1000, 1300 and 1600 ms pass, fail (300 < 500) and pass
        // (600 since 1000).
        if (now - lastClickTime < CLICK_INTERVAL) {
            return false;
        }
        lastClickTime = now;
        return true;
    }

    public static boolean isClickAllowed() {
        // An alias that shares lastClickTime with checkClickInterval and isClickEnabled, so a tap
        // accepted by any of them starts the same window.
        return checkClickInterval();
    }

    public static boolean isClickEnabled() {
        return checkClickInterval();
    }

    // ----- screen transitions -----

    /** Type 1 slides the new screen in from the right, type 2 from the bottom; others animate nothing. */
    public static void overrideTransition(Context context, int type) {
        // An application or service context has no pending transition to override, so nothing
        // happens.
        if (!(context instanceof Activity)) {
            return;
        }
        Activity activity = (Activity) context;
        if (type == 1) {
            // overridePendingTransition applies only to the transition just started or finished,
            // so this call must follow startActivity or finish.
            activity.overridePendingTransition(AnimRes.anim_right_to_center, AnimRes.anim_center_to_left);
        } else if (type == 2) {
            activity.overridePendingTransition(AnimRes.anim_bottom_to_center, AnimRes.anim_bottom_to_hold);
        }
    }

    public static void applyTransition(Context context, int type) {
        overrideTransition(context, type);
    }

    public static void setActivityTransition(Context context, int type) {
        overrideTransition(context, type);
    }

    /** The closing pair of type 1, after finish(). */
    public static void applyFinishTransition(Activity activity) {
        // Unlike overrideTransition, this takes an Activity with no type or null check, so a null
        // activity throws.
        activity.overridePendingTransition(AnimRes.anim_left_to_center, AnimRes.anim_center_to_right);
    }
}
