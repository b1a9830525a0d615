/*
 * Parses the answer to the registration status query (result code, message and a nested
 * result-data tree) with Gson. It then lets callers pick out the certificate info for one login id
 * and device id from the parsed registrations.
 */
package com.dalleria.touchen.onepass.sdk.context;

import com.priretec.fido.uaf.processor.RegReq;
import com.dalleria.common.context.struct.CertInfo;
import com.dalleria.common.context.struct.DeviceInfo;
import com.dalleria.common.context.struct.RegisteredInfo;
import com.dalleria.common.logger.OnePassLogger;
import com.dalleria.common.util.OPByteUtils;
import com.dalleria.touchen.onepass.sdk.common.GsonProvider;

/**
 * 등록상태의 확인 요청에 대한 응답 Json 클래스
 */
public class CheckRegisteredStatus2ResponseContext implements ContextJsonable {

	private String resultCode;
	private String resultMsg;
	private ResultDataContext resultData;
	/**
	 * Used only as the tag passed to OnePassLogger.
	 */
	private final String CLASS_NAME = "OnePassManager";

	public static CheckRegisteredStatus2ResponseContext fromJSON(String receivedJson) {
		return GsonProvider.gson.fromJson(receivedJson,
				CheckRegisteredStatus2ResponseContext.class);
	}

	/**
	 * Needs resultData filled, as fromJSON does. Registered entries are scanned in order, and the
	 * method returns the certificate list of the first device whose id equals appId under any
	 * entry whose login id equals serviceId. For "u1"/"d2" and an entry u1 holding devices d1 and
	 * d2, it returns d2's list. With no match it returns null.
	 */
	public CertInfo[] getCertificateInfo(String serviceId, String appId) {

		// An empty service or app id logs an error and returns null before any search.
		if (OPByteUtils.isEmptyString(serviceId) || OPByteUtils.isEmptyString(appId)) {
			OnePassLogger.e(CLASS_NAME, RegReq.lookup(""), RegReq.lookup(""));
			return null;
		}

		for (RegisteredInfo rinfo : this.getResultData().getRegisteredList()) {
			if (rinfo != null && rinfo.getLoginId().equals(serviceId)) {
				for (DeviceInfo dinfo : rinfo.getDeviceList()) {
					if (dinfo.getDeviceId().equals(appId)) {
						return dinfo.getCertList();
					}
				}
			}
		}
		return null;
	}

	public String getResultCode() {
		return resultCode;
	}

	public ResultDataContext getResultData() {
		return resultData;
	}

	public String getResultMsg() {
		return resultMsg;
	}

	public void setResultCode(String resultCode) {
		this.resultCode = resultCode;
	}

	public void setResultData(ResultDataContext resultData) {
		this.resultData = resultData;
	}

	public void setResultMsg(String resultMsg) {
		this.resultMsg = resultMsg;
	}

}
