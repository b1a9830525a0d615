/*
 * Carries authentication tokens per instance, plus an app id and app certificate hash held in
 * static fields. It renders itself through the shared GsonProvider instance as JSON text or as a
 * tree.
 */
package com.dalleria.touchen.onepass.sdk.context;

import com.dalleria.touchen.onepass.sdk.common.GsonProvider;

public class AdditionalSPassResponseContext implements ContextJsonable{
	/**
	 * Static, so one value is shared by every instance and remains until set again. Setting it
	 * through any response changes it for all the others.
	 */
	private static String appId;
	private static String appCertHash;
	private String[] authToken;
	
	public static String getAppCertHash() {
		return appCertHash;
	}

	public static String getAppId() {
		return appId;
	}

	public static void setAppCertHash(String appCertHash) {
		AdditionalSPassResponseContext.appCertHash = appCertHash;
	}

	public static void setAppId(String appId) {
		AdditionalSPassResponseContext.appId = appId;
	}

	public String[] getAuthToken() {
		return authToken;
	}

	public Object getObject() {
		return GsonProvider.gson.toJsonTree(this);
	}

	public void setAuthToken(String[] authToken) {
		this.authToken = authToken;
	}

	public String toJSON() {
		return GsonProvider.gson.toJson(this);
	}

}
