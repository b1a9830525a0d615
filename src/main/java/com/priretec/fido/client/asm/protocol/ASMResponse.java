/*
 * Holds an ASM reply (status code, response data and extensions) and converts it to and from JSON
 * with the gson instance inherited from its superclass.
 */
package com.priretec.fido.client.asm.protocol;

import com.priretec.fido.uaf.protocol.Extension;

/**
 * An ASM Response class.
 */
public class ASMResponse extends ASMObject{

	private Short statusCode;
	/**
	 * Declared as Object, so Gson fills it with generic maps, lists or primitives, not a specific
	 * response class.
	 */
	private Object responseData;
	private Extension[] exts;
	
	public ASMResponse(String json) {
		super(json);
	}

	
	public Short getStatusCode() {
		return statusCode;
	}

	
	public void setStatusCode(Short statusCode) {
		this.statusCode = statusCode;
	}

	
	public Object getResponseData() {
		return responseData;
	}

	
	public void setResponseData(Object responseData) {
		this.responseData = responseData;
	}

	
	public Extension[] getExts() {
		return exts;
	}

	
	public void setExts(Extension[] exts) {
		this.exts = exts;
	}

	@Override
	public String toJson() {
		
		return gson.toJson(this);
	}

	@Override
	public void fromJson(String json) {
		// Parses into a fresh ASMResponse and copies its three fields, so this instance is
		// refilled in place; fields that a subclass adds are not read.
		ASMResponse res = gson.fromJson(json, ASMResponse.class);
		this.statusCode = res.getStatusCode();
		this.responseData = res.getResponseData();
		this.exts = res.getExts();
	}

}
