/*
 * Request for the "checkRegisteredStatus2" query. The caller sets identifiers for login, device,
 * service, site, app, relying party and verification type, and the shared Gson instance serializes
 * them.
 */
package com.dalleria.touchen.onepass.sdk.context;

import com.dalleria.touchen.onepass.sdk.common.GsonProvider;

/**
 * 등록상태의 확인에 사용되는 Json Context 클래스
 */

public class CheckRegisteredStatus2 implements ContextJsonable {
	/**
	 * Holds the same literal as the command default, so callers can match a command against it
	 * without an instance.
	 */
	public final static String COMMAND_STATUS = "checkRegisteredStatus2";
	/**
	 * Starts at the COMMAND_STATUS value, but setCommand may overwrite it per instance.
	 */
	private String command = "checkRegisteredStatus2";
	/**
	 * Starts as an empty string rather than null, so an unset protocol family is still a non-null
	 * value.
	 */
	private String protocolFamily = "";
	private String loginId;
	private String deviceId;
	private String svcId;
	private String siteId;
	private String appId;
	private String rpId;
	private String verifyType;

	public String getAppId() {
		return appId;
	}

	public String getCommand() {
		return command;
	}

	public String getDeviceId() {
		return deviceId;
	}

	public String getLoginId() {
		return loginId;
	}

	public String getProtocolFamily() {
		return protocolFamily;
	}

	public String getRpId() {
		return rpId;
	}

	public String getSiteId() {
		return siteId;
	}

	public String getSvcId() {
		return svcId;
	}

	public String getVerifyType() {
		return verifyType;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public void setCommand(String command) {
		this.command = command;
	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	public void setLoginId(String loginId) {
		this.loginId = loginId;
	}

	public void setProtocolFamily(String protocolFamily) {
		this.protocolFamily = protocolFamily;
	}

	public void setRpId(String rpId) {
		this.rpId = rpId;
	}

	public void setSiteId(String siteId) {
		this.siteId = siteId;
	}

	public void setSvcId(String svcId) {
		this.svcId = svcId;
	}

	public void setVerifyType(String verifyType) {
		this.verifyType = verifyType;
	}
	
	public String toJSON() {
		return GsonProvider.gson.toJson(this);
	}
}
