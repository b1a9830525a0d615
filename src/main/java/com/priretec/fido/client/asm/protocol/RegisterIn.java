package com.priretec.fido.client.asm.protocol;

import com.priretec.fido.client.com.UAFAPI;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.dalleria.touchen.onepass.sdk.common.GsonProvider;

/**
 * An RegisterIn class.
 */
public class RegisterIn implements UAFAPI{

	/**
	 * User name.
	 */
	private String username;
	/**
	 * Application identifier.
	 */
	private String appID;
	/**
	 * Final registration challenge.
	 */
	private String finalChallenge;
	/**
	 * Attestation type.
	 */
	private Short attestationType;
	
	/**
	 * This function returns a user name.       
	 *
	 * @return String
	 * 			String value of user name.
	 */
	public String getUsername() {
		return username;
	}
	/**
	 * This function returns an Application identifier.
	 * 
	 * @return String
	 * 			String value for Application identifier.
	 */
	public String getAppID() {
		return appID;
	}
	/**
	 * This function returns a Final registration challenge  
	 *             
	 * @return String
	 * 			String value for final registration.
	 */
	public String getFinalChallenge() {
		return finalChallenge;
	}
	/**
	 * This function returns an Attestation Type.    
	 *                 
	 * @return Short
	 * 			attestation type.
	 */
	public Short getAttestationType() {
		return attestationType;
	}
	/**
	 * This function sets a user name.
	 * 
	 * @param username
	 * 			  String value of user name.
	 */	
	public void setUsername(String username) {
		this.username = username;
	}
	/**
	 * This function sets an Application identifier.
	 * 
	 * @param appId
	 * 			  String value of application identifier.
	 */	
	public void setAppID(String appId) {
		appID = appId;
	}
	/**
	 * This function sets a final registration challenge. 
	 *             
	 * @param String 
	 * 			String value of final registration challenge.
	 */
	public void setFinalChallenge(String String) {
		this.finalChallenge = String;
	}
	/**
	 * This function sets an attestation type.
	 * 
	 * @param attestationType
	 * 			  attestation type.
	 */	
	public void setAttestationType(Short attestationType) {
		this.attestationType = attestationType;
	}
	
	@Override
	public String toJson() {
		GsonBuilder builder = new GsonBuilder();
	 	Gson gson = builder.create();
	 	return gson.toJson(this);
	}
	@Override
	public void fromJson(String json) {
		RegisterIn rid = GsonProvider.getGson().fromJson(json, this.getClass());
		this.appID = rid.getAppID();
		this.username = rid.getUsername();
		this.finalChallenge = rid.getFinalChallenge();
		this.attestationType = rid.getAttestationType();
		
	}
	
}
