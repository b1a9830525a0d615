package com.priretec.fido.client.asm.protocol;

import com.priretec.fido.client.com.UAFAPI;
import com.priretec.fido.uaf.protocol.AuthenticatorInfo;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.dalleria.touchen.onepass.sdk.common.GsonProvider;

/**
 * An GetInfoOut class.
 */

public class GetInfoOut implements UAFAPI{

	private AuthenticatorInfo[] Authenticators;
	/**
	 * This function returns an array of authenticator info.        
	 *
	 * @return Authenticators
	 * 			array of authenticator info.
	 */
	
	public AuthenticatorInfo[] getAuthenticators() {		
		return Authenticators;
	}	
	/**
	 * This function sets an array of authenticator info.
	 * 
	 * @param authInfos
	 *            array of authenticator info. 
	 */
	
	public void setAuthenticators(AuthenticatorInfo[] authInfos) {
		Authenticators = authInfos;
	}

	@Override
	public String toJson() {
		GsonBuilder builder = new GsonBuilder();
	 	Gson gson = builder.create();
	 	return gson.toJson(this);		
	}

	@Override
	public void fromJson(String json) {
		GetInfoOut gio = GsonProvider.getGson().fromJson(json, this.getClass());
		this.Authenticators = gio.getAuthenticators();
		
	}
		
}
