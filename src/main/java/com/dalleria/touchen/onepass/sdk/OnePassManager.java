/*
 * Android client front end that checks arguments, marks a process-wide busy flag and posts each
 * authentication, registration, token or capability request as a Message to operationHandler,
 * returning 1200 once it is queued. Results come back through the static ResponseToApp, which
 * clears the busy flag, looks up the PendingResponse for the transaction id and forwards the
 * result Bundle to that entry's Handler. The static setters copy configuration into PrefConfig,
 * BizConfig and logging before any instance is used. Token methods read or write local storage
 * through TokenReader and TokenWriter before queuing. Call setInitInfo and setResponseHandler
 * before the request methods, and release when finished, which clears shared state.
 */
package com.dalleria.touchen.onepass.sdk;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.priretec.fido.client.process.UAFFacetID;
import com.dalleria.common.logger.OPLoggerManager;
import com.dalleria.common.logger.OnePassLogger;
import com.dalleria.touchen.onepass.sdk.common.SdkInitializer;
import com.dalleria.touchen.onepass.sdk.common.QrParser;
import com.dalleria.touchen.onepass.sdk.common.TranIdGenerator;
import com.dalleria.touchen.onepass.sdk.common.DeviceIdStore;
import com.dalleria.touchen.onepass.sdk.context.AdditionalSPassResponseContext;
import com.dalleria.touchen.onepass.sdk.context.DeviceInfoUpdateContext;
import com.dalleria.touchen.onepass.sdk.error.QrParseException;
import com.dalleria.touchen.onepass.sdk.raonhttps.HttpRequester;
import com.dalleria.touchen.onepass.sdk.structs.AppInfo;
import com.dalleria.touchen.onepass.sdk.structs.QrData;
import com.dalleria.touchen.onepass.sdk.structs.StringResolver;
import com.dalleria.touchen.onepass.sdk.config.BizConfig;
import com.dalleria.touchen.onepass.sdk.config.PrefConfig;
import com.dalleria.touchen.onepass.sdk.token.TokenReader;
import com.dalleria.touchen.onepass.sdk.token.TokenWriter;

import java.util.HashMap;
import java.util.Map;

public class OnePassManager {
    private static final String TAG = "OnePassManager";
    /**
     * Static, so all instances share it: while it is true, sendRequest, sendOperation and
     * isSupportedDevice refuse new work. ResponseToApp, reset and both constructors set it back to
     * false, so creating a new instance also lifts the block left by an earlier one.
     */
    private static boolean busy;
    /**
     * pushHandler, pushType and pushContext are filled only by the static RegistrationPush, so
     * they keep the values of the latest registration call.
     */
    static Handler pushHandler;
    static int pushType = -1;
    static Context pushContext;
    private static boolean deviceIdForAppToApp = false;
    /**
     * Receives the HTTP reply of the static RegistrationPush. The instance method registrationPush
     * sends its reply to registrationHandler.
     */
    private static Handler pushReceiver = new PushHandler();
    /**
     * Maps a transaction id to the PendingResponse that ResponseToApp must notify. It is created
     * on first use by putPendingResponse and set to null by reset.
     */
    private static Map<String, Object> pendingResponses = null;
    /**
     * Most recently registered PendingResponse. takePendingResponse returns it whenever the map is
     * null, and ResponseToApp clears it after each response.
     */
    private static PendingResponse pendingResponse = null;
    private static boolean lightStatusBar = false;

    /**
     * Upper bound checked by saveTokenData before anything is written. A 239-byte payload passes,
     * while a 240-byte payload returns 6049 and leaves storage untouched.
     */
    private static final int MAX_TOKEN_BYTES = 239;
    int progressResId;
    Context context;
    Handler responseHandler = null;
    SdkWorker worker = null;
    String topsUrl;
    String clientId;
    String certHash;
    String userId;
    String verifyType = null;

    boolean plainDataVisible = false;
    String plainDataCharset = "UTF-8";
    /**
     * Set to true by getPlainData and getTransactionContent right after sendRequest returns,
     * whether or not the request was queued.
     */
    Boolean plainDataRequested = false;
    /**
     * Holds one or more byte arrays as given; both setPlainDataToCompare overloads store the
     * caller's arrays by reference.
     */
    byte[][] plainDataToCompare = null;
    String asmTranId = null;
    /**
     * Message.what codes for operationHandler. They separate the sendRequest, sendOperation and
     * isSupportedDevice paths, and each bundle carries the authenticator type under KEY_WHAT.
     */
    private final int MSG_REQUEST = 10000;
    private final int MSG_AUTH = 10001;
    private final int MSG_SUPPORTED = 10002;
    private final String KEY_WHAT = "WHAT";
    /**
     * Both handlers are created per instance with a reference to this, so queued messages are tied
     * to the manager that posted them.
     */
    private Handler registrationHandler = new RegistrationHandler(this);
    private Handler operationHandler = new OperationHandler(this);


    /**
     * Stores the context, clears the shared busy flag and records the app package name in
     * PrefConfig. responseHandler stays null here, so request methods return 6028 until
     * setResponseHandler is called.
     */
    public OnePassManager(Context context) {
        OnePassLogger.d(TAG, "OnePassManager", QrData.decode(""));
        this.context = context;
        setBusy(false);
        PrefConfig.setPackageName(this.context.getPackageName());
        OnePassLogger.d(TAG, "OnePassManager", StringResolver.resolve(""));
    }

    /**
     * Same setup as the one-argument constructor, plus the result handler and a progress resource
     * id of 0.
     */
    public OnePassManager(Context context, Handler responseHandler) {
        OnePassLogger.d(TAG, StringResolver.resolve(""), QrData.decode(""));
        this.context = context;
        this.responseHandler = responseHandler;
        progressResId = 0;
        setBusy(false);
        PrefConfig.setPackageName(this.context.getPackageName());
        OnePassLogger.d(TAG, StringResolver.resolve(""), QrData.decode(""));
    }

    private static void setBusy(boolean b) {
        OnePassLogger.d(TAG, StringResolver.resolve(""), QrData.decode(""));
        OnePassLogger.i(TAG, StringResolver.resolve(""), QrData.decode("")  + b);
        OnePassManager.busy = b;
        OnePassLogger.d(TAG, StringResolver.resolve(""), QrData.decode(""));
    }

    private static void setPrefCode(int code) {
        PrefConfig.setPrefCode(code);
    }

    private static void setPrefOption(int option) {
        OnePassLogger.d(TAG, StringResolver.resolve(""), QrData.decode(""));
        PrefConfig.setOption(option);
    }

    /**
     * Queues a request-type operation. If the busy flag is already set it returns 6073 and posts
     * nothing. Otherwise it sets the flag before posting, so a second call made before the handler
     * runs is refused. The 1200 return only means the message was posted, not that the operation
     * finished.
     */
    private int sendRequest(String txnUuid, int requestType, int authenticatorType) {
        OnePassLogger.d(TAG, StringResolver.resolve(""), QrData.decode(""));
        DeviceIdStore.trace(StringResolver.resolve(""));
        DeviceIdStore.trace(QrData.decode(""));

        if (isBusy()) {
            OnePassLogger.e(TAG, StringResolver.resolve(""), QrData.decode(""));
            OnePassLogger.d(TAG, StringResolver.resolve(""), QrData.decode(""));
            return 6073;
        }

        // The flag must be set here, before sendMessage, and not in the handler, or two calls on
        // the same thread could both get through the check.
        setBusy(true);

        Bundle txnData = new Bundle();
        txnData.putString(StringResolver.resolve(""), txnUuid);
        txnData.putInt(QrData.decode(""), requestType);
        txnData.putInt(KEY_WHAT, authenticatorType);

        // obtainMessage on operationHandler sets that handler as the message target and reuses a
        // pooled Message.
        Message msg = operationHandler.obtainMessage();
        msg.what = MSG_REQUEST;
        msg.setData(txnData);

        operationHandler.sendMessage(msg);

        OnePassLogger.d(TAG, StringResolver.resolve(""), QrData.decode(""));
        return 1200;
    }

    /**
     * Same busy check and queuing as sendRequest, but posts MSG_AUTH with the business path, the
     * parameter string under "tranData", the sign value and an optional nested token Bundle. The
     * token methods pass a freshly generated transaction id in the bizPath slot.
     */
    private int sendOperation(String bizPath, String param, String siginVal, Bundle token, int authenticatorType) {
        OnePassLogger.d(TAG, QrData.decode(""), StringResolver.resolve(""));
        OnePassLogger.i(TAG, QrData.decode(""), StringResolver.resolve("") + bizPath);
        OnePassLogger.i(TAG, QrData.decode(""), StringResolver.resolve("") + param);
        OnePassLogger.i(TAG, QrData.decode(""), StringResolver.resolve("") + siginVal);
        OnePassLogger.i(TAG, QrData.decode(""), StringResolver.resolve("") + token);
        OnePassLogger.i(TAG, QrData.decode(""), StringResolver.resolve("") + authenticatorType);
        if (isBusy()) {
            OnePassLogger.e(TAG, QrData.decode(""), StringResolver.resolve(""));
            OnePassLogger.d(TAG, QrData.decode(""), StringResolver.resolve(""));
            return 6073;
        }

        setBusy(true);

        Bundle txnData = new Bundle();
        txnData.putString(QrData.decode(""), bizPath);
        txnData.putString("tranData", param);
        txnData.putString(StringResolver.resolve(""), siginVal);
        txnData.putBundle(QrData.decode(""), token);
        txnData.putInt(KEY_WHAT, authenticatorType);

        Message msg = operationHandler.obtainMessage();
        msg.what = MSG_AUTH;
        msg.setData(txnData);

        operationHandler.sendMessage(msg);

        OnePassLogger.d(TAG, StringResolver.resolve(""), QrData.decode(""));
        return 1200;
    }

    /**
     * Registers where a later result should go. The key is userData, or a new TranIdGenerator id
     * when userData is null or empty. The entry captures the current responseHandler and uses
     * requestType as the message what. A key that is already present is replaced because
     * HashMap.put overwrites.
     */
    private String putPendingResponse(int requestType, String userData) {
        OnePassLogger.d(TAG, StringResolver.resolve(""), QrData.decode(""));
        OnePassLogger.i(TAG, StringResolver.resolve(""), QrData.decode("") + requestType);

        if (pendingResponses == null) {
            pendingResponses = new HashMap<String, Object>();
        }

        String txnUuid = userData;
        if (txnUuid == null || txnUuid.isEmpty()) {
            txnUuid = new TranIdGenerator().generate();
        }

        OnePassLogger.i(TAG, StringResolver.resolve(""), QrData.decode("") + txnUuid);

        PendingResponse pendingResponse = new PendingResponse(this.responseHandler, requestType);
        pendingResponses.put(txnUuid, pendingResponse);
        // Also kept in the static fallback so that ResponseToApp can still deliver a result if the
        // map is set to null before the response arrives.
        this.pendingResponse = pendingResponse;

        OnePassLogger.d(TAG, StringResolver.resolve(""), QrData.decode(""));
        return txnUuid;
    }

    /**
     * With no map it returns the static fallback whatever txnUuid is, and it may return null. With
     * a map it returns the entry for txnUuid, or null if absent, and removes the entry only when
     * removeIt is true.
     */
    private static PendingResponse takePendingResponse(String txnUuid, boolean removeIt) {
        OnePassLogger.d(TAG, StringResolver.resolve(""), QrData.decode(""));

        if (pendingResponses == null) {
            OnePassLogger.w(TAG, StringResolver.resolve(""), QrData.decode(""));
            OnePassLogger.d(TAG, StringResolver.resolve(""), QrData.decode(""));
            return pendingResponse;
        }

        PendingResponse pendingResponse = (PendingResponse) pendingResponses.get(txnUuid);
        if (removeIt) {
            pendingResponses.remove(txnUuid);
        }

        OnePassLogger.d(TAG, StringResolver.resolve(""), QrData.decode(""));
        return pendingResponse;
    }

    public static final String BIZ_REG_1 = "";
    public static final String BIZ_DREG_2 = "";
    public static final String BIZ_AUTH_3 = "";
    public static final String BIZ_CHANGE_4 = "";
    public static final String BIZ_REGCONFIRM_5 = "";
    public static final String BIZ_REREG_6 = "";
    public static final String BIZ_SIMPLE_AUTH_7 = "";

    public static final String RESULT_HTTP_OK = "";

    public static final String RESULT_TRANID = "";
    // Result Parameter : error Code
    public static final String RESULT_CODE = "resultCode";

    // Result Parameter : Result Message
    public static final String RESULT_MSG = "resultMsg";

    public static final String RESULT_SECURETOKEN = "securetoken";

    public static final String RESULT_LOCKSTATUS = "lockStatus";
    public static final String RESULT_ASMPROCESSSTATUS = "asmprocessstatus";
    public static final String RESULT_LOCKDT = "lockDt";
    public static final String RESULT_ALLOWEDCOUNT = "allowedaaidcount";
    public static final String RESULT_SUPPORTEDAAIDS = "supportedaaids";
    public static final String RESULT_ISSUPPORTEDDEVICE = "issupporteddevice";

    public static final String RESULT_CERT_PEM = "";
    public static final String RESULT_CERT_DER = "";

    public static final String RESULT_PLAINDATA = "plainData";
    public static final String RESULT_RVALUE = "RValue";
    public static final String RESULT_TRANSACTIONCONTENT = "transactionContent";

    public static final String RESULT_SESSIONKEY = "sessionKey";

    public static final String RESULT_PDFSIGNEDDATA = "PDFSignedData";

    public static final String RESULT_P7SIGNEDDATA = "p7SignedData";
    public static final String RESULT_P7SIGNEDDATALIST = "p7SignedDataList";
    public static final String RESULT_PDFSIGNEDDATALIST = "PDFSignedDataList";
    public static final String RESULT_PLAINDATALIST = "plainDataList";

    public static final String RESULT_MULTISIGNDATA = "multiSignData";
    public static final String RESULT_MULTISIGNEDDATA_SIGNREQID = "signReqId";
    public static final String RESULT_MULTISIGNEDDATA_SIGNTYPE = "signType";
    public static final String RESULT_MULTISIGNEDDATA_SIGNEDDATA = "signedData";

    public static final String RESULT_LOCALFAILTYPE = "localFailType";
    public static final String RESULT_LOCALFAILCNT = "localFailCnt";
    public static final String RESULT_LOCALFAILLOCKTIME = "localFailLockTime";
    public static final String RESULT_LOCALFAILALLOWCNT = "localFailAllowCnt";
    public static final String RESULT_LIMITTARGET = "limitTarget";


    public static final String RESULT_JWT = "JsonWebToken";

    /**
     * Same value that the queuing methods return on success and that saveTokenData compares
     * against the TokenWriter write result.
     */
    public static final short RESULT_OK = 1200;

    public static final String AUTHENTICATOR_FINGERPRINT = "Fingerprint";
    public static final String AUTHENTICATOR_IRIS = "Iris";

    public static final int BACKGROUND_DEFAULT = 0;
    public static final int BACKGROUND_TRANSPARENT = -1;
    public static final int BACKGROUND_TRANSLUCENT = -2;


    public static final String APPEND_RESULT_CODE = "APPENDRESULT";
    public static final String APPEND_RESULT_MSG = "APPENDMESSAGE";

    public static final int ASM_STATUS_AUTH_START = 1;        // 인증(Sign) 시작
    public static final int ASM_STATUS_AUTH_SUCCESS = 2;      // 인증(Sign) 성공
    public static final int ASM_STATUS_AUTH_FAIL = 3;         // 인증(Sign) 실패
    public static final int ASM_STATUS_REG_START = 4;         // 등록(Enroll) 시작
    public static final int ASM_STATUS_REG_SUCCESS = 5;       // 등록(Enroll) 성공
    public static final int ASM_STATUS_REG_FAIL = 6;          // 등록(Enroll) 실패

    /**
     * Passes the given app name and code to AdditionalSPassResponseContext as its app id and
     * certificate hash, without checking them.
     */
    public static void setInfoSamsungPass(String appName, String appCode) {
        OnePassLogger.d(TAG, StringResolver.resolve(""), QrData.decode(""));
        OnePassLogger.i(TAG, StringResolver.resolve(""), QrData.decode("") + appName);
        OnePassLogger.i(TAG, StringResolver.resolve(""), QrData.decode("") + appCode);
        AdditionalSPassResponseContext.setAppId(appName);
        AdditionalSPassResponseContext.setAppCertHash(appCode);
        OnePassLogger.d(TAG, StringResolver.resolve(""), QrData.decode(""));
    }

    /**
     * Stores a process-wide flag that GetDeviceIDForAppToApp returns; it is not read anywhere else
     * in this class.
     */
    public static void SetDeviceIDForAppToApp(boolean enable) {
        deviceIdForAppToApp = enable;
    }

    public static boolean GetDeviceIDForAppToApp() {
        return deviceIdForAppToApp;
    }

    public static void setOneTouch(boolean enable) {
        PrefConfig.setOneTouch(enable);
    }

    public static void EnableCollectingUICCID(boolean enable) {
        OnePassLogger.d(TAG, StringResolver.resolve(""), QrData.decode(""));
        OnePassLogger.i(TAG, StringResolver.resolve(""), QrData.decode("") + enable);
        PrefConfig.setCollectingUiccId(enable);
        OnePassLogger.d(TAG, StringResolver.resolve(""), QrData.decode(""));
    }

    public static void EnableCollectingPersonalInfo(boolean enable) {
        OnePassLogger.d(TAG, QrData.decode(""), StringResolver.resolve(""));
        OnePassLogger.i(TAG, QrData.decode(""), StringResolver.resolve("") + enable);
        PrefConfig.setCollectingPersonalInfo(enable);
        OnePassLogger.d(TAG, QrData.decode(""), StringResolver.resolve(""));
    }

    public static String GetDeviceID(Context context) {
        OnePassLogger.d(TAG, QrData.decode(""), StringResolver.resolve(""));
        return PrefConfig.getDeviceId(context);
    }

    public static void SetDeviceID(String deviceId, Context context) {
        OnePassLogger.d(TAG, StringResolver.resolve(""), QrData.decode(""));
        OnePassLogger.i(TAG, StringResolver.resolve(""), QrData.decode("") + deviceId);
        DeviceIdStore.saveDeviceId(deviceId, context);
        OnePassLogger.d(TAG, StringResolver.resolve(""), QrData.decode(""));
    }

    /**
     * Returns the facet id computed by UAFFacetID. If that call throws, the stack trace is printed
     * and null is returned.
     */
    public static String GetAppID(Context context) {
        OnePassLogger.d(TAG, StringResolver.resolve(""), QrData.decode(""));

        String appID = null;
        try {
            appID = UAFFacetID.getFacetId(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return appID;
    }

    public static void SetFont(Typeface textFont, Typeface numberFont) {
        OnePassLogger.d(TAG, QrData.decode(""), StringResolver.resolve(""));
        PrefConfig.setTextFont(textFont);
        PrefConfig.setNumberFont(numberFont);
    }

    /**
     * Both values go to PrefConfig unchanged and take effect only for connections opened
     * afterwards by code that reads them.
     */
    public static void SetHttpConnectionTimeout(int socketTimeout, int connectionTimeout) {
        PrefConfig.setSocketTimeout(socketTimeout);
        PrefConfig.setConnectionTimeout(connectionTimeout);
    }

    public static void SetCheckSelfPermission(boolean enable) {
        OnePassLogger.d(TAG, QrData.decode(""), StringResolver.resolve(""));
        OnePassLogger.i(TAG, QrData.decode(""), StringResolver.resolve("") + enable);
        BizConfig.setCheckSelfPermission(enable);
        OnePassLogger.d(TAG, QrData.decode(""), StringResolver.resolve(""));
    }

    public static void SetPushID(String pushId) {
        PrefConfig.setPushId(pushId);
    }


    /**
     * Static device registration. It saves the context, handler and type in static fields, builds
     * the device-info JSON with the push id and posts it to topsUrl followed by the device biz
     * path from BizConfig. The path is appended as-is, so topsUrl must be the base address without
     * that path. Nothing is sent if the JSON is null or empty.
     */
    public static void RegistrationPush(String pushId, Context context, Handler handler, int type, String topsUrl) {
        OnePassLogger.d(TAG, StringResolver.resolve(""), QrData.decode(""));
        OnePassLogger.i(TAG, StringResolver.resolve(""), QrData.decode("") + pushId);
        OnePassLogger.i(TAG, StringResolver.resolve(""), QrData.decode("") + type);
        OnePassLogger.i(TAG, StringResolver.resolve(""), QrData.decode("") + topsUrl);
        pushContext = context;
        pushHandler = handler;
        pushType = type;

        DeviceInfoUpdateContext dc = new DeviceInfoUpdateContext();
        dc.init(context);
        dc.setPushId(pushId);
        String dl_json = dc.toJSON();
        if (dl_json != null && !dl_json.isEmpty()) {
            HttpRequester.post(context, topsUrl + BizConfig.getDeviceBizRequestPath(), "bizRegPush", dl_json, pushReceiver);
        }
        OnePassLogger.d(TAG, StringResolver.resolve(""), QrData.decode(""));
    }

    /**
     * Reuses RegistrationPush with an empty push id, so the device info is sent without a push
     * identifier.
     */
    public static void UpdateDeviceInfo(Context context, Handler handler, int type, String topsUrl) {
        OnePassLogger.d(TAG, StringResolver.resolve(""), QrData.decode(""));
        RegistrationPush("", context, handler, type, topsUrl);
        OnePassLogger.d(TAG, StringResolver.resolve(""), QrData.decode(""));
    }

    /**
     * Return path for queued work; rvalue is the transaction id used as the map key. The busy flag
     * and TcId are cleared first, so a new request can start even when no receiver is found. The
     * matching entry is removed and the static fallback cleared. If there is no entry, the result
     * bundle is dropped with only a warning.
     */
    public static void ResponseToApp(String rvalue, Bundle bundle) {
        OnePassLogger.d(TAG, StringResolver.resolve(""), QrData.decode(""));
        OnePassLogger.i(TAG, StringResolver.resolve(""), QrData.decode("") + rvalue);
        OnePassLogger.i(TAG, StringResolver.resolve(""), QrData.decode("") + bundle);

        PrefConfig.setTcId((String) null);
        setBusy(false);

        PendingResponse pendingResponse = takePendingResponse(rvalue, true);
        OnePassManager.pendingResponse = null;

        if (pendingResponse == null) {
            OnePassLogger.w(TAG, StringResolver.resolve(""), QrData.decode(""));

            OnePassLogger.d(TAG, StringResolver.resolve(""), QrData.decode(""));
            return;
        }

        // The receiver is the handler captured when the entry was registered, not the instance's
        // current responseHandler. The message what is the request type stored then, for example a
        // positive status value passed to setCheckASMProcessStatus.
        Handler handler = pendingResponse.handler;
        Message msg = handler.obtainMessage();
        Bundle data = bundle;
        msg.setData(data);
        msg.what = pendingResponse.what;
        handler.sendMessage(msg);

        DeviceIdStore.markResponse(StringResolver.resolve(""));
        OnePassLogger.d(TAG, QrData.decode(""), StringResolver.resolve(""));
    }

    public static void SetVerifyHostName(String hostnames) {
        BizConfig.setVerifyHostName(hostnames);
    }

    public static void SetWriteableLog(boolean b) {
        OnePassLogger.d(TAG, StringResolver.resolve(""), QrData.decode(""));
        OPLoggerManager.SetIsWritableLog(b);
        OnePassLogger.d(TAG, StringResolver.resolve(""), QrData.decode(""));
    }

    /**
     * Turns file logging on or off like the one-argument form and also stores the log path in
     * BizConfig.
     */
    public static void SetWriteableLog(boolean b, String path) {
        OnePassLogger.d(TAG, StringResolver.resolve(""), QrData.decode(""));
        OPLoggerManager.SetIsWritableLog(b);
        BizConfig.setLogPath(path);
        OnePassLogger.d(TAG, StringResolver.resolve(""), QrData.decode(""));
    }

    /**
     * The certificate bytes go to PrefConfig unchanged.
     */
    public static void SetCACertificate(byte[] strCaCerts) {
        PrefConfig.setCaCertificate(strCaCerts);
    }

    @Deprecated
    public static void SetVerifyServerCertChain(boolean val) {
    }

    @Deprecated
    public static void SetVerifyServerCertChain(boolean val, byte[] strCaCerts) {
    }

    public static void SetUAFRequestPath(String path) {
        BizConfig.setUafRequestPath(path);
    }

    public static void SetUAFResponsePath(String path) {
        BizConfig.setUafResponsePath(path);
    }

    public static void SetBizRequestPath(String path) {
        BizConfig.setBizRequestPath(path);
    }

    public static void SetDeviceBizRequestPath(String path) {
        BizConfig.setDeviceBizRequestPath(path);
    }

    public static void SetTokenRequestPath(String path) {
        BizConfig.setTokenRequestPath(path);
    }


    /**
     * Process-level setup run in a fixed order: static SdkInitializer preparation, then
     * DeviceIdStore initialize and refresh, then an instance that loads settings and resources.
     * reset later clears both SdkInitializer and DeviceIdStore, so this must run again after
     * release before they are used.
     */
    public static void PrepareInit(Context context) {
        OnePassLogger.d(TAG, QrData.decode(""), StringResolver.resolve(""));

        SdkInitializer.prepare(context);
        DeviceIdStore.initialize(context);
        DeviceIdStore.refresh(context);

        SdkInitializer initializer = new SdkInitializer(context);
        initializer.loadSettings();
        initializer.loadResources();
        OnePassLogger.d(TAG, QrData.decode(""), StringResolver.resolve(""));
    }

    /**
     * The allow list is handed to PrefConfig as given, and null is passed through unchecked.
     */
    public static void SetLocalAAIDAllowList(String[] aaidVector) {
        OnePassLogger.d(TAG, StringResolver.resolve(""), QrData.decode(""));
        PrefConfig.setLocalAaidAllowList(aaidVector);
    }

    public static void SetPopupTitle(String title) {
        OnePassLogger.i(TAG, QrData.decode(""), StringResolver.resolve("") + title);
        PrefConfig.setPopupTitle(title);
    }

    public static void SetPopupTheme(int Theme) {
        PrefConfig.setPopupTheme(Theme);
    }

    /**
     * Returns the string constant declared in the method body.
     */
    public static String GetVersion() {
        String APISVERSION = "";
        return APISVERSION;
    }

    public static void EnableCancelPopup(boolean enable) {
        OnePassLogger.d(TAG, QrData.decode(""), StringResolver.resolve(""));
        OnePassLogger.i(TAG, QrData.decode(""), StringResolver.resolve("") + enable);
        BizConfig.setCancelPopupEnabled(enable);
        OnePassLogger.d(TAG, QrData.decode(""), StringResolver.resolve(""));
    }

    public static void EnableBackKey(boolean enable) {
        OnePassLogger.d(TAG, QrData.decode(""), StringResolver.resolve(""));
        OnePassLogger.i(TAG, QrData.decode(""), StringResolver.resolve("") + enable);
        BizConfig.setBackKeyEnabled(enable);
        OnePassLogger.d(TAG, QrData.decode(""), StringResolver.resolve(""));
    }

    /**
     * Stored in a static field that GetLightStatusBar returns; no other method in this class reads
     * it.
     */
    public static void SetLightStatusBar(boolean enable) {
        OnePassLogger.d(TAG, QrData.decode(""), StringResolver.resolve(""));
        OnePassLogger.i(TAG, QrData.decode(""), StringResolver.resolve("") + enable);
        lightStatusBar = enable;
        OnePassLogger.d(TAG, QrData.decode(""), StringResolver.resolve(""));
    }

    public static boolean GetLightStatusBar() {
        return lightStatusBar;
    }


    /**
     * Instance version of RegistrationPush. It posts to BizConfig's full device request URL
     * instead of topsUrl and delivers the reply to this instance's registrationHandler. The push
     * type is written to the shared static field.
     */
    public void registrationPush(String pushId, int type) {
        OnePassLogger.d(TAG, StringResolver.resolve(""), QrData.decode(""));
        OnePassLogger.i(TAG, StringResolver.resolve(""), QrData.decode("") + pushId);
        OnePassLogger.i(TAG, StringResolver.resolve(""), QrData.decode("") + type);
        this.pushType = type;

        DeviceInfoUpdateContext dc = new DeviceInfoUpdateContext();
        dc.init(context);
        dc.setPushId(pushId);
        String dl_json = dc.toJSON();
        if (dl_json != null && !dl_json.isEmpty()) {
            HttpRequester.post(context, BizConfig.getDeviceBizRequestUrl(), "bizRegPush", dl_json, this.registrationHandler);
        }

        OnePassLogger.d(TAG, StringResolver.resolve(""), QrData.decode(""));
    }

    /**
     * Sends device info with an empty push id through registrationPush.
     */
    public void updateDeviceInfo(int type) {
        OnePassLogger.d(TAG, QrData.decode(""), StringResolver.resolve(""));
        OnePassLogger.i(TAG, QrData.decode(""), StringResolver.resolve("") + type);
        this.registrationPush("", type);
        OnePassLogger.d(TAG, QrData.decode(""), StringResolver.resolve(""));
    }

    /**
     * Each call creates a new generator and returns a new id; nothing is stored or registered.
     */
    public String getServiceTranId() {
        OnePassLogger.d(TAG, StringResolver.resolve(""), QrData.decode(""));

        TranIdGenerator generator = new TranIdGenerator();

        OnePassLogger.d(TAG, StringResolver.resolve(""), QrData.decode(""));
        return generator.generate(); // txn_uuid
    }

    /**
     * Overload that stores an empty user id.
     */
    public void setInitInfo(String topsUrl, String clientId, String certHash) {
        this.storeInitInfo(topsUrl, clientId, certHash, "");
    }

    public void setInitInfo(String topsUrl, String clientId, String certHash, String userId) {
        this.storeInitInfo(topsUrl, clientId, certHash, userId);
    }

    /**
     * topsUrl and userId are kept only on this instance, while clientId and certHash are also
     * copied into PrefConfig, where every other user of PrefConfig sees them.
     */
    private void storeInitInfo(String topsUrl, String clientId, String certHash, String userId) {
        OnePassLogger.d(TAG, StringResolver.resolve(""), QrData.decode(""));
        OnePassLogger.i(TAG, StringResolver.resolve(""), QrData.decode("") + topsUrl);
        OnePassLogger.i(TAG, StringResolver.resolve(""), QrData.decode("") + clientId);
        OnePassLogger.i(TAG, StringResolver.resolve(""), QrData.decode("") + certHash);
        OnePassLogger.i(TAG, StringResolver.resolve(""), QrData.decode("") + userId);
        this.topsUrl = topsUrl;
        this.clientId = clientId;
        this.certHash = certHash;
        this.userId = userId;

        PrefConfig.setClientId(this.clientId);
        PrefConfig.setCertHash(this.certHash);

        OnePassLogger.d(TAG, StringResolver.resolve(""), QrData.decode(""));
    }

    /**
     * Request, requestByQR, requestByPush, getPlainData and getTransactionContent all return 6028
     * while this is null.
     */
    public void setResponseHandler(Handler responseHandler) {
        this.responseHandler = responseHandler;
    }

    public void setProgressResID(int resId) {
        OnePassLogger.i(TAG, StringResolver.resolve(""), QrData.decode("") + resId);
        this.progressResId = resId;
    }


    public void setUserID(String userId) {
        this.userId = userId;
    }

    public void setVerifyType(String verType) { this.verifyType = verType; }

    /**
     * requestByQR and requestByPush overwrite this value with the address from the QR data or push
     * bundle.
     */
    public void setTopsUrl(String topsUrl) {
        this.topsUrl = topsUrl;
    }

    /**
     * charset replaces the default "UTF-8" as given, including null.
     */
    public void setPlainDataVisible(boolean visible, String charset) {
        OnePassLogger.d(TAG, QrData.decode(""), StringResolver.resolve(""));
        OnePassLogger.i(TAG, QrData.decode(""), StringResolver.resolve("") + visible);
        OnePassLogger.i(TAG, QrData.decode(""), StringResolver.resolve("") + charset);
        this.plainDataVisible = visible;
        this.plainDataCharset = charset;

        OnePassLogger.d(TAG, QrData.decode(""), StringResolver.resolve(""));
    }

    /**
     * Wraps the single array in a one-element list, so the field always has the same shape as in
     * the list overload.
     */
    public void setPlainDataToCompare(byte[] plainData) {
        plainDataToCompare = new byte[1][];
        plainDataToCompare[0] = plainData;
    }

    public void setPlainDataToCompare(byte[][] plainDataList) {
        plainDataToCompare = plainDataList;
    }

    /**
     * Only calls reset. After release the instance has no context or response handler, and shared
     * state such as the pending responses is gone for every instance.
     */
    public void release() {
        OnePassLogger.d(TAG, "release", QrData.decode(""));
        reset();
        OnePassLogger.d(TAG, "release", StringResolver.resolve(""));
    }

    /**
     * Clears the busy flag, the handlers, the worker and the pending responses.
     */
    private void reset() {
        OnePassLogger.d(TAG, StringResolver.resolve(""), QrData.decode(""));
        // Clearing context and responseHandler makes the handler-checked request methods return
        // 6028 until setResponseHandler is called. The token methods then pass a null context to
        // TokenReader and TokenWriter.
        setBusy(false);
        this.context = null;
        this.responseHandler = null;
        if (this.worker != null) {
            this.worker.release();
            this.worker = null;
        }
        PrefConfig.setRequestAaids((String[]) null);
        PrefConfig.setAppInfo((AppInfo) null);

        SdkInitializer.clear();
        DeviceIdStore.clear();

        // The shared map is dropped, so results for transactions still in flight fall back to the
        // static pendingResponse in takePendingResponse.
        if (pendingResponses != null) {
            if (pendingResponses.size() <= 0) {
                pendingResponses.clear();
            }

            pendingResponses = null;
        }
        OnePassLogger.d(TAG, StringResolver.resolve(""), QrData.decode(""));
    }

    /**
     * Reads the static flag, so the answer reflects work queued by any instance.
     */
    private static boolean isBusy() {
        OnePassLogger.d(TAG, QrData.decode(""), StringResolver.resolve(""));
        OnePassLogger.i(TAG, QrData.decode(""), StringResolver.resolve("") + busy);
        OnePassLogger.d(TAG, QrData.decode(""), StringResolver.resolve(""));
        return busy;
    }

    /**
     * Arguments are checked before the busy flag. A null or empty AAID array, or a negative
     * authenticator type, returns 6028 without marking busy. Otherwise it queues MSG_SUPPORTED
     * with the AAID array and returns 1200 or 6073 like sendRequest.
     */
    public int isSupportedDevice(String[] inAAIDS, int authenticatorType) {
        OnePassLogger.d(TAG, QrData.decode(""), StringResolver.resolve(""));
        if (inAAIDS == null || inAAIDS.length <= 0 || authenticatorType < 0) {
            OnePassLogger.e(TAG, QrData.decode(""), StringResolver.resolve(""));
            OnePassLogger.d(TAG, QrData.decode(""), StringResolver.resolve(""));
            return 6028;
        }

        if (isBusy()) {
            OnePassLogger.d(TAG, QrData.decode(""), StringResolver.resolve(""));
            return 6073;
        }

        setBusy(true);

        Bundle txnData = new Bundle();
        txnData.putStringArray(QrData.decode(""), inAAIDS);
        txnData.putInt(KEY_WHAT, authenticatorType);

        Message msg = operationHandler.obtainMessage();
        msg.what = MSG_SUPPORTED;
        msg.setData(txnData);

        operationHandler.sendMessage(msg);

        OnePassLogger.d(TAG, StringResolver.resolve(""), QrData.decode(""));
        return 1200;
    }

    /**
     * A positive status registers a PendingResponse under a newly generated id, kept in asmTranId,
     * whose message what is that status value. For example, 1 creates an entry with what equal to
     * 1. A value of 0 or less only clears asmTranId and leaves any earlier entry in the map.
     */
    public void setCheckASMProcessStatus(int asmProcessStatus) {
        OnePassLogger.d(TAG, StringResolver.resolve(""), QrData.decode(""));
        OnePassLogger.i(TAG, StringResolver.resolve(""), QrData.decode("") + asmProcessStatus);
        if (asmProcessStatus > 0) {
            asmTranId = putPendingResponse(asmProcessStatus, null);
        } else {
            asmTranId = null;
        }
        OnePassLogger.d(TAG, StringResolver.resolve(""), QrData.decode(""));
    }

    /**
     * registration, deregistration and authentication forward the same way: empty sign value, no
     * token bundle. The operation kind is carried only by bizPath and param.
     */
    public int registration(String bizPath, String param, int authenticatorType) {
        OnePassLogger.d(TAG, StringResolver.resolve(""), QrData.decode(""));
        OnePassLogger.d(TAG, StringResolver.resolve(""), QrData.decode(""));
        return sendOperation(bizPath, param, "", null, authenticatorType);
    }

    public int deregistration(String bizPath, String param, int authenticatorType) {
        OnePassLogger.d(TAG, StringResolver.resolve(""), QrData.decode(""));
        OnePassLogger.d(TAG, StringResolver.resolve(""), QrData.decode(""));
        return sendOperation(bizPath, param, "", null, authenticatorType);
    }

    public int authentication(String bizPath, String param, int authenticatorType) {
        OnePassLogger.d(TAG, QrData.decode(""), StringResolver.resolve(""));
        OnePassLogger.d(TAG, QrData.decode(""), StringResolver.resolve(""));
        return sendOperation(bizPath, param, "", null, authenticatorType);
    }

    /**
     * The local token for rvalue is deleted right away, before the busy check in sendOperation. A
     * 6073 return therefore still leaves the token removed. The queued bundle names the token
     * under "deletetoken".
     */
    public int deleteToken(String rvalue, int authenticatorType) {
        OnePassLogger.d(TAG, QrData.decode(""), StringResolver.resolve(""));
        if (rvalue == null || rvalue.isEmpty()) {
            OnePassLogger.e(TAG, QrData.decode(""), StringResolver.resolve(""));
            OnePassLogger.d(TAG, QrData.decode(""), StringResolver.resolve(""));
            return 6028;
        }

        TokenWriter tokenWriter = new TokenWriter(this.context);
        tokenWriter.delete(rvalue);

        String tranUUID = new TranIdGenerator().generate();
        OnePassLogger.i(TAG, QrData.decode(""), StringResolver.resolve("") + tranUUID);

        Bundle deleteTokenData = new Bundle();
        deleteTokenData.putString("deletetoken", rvalue);

        int cmdResult = sendOperation(tranUUID, "", "", deleteTokenData, authenticatorType);

        OnePassLogger.d(TAG, QrData.decode(""), StringResolver.resolve(""));
        return cmdResult;
    }

    /**
     * Returns tokenStatus for rvalue: 6041 when a non-empty token is stored, 6042 when none is.
     * Any exception while reading becomes 6039, and a null or empty rvalue returns 6028.
     */
    public int checkToken(String rvalue) {
        OnePassLogger.d(TAG, StringResolver.resolve(""), QrData.decode(""));
        OnePassLogger.i(TAG, StringResolver.resolve(""), QrData.decode("") + rvalue);
        int cmdResult;
        try {
            if (rvalue == null || rvalue.length() <= 0) {
                OnePassLogger.e(TAG, StringResolver.resolve(""), QrData.decode(""));
                OnePassLogger.d(TAG, StringResolver.resolve(""), QrData.decode(""));
                return 6028;
            }

            cmdResult = tokenStatus(rvalue);
        } catch (Exception ex) {
            cmdResult = 6039;
            OnePassLogger.e(TAG, StringResolver.resolve(""), QrData.decode("") + ex.getMessage());
        }
        OnePassLogger.d(TAG, StringResolver.resolve(""), QrData.decode(""));
        return cmdResult;
    }

    /**
     * An existing token is only logged; saving continues and overwrites it. The JWT is encoded
     * with TokenWriter.CHARSET. A null jwt or an encoding error throws inside the try and returns
     * 6039. The bytes are stored as content type 1, while saveTokenByteArray uses 2.
     */
    public int saveToken(String rvalue, String jwt, int authenticatorType) {
        OnePassLogger.d(TAG, QrData.decode(""), StringResolver.resolve(""));

        byte[] plainData;

        if (rvalue == null || rvalue.length() <= 0) {
            OnePassLogger.e(TAG, QrData.decode(""), StringResolver.resolve(""));
            OnePassLogger.d(TAG, QrData.decode(""), StringResolver.resolve(""));
            return 6028;
        }

        if (tokenStatus(rvalue) == 6041) {
            OnePassLogger.i(TAG, QrData.decode(""), StringResolver.resolve(""));
        }

        try {
            plainData = jwt.getBytes(TokenWriter.CHARSET);
        } catch (Exception ex) {
            OnePassLogger.e(TAG, QrData.decode(""), StringResolver.resolve("") + ex.getMessage());
            OnePassLogger.d(TAG, QrData.decode(""), StringResolver.resolve(""));
            return 6039;
        }

        OnePassLogger.d(TAG, QrData.decode(""), StringResolver.resolve(""));
        return saveTokenData(rvalue, plainData, 1, authenticatorType);
    }

    public int saveTokenByteArray(String rvalue, byte[] plainBytes, int authenticatorType) {
        return saveTokenData(rvalue, plainBytes, 2, authenticatorType);
    }

    /**
     * The steps run in order: validate rvalue, check the size limit, write locally, record the
     * content type, then queue. Because the write comes before the busy check in sendOperation, a
     * 6073 return leaves the new token stored. A non-1200 write result is returned as-is, and the
     * type is recorded only after a successful write.
     */
    private int saveTokenData(String rvalue, byte[] plainData, int tokenContentType, int authenticatorType) {
        OnePassLogger.d(TAG, StringResolver.resolve(""), QrData.decode(""));

        if (rvalue == null || rvalue.length() <= 0) {
            OnePassLogger.e(TAG, StringResolver.resolve(""), QrData.decode(""));
            OnePassLogger.d(TAG, StringResolver.resolve(""), QrData.decode(""));
            return 6028;
        }

        if (tokenStatus(rvalue) == 6041) {
            OnePassLogger.i(TAG, StringResolver.resolve(""), QrData.decode(""));
        }

        if (plainData.length > MAX_TOKEN_BYTES) {
            OnePassLogger.e(TAG, StringResolver.resolve(""), QrData.decode(""));
            OnePassLogger.e(TAG, StringResolver.resolve(""), QrData.decode("") + plainData.length);
            OnePassLogger.d(TAG, StringResolver.resolve(""), QrData.decode(""));
            return 6049;
        }

        TokenWriter tokenWriter = new TokenWriter(this.context);
        int resultWrite = tokenWriter.write(rvalue, plainData);

        if (resultWrite != 1200) {
            OnePassLogger.e(TAG, StringResolver.resolve(""), QrData.decode("") + resultWrite);
            OnePassLogger.d(TAG, StringResolver.resolve(""), QrData.decode(""));
            return resultWrite;
        }

        String tranUUID = new TranIdGenerator().generate();
        OnePassLogger.i(TAG, StringResolver.resolve(""), QrData.decode("") + tranUUID);

        TokenWriter.setTokenType(rvalue, tokenContentType);

        int cmdResult = sendOperation(tranUUID, "", "", null, authenticatorType);

        OnePassLogger.d(TAG, StringResolver.resolve(""), QrData.decode(""));
        return cmdResult;
    }

    /**
     * getToken and getTokenByteArray differ only in the call type, 1 or 2, that requestToken
     * records for the token.
     */
    public int getToken(String rvalue, int authenticatorType) {
        OnePassLogger.d(TAG, StringResolver.resolve(""), QrData.decode(""));
        return requestToken(rvalue, 1, authenticatorType);
    }

    public int getTokenByteArray(String rvalue, int authenticatorType) {
        OnePassLogger.d(TAG, StringResolver.resolve(""), QrData.decode(""));
        return requestToken(rvalue, 2, authenticatorType);
    }

    /**
     * Returns 6042 without queuing when nothing is stored for rvalue. Otherwise it records
     * callType as the token type and queues an operation under a new transaction id. The recorded
     * type stays changed even if queuing is refused as busy.
     */
    private int requestToken(String rvalue, int callType, int authenticatorType) {
        OnePassLogger.d(TAG, QrData.decode(""), StringResolver.resolve(""));
        OnePassLogger.i(TAG, QrData.decode(""), StringResolver.resolve("") + rvalue);
        OnePassLogger.i(TAG, QrData.decode(""), StringResolver.resolve("") + callType);
        OnePassLogger.i(TAG, QrData.decode(""), StringResolver.resolve("") + authenticatorType);
        if (rvalue == null || rvalue.length() <= 0) {
            OnePassLogger.e(TAG, QrData.decode(""), StringResolver.resolve(""));
            OnePassLogger.d(TAG, QrData.decode(""), StringResolver.resolve(""));
            return 6028;
        }

        int tokenStat = tokenStatus(rvalue);
        if (tokenStat == 6042) {
            OnePassLogger.e(TAG, QrData.decode(""), StringResolver.resolve(""));
            OnePassLogger.d(TAG, QrData.decode(""), StringResolver.resolve(""));
            return 6042;
        }

        String tranUUID = new TranIdGenerator().generate();
        OnePassLogger.i(TAG, QrData.decode(""), StringResolver.resolve("") + tranUUID);

        TokenWriter.setTokenType(rvalue, callType);

        int cmdResult = sendOperation(tranUUID, "", "", null, authenticatorType);

        OnePassLogger.d(TAG, QrData.decode(""), StringResolver.resolve(""));
        return cmdResult;
    }

    /**
     * Queues request type 9 with rvalue as the transaction id. Both rvalue and responseHandler
     * must be present, or 6028 is returned.
     */
    public int getTransactionContent(String rvalue, int authenticatorType) {
        OnePassLogger.d(TAG, QrData.decode(""), StringResolver.resolve(""));
        OnePassLogger.i(TAG, QrData.decode(""), StringResolver.resolve("") + authenticatorType);
        if (rvalue == null || rvalue.isEmpty()) {
            OnePassLogger.e(TAG, QrData.decode(""), StringResolver.resolve(""));
            OnePassLogger.d(TAG, QrData.decode(""), StringResolver.resolve(""));
            return 6028;
        }
        OnePassLogger.i(TAG, QrData.decode(""), StringResolver.resolve("") + rvalue);
        if (this.responseHandler == null) {
            OnePassLogger.e(TAG, QrData.decode(""), StringResolver.resolve(""));
            OnePassLogger.d(TAG, QrData.decode(""), StringResolver.resolve(""));
            return 6028;
        }

        int cmdResult = sendRequest(rvalue, 9, authenticatorType);
        // To indicate whether client request plain text data.
        this.plainDataRequested = true;
        OnePassLogger.d(TAG, QrData.decode(""), StringResolver.resolve(""));
        return cmdResult;
    }

    /**
     * Same as getTransactionContent but with request type 7.
     */
    public int getPlainData(String rvalue, int authenticatorType) {
        OnePassLogger.d(TAG, QrData.decode(""), StringResolver.resolve(""));
        if (rvalue == null || rvalue.isEmpty()) {
            OnePassLogger.e(TAG, QrData.decode(""), StringResolver.resolve(""));
            OnePassLogger.d(TAG, QrData.decode(""), StringResolver.resolve(""));
            return 6028;
        }

        if (this.responseHandler == null) {
            OnePassLogger.d(TAG, QrData.decode(""), StringResolver.resolve(""));
            OnePassLogger.d(TAG, QrData.decode(""), StringResolver.resolve(""));
            return 6028;
        }

        int cmdResult = sendRequest(rvalue, 7, authenticatorType);
        // To indicate whether client request plain text data.
        this.plainDataRequested = true;
        OnePassLogger.d(TAG, QrData.decode(""), StringResolver.resolve(""));
        return cmdResult;
    }

    /**
     * Existence check only: any non-empty string read for rvalue gives 6041, and a null or empty
     * read gives 6042. The token content is not inspected.
     */
    private int tokenStatus(String rvalue) {
        OnePassLogger.d(TAG, StringResolver.resolve(""), QrData.decode(""));
        OnePassLogger.i(TAG, StringResolver.resolve(""), QrData.decode("") + rvalue);

        int cmdResult;

        TokenReader checkRead = new TokenReader(this.context);
        String tokenStr = checkRead.read(rvalue);
        if (tokenStr == null || tokenStr.isEmpty() || tokenStr.length() <= 0) {
            cmdResult = 6042;
        } else {
            cmdResult = 6041;
        }

        OnePassLogger.d(TAG, StringResolver.resolve(""), QrData.decode(""));
        return cmdResult;
    }

    /**
     * The response URL is queued as the transaction id with request type -1, the same type used by
     * requestByQR and requestByPush.
     */
    public int request(final String sdkRespUrl, int authenticatorType) {
        OnePassLogger.d(TAG, StringResolver.resolve(""), QrData.decode(""));
        if (sdkRespUrl == null || sdkRespUrl.isEmpty()) {
            OnePassLogger.e(TAG, StringResolver.resolve(""), QrData.decode(""));
            OnePassLogger.d(TAG, StringResolver.resolve(""), QrData.decode(""));
            return 6028;
        }

        if (this.responseHandler == null) {
            OnePassLogger.e(TAG, StringResolver.resolve(""), QrData.decode(""));
            OnePassLogger.d(TAG, StringResolver.resolve(""), QrData.decode(""));
            return 6028;
        }

        int cmdResult = sendRequest(sdkRespUrl, -1, authenticatorType);

        OnePassLogger.d(TAG, StringResolver.resolve(""), QrData.decode(""));
        return cmdResult;
    }

    /**
     * The QR string is parsed first. On success topsUrl is replaced by the QR's address before the
     * busy check, so it changes even if 6073 is returned, and the QR's tranId is queued with type
     * -1. A parse failure returns the exception's own code and queues nothing.
     */
    @SuppressWarnings("Duplicates")
    public int requestByQR(String url, int authenticatorType) {
        OnePassLogger.d(TAG, StringResolver.resolve(""), QrData.decode(""));

        OnePassLogger.i(TAG, StringResolver.resolve(""), QrData.decode("") + authenticatorType);
        if (url == null || url.isEmpty()) {
            OnePassLogger.e(TAG, StringResolver.resolve(""), QrData.decode(""));
            OnePassLogger.d(TAG, StringResolver.resolve(""), QrData.decode(""));
            return 6028;
        }
        OnePassLogger.i(TAG, StringResolver.resolve(""), QrData.decode("") + url);
        if (this.responseHandler == null) {
            OnePassLogger.e(TAG, StringResolver.resolve(""), QrData.decode(""));
            OnePassLogger.d(TAG, StringResolver.resolve(""), QrData.decode(""));
            return 6028;
        }

        int resultCode;
        try {
            QrData qrData = QrParser.parse(url);   // QR 파싱
            this.topsUrl = qrData.topsUrl;
            resultCode = sendRequest(qrData.tranId, -1, authenticatorType);
        } catch (QrParseException ex) {
            OnePassLogger.e(TAG, StringResolver.resolve(""), QrData.decode("") + ex.getMessage());
            resultCode = ex.getCode();
        }

        OnePassLogger.d(TAG, StringResolver.resolve(""), QrData.decode(""));
        return resultCode;
    }

    /**
     * The transaction id and "topsUrl" are read from the push bundle; Bundle.getString gives null
     * for missing keys. Only the bundle itself is checked for null, not these values. topsUrl is
     * replaced before sendRequest runs its busy check.
     */
    @SuppressWarnings("Duplicates")
    public int requestByPush(Bundle bundle, int authenticatorType) {
        OnePassLogger.d(TAG, QrData.decode(""), StringResolver.resolve(""));
        if (bundle == null) {
            OnePassLogger.e(TAG, QrData.decode(""), StringResolver.resolve(""));
            OnePassLogger.d(TAG, QrData.decode(""), StringResolver.resolve(""));
            return 6028;
        }

        if (this.responseHandler == null) {
            OnePassLogger.e(TAG, QrData.decode(""), StringResolver.resolve(""));
            OnePassLogger.d(TAG, QrData.decode(""), StringResolver.resolve(""));
            return 6028;
        }

        String rvalue = bundle.getString("");
        this.topsUrl = bundle.getString("topsUrl");

        int resultCode = this.sendRequest(rvalue, -1, authenticatorType);

        OnePassLogger.d(TAG, QrData.decode(""), StringResolver.resolve(""));
        return resultCode;

    }

}
