/*
 * Static Android helpers for building URL queries, hex SHA-1 digests, prebuilt alert dialogs,
 * launching other apps, store pages and browsers, date and density conversion, the launcher badge
 * and manual line wrapping. The only shared state is lastClickTime, which checkButtonTiming reads
 * and overwrites. Several overloads funnel into one another. The six-argument createAlertDialog
 * passes a null title to the seven-argument form, and the context-only and ApiSender forms of
 * createErrorPopup end in the String form, which supplies the generic error text and a close
 * button. startApp asks existPackageName first and otherwise calls googlePlay, which itself falls
 * back from the market scheme to the web store page.
 */
package app.ad.id;

import app.login.AppSession;

import app.navigator.WmpNavigator;

import app.util3.BackOrLogoutClickListener;

import me.leolin.shortcutbadger.ShortcutBadger;

import app.dialog.AlertDialogBuilder;

import log.Logger;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.Paint;
import android.net.Uri;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.TypedValue;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.renrito.data.init.User;
import com.renrito.network.ApiWizard;
import com.renrito.network.R;
import com.renrito.network.api.data.info.ApiSender;
import com.renrito.wmpwebmanager.WebManagerStrings;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class AppUtils extends AppLauncher {
    /**
     * Time of the previous checkButtonTiming call in epoch milliseconds. It starts at 0, so the
     * first call always passes, and it is shared by every caller.
     */
    @Deprecated
    private static long lastClickTime;

    /**
     * Returns the SHA-1 digest as 40 lowercase hex digits. ISO-8859-1 encodes each char as one
     * byte, so text.length() equals the byte count handed to update.
     */
    public static String SHA1(String text) throws NoSuchAlgorithmException, UnsupportedEncodingException {
        MessageDigest md = MessageDigest.getInstance("SHA-1");
        md.update(text.getBytes("iso-8859-1"), 0, text.length());
        byte[] sha1hash = md.digest();
        StringBuffer buf = new StringBuffer();
        int halfbyte = 0;
        while (halfbyte < sha1hash.length) {
            int two_halfs = 0;
            // The shift sign-extends the byte, but masking with 15 keeps only the high nibble; for
            // byte 0xA3 this yields 10.
            int i = (sha1hash[halfbyte] >>> 4) & 15;
            // Two lowercase hex digits per byte: high nibble, then low nibble.
            while (true) {
                if (i >= 0 && i <= 9) {
                    // 48 is the code of '0' and 97 of 'a', so nibble 10 becomes 'a' and nibble 3
                    // becomes '3'.
                    buf.append((char) (i + 48));
                } else {
                    buf.append((char) ((i - 10) + 97));
                }
                i = sha1hash[halfbyte] & 15;
                int two_halfs2 = two_halfs + 1;
                // After the high digit two_halfs is 0, so the loop runs once more for the low
                // digit; after that it advances to the next byte.
                if (two_halfs < 1) {
                    two_halfs = two_halfs2;
                } else {
                    halfbyte++;
                    break;
                }
            }
        }
        return buf.toString();
    }

    /**
     * Appends each map entry as a query parameter unless the URL already has that key, so existing
     * values win. A null URL, a null or empty map, or an opaque URI such as a mailto link returns
     * the input unchanged, and an exception also leaves the original string.
     */
    public static String addUrlParam(String strUrl, HashMap<String, String> urlParam) {
        if (strUrl != null && urlParam != null && urlParam.size() > 0) {
            Uri parseUri = Uri.parse(strUrl);
            if (parseUri == null || parseUri.isOpaque()) {
                return strUrl;
            }
            Uri.Builder buildUri = parseUri.buildUpon();
            try {
                Set<String> keys = urlParam.keySet();
                if (keys != null) {
                    Iterator<String> iterator = keys.iterator();
                    if (iterator != null) {
                        // Parameters are appended in HashMap iteration order, which is not
                        // defined.
                        while (iterator.hasNext()) {
                            String key = iterator.next();
                            if (parseUri.getQueryParameter(key) == null) {
                                buildUri.appendQueryParameter(key, urlParam.get(key));
                            }
                        }
                    }
                }
                strUrl = buildUri.toString();
            } catch (Exception e) {
                Logger.printStackTrace(e);
            }
        }
        return strUrl;
    }

    /**
     * Adds app_version and os=android only when they are absent, so a URL already carrying os=ios
     * keeps it and gains only app_version. Opaque URIs and exceptions return the input.
     */
    public static String addVersionOs(String strUrl) {
        Uri parseUri = Uri.parse(strUrl);
        if (parseUri == null || parseUri.isOpaque()) {
            return strUrl;
        }
        Uri.Builder buildUri = parseUri.buildUpon();
        try {
            if (parseUri.getQueryParameter("app_version") == null) {
                buildUri.appendQueryParameter("app_version", ApiWizard.getInstance().getAppVersion());
            }
            if (parseUri.getQueryParameter("os") == null) {
                buildUri.appendQueryParameter("os", "android");
            }
            return buildUri.toString();
        } catch (Exception e) {
            Logger.printStackTrace(e);
            return strUrl;
        }
    }

    /**
     * Returns true when at least 300 ms have passed since the previous call. The timestamp is
     * updated on every call, even a rejected one, so taps 200 ms apart keep failing after the
     * first.
     */
    @Deprecated
    public static boolean checkButtonTiming() {
        long curTime = System.currentTimeMillis();
        boolean isChecked = curTime - lastClickTime >= 300;
        lastClickTime = curTime;
        return isChecked;
    }

    /**
     * Delegates to the titled overload with a null title, so no title is set.
     */
    public static AlertDialogBuilder createAlertDialog(Context context, String message, String negativeText, View.OnClickListener negativeListener, String positiveText, View.OnClickListener positiveListener) {
        return createAlertDialog(context, null, message, negativeText, negativeListener, positiveText, positiveListener);
    }

    /**
     * Builds a dialog with one fixed-label positive button and marks it not cancelable.
     */
    public static AlertDialogBuilder createConfirmDialog(Context context, CharSequence message, View.OnClickListener listener) {
        AlertDialogBuilder adb = new AlertDialogBuilder(context);
        adb.setMessage(message).setPositiveButton("확인", listener).setCancelable(false);
        return adb;
    }

    public static AlertDialogBuilder createErrorPopup(Context context) {
        return createErrorPopup(context, context.getString(R.string.net_error_unknown));
    }

    /**
     * The yes label and yesListener go on the negative button, and the no label and noListener on
     * the positive one.
     */
    public static AlertDialogBuilder createYesOrNoDialog(Context context, String message, View.OnClickListener yesListener, View.OnClickListener noListener) {
        AlertDialogBuilder adb = new AlertDialogBuilder(context);
        adb.setMessage(message).setNegativeButton(WebManagerStrings.yes, yesListener).setPositiveButton(WebManagerStrings.no, noListener).setCancelable(false);
        return adb;
    }

    /**
     * Scans linearly over activities matching MAIN/LAUNCHER. An installed package without a
     * launcher activity reports false, as does an empty list.
     */
    public static boolean existPackageName(Context context, String packageName) {
        Intent mainIntent = new Intent("android.intent.action.MAIN", (Uri) null);
        mainIntent.addCategory("android.intent.category.LAUNCHER");
        PackageManager pm = context.getPackageManager();
        boolean result = false;
        List<ResolveInfo> appList = pm.queryIntentActivities(mainIntent, 0);
        int appListSize = appList.size();
        int a = 0;
        while (true) {
            if (a < appListSize) {
                ResolveInfo ri = appList.get(a);
                if (!ri.activityInfo.applicationInfo.packageName.equals(packageName)) {
                    a++;
                } else {
                    result = true;
                    break;
                }
            } else {
                break;
            }
        }
        return result;
    }

    /**
     * Returns today plus addDate days as a yyyyMMdd number, so later days compare greater. Field 5
     * is Calendar.DATE, a negative addDate moves back, and crossing a month end carries over.
     * Parsing failure returns 0.
     */
    public static long getLimitedTime(int addDate) {
        long newTime = 0;
        try {
            Calendar calendar = Calendar.getInstance();
            if (addDate != 0) {
                calendar.add(5, addDate);
            }
            newTime = Long.parseLong((String) DateFormat.format("yyyyMMdd", calendar.getTime()));
        } catch (NumberFormatException e) {
            Logger.printStackTrace(e);
        }
        return newTime;
    }

    /**
     * Appends param verbatim with no encoding, choosing the separator by whether any '?' is
     * present: "a/b" with "x=1" gives "a/b?x=1", and "a/b?y=2" gives "a/b?y=2&x=1".
     */
    public static String getUrlParam(String strUrl, String param) {
        return strUrl.contains("?") ? strUrl + "&" + param : strUrl + "?" + param;
    }

    /**
     * Returns this app's versionName, or an empty string if its own package lookup fails.
     */
    public static String getVersion(Context context) {
        String version = "";
        try {
            version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            Logger.printStackTrace(e);
        }
        return version;
    }

    /**
     * Returns this app's versionCode, or 0 if the lookup fails.
     */
    public static int getVersionCode(Context context) {
        int versionCode = 0;
        try {
            versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            Logger.printStackTrace(e);
        }
        return versionCode;
    }

    /**
     * Tries the market scheme first and falls back to the web store page when no app handles it;
     * if both fail, the failure is only logged.
     */
    public static void googlePlay(Context context, String packageName) {
        Intent viewIntent = new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + packageName));
        try {
            context.startActivity(viewIntent);
        } catch (ActivityNotFoundException e) {
            try {
                Intent viewIntent2 = new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=" + packageName));
                context.startActivity(viewIntent2);
            } catch (ActivityNotFoundException e2) {
                Logger.printStackTrace(e2);
            }
            Logger.printStackTrace(e);
        }
    }

    /**
     * Unit 1 is TypedValue.COMPLEX_UNIT_DIP and the result is truncated, so 3 dp at density 1.5
     * gives 4.5 and returns 4.
     */
    @Deprecated
    public static int pixelFromDip(float pixel, Context context) {
        Resources r = context.getResources();
        int px = (int) TypedValue.applyDimension(1, pixel, r.getDisplayMetrics());
        return px;
    }

    /**
     * Null or empty input yields "" rather than null; otherwise each &middot; entity becomes a
     * middle dot.
     */
    public static String replaceMiddot(String text) {
        return !TextUtils.isEmpty(text) ? text.replace("&middot;", "·") : "";
    }

    /**
     * A count of 0 clears the badge and any count above 1 is shown as 1; exceptions from the badge
     * library are logged and ignored.
     */
    public static void setAppIconBadger(Context context, int count) {
        try {
            if (count == 0) {
                ShortcutBadger.removeCount(context);
            } else {
                ShortcutBadger.applyCount(context, count > 1 ? 1 : count);
            }
        } catch (Exception e) {
            Logger.printStackTrace(e);
        }
    }

    @Deprecated
    public static void setLineFeedCharacter(TextView tv, String content, int fromX) {
        // Rewraps content so no line is wider than fromX pixels; with fromX of 0 or less the text
        // is only trimmed.
        if (fromX > 0) {
            Paint paint = tv.getPaint();
            // breakText returns how many leading characters fit within fromX.
            int i = paint.breakText(content, true, fromX, null);
            String text = "";
            String tempStream = content;
            try {
                // Break the text into lines that fit the given width, keeping existing line feeds.
                while (true) {
                    // Only the chunk that fits is checked, and its first line feed is the first of
                    // the whole stream. Text up to that feed is copied and the feed stays in
                    // front; on the next pass index 0 is bumped to 1 so just the feed is copied.
                    if (tempStream.substring(0, i).contains("\n")) {
                        int findLfIndex = tempStream.indexOf("\n");
                        if (findLfIndex == 0) {
                            findLfIndex++;
                        }
                        text = text + tempStream.substring(0, findLfIndex);
                        tempStream = tempStream.substring(findLfIndex);
                    } else {
                        // Without a line feed, the chunk is trimmed and ended with a new line
                        // feed. Trimming the remainder also drops whitespace, including line
                        // feeds, that sits right at the break.
                        StringBuilder stringBuilder = new StringBuilder();
                        stringBuilder.append(text).append(tempStream.substring(0, i).trim()).append("\n");
                        text = stringBuilder.toString();
                        tempStream = tempStream.substring(i).trim();
                    }
                    if (TextUtils.isEmpty(tempStream)) {
                        content = text;
                        break;
                    }
                    // At least one character is taken each pass, so a glyph wider than fromX
                    // cannot stall the loop.
                    i = Math.max(1, paint.breakText(tempStream, true, fromX, null));
                }
            } catch (StringIndexOutOfBoundsException e) {
                Logger.printStackTrace(e);
            }
        }
        // Trimming removes the line feed appended after the last line.
        tv.setText(content.trim());
    }

    /**
     * Opens a web view for the session user's adult guide URL and returns true. It returns false
     * without navigating when there is no user, no authentication data, or an empty URL.
     */
    public static boolean showCertificationWebView(Context context, Fragment fragment) {
        String strUrl;
        AppSession session = AppSession.getInstance();
        Logger.d("AuthenticationWebViewActivity", "context = " + context);
        User mUser = session.getUser();
        User.Authentication auth = mUser != null ? mUser.getAuthentication() : null;
        if (auth != null && !TextUtils.isEmpty(strUrl = auth.getAdultGuideUrl())) {
            WmpNavigator.showAdultWebView(context, fragment, null, "성인인증", strUrl, 1005, 2);
            return true;
        }
        return false;
    }

    /**
     * Launches the package only if existPackageName finds a launcher entry for it; otherwise it
     * opens the store page.
     */
    public static void startApp(Context context, String packageName) {
        if (existPackageName(context, packageName)) {
            Intent appIntent = context.getPackageManager().getLaunchIntentForPackage(packageName);
            context.startActivity(appIntent);
        } else {
            googlePlay(context, packageName);
        }
    }

    /**
     * Invalid URLs are silently ignored; a valid URL that no app can open is only logged.
     */
    public static void startWeb(Context context, String url) {
        if (URLUtil.isValidUrl(url)) {
            try {
                Logger.i("++ startWeb()");
                Intent viewIntent = new Intent("android.intent.action.VIEW", Uri.parse(url));
                context.startActivity(viewIntent);
            } catch (ActivityNotFoundException e) {
                Logger.printStackTrace(e);
            }
        }
    }

    /**
     * The title and positive button are added only when their texts are non-empty; the negative
     * button is always set, even with a null label.
     */
    public static AlertDialogBuilder createAlertDialog(Context context, String title, String message, String negativeText, View.OnClickListener negativeListener, String positiveText, View.OnClickListener positiveListener) {
        AlertDialogBuilder adb = new AlertDialogBuilder(context);
        if (!TextUtils.isEmpty(title)) {
            adb.setTitle(title);
        }
        adb.setMessage(message).setNegativeButton(negativeText, negativeListener);
        if (!TextUtils.isEmpty(positiveText)) {
            adb.setPositiveButton(positiveText, positiveListener);
        }
        adb.setCancelable(false);
        return adb;
    }

    /**
     * Prefers the sender's API error message and falls back to the generic unknown-error string. A
     * non-null sender must return non-null API info.
     */
    public static AlertDialogBuilder createErrorPopup(Context context, ApiSender sender) {
        String message = context.getString(R.string.net_error_unknown);
        if (sender != null && !TextUtils.isEmpty(sender.getApiInfo().getErrorMessage())) {
            message = sender.getApiInfo().getErrorMessage();
        }
        return createErrorPopup(context, message);
    }

    /**
     * An empty message is replaced by the generic error text; the single close button uses
     * BackOrLogoutClickListener with argument 2.
     */
    public static AlertDialogBuilder createErrorPopup(Context context, String message) {
        AlertDialogBuilder adb = new AlertDialogBuilder(context);
        if (TextUtils.isEmpty(message)) {
            message = context.getString(R.string.net_error_unknown);
        }
        adb.setMessage(message).setNegativeButton(context.getResources().getString(R.string.close), new BackOrLogoutClickListener(context, 2)).setCancelable(false);
        return adb;
    }

    /**
     * In this resource-id form both buttons are always set and the dialog is not cancelable.
     */
    public static AlertDialogBuilder createAlertDialog(Context context, int message, int negativeTextId, View.OnClickListener negativeListener, int positiveTextId, View.OnClickListener positiveListener) {
        AlertDialogBuilder adb = new AlertDialogBuilder(context);
        adb.setMessage(message).setNegativeButton(negativeTextId, negativeListener).setPositiveButton(positiveTextId, positiveListener);
        adb.setCancelable(false);
        return adb;
    }
}
