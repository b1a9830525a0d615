/*
 * Holds registered-certificate details (client id, idn, login id, rlCode, user name) for Gson
 * serialization. Static helpers convert text to and from Base64URL through UTF-8 bytes,
 * independently of any instance.
 */
package com.dalleria.touchen.onepass.sdk.context;

import com.dalleria.common.util.OPBase64URLHelper;
import com.dalleria.touchen.onepass.sdk.common.GsonProvider;

import java.io.UnsupportedEncodingException;

/**
 * 등록된 Certificate 정보 Context.
 */
public class CertRegInfoContext implements ContextJsonable {

	private String clientId;
	private String idn;
	private String loginId;
	private String rlCode;
	private String userName;

	/**
	 * Decodes the Base64URL input to bytes and reads them as UTF-8, the reverse of the steps
	 * encodeB64URL takes.
	 */
	public static String decodeB64URL(String data) throws UnsupportedEncodingException {
		return new String(OPBase64URLHelper.decode(data),"UTF-8");
	}

	/**
	 * Every Java platform must support UTF-8, so the declared UnsupportedEncodingException is not
	 * expected in practice. A null data argument throws NullPointerException at getBytes.
	 */
	public static String encodeB64URL(String data) throws UnsupportedEncodingException {
		return OPBase64URLHelper.encodeToString(data.getBytes("UTF-8"));
	}

	public String getClientId() {
		return clientId;
	}

	public String getIdn() {
		return idn;
	}

	public String getLoginId() {
		return loginId;
	}

	public String getRlCode() {
		return rlCode;
	}

	public String getUserName() {
		return userName;
	}

	public void setClientId(String clientId) {
		this.clientId = clientId;
	}

	public void setIdn(String idn) {
		this.idn = idn;
	}

	public void setLoginId(String loginId) {
		this.loginId = loginId;
	}

	public void setRlCode(String rlCode) {
		this.rlCode = rlCode;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String toJSON() {
		return GsonProvider.gson.toJson(this);
	}
}
