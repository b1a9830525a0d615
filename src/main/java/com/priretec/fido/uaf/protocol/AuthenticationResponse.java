/*
 * Models a UAF authentication response: a header with op "Auth", the fcParams string and a list of
 * sign assertions. validate checks the header, then fcParams, then requires at least one assertion
 * and validates each of them. computeFcHash gives the SHA-256 of fcParams. The JSON form is a
 * one-element array handled by toJson10 and fromJson10.
 */
package com.priretec.fido.uaf.protocol;

import com.priretec.fido.uaf.auth.common.AuthException;
import com.priretec.fido.uaf.auth.crypto.CryptoHelper;
import com.priretec.fido.uaf.exception.InvalidException;
import com.priretec.fido.uaf.util.ObjectCheck;
import com.dalleria.touchen.onepass.sdk.common.GsonProvider;

import java.util.ArrayList;

public class AuthenticationResponse implements UAFObject {

	private OperationHeader header;
	private String fcParams;
	private ArrayList<AuthenticatorSignAssertion> assertions;

	public AuthenticationResponse() {
		header = new OperationHeader();
		header.setOp("Auth");
		assertions = new ArrayList<AuthenticatorSignAssertion>();
	}

	public String getFcParams() {
		return fcParams;
	}

	/**
	 * Returns the same stored string as getFcParams, with no further processing.
	 */
	public String getFcParamsRaw() {
		return fcParams;
	}

	/**
	 * Returns a snapshot array, so adding to it does not change the list.
	 */
	public AuthenticatorSignAssertion[] getAssertionArray() {
		return assertions
				.toArray(new AuthenticatorSignAssertion[assertions.size()]);
	}

	public void setHeaderAppId(String appId) {
		this.header.setAppID(appId);
	}

	public void setFcParams(String fcParams) {
		this.fcParams = fcParams;
	}

	/**
	 * Returns the live list, so additions made through it count in validate.
	 */
	public ArrayList<AuthenticatorSignAssertion> getAssertionList() {
		return assertions;
	}

	public void addAssertions(AuthenticatorSignAssertion[] assertion) {
		for (int i = 0; i < assertion.length; i++)
			assertions.add(assertion[i]);
	}

	public void addAssertion(AuthenticatorSignAssertion assertion) {
		assertions.add(assertion);
	}

	@Override
	public void validate() throws InvalidException {
		ObjectCheck o = new ObjectCheck(this.getClass().getName());

		// 헤더 유효성 테스트
		o.setObj(header);
		o.validateNotNull();
		header.validate();

		// fcParam 이 null check
		o.setObj((Object) fcParams);
		o.validateNotNull();
		o.validateNotEmpty();

		// An empty list fails with code -10; otherwise each assertion is validated in list order,
		// stopping at the first failure.
		if (assertions.size() == 0) {
			throw new InvalidException(-10, this.getClass().getName());
		}

		for (int i = 0; i < assertions.size(); i++) {
			AuthenticatorSignAssertion assertion = assertions.get(i);
			assertion.validate();
		}

	}

	public OperationHeader getHeader() {
		return header;
	}

	public void setHeader(OperationHeader header) {
		this.header = header;
	}

	/**
	 * Hashes fcParams encoded with the platform default charset. It returns null if CryptoHelper
	 * raises AuthException, so callers must check the result. A null fcParams throws
	 * NullPointerException.
	 */
	public byte[] computeFcHash() {
		try {
			return CryptoHelper.sha256(this.fcParams.getBytes());
		} catch (AuthException e) {
			e.printStackTrace();
		}
		return null;
	}

	@Override
	public String toJson10() {
		AuthenticationResponse[] req = { this };
		return GsonProvider.gson.toJson(req);
	}

	@Override
	public void fromJson10(String j) {
		// Gson builds the element through the no-argument constructor, so a header or assertions
		// missing from the JSON keep the defaults set there. Only the first array element is used.
		AuthenticationResponse[] resp = GsonProvider.gson.fromJson(j,
				AuthenticationResponse[].class);
		this.header = resp[0].getHeader();
		this.fcParams = resp[0].getFcParams();
		this.assertions = resp[0].getAssertionList();
	}

}
