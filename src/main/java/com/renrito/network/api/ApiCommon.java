/*
 * Holds the parameter names and values shared by the API helpers, and fills request maps with the
 * device and version parameters that each server generation expects. The three setDefault methods
 * differ only in key names and values. Each of them ignores a null map and overwrites existing
 * keys, and each reads the version from the ApiWizard singleton.
 */
package com.renrito.network.api;

import com.renrito.network.ApiWizard;

import java.util.Map;

public class ApiCommon {
    public static final String API_PARAM_NAME_DIVIDER = "_";
    public static final String API_PARAM_NAME_ID = "id";
    public static final String API_PARAM_NAME_SITE_TYPE = "site_type";
    public static final String API_PARAM_VALUE_SITE_TYPE = "aa";
    public static final String API_PARAM_NAME_MID = "m_id";
	/**
	 * API 파라메터 이름, 기기 종류
	 */
	public static final String API_PARAM_NAME_DEVICE_TYPE_OS = "os_type";
    public static final String API_PARAM_NAME_DEVICE_TYPE_OS_LEGACY = "osType";
	/**
	 * API 파라메터 이름, 애플리케이션 버전
	 */
	public static final String API_PARAM_NAME_APP_VERSION = "app_version";
    public static final String API_PARAM_NAME_APP_VERSION_LEGACY = "appVersion";


    public static final String API_PARAM_NAME_DEVICE_TYPE = "device_type";
    public static final String API_PARAM_NAME_OS = "os";

    public static final String API_PARAM_NAME_VERSION = "version"; //	앱버전

	public static final String API_PARAM_VALUE_ANDROID = "android";

    public static final String API_PARAM_VALUE_ANDROID_OLD_NUM = "2";

    /**
     * Puts "_" with the current epoch milliseconds, so calls a millisecond or more apart produce
     * different parameter sets. Unlike the setters below, it does not guard against a null map and
     * throws NullPointerException on one.
     */
    public static void setTimeStamp(Map<String, String> params) {
        params.put(API_PARAM_NAME_DIVIDER, Long.valueOf(System.currentTimeMillis()).toString());
    }

    /**
     * 기본 파라메터를 설정한다.
     * <p/>
     * "os" : "android"
     * <p/>
     * "version" : "app version"
     */
    public static void setDefaultParams(Map<String, String> params) {

        if (params == null) {
            return;
        }

        // API 파라메터, os : android
        params.put(API_PARAM_NAME_OS, "android");

        // API 파라메터, version : app version
        params.put(API_PARAM_NAME_VERSION, ApiWizard.getInstance().getAppVersion());
    }


    /**
     * The old mobile API's default parameters: "os_type" : "2", "device_type" : "android",
     * "app_version" : app version.
     */
    public static void setDefaultParamsOld(Map<String, String> params) {

        if (params == null) {
            return;
        }

        params.put(API_PARAM_NAME_DEVICE_TYPE_OS, API_PARAM_VALUE_ANDROID_OLD_NUM);
        params.put(API_PARAM_NAME_DEVICE_TYPE, API_PARAM_VALUE_ANDROID);
        // Uses the same version source as setDefaultParams, which is empty until
        // ApiWizard.setAppVersion runs.
        params.put(API_PARAM_NAME_APP_VERSION, ApiWizard.getInstance().getAppVersion());
    }

    /**
     * Uses the camelCase keys: osType is "2" and appVersion is the stored version. ApiCounsel
     * calls this together with setDefaultParams, so both key styles are sent.
     */
    public static void setDefaultParamsLegacy(Map<String, String> params) {

        if (params == null) {
            return;
        }

        params.put(API_PARAM_NAME_DEVICE_TYPE_OS_LEGACY, API_PARAM_VALUE_ANDROID_OLD_NUM); // android 2입니당
        params.put(API_PARAM_NAME_APP_VERSION_LEGACY, ApiWizard.getInstance().getAppVersion());
    }

}
