/*
 * Models a UAF authentication request: a header whose op is set to "Auth" on construction, a
 * base64url challenge, optional transactions and a policy. toJson10 and fromJson10 carry it as a
 * one-element JSON array. validate checks that the header exists and passes its own checks, that
 * the challenge is present and non-empty, and that a policy is set.
 */
package com.priretec.fido.uaf.protocol;

import com.priretec.fido.uaf.auth.common.AuthException;
import com.priretec.fido.uaf.auth.crypto.CryptoHelper;
import com.priretec.fido.uaf.exception.InvalidException;
import com.priretec.fido.uaf.util.Base64URLHelper;
import com.priretec.fido.uaf.util.ObjectCheck;
import com.dalleria.touchen.onepass.sdk.common.GsonProvider;

public class AuthenticationRequest implements UAFObject {

	private OperationHeader header;
	private String challenge;
	private Transaction[] transaction;
	private Policy policy;

	public AuthenticationRequest() {
		header = new OperationHeader();
		header.setOp("Auth");
	}

	public String getChallenge() {
		return challenge;
	}

	public void setHeaderAppId(String appId) {
		this.header.setAppID(appId);
	}

	public OperationHeader getHeader() {
		return header;
	}

	public void setHeader(OperationHeader header) {
		this.header = header;
	}

	/**
	 * Either branch stores base64url text, never the raw bytes, so getChallenge returns the
	 * encoded form.
	 */
	public void setChallenge(byte[] bChallenge) {
		// bChallenge가 null이면 32바이트 난수로 challenge를 생성함.
		if (bChallenge == null) {
			byte[] chal = new byte[32];
			try {
				CryptoHelper.fillRandom(chal);
			} catch (AuthException e) {
				e.printStackTrace();
			}
			this.challenge = Base64URLHelper.encodeToString(chal);
		} else {
			this.challenge = Base64URLHelper.encodeToString(bChallenge);
		}
	}

	public Transaction[] getTransaction() {
		return transaction;
	}

	public void setTransaction(Transaction[] transaction) {
		this.transaction = transaction;
	}

	public Policy getPolicy() {
		return policy;
	}

	public void setPolicy(Policy policy) {
		this.policy = policy;
	}

	@Override
	public String toJson10() {
		// Wraps this object in a one-element array because the JSON form is an array of requests.
		AuthenticationRequest[] ar = { this };
		return GsonProvider.gson.toJson(ar);
	}

	@Override
	public void fromJson10(String j) {
		// Reads only the first element: an empty array throws ArrayIndexOutOfBoundsException, and
		// any further elements are ignored.
		AuthenticationRequest[] a = GsonProvider.gson.fromJson(j,
				AuthenticationRequest[].class);
		this.header = a[0].getHeader();
		this.challenge = a[0].getChallenge();
		this.transaction = a[0].getTransaction();
		this.policy = a[0].getPolicy();
	}

	@Override
	public void validate() throws InvalidException {
		ObjectCheck oc = new ObjectCheck(this.getClass().getName());

		// The null check runs before header.validate() so that validate is never called on a null
		// header.
		oc.setObj(header);
		oc.validateNotNull();
		header.validate();

		oc.setObj((Object) challenge);
		oc.validateNotNull();
		oc.validateNotEmpty();

		// Transactions are not checked here, so a request without them passes.
		oc.setObj(policy);
		oc.validateNotNull();
	}
}
