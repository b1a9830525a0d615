package com.priretec.fido.client.com;

/**
 * An ASM argument or result object that travels as JSON.
 */
public interface UAFAPI {
	String toJson();

	void fromJson(String json);
}
