/*
 * Plain holder pairing a token kind with its value. The string constants are kind names for
 * setType, and the one-argument constructor sets only the value, leaving the type null.
 */
package com.priretec.fido.uaf.application;

public class Token {

	private String type;
	private String value;
	
	public static final String Jwt = "";
	public static final String Cookie = "HTTP_COOKIE";
	public static final String Oauth = "OAUTH";
	public static final String Oauth2 = "OAUTH2";
	public static final String OpenID = "OPENID_CONNECT";
	public static final String Saml11 = "SAML1_1";
	public static final String Saml2 = "SAML2";
	
	public Token() {
	}
	public void setType(String type) {
		this.type = type;
	}
	public String getType() {
		return type;
	}
	public Token(String value) {
		this.value = value;
	}
	public String getValue() {
		return value;
	}
	public void setValue(String value) {
		this.value = value;
	}
}
