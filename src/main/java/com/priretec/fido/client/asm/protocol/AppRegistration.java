package com.priretec.fido.client.asm.protocol;

import com.priretec.fido.client.com.UAFAPI;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.dalleria.touchen.onepass.sdk.common.GsonProvider;

/**
 * An AppRegistration class.
 */
public class AppRegistration implements UAFAPI {
	/**
	 * Application identifier.
	 */
	private String appID;
	/**
	 * Key identifiers.
	 */
	private String[] keyIDs;

	/**
	 * This function returns an application identifier.
	 * 
	 * @return String
	 * 		application identifier string.
	 */
	public String getAppID() {
		return appID;
	}

	/**
	 * This function returns key identifiers.
	 * 
	 * @return String[]
	 * 		array of key id string.
	 */	
	public String[] getKeyIDs() {
		return keyIDs;
	}

	/**
	 * This function sets an application identifier.
	 * 
	 * @param appID
	 *            Application identifier.
	 */
	public void setAppID(String appID) {
		this.appID = appID;
	}

	/**
	 * This function sets an array of key id .
	 * 
	 * @param keyIDs
	 *            An array of key id.
	 */	
	public void setKeyIDs(String[] keyIDs) {
		this.keyIDs = keyIDs;
	}

	@Override
	public String toJson() {
		GsonBuilder builder = new GsonBuilder();
	 	Gson gson = builder.create();
	 	return gson.toJson(this);
	}

	@Override
	public void fromJson(String json) {
		AppRegistration ar = GsonProvider.getGson().fromJson(json, this.getClass());
		this.appID = ar.getAppID();
		this.keyIDs = ar.getKeyIDs();	
	}

}
