/*
 * Builds a deregistration message whose header op is fixed to Dereg and which holds an array of
 * authenticators to remove, and exchanges it as a JSON array containing one request. Callers size
 * the array with the int constructor, or pass one to setAuthenticators, before filling slots with
 * setAuthenticator.
 */
package com.priretec.fido.uaf.protocol;

import com.priretec.fido.uaf.exception.InvalidException;
import com.priretec.fido.uaf.util.ObjectCheck;
import com.dalleria.touchen.onepass.sdk.common.GsonProvider;

/**
* 목적 : 등록 해제 요청 객체 및 JSON 형식을 처리하는 클래스
*
*/
public class DeregistrationRequest implements UAFObject {	
	private OperationHeader header;
	private DeregisterAuthenticator[] authenticators;
	
	public DeregistrationRequest() {
		header = new OperationHeader();
		header.setOp("Dereg");
	}
	public void setAppID(String appID) {
		header.setAppID(appID);
	}

	public DeregisterAuthenticator[] getAuthenticators() {
		return authenticators;
	}

	/**
	 * Needs authenticators to be allocated already, since the no-argument constructor leaves it
	 * null; index must be below the length given to the int constructor.
	 */
	public void setAuthenticator(DeregisterAuthenticator authenticator, int index) {
		authenticators[index]= authenticator;
	}

	@Override
	public void validate() throws InvalidException {		
		ObjectCheck objCheck = new ObjectCheck(this.getClass().getName());
		objCheck.setObj(header);
		objCheck.validateNotNull();	
		header.validate();	
		objCheck.setObj(authenticators);
		objCheck.validateNotNull();		
		
	}
	
	public DeregistrationRequest(int numAuthenticators) {
		header = new OperationHeader();
		header.setOp("Dereg");
		authenticators = new DeregisterAuthenticator[numAuthenticators];
	}
	@Override
	public String toJson10() {
		// Wrapped in a one-element array, the form fromJson10 expects; only element 0 is read
		// back.
		DeregistrationRequest[] regReq = {this};
		return GsonProvider.gson.toJson(regReq);
	}

	@Override
	public void fromJson10(String json) {
		DeregistrationRequest[] regReq = GsonProvider.gson.fromJson(json,
				DeregistrationRequest[].class);
		DeregistrationRequest request = regReq[0];
		header = request.getHeader();
		authenticators = request.getAuthenticators();
	}
	public OperationHeader getHeader() {
		return header;
	}
	public void setHeader(OperationHeader header) {
		this.header = header;
	}
	public void setAuthenticators(DeregisterAuthenticator[] authenticators) {
		this.authenticators = authenticators;
	}
	
}
