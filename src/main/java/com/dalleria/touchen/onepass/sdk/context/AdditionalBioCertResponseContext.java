/*
 * Holds an issued certificate and its pukHash. The shared GsonProvider instance renders it as JSON
 * text (toJSON) or as a Gson tree returned as Object (getObject).
 */
package com.dalleria.touchen.onepass.sdk.context;

import com.dalleria.touchen.onepass.sdk.common.GsonProvider;

public class AdditionalBioCertResponseContext implements ContextJsonable {
	private String certificate;
	private String pukHash;	
	
	/**
	 * 발급받은 바이오인증서 데이터를 반환합니다.
	 */
	public String toJSON() {
		return GsonProvider.gson.toJson(this);		
	}

	public String getCertificate() {
		return certificate;
	}

	public Object getObject() {
		return GsonProvider.gson.toJsonTree(this);
	}

	public String getPukHash() {
		return pukHash;
	}

	public void setCertificate(String certificate) {
		this.certificate = certificate;
	}

	public void setPukHash(String pukHash) {
		this.pukHash = pukHash;
	}

}
