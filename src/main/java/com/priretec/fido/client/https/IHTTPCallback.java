/*
 * Receives an HTTP exchange's outcome: error code and description, or message.
 */
package com.priretec.fido.client.https;

public interface IHTTPCallback {

	void onError(int uafcode, String desc);

	public void onSuccess(String refinedMessage);

}
