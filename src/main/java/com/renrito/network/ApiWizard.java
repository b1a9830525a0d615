/*
 * Process-wide singleton that holds the app version, the mobile API host and one shared instance
 * of each API helper, and supplies the callback plumbing those helpers use. Requests go out
 * through volleyRequest or straight through LegacyApiUtils.enQueue. The raw result arrives on the
 * sender's INetworkResponse, which parses it and then calls sendIApiResponseSuccess or
 * sendIApiResponseError. Those switch to the UI thread when the sender's context is an Activity.
 * sendSuccess and sendError drop the callback when the caller's IApiResponse is null or the
 * request's CancelHolder was cancelled.
 */
package com.renrito.network;

import android.app.Activity;

import com.renrito.CancelHolder;
import com.renrito.data.AppInitInfo;
import com.renrito.network.api.ApiAttach;
import com.renrito.network.api.ApiCounsel;
import com.renrito.network.api.ApiPaymentLog;
import com.renrito.network.api.affliate.ApiAffiliationBridge;
import com.renrito.network.api.best.ApiNpBestList;
import com.renrito.network.api.data.info.ApiSender;
import com.renrito.network.api.eventdeallist.ApiMobileEventWebPage;
import com.renrito.network.api.userinfo.ApiCheckAppLoginInfo;
import com.renrito.network.api.wpick.ApiWpickList;

import java.util.HashMap;
import java.util.Map;

import app.legacy.LegacyApiUtils;
import app.legacy.RequestUtils;
import gnb.GnbManager;

public class ApiWizard {
    public static final int TIMEOUT = 30000;

    /**
     * Empty until setAppVersion is called; every default-parameter builder in ApiCommon reads it,
     * so requests built before then send an empty version.
     */
    private String APP_VERSION = "";
    private String domainMapi = "";

    private ApiMobileEventWebPage apiMobileEventWebPage = new ApiMobileEventWebPage();
    private ApiPaymentLog apiPaymentSuccessLog = new ApiPaymentLog();
    private DataStorageManager dataStorageManager = new DataStorageManager();
    private AppInitInfo appInitInfo = new AppInitInfo();
    private ApiCounsel apiCounsel = new ApiCounsel();
    private ApiWpickList apiWpickList = new ApiWpickList();
    private ApiAttach apiAttach = new ApiAttach();
    private ApiCheckAppLoginInfo apiCheckAppLoginInfo = new ApiCheckAppLoginInfo();
    private ApiNpBestList apiNpBestList = new ApiNpBestList();
    private ApiAffiliationBridge affiliateBridge = new ApiAffiliationBridge();

    /**
     * INSTANCE is created once, when LazyHolder is first touched, under the JVM's
     * class-initialisation lock, so getInstance needs no explicit synchronisation.
     */
    private static class LazyHolder {
        private static final ApiWizard INSTANCE = new ApiWizard();

        static ApiWizard getInstance() {
            return INSTANCE;
        }
    }

    public static ApiWizard getInstance() {
        return LazyHolder.getInstance();
    }

    /**
     * Returns the same single object as getInstance.
     */
    public static ApiWizard getIntance() {
        return LazyHolder.getInstance();
    }

    /**
     * Sends the request through the legacy Retrofit service; its raw result reaches the sender's
     * INetworkResponse. GET values are URL-encoded here when the sender asks for it, so they go out
     * as given. The returned holder cancels the delivery of the result.
     */
    public CancelHolder volleyRequest(final ApiSender apiSender) {
        // The new holder is attached to the request info so that a later cancel by the caller is
        // seen by the response handlers through isCancelNetwork.
        CancelHolder networkRequest = new CancelHolder();
        ApiSender.ApiInfo info = apiSender.getApiInfo();
        info.setNetworkRequest(networkRequest);
        Map<String, String> params = info.getParams();
        // Encoding happens only for method 0 with urlEncoding set and non-null params. The encoded
        // result is copied into a new HashMap and only that map is passed to enQueue; the info's
        // own map reference is not replaced.
        if (info.getMethod() == 0 && info.isUrlEncoding() && params != null) {
            params = new HashMap<>(RequestUtils.getUTF8Encoding(params));
        }
        LegacyApiUtils.enQueue(info.getUrl(), params, apiSender);
        return networkRequest;
    }

    /**
     * The per-request headers of a new ApiSender. The common ones (user agent, Mo-Lab, ...) are
     * added to every request by ApiManager's header interceptor, so this starts empty.
     */
    public Map<String, String> getDefaultHttpClient() {
        return new HashMap<>();
    }

    /**
     * The shop's mobile API host, from the init response's domain info.
     */
    public String getDomainMapi() {
        return domainMapi;
    }

    public void setDomainMapi(String domainMapi) {
        this.domainMapi = domainMapi;
    }

    /**
     * The member APIs are served by the same mobile API host.
     */
    public String getDomainMember() {
        return domainMapi;
    }

    /**
     * True only for a non-null holder whose cancel flag is set; a null holder counts as not
     * cancelled.
     */
    public static boolean isCancelNetwork(final CancelHolder networkRequestHolder) {
        return (networkRequestHolder != null && networkRequestHolder.isCancel());
    }

    /**
     * Does nothing when no IApiResponse was given or the request was cancelled, so a cancelled
     * caller gets no error callback.
     */
    public static void sendError(final ApiSender apiSender) {
        if (apiSender.getListenerInfo().getApiResponse() != null
                && !isCancelNetwork(apiSender.getApiInfo().getNetworkRequest())) {
            apiSender.getListenerInfo().getApiResponse().onError(apiSender);
        }
    }

    /**
     * The context type decides the thread. An Activity context posts the callback to its UI
     * thread; any other context runs it on the calling thread, which for the API helpers is their
     * parsing worker.
     */
    public static void sendIApiResponseError(final ApiSender apiSender) {
        if (apiSender.getContext() instanceof Activity) {
            // UI쓰레드에서 콜백
            ((Activity) apiSender.getContext()).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    sendError(apiSender);
                }
            });
        } else {
            // 일반 쓰레드에서 콜백
            sendError(apiSender);
        }
    }

    /**
     * Mirrors sendIApiResponseError for the success path.
     */
    public static void sendIApiResponseSuccess(final ApiSender apiSender) {
        if (apiSender.getContext() instanceof Activity) {
            // UI쓰레드에서 콜백
            ((Activity) apiSender.getContext()).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    sendSuccess(apiSender);
                }
            });
        } else {
            // 일반 쓰레드에서 콜백
            sendSuccess(apiSender);
        }
    }

    /**
     * Cancellation is checked at delivery time, after the UI-thread hop, so a cancel set between
     * posting and running still suppresses the callback.
     */
    public static void sendSuccess(final ApiSender apiSender) {
        if (apiSender.getListenerInfo().getApiResponse() != null
                && !isCancelNetwork(apiSender.getApiInfo().getNetworkRequest())) {
            apiSender.getListenerInfo().getApiResponse().onSuccess(apiSender);
        }
    }

    // 네트워크 캔셀 시키는 유틸성 메서드
    public void cancelNetwork(final CancelHolder networkRequestHolder) {
        // Only sets the flag. The shown handlers check it before parsing, and sendSuccess and
        // sendError check it again before delivering.
        if (networkRequestHolder != null) {
            networkRequestHolder.setCancel(true);
        }
    }

    public ApiAffiliationBridge getAffiliateBridge() {
        return affiliateBridge;
    }

    /**
     * The home GNB (tab list) parsed from the GNB answer.
     */
    public GnbManager getGnbEnvironment() {
        return GnbManager.INSTANCE;
    }

    public ApiAttach getApiAttach() {
        return apiAttach;
    }

    public ApiCheckAppLoginInfo getApiCheckAppLoginInfo() {
        return apiCheckAppLoginInfo;
    }

    public ApiCounsel getApiCounsel() {
        return apiCounsel;
    }

    public ApiMobileEventWebPage getApiMobileEventWebPage() {
        return apiMobileEventWebPage;
    }

    public ApiNpBestList getApiNpBestList() {
        return apiNpBestList;
    }

    public ApiPaymentLog getApiPaymentLog() {
        return apiPaymentSuccessLog;
    }

    public ApiWpickList getApiWpickList() {
        return apiWpickList;
    }

    public AppInitInfo getAppInitInfo() {
        return appInitInfo;
    }

    public String getAppVersion() {
        return APP_VERSION;
    }

    public DataStorageManager getDataStorageManager() {
        return dataStorageManager;
    }

    public void setAppInitInfo(AppInitInfo appInitInfo) {
        this.appInitInfo = appInitInfo;
    }

    public void setAppVersion(String appVersion) {
        APP_VERSION = appVersion;
    }

    /**
     * Implemented by the API helpers to receive the raw network result before it is parsed.
     */
    public interface INetworkResponse {
        public void onError(ApiSender apiSender);

        public void onSuccess(ApiSender apiSender);
    }

    /**
     * Implemented by callers to receive the parsed result. The data sits in the ApiSender's data
     * info, and any failure status and message sit in its api info.
     */
    public interface IApiResponse {
        public void onError(ApiSender apiSender);

        public void onSuccess(ApiSender apiSender);
    }
}
