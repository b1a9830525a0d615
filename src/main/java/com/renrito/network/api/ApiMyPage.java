/*
 * Issues the my-page related requests and returns a CancelHolder for each: the adult-certification
 * cookie reset, the my-page menu, the refund file upload and the claim file upload. Each request
 * goes through ApiWizard.volleyRequest with a request-type constant and the shared networkResponse
 * listener. The listener switches on that type to parse the JSON into Menu, CounselCommon or
 * ClaimUpload. It then reports either success or an error status to the caller's IApiResponse.
 * Transport errors first go through parseError, inherited from ApiReviewBase, before the caller is
 * told.
 */
package com.renrito.network.api;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.renrito.CancelHolder;
import com.renrito.network.ApiWizard;
import com.renrito.network.api.data.ApiReviewBase;
import com.renrito.network.api.data.info.ApiSender;
import com.renrito.network.api.data.mypage.ClaimUpload;
import com.renrito.network.api.data.mypage.CounselCommon;
import com.renrito.network.api.data.mypage.Menu;
import com.renrito.network.common.utils.GsonUtils;

import java.io.File;
import java.util.HashMap;

/**
 * <p>
 * <b>마이페이지관련 API 처리</b>
 * </p>
 */
public class ApiMyPage extends ApiReviewBase{

    /**
     * Relative path that is appended to ApiWizard's mapi domain to build the cookie reset URL.
     */
    private static final String API_ADULT_CERT_COOKIE = "app/util/reset_cookie/";                 // 19금 성인인증 쿠키관리 경로

    // 마이페이지 API REQUEST API 타입 구분
    private static final int API_TYPE_MY_PAGE = 0;                                               // 마이 페이지
    /**
     * The request-type constants are stored in each ApiSender and read back in
     * networkResponse.onSuccess to choose how the reply is parsed.
     */
    private static final int API_TYPE_ORDER_REFUND_FILE_UPLOAD = 1;                              // 주문내역 환불 - 파일 업로드
    private static final int API_TYPE_ADULT_CERT_COOKIE = 2;                                     // 19금 성인인증 쿠키관리
    private static final int API_TYPE_CLAIM_UPLOAD_FILE = 3;                                     // 클레임 관련 파일 업로드

    /**
     * Server status that the refund upload branch passes to the caller unchanged, together with
     * the server message, instead of collapsing it to 0.
     */
    public static final int API_STATUS_AUTHENTICATION_ERROR = 2001;    //  SNS 로그인 인증 제어
    // 에러 메시지 종류.
    public static final int ERROR_MSG_TYPE_TOAST = 0;

    // 클라임관련 API에러
    public static final int API_UNKNOW_ERROR = -1;
    public static final int API_UNKNOW_CANCEL = -2;

    public ApiMyPage() {

    }

    /**
     * <p>
     * <b>19금 성인인증 쿠키관리 API 호출</b>
     * </p>
     *
     * @param context   컨텍스트
     * @param key       성인인증 인증값
     * @return CancelHolder
     */
    public CancelHolder getAdultCertCookie(final Context context, final String key, final ApiWizard.IApiResponse apiResponse) {
        ApiWizard api = ApiWizard.getIntance();
        // The URL is the mapi domain followed by API_ADULT_CERT_COOKIE; the only parameters sent
        // are the defaults plus key.
        String url = ApiWizard.getIntance().getDomainMapi() + API_ADULT_CERT_COOKIE;

        @SuppressWarnings("unchecked")
        HashMap<String, String> params = new HashMap<String, String>();
        ApiCommon.setDefaultParams(params);

        params.put("key", key);

        // The reply to this request is not parsed: onSuccess reports success for
        // API_TYPE_ADULT_CERT_COOKIE as soon as the call is found not to be cancelled.
        ApiSender apiSender = new ApiSender(context, true, 1, url, params, api.getDefaultHttpClient(), API_TYPE_ADULT_CERT_COOKIE, apiResponse, networkResponse);
        CancelHolder request = api.volleyRequest(apiSender);
        return request;
    }

    /**
     * <p>
     * <b>마이 페이지 API요청</b>
     * </p>
     *
     * @param context				컨텍스트
     * @param dealQnaReadTime		딜문의 읽음 시간값
     * @param counselReadTime		1:1문의 읽음 시간값
     * @param pushReadTime			공지사항 및 혜택알림 읽음 시간값
     * @param apiResponse			API 응답 콜백
     * @return CancelHolder
     */
    public CancelHolder getMyPage(final Context context, final int dealQnaReadTime, final int counselReadTime, final int pushReadTime, final ApiWizard.IApiResponse apiResponse) {
        ApiWizard api = ApiWizard.getIntance();
        // The URL comes from the my-page section of the app init info; when that section has no
        // main entry or an empty API URL, the request goes out with an empty URL.
        String url = "";
        // API Version별 URL 재정의
        if (api.getAppInitInfo().getMypage().getMain() != null && !TextUtils.isEmpty(api.getAppInitInfo().getMypage().getMain().getApiUrl())) {
            url = api.getAppInitInfo().getMypage().getMain().getApiUrl();
        }

        @SuppressWarnings("unchecked")
        HashMap<String, String> params = new HashMap<String, String>();
        ApiCommon.setDefaultParams(params);
        // Both default parameter sets are added, the default set first and the old set second, so
        // a key present in both ends up with the old set's value.
        ApiCommon.setDefaultParamsOld(params);
        params.put("osVersion", Build.VERSION.RELEASE);                 // os 버전
        // Read times are sent only when positive; for example, a dealQnaReadTime of 0 is omitted,
        // while 1700 is sent as "1700".
        if (dealQnaReadTime > 0) {
            params.put("dealQnaReadTime", String.valueOf(dealQnaReadTime));
        }
        if (counselReadTime > 0) {
            params.put("counselReadTime", String.valueOf(counselReadTime));
        }
        if (pushReadTime > 0) {
            params.put("pushMessageReadTime", String.valueOf(pushReadTime));
        }

        // Unlike the other requests in this class, the third constructor argument here is 0 rather
        // than 1.
        ApiSender apiSender = new ApiSender(context, true, 0, url, params, api.getDefaultHttpClient(), API_TYPE_MY_PAGE, apiResponse, networkResponse);
        CancelHolder request = api.volleyRequest(apiSender);
        return request;
    }

    /**
     * <p>
     * <b>주문내역 환불 - 파일 업로드</b>
     * </p>
     *
     * @param context	The context to which the class belongs
     * @param path		file path
     * @param name		file name
     * @return New {@link CancelHolder}
     */
    public CancelHolder reqApiOrderRefundFileUpload(final Context context, final String path, String name, final ApiWizard.IApiResponse apiResponse) {
        ApiWizard api = ApiWizard.getIntance();
        String url = "";
        // Each link of the init-info chain is checked for null before the upload URL is read; if
        // any link is missing or the URL is empty, the URL stays empty.
        if (api.getAppInitInfo().getMypage().getClaim() != null && api.getAppInitInfo().getMypage().getClaim().getLive() != null && !TextUtils.isEmpty(api.getAppInitInfo().getMypage().getClaim().getLive().getUploadUrl())) {
            url = api.getAppInitInfo().getMypage().getClaim().getLive().getUploadUrl();
        }

        @SuppressWarnings("unchecked")
        HashMap<String, String> params = new HashMap<String, String>();
        ApiCommon.setDefaultParams(params);
        ApiCommon.setDefaultParamsLegacy(params);

        // file stays null for a null or empty path, and file_name is added only for a non-empty
        // name, so either one can be absent on its own.
        File file = null;
        if (path != null && path.length() > 0) {
            file = new File(path);
        }
        if (name != null && name.length() > 0) {
            params.put("file_name", "" + name);
        }

        // The file is handed to ApiSender together with the name "up_file", along with the default
        // and legacy parameters.
        ApiSender apiSender = new ApiSender(context, true, 1, url, params, "up_file", file, api.getDefaultHttpClient(), API_TYPE_ORDER_REFUND_FILE_UPLOAD, apiResponse, networkResponse);
        CancelHolder request = api.volleyRequest(apiSender);

        return request;
    }

    /**
     * 파일업로드 api
     * @param context	컨텍스트
     * @param url		업로드 API URL
     * @param fileUrl	전송할 파일의 경로
     * @param apiResponse	API 응답 콜백
     * @return New {@link CancelHolder}
     */
    public CancelHolder setClaimUploadFile(final Context context, String url,String fileUrl, final ApiWizard.IApiResponse apiResponse) {
        ApiWizard api = ApiWizard.getIntance();
        @SuppressWarnings("unchecked")
        HashMap<String, String> params = new HashMap<String, String>();

        // No default parameters are sent here: the map stays empty, only the file is given to
        // ApiSender under the name "file", and a blank fileUrl leaves the file null.
        File file = null;
        if(!TextUtils.isEmpty(fileUrl)) {
            file = new File(fileUrl);
        }

        ApiSender apiSender = new ApiSender(context, true, 1, url, params, "file", file, api.getDefaultHttpClient(), API_TYPE_CLAIM_UPLOAD_FILE, apiResponse, networkResponse);
        // The POST header method and error-data parsing are set after construction but before
        // volleyRequest, so they are in place when the request is queued.
        apiSender.getApiInfo().setMethodForHeader("POST");
        apiSender.getApiInfo().setErrorDataParsing(true);

        CancelHolder request = api.volleyRequest(apiSender);

        return request;

    }

    //	네트워크 응답 결과를 받는다.
    ApiWizard.INetworkResponse networkResponse = new ApiWizard.INetworkResponse() {
        //	네트워크 응답이 실패하였을 경우. status코드 setting
        @Override
        public void onError(final ApiSender apiSender) {
            // The status is set to -200 before parseError runs, and both happen before the caller
            // is notified.
            apiSender.getApiInfo().setStatus(-200);
            //	마이페이지 에러 메시지 파싱
            parseError(apiSender);
            ApiWizard.sendIApiResponseError(apiSender);
        }
        //	네트워크 응답이 정상인 경우
        @Override
        public void onSuccess(final ApiSender apiSender) {
            // Parsing happens on a new thread, so the caller's IApiResponse is called from that
            // thread.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // A cancelled request ends here, and the caller gets neither a success nor an
                    // error callback.
                    if(ApiWizard.isCancelNetwork(apiSender.getApiInfo().getNetworkRequest())){
                        // 네트워크 콜 캔슬
                        return;
                    }

                    try {
                        int requestType = apiSender.getApiInfo().getRequestType();
                        //	API 실행 분기
                        switch (requestType) {
                            //	마이 페이지
                            case API_TYPE_MY_PAGE:
                                // The Menu is stored in the sender even when it or its data is
                                // null; only a Menu with non-null data counts as success, and
                                // otherwise the error is sent without changing the status.
                                Menu menu = new GsonBuilder().create().fromJson(apiSender.getApiInfo().getResponse(), Menu.class);

                                apiSender.getDataInfo().setData(menu);
                                if(menu != null && menu.getData() != null) {
                                    ApiWizard.sendIApiResponseSuccess(apiSender);
                                }
                                else {
                                    //	마이페이지 정보가 없으면 에러 처리
                                    ApiWizard.sendIApiResponseError(apiSender);
                                }

                                break;
                            //	주문내역 환불 - 파일 업로드
                            case API_TYPE_ORDER_REFUND_FILE_UPLOAD:
                                CounselCommon counselCommon = new GsonBuilder().create().fromJson(apiSender.getApiInfo().getResponse(), CounselCommon.class);
                                // A null parse result, such as Gson returns for an empty body, is
                                // reported as -301.
                                if (counselCommon == null) {
                                    apiSender.getApiInfo().setStatus(-301);
                                    ApiWizard.sendIApiResponseError(apiSender);
                                    break;
                                }
                                int status = counselCommon.getStatus();
                                int msgType = counselCommon.getMsgType();
                                String msg = counselCommon.getMsg();

                                //	성공
                                if(status == 1) {
                                    // Status 1 is the only success value, and the parsed
                                    // CounselCommon is handed to the caller.
                                    apiSender.getDataInfo().setData(counselCommon);
                                    ApiWizard.sendIApiResponseSuccess(apiSender);
                                }
                                else if(status > 1000 || msgType != ERROR_MSG_TYPE_TOAST) {
                                    //	에러
                                    //	인증 실패의 경우
                                    if(status == API_STATUS_AUTHENTICATION_ERROR) {
                                        // This branch is reached when status is above 1000 or
                                        // msgType is not toast; only 2001 keeps its own status and
                                        // message, and status 2001 with msgType 0 arrives here
                                        // because 2001 > 1000.
                                        apiSender.getApiInfo().setMessage(msg);
                                        apiSender.getApiInfo().setStatus(status);
                                        ApiWizard.sendIApiResponseError(apiSender);

                                    }
                                    else {
                                        // Any other error in this group is flattened to status 0
                                        // with no message; for example, status 500 with msgType 1
                                        // ends here.
                                        apiSender.getApiInfo().setStatus(0);
                                        ApiWizard.sendIApiResponseError(apiSender);
                                    }

                                }
                                else {
                                    // The remaining errors (status not 1, at most 1000, toast
                                    // message type) carry the server message with -100; for
                                    // example, status 3 with msgType 0.
                                    apiSender.getApiInfo().setMessage(msg);
                                    apiSender.getApiInfo().setStatus(-100);
                                    ApiWizard.sendIApiResponseError(apiSender);
                                }
                                break;

                            // 클레임 메뉴 내의 파일 업로드 API 호출
                            case API_TYPE_CLAIM_UPLOAD_FILE:
                                // The body is first parsed to a JsonObject so it can be validated
                                // before it is mapped to ClaimUpload.
                                JsonObject rootJsonObject = GsonUtils.parseJson(apiSender.getApiInfo().getResponse());

                                //	정상적으로 파싱되었는지 확인
                                if (GsonUtils.isValidJson(rootJsonObject)) {
                                    ClaimUpload claim = new GsonBuilder().create().fromJson(rootJsonObject, ClaimUpload.class);

                                    if(claim != null && claim.getData() != null) {
                                        // The result is cached in the main storage under the
                                        // sender's data key before success is reported.
                                        ApiWizard.getIntance().getDataStorageManager().getMainStorage().addData(apiSender.getDataInfo().getKey(), claim);
                                        apiSender.getDataInfo().setData(claim);
                                        ApiWizard.sendIApiResponseSuccess(apiSender);
                                    } else {
                                        apiSender.getApiInfo().setStatus(-301);
                                        // Valid JSON without data gets -301 and also goes through
                                        // parseError before the error is sent, while invalid JSON
                                        // skips parseError.
                                        parseError(apiSender);
                                        ApiWizard.sendIApiResponseError(apiSender);
                                    }
                                } else {
                                    apiSender.getApiInfo().setStatus(-301);
                                    ApiWizard.sendIApiResponseError(apiSender);
                                }
                                break;

                            //	19금 성인인증 쿠키관리
                            case API_TYPE_ADULT_CERT_COOKIE:
                                ApiWizard.sendIApiResponseSuccess(apiSender);
                                break;
                            default:
                                // An unknown request type is reported as -100.
                                apiSender.getApiInfo().setStatus(-100);
                                ApiWizard.sendIApiResponseError(apiSender);
                                break;
                        }

                    } catch (JsonParseException e) {
                        //	json스트링이 적절하지 않을 경우
                        apiSender.getApiInfo().setStatus(-301);
                        // A JsonParseException from any branch of the switch ends here as -301.
                        ApiWizard.sendIApiResponseError(apiSender);
                    }
                }
            }).start();
        }
    };

}
