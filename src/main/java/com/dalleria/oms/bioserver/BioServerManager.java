/*
 * Sends registration, authentication, change, change-confirm, verify, lock-status and release
 * requests to a server and hands each result to a caller's Handler. Every request method fills a
 * request context, serializes it with toJSON, and records the caller's code in the shared
 * requestCode field. It then posts the JSON to topsUrl plus serviceRequestPath under an operation
 * name, passing responseHandler. deliverResult wraps a result Bundle in a Message whose what is
 * the stored requestCode. SetTopsUrl is needed before any request because the base URL is static
 * and shared by all instances.
 */
package com.dalleria.oms.bioserver;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.dalleria.common.http.RaonHttpRequest;
import com.dalleria.common.logger.OnePassLogger;
import com.dalleria.oms.asm.support.AsmMessageDecoder;
import com.dalleria.oms.auth.support.AuthMessageDecoder;
import com.dalleria.oms.bioserver.context.RequestServiceAuthContext;
import com.dalleria.oms.bioserver.context.RequestServiceChangeConfirmContext;
import com.dalleria.oms.bioserver.context.RequestServiceChangeContext;
import com.dalleria.oms.bioserver.context.RequestServiceLockStatusContext;
import com.dalleria.oms.bioserver.context.RequestServiceRegistContext;
import com.dalleria.oms.bioserver.context.RequestServiceReleaseContext;
import com.dalleria.oms.bioserver.context.RequestServiceVerifyContext;

public class BioServerManager {
	private static final String TAG = "BioServerManager";

	public static final String KEY_RESULTCODE = "resultCode";

	public static final String KEY_RESULTMSG = "resultMsg";

	public static final String KEY_RESULTDATA = "resultData";

	public static final String KEY_LOCKSTATUS = "lockStatus";

	public static final String KEY_LOCKDT = "lockDt";

	public static final String KEY_LOCALFAILTYPE = "localFailType";

	public static final String KEY_LOCALFAILCNT = "localFailCnt";

	public static final String KEY_LOCALFAILALLOWCNT = "localFailAllowCnt";

	public static final String KEY_LIMITTARGET = "limitTarget";

	/**
	 * Android context, passed to every HTTP request.
	 */
	private Context context = null;

	/**
	 * Target for results. While it is null, deliverResult logs a warning and drops the result.
	 */
	private Handler resultHandler = null;

	/**
	 * Holds the code of the most recent request. deliverResult stamps each result with whatever
	 * value this field has at delivery time, not the value current when that request was sent.
	 */
	private int requestCode = 0;

	/**
	 * Created with a reference to this manager and passed as the response handler of every
	 * request.
	 */
	private Handler responseHandler = new BioServerResponseHandler(this);

	/**
	 * Static, so one base URL serves every instance. It stays null until SetTopsUrl is called.
	 */
	private static String topsUrl = null;

	/**
	 * Path appended to topsUrl. It can be replaced through SetServiceRequestPath and is shared by
	 * all instances.
	 */
	private static String serviceRequestPath = "/bioDevice/serviceRequest.do";

	public static void SetTopsUrl(String _url) {
		topsUrl = _url;
	}

	public static String GetTopsUrl() {
		return topsUrl;
	}

	public static void SetServiceRequestPath(String _path) {
		serviceRequestPath = _path;
	}

	public static String GetServiceRequestPath() {
		return serviceRequestPath;
	}

	/**
	 * Stores the context only; the result handler and the base URL are set separately.
	 */
	public BioServerManager(Context context) {
		OnePassLogger.d(TAG, TAG, AuthMessageDecoder.decode(""));		
		this.context = context;
		OnePassLogger.d(TAG, TAG, AsmMessageDecoder.decode(""));		
	}

	/**
	 * Posts bioData, deviceId, keyId, trId and aaid as the "requestServiceAuth" operation.
	 */
	public void authenticate(String bioData, String deviceId, String keyId, String trId, String aaid, int requestCode) {		
		OnePassLogger.d(TAG, AuthMessageDecoder.decode(""), AsmMessageDecoder.decode(""));		
		RequestServiceAuthContext authenticateContext = new RequestServiceAuthContext();

		authenticateContext.setBioData(bioData);
		authenticateContext.setDeviceId(deviceId);
		authenticateContext.setKeyId(keyId);
		authenticateContext.setTrId(trId);
		authenticateContext.setAaid(aaid);

		String dataJson = authenticateContext.toJSON();

		// Recorded before the request is posted, so the code is in place by the time a response
		// reaches deliverResult.
		this.requestCode = requestCode;

		OnePassLogger.i(TAG, AuthMessageDecoder.decode(""),
				authenticateContext.toString());		
		OnePassLogger.i(TAG, AsmMessageDecoder.decode(""),
				new StringBuilder().insert(0, AuthMessageDecoder.decode("")).append(requestCode).toString());		
		RaonHttpRequest.response(context, buildRequestUrl(), "requestServiceAuth", dataJson, responseHandler);		
		OnePassLogger.d(TAG, AsmMessageDecoder.decode(""), AuthMessageDecoder.decode(""));		
	}

	/**
	 * keyId comes first, and oldBioData comes before newBioData. newBioData goes into the
	 * context's bioData field and oldBioData into its oldBioData field.
	 */
	public void change(String keyId, String oldBioData, String newBioData, String deviceId, String trId, String siteId,
			String svcId, int requestCode) {		
		OnePassLogger.d(TAG, AsmMessageDecoder.decode(""), AuthMessageDecoder.decode(""));		
		RequestServiceChangeContext changeContext = new RequestServiceChangeContext();

		changeContext.setDeviceId(deviceId);
		changeContext.setKeyId(keyId);
		changeContext.setBioData(newBioData);
		changeContext.setOldBioData(oldBioData);
		changeContext.setTrId(trId);
		changeContext.setSiteId(siteId);
		changeContext.setSvcId(svcId);

		String dataJson = changeContext.toJSON();

		this.requestCode = requestCode;

		OnePassLogger.i(TAG, AsmMessageDecoder.decode(""),
				changeContext.toString());		
		OnePassLogger.i(TAG, AuthMessageDecoder.decode(""),
				new StringBuilder().insert(0, AsmMessageDecoder.decode("")).append(requestCode).toString());		
		RaonHttpRequest.response(context, buildRequestUrl(), "requestServiceChange", dataJson, responseHandler);		
		OnePassLogger.d(TAG, AuthMessageDecoder.decode(""), AsmMessageDecoder.decode(""));		
	}

	/**
	 * Sends only the transaction id, as "requestServiceChangeConfirm".
	 */
	public void changeConfirm(String trId, int requestCode) {		
		OnePassLogger.d(TAG, AsmMessageDecoder.decode(""), AuthMessageDecoder.decode(""));		
		RequestServiceChangeConfirmContext changeConfirmContext = new RequestServiceChangeConfirmContext();

		changeConfirmContext.setTrId(trId);

		String dataJson = changeConfirmContext.toJSON();

		this.requestCode = requestCode;

		OnePassLogger.i(TAG, AsmMessageDecoder.decode(""),
				changeConfirmContext.toString());		
		OnePassLogger.i(TAG, AuthMessageDecoder.decode(""),
				new StringBuilder().insert(0, AsmMessageDecoder.decode("")).append(requestCode).toString());		

		RaonHttpRequest.response(context, buildRequestUrl(), "requestServiceChangeConfirm", dataJson,
				responseHandler);		
		OnePassLogger.d(TAG, AuthMessageDecoder.decode(""), AsmMessageDecoder.decode(""));		
	}

	/**
	 * Uses the verify context and the "requestServiceVerify" operation, carrying aaid along with
	 * the site and service ids.
	 */
	public void changeVerify(String deviceId, String keyId, String bioData, String trId, String siteId, String svcId,
			String aaid, int requestCode) {		
		OnePassLogger.d(TAG, AuthMessageDecoder.decode(""), AsmMessageDecoder.decode(""));		
		RequestServiceVerifyContext verifyContext = new RequestServiceVerifyContext();

		verifyContext.setDeviceId(deviceId);
		verifyContext.setKeyId(keyId);
		verifyContext.setBioData(bioData);
		verifyContext.setTrId(trId);
		verifyContext.setSiteId(siteId);
		verifyContext.setSvcId(svcId);
		verifyContext.setAaid(aaid);

		String dataJson = verifyContext.toJSON();

		this.requestCode = requestCode;

		OnePassLogger.i(TAG, AuthMessageDecoder.decode(""),
				verifyContext.toString());		
		OnePassLogger.i(TAG, AsmMessageDecoder.decode(""),
				new StringBuilder().insert(0, AuthMessageDecoder.decode("")).append(requestCode).toString());		

		RaonHttpRequest.response(context, buildRequestUrl(), "requestServiceVerify", dataJson, responseHandler);		
		OnePassLogger.d(TAG, AsmMessageDecoder.decode(""), AuthMessageDecoder.decode(""));		
	}

	/**
	 * Queries the lock status for one key, site and service on a device, as
	 * "requestServiceChkLockSts".
	 */
	public void checkLockStatus(String keyId, String siteId, String svcId, String deviceId, int requestCode) {		
		OnePassLogger.d(TAG, AsmMessageDecoder.decode(""), AuthMessageDecoder.decode(""));		
		RequestServiceLockStatusContext lockStatusContext = new RequestServiceLockStatusContext();

		lockStatusContext.setKeyId(keyId);
		lockStatusContext.setSiteId(siteId);
		lockStatusContext.setSvcId(svcId);
		lockStatusContext.setDeviceId(deviceId);

		String dataJson = lockStatusContext.toJSON();

		this.requestCode = requestCode;

		OnePassLogger.i(TAG, AsmMessageDecoder.decode(""),
				lockStatusContext.toString());		
		OnePassLogger.i(TAG, AuthMessageDecoder.decode(""),
				new StringBuilder().insert(0, AsmMessageDecoder.decode("")).append(requestCode).toString());		

		RaonHttpRequest.response(context, buildRequestUrl(), "requestServiceChkLockSts", dataJson, responseHandler);		
		OnePassLogger.d(TAG, AuthMessageDecoder.decode(""), AsmMessageDecoder.decode(""));		
	}

	/**
	 * Sends every id in keyIds for the device in a single "requestServiceRelease" request.
	 */
	public void deregist(String deviceId, String[] keyIds, String trid, int requestCode) {		
		OnePassLogger.d(TAG, AsmMessageDecoder.decode(""), AuthMessageDecoder.decode(""));		
		RequestServiceReleaseContext releaseContext = new RequestServiceReleaseContext();

		releaseContext.setDeviceId(deviceId);
		releaseContext.setKeyIds(keyIds);
		releaseContext.setTrId(trid);

		String dataJson = releaseContext.toJSON();

		this.requestCode = requestCode;

		OnePassLogger.i(TAG, AsmMessageDecoder.decode(""),
				releaseContext.toString());		
		OnePassLogger.i(TAG, AuthMessageDecoder.decode(""),
				new StringBuilder().insert(0, AsmMessageDecoder.decode("")).append(requestCode).toString());		

		RaonHttpRequest.response(context, buildRequestUrl(), "requestServiceRelease", dataJson, responseHandler);		
		OnePassLogger.d(TAG, AuthMessageDecoder.decode(""), AsmMessageDecoder.decode(""));		
	}

	public void isEnrollment() {
	}

	/**
	 * Posts bioData, deviceId, keyId and the transaction id as "requestServiceRegist". Unlike
	 * authenticate, it sends no aaid.
	 */
	public void regist(String bioData, String deviceId, String keyId, String trid, int requestCode) {		
		OnePassLogger.d(TAG, AuthMessageDecoder.decode(""), AsmMessageDecoder.decode(""));		

		RequestServiceRegistContext registContext = new RequestServiceRegistContext();

		registContext.setBioData(bioData);
		registContext.setDeviceId(deviceId);
		registContext.setKeyId(keyId);
		registContext.setTrId(trid);

		String dataJson = registContext.toJSON();

		this.requestCode = requestCode;

		OnePassLogger.i(TAG,
				AuthMessageDecoder.decode(""),
				registContext.toString());		
		OnePassLogger.i(TAG,
				AsmMessageDecoder.decode(""),
				new StringBuilder().insert(0, AuthMessageDecoder.decode(""))
						.append(requestCode).toString());		

		RaonHttpRequest.response(context, buildRequestUrl(), "requestServiceRegist", dataJson, responseHandler);		
		OnePassLogger.d(TAG, AsmMessageDecoder.decode(""), AuthMessageDecoder.decode(""));		
	}

	/**
	 * Replaces the result target. Whichever handler is set at delivery time receives the result,
	 * so it may be changed after a request is sent.
	 */
	public void setResultHandler(Handler resultHandler) {
		OnePassLogger.d(TAG, AuthMessageDecoder.decode(""), AsmMessageDecoder.decode(""));		

		this.resultHandler = resultHandler;

		OnePassLogger.d(TAG, AuthMessageDecoder.decode(""), AsmMessageDecoder.decode(""));		
	}

	/**
	 * Joins topsUrl and serviceRequestPath with no separator handling, so a single '/' must come
	 * from one side. The default path begins with one. A null topsUrl is rendered by StringBuilder
	 * as the text "null".
	 */
	private String buildRequestUrl() {
		OnePassLogger.i(TAG,
				AuthMessageDecoder.decode(""),
				new StringBuilder().insert(0, AsmMessageDecoder.decode("")).append(GetTopsUrl())
						.append(GetServiceRequestPath()).toString());

		return new StringBuilder().insert(0, GetTopsUrl()).append(GetServiceRequestPath()).toString();
	}

	/**
	 * Turns a result Bundle into a Message obtained from resultHandler, with what set to the
	 * stored requestCode. sendMessage queues it on that handler's thread, so the caller's
	 * handleMessage runs later, not inside this call.
	 */
	final void deliverResult(Bundle b) {
		OnePassLogger.d(TAG, AuthMessageDecoder.decode(""), AsmMessageDecoder.decode(""));		
		
		if (resultHandler == null) {			
			OnePassLogger.w(TAG, AuthMessageDecoder.decode(""), AsmMessageDecoder.decode(""));
			
			OnePassLogger.d(TAG, AuthMessageDecoder.decode(""), AsmMessageDecoder.decode(""));
			
			return;
		}

		// obtainMessage binds the message to resultHandler, so sendMessage needs no explicit
		// target.
		Message msg = this.resultHandler.obtainMessage();
		msg.what = requestCode;
		msg.setData(b);
		this.resultHandler.sendMessage(msg);
		
		OnePassLogger.d(TAG, AuthMessageDecoder.decode(""), AsmMessageDecoder.decode(""));
		
	}
}
