package com.priretec.fido.client.asm.protocol;

import com.priretec.fido.client.com.UAFAPI;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.dalleria.touchen.onepass.sdk.common.GsonProvider;

/**
 * An DeregisterIn class.
 */
public class DeregisterIn implements UAFAPI {
	
	/**
	 * Application identifier.
	 */
	private String appID;
	/**
	 * Key identifier.
	 */
	private String keyID;
	
	/**
	 * This function sets an app id.  
	 *            
	 * @param appId
	 *             application id.
	 */
	public void setAppID(String appId) {
		appID = appId;
	}
	
	/**
	 * This function returns an application id. 	
	 * 
	 * @return an app id.
	 */
	public String getAppID() {
		return appID;
	}

	@Override
	public String toJson() {
		GsonBuilder builder = new GsonBuilder();
		Gson gson = builder.create();
		return gson.toJson(this);
	}
	
	/**
	 * This function returns a key id.               
	 *
	 * @return keyID
	 *             a key id parameter.
	 */
	
	public String getKeyID() {
		return keyID;
	}
	
	/**
	 * This function sets a key id.      
	 * @param keyID    
	 * 			    Key id parameter.
	 */
	public void setKeyID(String keyID) {
		this.keyID = keyID;
	}

	@Override
	public void fromJson(String json) {
		DeregisterIn dr = GsonProvider.getGson().fromJson(json, this.getClass());
		this.appID = dr.getAppID();
		this.keyID = dr.getKeyID();
	}

}
