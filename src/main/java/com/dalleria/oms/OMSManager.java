/*
 * Holds process-wide static settings: bar colours, logging and environment-check flags, a
 * device-ID option, an SSL socket factory, a version pair and a key-to-resource-ID map. Setters
 * only store values and getters return them, so settings must be applied before code that reads
 * them. PrepareInit creates the two database helpers from a Context; Release clears the resource
 * map and releases those helpers, fetched with a null Context and skipped when absent. Nothing is
 * synchronized, so concurrent setters and getters can see stale values.
 */
package com.dalleria.oms;

import android.app.Activity;
import android.content.Context;

import com.dalleria.oms.asm.data.AsmDbHelper;
import com.dalleria.oms.auth.data.AuthDbHelper;

import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.SSLSocketFactory;

public class OMSManager {
    public static final String AUTHTYPE_EYE = "eye";

    public static final String AUTHTYPE_FACE = "face";

    public static final String AUTHTYPE_FINGER = "finger";

    public static final String AUTHTYPE_HAND = "hand";

    public static final String AUTHTYPE_LOCATION = "location";

    public static final String AUTHTYPE_PASSCODE = "passcode";

    public static final String AUTHTYPE_PATTERN = "pattern";

    public static final String AUTHTYPE_VOICE = "voice";

    private static int mDeviceidOption;

    private static boolean mIsLightNavigationBar;

    private static boolean mIsLightSatusBar;

    private static boolean mIsLog;

    /**
     * Defaults to true until SetCheckSupportedEnv changes it.
     */
    private static boolean mIsSupportedEnv = true;

    private static boolean mIsUseVerifyCountFromServer;

    /**
     * Created lazily by SetViewCertficateInfoViewResID and set back to null by Release.
     */
    private static Map<String, Object> mMapViewCertficateInfoViewResID;

    private static int mNavigationBarColor;

    /**
     * Both version parts stay -1 until the version setter stores values, so -1 reads as not set.
     */
    private static int mSPassMajorVer = -1;

    private static int mSPassMinorVer = -1;

    private static SSLSocketFactory mSSLSocketFactory;

    private static int mStatusBarColor;

    public static void ChangeStatusBarColor(Activity activity) {
        // Only a positive value is applied, so the default 0 leaves the status bar untouched; the
        // value is used as a colour resource ID for getColor.
        if (mStatusBarColor > 0)
            activity.getWindow().setStatusBarColor(activity.getResources().getColor(mStatusBarColor));
    }

    public static int GetDeviceIDOption() {
        return mDeviceidOption;
    }

    public static boolean GetLightStatusBar() {
        return mIsLightSatusBar;
    }

    public static int GetNavigationBarColor() {
        return mNavigationBarColor;
    }

    public static boolean GetRaonLog() {
        return mIsLog;
    }

    public static SSLSocketFactory GetSSLSocketFactory() {
        return mSSLSocketFactory;
    }

    /**
     * Returns -1 when the map is null, empty or lacks the key; after Release every key yields -1.
     */
    public static int GetViewCertficateInfoViewResID(String key) {
        Map<String, Object> map = mMapViewCertficateInfoViewResID;
        if (map != null && map.size() > 0) {
            Object object = mMapViewCertficateInfoViewResID.get(key);
            if (object == null) {
                return -1;
            }
            // The setter stores only Integer values, so this cast holds for entries it added.
            return ((Integer)object).intValue();
        }
        return -1;
    }

    public static boolean IsCheckSupportedEnv() {
        return mIsSupportedEnv;
    }

    public static Boolean IsLightNavigationBar() {
        return Boolean.valueOf(mIsLightNavigationBar);
    }

    public static boolean IsUseVerifyCountFromServer() {
        return mIsUseVerifyCountFromServer;
    }

    public static void PrepareInit(Context context) {
        // Return values are discarded; the calls only run each helper's getInstance with a real
        // Context, so later null-Context lookups here can find them.
        AsmDbHelper.getInstance(context);
        AuthDbHelper.getInstance(context);
    }

    public static void Release() {
        mMapViewCertficateInfoViewResID = null;
        // getInstance is called with a null Context, so this relies on an instance already
        // existing; the null check skips release when none is returned.
        if (AuthDbHelper.getInstance((Context)null) != null)
            AuthDbHelper.getInstance((Context)null).release();
        if (AsmDbHelper.getInstance((Context)null) != null)
            AsmDbHelper.getInstance((Context)null).release();
    }

    public static void SetCheckSupportedEnv(boolean isSupportedEnv) {
        mIsSupportedEnv = isSupportedEnv;
    }

    public static void SetDeviceIDOption(int deviceIdOption) {
        mDeviceidOption = deviceIdOption;
    }

    public static void SetLightStatusBar(boolean isLightStatusBar) {
        mIsLightSatusBar = isLightStatusBar;
    }

    public static void SetNavigationBarColor(int navigationBarColor, boolean isLightNavigationBar) {
        mNavigationBarColor = navigationBarColor;
        mIsLightNavigationBar = isLightNavigationBar;
    }

    public static void SetRaonLog(boolean isLog) {
        mIsLog = isLog;
    }

    public static void SetSSLSocketFactory(SSLSocketFactory sslSocketFactory) {
        mSSLSocketFactory = sslSocketFactory;
    }

    public static void SetStatusBarColor(int statusBarColor) {
        mStatusBarColor = statusBarColor;
    }

    public static void SetUseVerifyCountFromServer(boolean isUseVerifyCountFromServer) {
        mIsUseVerifyCountFromServer = isUseVerifyCountFromServer;
    }

    public static void SetViewCertficateInfoViewResID(String key, int resId) {
        // The map is made on first use; a repeated key replaces its earlier resource ID.
        if (mMapViewCertficateInfoViewResID == null)
            mMapViewCertficateInfoViewResID = new HashMap<>();
        mMapViewCertficateInfoViewResID.put(key, Integer.valueOf(resId));
    }

    public static int getSamsungPassMajorVer() {
        return mSPassMajorVer;
    }

    public static int getSamsungPassMinorVer() {
        return mSPassMinorVer;
    }

    public static void setSamsungPassVersion(int majorVer, int minorVer) {
        mSPassMajorVer = majorVer;
        mSPassMinorVer = minorVer;
    }

    @Deprecated
    public static void setUseConsecutivePin(boolean enabled) {
        // The flag is inverted before forwarding: enabled true passes false to OMSPinDesign.
        OMSPinDesign.getInstance().setUseConsecutivePin(enabled ^ true);
    }

    @Deprecated
    public static void setUseSamePin(boolean enabled) {
        // Same inversion as setUseConsecutivePin: enabled false passes true.
        OMSPinDesign.getInstance().setUseSamePin(enabled ^ true);
    }
}
