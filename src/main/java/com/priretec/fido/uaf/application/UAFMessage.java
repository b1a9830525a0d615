/*
 * Carries a protocol message string plus free-form extra data, and round-trips both through the
 * shared Gson instance. Because additionalData is typed Object, fromJson yields Gson's generic
 * form for it, such as maps, lists, strings or numbers, rather than a specific class.
 */
package com.priretec.fido.uaf.application;

import com.dalleria.touchen.onepass.sdk.common.GsonProvider;

public class UAFMessage {

	private String uafProtocolMessage;
	private Object additionalData;

	public String getUafProtocolMessage() {
		return uafProtocolMessage;
	}

	public void setUafProtocolMessage(String uafProtocolMessage) {
		this.uafProtocolMessage = uafProtocolMessage;
	}

	public Object getAdditionalData() {
		return additionalData;
	}

	public void setAdditionalData(Object additionalData) {
		this.additionalData = additionalData;
	}

	public String toJson(){
		return GsonProvider.gson.toJson(this);
	}
	public static UAFMessage fromJson(String json){
		return GsonProvider.gson.fromJson(json, UAFMessage.class);
	}
}
