/*
 * Client for the one-to-one counsel screens: listing posts, loading write-screen data, deleting
 * posts, reading replies, listing orders and posting a new inquiry with an optional attachment.
 * Each request method builds a parameter map with both default parameter styles, wraps it in an
 * ApiSender tagged with an API_TYPE constant, and queues it. The shared networkResponse then
 * parses the answer on a worker thread into the CounselCommon subtype for that tag, and maps the
 * server status to a success or error callback. Every request method returns null.
 */
package com.renrito.network.api;

import android.content.Context;

import com.google.gson.GsonBuilder;
import com.renrito.CancelHolder;
import com.renrito.network.ApiWizard;
import com.renrito.network.api.data.info.ApiSender;
import com.renrito.network.api.data.mypage.CounselCommon;
import com.renrito.network.api.data.mypage.CounselList;
import com.renrito.network.api.data.mypage.CounselOrders;
import com.renrito.network.api.data.mypage.CounselReplyList;
import com.renrito.network.api.data.mypage.CounselWrite;

import app.legacy.LegacyApiUtils;

import java.io.File;
import java.util.HashMap;

public class ApiCounsel {
    /**
     * Server status for a login failure; it is passed through unchanged so callers can tell it
     * apart from other errors.
     */
    private static final int API_STATUS_AUTHENTICATION_ERROR = 2001;

    /**
     * Request tags. networkResponse switches on them to pick the response class, so a new request
     * type needs both a constant here and a case there.
     */
    private static final int API_TYPE_COUNSEL_LIST = 0; // 상담 글 목록 조회
    private static final int API_TYPE_COUNSEL_DELETE = 1; // 상담 글 삭제
    private static final int API_TYPE_COUNSEL_REPLY = 2; // 상담 글 답변
    private static final int API_TYPE_COUNSEL_ORDERS = 3; // 상담 주문 내역 목록
    private static final int API_TYPE_COUNSEL_INSERT = 4; // 상담 글 등록
    private static final int API_TYPE_COUNSEL_WRITE = 5; // 상담 글 등록시 파라메터

    public CancelHolder getCounselList(Context context, String url, int offset, final ApiWizard.IApiResponse apiResponse) {
        ApiWizard.getInstance();

        HashMap<String, String> params = new HashMap<>();

        ApiCommon.setDefaultParams(params);
        ApiCommon.setDefaultParamsLegacy(params);

        params.put("offset", offset + "");

        // The method value 0 matches the GET check in ApiWizard.volleyRequest; delete and insert
        // pass 1 instead.
        ApiSender apiSender = new ApiSender(context, true, 0, url, params, API_TYPE_COUNSEL_LIST, apiResponse, networkResponse);
        LegacyApiUtils.enQueue(url, params, apiSender);
        return null;
    }

    public CancelHolder getCounselWrite(Context context, String url, int offset, final ApiWizard.IApiResponse apiResponse) {
        ApiWizard.getInstance();
        HashMap<String, String> params = new HashMap<>();

        ApiCommon.setDefaultParams(params);
        ApiCommon.setDefaultParamsLegacy(params);

        params.put("offset", offset + "");

        ApiSender apiSender = new ApiSender(context, true, 0, url, params, API_TYPE_COUNSEL_WRITE, apiResponse, networkResponse);
        LegacyApiUtils.enQueue(url, params, apiSender);
        return null;
    }

    /**
     * 상담 글 삭제
     */
    public CancelHolder getCounselDelete(Context context, String url, int[] csIds, final ApiWizard.IApiResponse apiResponse) {
        ApiWizard.getInstance();
        HashMap<String, String> params = new HashMap<>();

        ApiCommon.setDefaultParams(params);
        ApiCommon.setDefaultParamsLegacy(params);

        // Builds a bracketed, comma-separated list without spaces. For example, {12, 34} gives
        // "[12,34]" and an empty array gives "[]". A null array throws NullPointerException.
        String csId = "[";
        for (int i = 0; i < csIds.length; i++) {
            csId = csId + String.valueOf(csIds[i]);
            if (i < csIds.length - 1)
                csId = csId + ",";
        }
        csId = csId + "]";

        params.put("csId", csId);

        ApiSender apiSender = new ApiSender(context, false, 1, url, params, API_TYPE_COUNSEL_DELETE, apiResponse, networkResponse);
        LegacyApiUtils.enQueue(url, params, apiSender);
        return null;
    }

    /**
     * 1:1 글의 답글 내용
     */
    public CancelHolder getCounselReplyList(Context context, String url, int csId, int offset, final ApiWizard.IApiResponse apiResponse) {
        ApiWizard.getInstance();
        HashMap<String, String> params = new HashMap<>();
        ApiCommon.setDefaultParams(params);
        ApiCommon.setDefaultParamsLegacy(params);
        // csId and offset are sent as decimal strings.
        params.put("csId", "" + csId);
        params.put("offset", "" + offset);

        ApiSender apiSender = new ApiSender(context, false, 0, url, params, API_TYPE_COUNSEL_REPLY, apiResponse, networkResponse);
        LegacyApiUtils.enQueue(url, params, apiSender);
        return null;
    }

    /**
     * 1:1 신규 주문 내역
     */
    public CancelHolder getCounselOrders(Context context, String url, int offset, final ApiWizard.IApiResponse apiResponse) {
        ApiWizard.getInstance();
        HashMap<String, String> params = new HashMap<>();

        ApiCommon.setDefaultParams(params);
        ApiCommon.setDefaultParamsLegacy(params);

        params.put("offset", "" + offset);

        ApiSender apiSender = new ApiSender(context, true, 0, url, params, API_TYPE_COUNSEL_ORDERS, apiResponse, networkResponse);
        LegacyApiUtils.enQueue(url, params, apiSender);

        return null;
    }

    /**
     * 1:1 글 작성 Insert
     */
    public CancelHolder getCounselInsert(Context context, String url, long orderId, String dealId, long csCategory,
                                         String csTitle, String csContents, String filePath, int shoppingType, int shopingDepth, final ApiWizard.IApiResponse apiResponse) {
        ApiWizard.getInstance();

        HashMap<String, String> params = new HashMap<>();
        ApiCommon.setDefaultParams(params);
        ApiCommon.setDefaultParamsLegacy(params);
        File file = null;
        // A null or empty path leaves file null.
        if (filePath != null && filePath.length() > 0) {
            file = new File(filePath);
        }

        params.put("orderId", "" + orderId);
        // dealId is put as is and may be null. The title and contents are concatenated with "", so
        // a null value becomes the text "null".
        params.put("dealId", dealId);
        params.put("csCategory", "" + csCategory);
        params.put("csTitle", "" + csTitle);
        params.put("csContents", "" + csContents);
        // A value of -1 or below leaves out shoppingType and shoppingDepth altogether; 0 and above
        // are sent.
        if(shoppingType > -1){
            params.put("shoppingType", "" + shoppingType);
        }
        if(shopingDepth > -1){
            params.put("shoppingDepth", "" + shopingDepth);
        }

        // The attachment goes under the part name csFile.
        ApiSender apiSender = new ApiSender(context, false, 1, url, params, "csFile", file, API_TYPE_COUNSEL_INSERT, apiResponse, networkResponse);
        LegacyApiUtils.enQueue(url, params, apiSender);

        return null;
    }

    ApiWizard.INetworkResponse networkResponse = new ApiWizard.INetworkResponse() {

        @Override
        public void onError(ApiSender apiSender) {
            // Network failures report status 0, the same status used for unparseable answers,
            // unlike the -100 and 2001 cases below.
            apiSender.getApiInfo().setStatus(0);
            ApiWizard.sendIApiResponseError(apiSender);
        }

        @Override
        public void onSuccess(final ApiSender apiSender) {
            (new Thread(new Runnable() {
            	
            	// Held on the runnable, so each response thread keeps its own parsed result.
            	CounselCommon counselCommon = null;
                @Override
                public void run() {
                	// A cancelled request is dropped before parsing; sendSuccess and sendError
                	// check again at delivery.
                	if (ApiWizard.isCancelNetwork(apiSender.getApiInfo().getNetworkRequest())) {
                        return;
                    }
                	try{
                		switch (apiSender.getApiInfo().getRequestType()) {
                		case API_TYPE_COUNSEL_LIST: // 상담 글 목록 조회
                			counselCommon = new GsonBuilder().create().fromJson(apiSender.getApiInfo().getResponse(), CounselList.class);
                			break;
                		case API_TYPE_COUNSEL_WRITE: // 상담 글 등록시 파라메터
                			counselCommon = new GsonBuilder().create().fromJson(apiSender.getApiInfo().getResponse(), CounselWrite.class);
                			// Copies the order page up into the write data. A missing writeData or
                			// counselOrders throws NullPointerException, which ends in the
                			// status-0 error path.
                			if(counselCommon instanceof CounselWrite){
                				((CounselWrite)counselCommon).getWriteData().setOrdersPage(((CounselWrite)counselCommon).getWriteData().getCounselOrders().getPage());
                			}
                			break;
                		case API_TYPE_COUNSEL_DELETE: // 상담 글 삭제
                		// Delete and insert answers carry only the common status fields.
                		case API_TYPE_COUNSEL_INSERT: // 상담 글 등록
                			counselCommon = new GsonBuilder().create().fromJson(apiSender.getApiInfo().getResponse(), CounselCommon.class);
                			break;
                		case API_TYPE_COUNSEL_ORDERS: // 상담 주문 내역 목록
                			counselCommon = new GsonBuilder().create().fromJson(apiSender.getApiInfo().getResponse(), CounselOrders.class);
                			break;
                		case API_TYPE_COUNSEL_REPLY: // 상담 글 답변
                			counselCommon = new GsonBuilder().create().fromJson(apiSender.getApiInfo().getResponse(), CounselReplyList.class);
                			break;
                		default:
                			apiSender.getApiInfo().setStatus(0);
                			ApiWizard.sendIApiResponseError(apiSender);
                			return;
                		}

                		// The parsed object is stored before the status check, so error callbacks
                		// can still read it.
                		apiSender.getDataInfo().setData(counselCommon);
                		// A null result, which Gson returns for an empty body, throws here and is
                		// reported through the catch with status 0.
                		int status = counselCommon.getStatus();
                		int msgType = counselCommon.getMsgType();
                		String msg = counselCommon.getMsg();
                		// Status 1 is success. A status at or below 1000 with msgType 0 becomes
                		// -100 with the server message. 2001 keeps its code and message. Anything
                		// else becomes status 0 with no message; for example status 1500, or
                		// status 5 with msgType 1, falls to the last branch.
                		if(status == 1){
                			ApiWizard.sendIApiResponseSuccess(apiSender);
                		} else if(status <= 1000 && msgType == 0){
                			apiSender.getApiInfo().setMessage(msg);
                			apiSender.getApiInfo().setStatus(-100);
                			ApiWizard.sendIApiResponseError(apiSender);
                		} else if(status == API_STATUS_AUTHENTICATION_ERROR){ // 로그인 오류
                			apiSender.getApiInfo().setMessage(msg);
                			apiSender.getApiInfo().setStatus(API_STATUS_AUTHENTICATION_ERROR);
                			ApiWizard.sendIApiResponseError(apiSender);
                		} else {
                			apiSender.getApiInfo().setStatus(0);
                			ApiWizard.sendIApiResponseError(apiSender);
                		}
                	} catch(Exception e){
                		apiSender.getApiInfo().setStatus(0);
            			ApiWizard.sendIApiResponseError(apiSender);
                	}
                }
            })).start();
        }
    };


}
