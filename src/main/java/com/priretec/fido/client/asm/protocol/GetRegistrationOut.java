package com.priretec.fido.client.asm.protocol;

import com.priretec.fido.client.com.UAFAPI;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.dalleria.touchen.onepass.sdk.common.GsonProvider;

/**
 * An GetRegistrationOut class.
 */
public class GetRegistrationOut implements UAFAPI {
	

	private AppRegistration[] appRegs;
	
	/**
	 * This function returns an array of registration 
	 *
	 * @return appRegs
	 * 			array of registration object.
	 */
	public AppRegistration[] getAppRegs() {
		return appRegs;
	}
	/**
	 * This function sets an array of registration.
	 * 
	 * @param appRegs
	 *            array of registration.
	 */
	public void setAppRegs(AppRegistration[] appRegs) {
		this.appRegs = appRegs;
	}

	@Override
	public String toJson() {
		GsonBuilder builder = new GsonBuilder();
	 	Gson gson = builder.create();
	 	return gson.toJson(this);	
	}
	@Override
	public void fromJson(String json) {
		GetRegistrationOut gro =  GsonProvider.getGson().fromJson(json, this.getClass());
		this.appRegs = gro.getAppRegs();	
	}

}
