package com.priretec.fido.client.asm.protocol;

import com.priretec.fido.client.com.UAFAPI;
import com.priretec.fido.uaf.protocol.Transaction;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.dalleria.touchen.onepass.sdk.common.GsonProvider;

/**
 * An AuthenticateIn class.
 */
public class AuthenticateIn implements UAFAPI {

	/**
	 * Application identifier.
	 */
	private String appID;
	/**
	 * Key id array.
	 */
	private String[] keyIDs;
	/**
	 * Final authentication challenge.
	 */
	private String finalChallenge;
	/**
	 * array of transaction.
	 */
	private Transaction[] transaction;
		
	/**
	 * This function sets an application identifier
	 * @param appId
	 * 		  application identifier.
	 */
	public void setAppID(String appId) {
		appID = appId;
	}
	/**
	 * This function returns an application id. 
	 * @return String
	 * 			application identifier.
	 */
	public String getAppID() {
		return appID;
	}
	
	/**
	 * This function return an array of key id.
	 * @return String[]
	 *            array of key ids.
	 */
	public String[] getKeyIDs() {
		return keyIDs;
	}
	/**
	 * This function returns final authentication challenge.
	 * @return String
	 * 			final authentication challenge.
	 */	
	public String getFinalChallenge() {
		return finalChallenge;
	}
	/**
	 * This function sets a final authentication challenge.
	 * @param finalChallenge
	 * 		  a final authentication challenge.
	 */	
	public void setFinalChallenge(String finalChallenge) {
		this.finalChallenge = finalChallenge;
	}

	/**
	 * This function sets an array of key id.           
	 * @param keyIDs
	 * 			array of key id.
	 */
	public void setKeyIDs(String[] keyIDs) {
		this.keyIDs = keyIDs;
	}
	/**
	 * This function returns array of transaction.          
	 * @return Transaction[]
	 * 			array of transaction.
	 */	
	public Transaction[] getTransaction() {
		return transaction;
	}
	/**
	 * This function sets array of transaction.          
	 * @param transaction
	 * 			array of transaction.
	 */	
	public void setTransaction(Transaction[] transaction) {
		this.transaction = transaction;
	}
	
	@Override
	public String toJson() {
		GsonBuilder builder = new GsonBuilder();
	 	Gson gson = builder.create();
	 	return gson.toJson(this);
	}
	@Override
	public void fromJson(String json) {
		AuthenticateIn anrd = GsonProvider.getGson().fromJson(json, this.getClass());
		this.appID = anrd.getAppID();
		this.keyIDs = anrd.getKeyIDs();
		this.finalChallenge = anrd.getFinalChallenge();
		this.transaction = anrd.getTransaction();
	}	

}
