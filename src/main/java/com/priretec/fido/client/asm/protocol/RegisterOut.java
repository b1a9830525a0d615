package com.priretec.fido.client.asm.protocol;

import com.priretec.fido.client.com.UAFAPI;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.dalleria.touchen.onepass.sdk.common.GsonProvider;

/**
 * An RegisterOut class.
 */
public class RegisterOut implements UAFAPI{
	/**
	 * Assertion object.
	 */
	private String assertion;
	/**
	 * Format of the assertion.
	 */
	private String assertionScheme;
	
	/**
	 * This function returns an assertion object.
	 * 
	 * @return String
	 *             an assertion object.
	 */
	public String getAssertion() {
		return assertion;
	}
	/**
	 * This function sets an assertion object.
	 *            
	 * @param assertion
	 *             placeholder for assertion object.
	 */
	public void setAssertion(String assertion) {
		this.assertion = assertion;
	}
	
	@Override
	public String toJson() {
		GsonBuilder builder = new GsonBuilder();
	 	Gson gson = builder.create();
	 	return gson.toJson(this);
	}
	/**
	 * This function sets an assertion scheme.         
	 *                 
	 * @param assertionScheme
	 * 				Assertion scheme.
	 */
	
	public void setAssertionScheme(String assertionScheme) {
		this.assertionScheme = assertionScheme;
	}
	/**
	 * This function returns an assertion scheme.         
	 *                 
	 * @return String
	 * 			value of assertion scheme.
	 */
	public String getAssertionScheme() {
		return assertionScheme;
	}
	
	@Override
	public void fromJson(String json) {
		RegisterOut rod = GsonProvider.getGson().fromJson(json, this.getClass());
		this.assertionScheme = rod.getAssertionScheme();
		this.assertion = rod.getAssertion();						
	}
	
}
