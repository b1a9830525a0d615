package com.priretec.fido.client.asm.protocol;

import com.priretec.fido.client.com.UAFAPI;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.dalleria.touchen.onepass.sdk.common.GsonProvider;

/**
 * An AuthenticateOut class.
 */
public class AuthenticateOut implements UAFAPI {
	/**
	 * Assertion object.
	 */
	private String assertion;
	/**
	 * Format of the assertion.
	 */
	private String assertionScheme;
		
	/**
	 * This function sets an Assertion object.	
	 *            
	 * @param assertion	
	 *            placeholder for Assertion object.
	 */
	public void setAssertion(String assertion) {
		this.assertion = assertion;
	}
	
	/**
	 * This function returns an assertion object.           
	 * @return String
	 * 			string value for assertion object.
	 */	
	public String getAssertion() {
		return assertion;
	}

	@Override
	public String toJson() {
		GsonBuilder builder = new GsonBuilder();
	 	Gson gson = builder.create();
	 	return gson.toJson(this);
	}
	/**
	 * This function returns an assertion scheme.
	 */
	public String getAssertionScheme() {
		return assertionScheme;
	}
	/**
	 * This function sets an assertion scheme.           
	 * @param assertionScheme
	 * 			format of the assertion.
	 */

	public void setAssertionScheme(String assertionScheme) {
		this.assertionScheme = assertionScheme;
	}
	
	@Override
	public void fromJson(String json) {
		AuthenticateOut ano = GsonProvider.getGson().fromJson(json, this.getClass());
		this.assertionScheme = ano.getAssertionScheme();
		this.assertion = ano.getAssertion();		
	}

}
