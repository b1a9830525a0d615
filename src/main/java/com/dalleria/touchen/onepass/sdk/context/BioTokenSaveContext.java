/*
 * Request holding a device public key, package name, secure token and token serial for the
 * "bioTokenSave" command. It goes out as a single JSON object (toJSON), a one-element JSON array
 * (toJSONArray) or a Gson tree (getObject).
 */
package com.dalleria.touchen.onepass.sdk.context;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.dalleria.touchen.onepass.sdk.common.GsonProvider;

public class BioTokenSaveContext implements ContextJsonable
{
	private String devicePuk;
	private String packageNm;
	private String secureToken;
	/**
	 * Has no default in this class and stays null until setSecureChannelVersion is called.
	 */
	private String secureChannelVersion;
	private String tokenSN;
	/**
	 * Defaults to "bioTokenSave", but setCommand may replace it per instance.
	 */
	private String command = "bioTokenSave";
	
	public String getCommand() {
		return command;
	}
	public String getDevicePuk() {
		return devicePuk;
	}
	public Object getObject() {
		return GsonProvider.gson.toJsonTree(this);
	}
	public String getPackageNm()
	{
		return packageNm;
	}
	public String getSecureChannelVersion() {
		return secureChannelVersion;
	}
	public String getSecureToken() {
		return secureToken;
	}
	public String getTokenSN() {
		return tokenSN;
	}
	public void setCommand(String command) {
		this.command = command;
	}

	public void setDevicePuk(String devicePuk){
		this.devicePuk = devicePuk;
	}
	
	public void setPackageNm(String packageNm)
	{
		this.packageNm = packageNm;
	}
	
	public void setSecureChannelVersion(String secureChannelVersion) {
		this.secureChannelVersion = secureChannelVersion;
	}
	public void setSecureToken(String secureToken) {
		this.secureToken = secureToken;
	}
	public void setTokenSN(String tokenSN) {
		this.tokenSN = tokenSN;
	}
	public String toJSON() {
		return GsonProvider.gson.toJson(this);
	}

	public String toJSONArray(){
		// Wraps this object's tree as the only element, so the result has the form [{...}] rather
		// than {...}.
		JsonArray reqStr = new JsonArray();
		JsonElement elem = GsonProvider.gson.toJsonTree(this);
		reqStr.add(elem);
		return reqStr.toString();
	}
	
}
