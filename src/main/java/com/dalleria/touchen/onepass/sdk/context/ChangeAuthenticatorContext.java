/*
 * Request for device re-registration. It fixes the command to COMMAND_REREG and the request type
 * to "app". Login, device, app, site, service, transaction, verification and phone-number fields
 * come from setters, and the shared Gson instance serializes the result.
 */
package com.dalleria.touchen.onepass.sdk.context;

import com.dalleria.touchen.onepass.sdk.common.GsonProvider;

/**
 * 단말 재등록 요청에 사용하는 Json Context.
 */
public class ChangeAuthenticatorContext implements ContextJsonable{

	/**
	 * Public and static, so callers can compare a command against it without building an instance.
	 */
	public final static String COMMAND_REREG = "requestServiceReReg";
	/**
	 * There is no setter, so every instance sends requestServiceReReg.
	 */
	private String command = COMMAND_REREG;
	private String loginId;
	private String deviceId;
	/**
	 * Also fixed: with no setter, only the initializer value "app" is ever sent.
	 */
	private String bizReqType = "app";

	private String appId;
	private String siteId;
	private String svcId;
	private String svcTrId;
	private String verifyType;

	private String hpNum;

	public String getAppId() {
		return appId;
	}

	public String getBizReqType() {
		return bizReqType;
	}

	public String getCommand() {
		return command;
	}

	public String getDeviceId() {
		return deviceId;
	}

	public String getHpNum() {
		return hpNum;
	}

	public String getLoginId() {
		return loginId;
	}

	public String getSiteId() {
		return siteId;
	}

	public String getSvcId() {
		return svcId;
	}

	public String getSvcTrId() {
		return svcTrId;
	}

	public String getVerifyType() {
		return verifyType;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	public void setHpNum(String hpNum) {
		this.hpNum = hpNum;
	}

	public void setLoginId(String loginId) {
		this.loginId = loginId;
	}

	public void setSiteId(String siteId) {
		this.siteId = siteId;
	}

	public void setSvcId(String svcId) {
		this.svcId = svcId;
	}

	public void setSvcTrId(String svcTrId) {
		this.svcTrId = svcTrId;
	}

	public void setVerifyType(String verifyType) {
		this.verifyType = verifyType;
	}

	public String toJSON() {
		return GsonProvider.gson.toJson(this);
	}
}
