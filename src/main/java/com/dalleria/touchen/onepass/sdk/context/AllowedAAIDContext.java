/*
 * Request body for the allowed-authenticator query. The caller fills the device, service, site and
 * verification fields, and toJSON serializes them with the shared Gson instance.
 */
package com.dalleria.touchen.onepass.sdk.context;

import com.dalleria.touchen.onepass.sdk.common.GsonProvider;

public class AllowedAAIDContext implements ContextJsonable{
	private final String COMMAND_ALLOWEDAAID = "allowedAuthnr";
	private String deviceMac;
	private String svcId;
	private String siteId;
	private String verifyType;
	/**
	 * Taken from the constant and given no setter, so every instance carries "allowedAuthnr" as
	 * its command.
	 */
	private String command = COMMAND_ALLOWEDAAID;

	public String getCommand() {
		return command;
	}

	public String getDeviceMac() {
		return deviceMac;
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

	public void setDeviceMac(String deviceMac) {
		this.deviceMac = deviceMac;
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
