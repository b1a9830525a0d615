/*
 * Holds one sign assertion from an authentication response: the scheme name, base64url assertion
 * text and extensions. decodeAssertion parses the text into an AuthAssertion, from which the
 * getters read the key ID, AAID, signature, counter and algorithm. Those getters need a prior
 * successful decode. Transient fields such as the public key, its format and cached hashes are
 * filled through setters by the caller.
 */
package com.priretec.fido.uaf.protocol;

import com.priretec.fido.uaf.auth.assertion.AuthAssertion;
import com.priretec.fido.uaf.auth.assertion.AuthAssertionDecoder;
import com.priretec.fido.uaf.exception.InvalidException;
import com.priretec.fido.uaf.util.Base64URLHelper;
import com.priretec.fido.uaf.util.ObjectCheck;
import com.dalleria.touchen.onepass.sdk.common.GsonProvider;

public class AuthenticatorSignAssertion implements UAFObject {

	private String assertionScheme;
	private String assertion;

	private Extension[] exts;

	/**
	 * Not transient, but set only by decodeAssertion and never copied by fromJson10.
	 */
	private AuthAssertion authAssertion;

	private transient short signAlgorithm;
	private transient short publicKeyFormat;
	private transient byte[] fchHash;
	private transient byte[] publicKey;
	private transient byte[][] cachedTRHashList;

	private final int assertionMaxSize = 4096;
	private final String assertionSchemeName = "UAFV1TLV";

	public void setAssertion(String assertion) {
		this.assertion = assertion;
	}

	public void setAssertionScheme(String assertionScheme) {
		this.assertionScheme = assertionScheme;
	}

	/**
	 * Returns the key ID from the decoded assertion as base64url.
	 */
	public String getAuthDataBase64() {
		return Base64URLHelper.encodeToString(authAssertion.getKeyId());
	}



	public String getAssertionScheme() {
		return assertionScheme;
	}

	public String getAssertion() {
		return assertion;
	}

	public Extension[] getExts() {
		return exts;
	}

	/**
	 * Returns the authenticator version as a decimal string.
	 */
	public String getAuthDataString() {
		return String.valueOf(authAssertion.getAuthenticatorVersion());
	}

	public void setSignAlgorithm(short signAlgorithm) {
		this.signAlgorithm = signAlgorithm;
	}

	/**
	 * Stores the raw bytes decoded from base64url, not the text.
	 */
	public void setPublicKeyBase64(String publicKeyBase64) {
		this.publicKey = Base64URLHelper.decode(publicKeyBase64);
	}

	public void setExts(Extension[] exts) {
		this.exts = exts;
	}

	/**
	 * Converts the AAID bytes to a String using the platform default charset.
	 */
	public String getSignedDataString() {
		return new String(authAssertion.getAAID());
	}

	@Override
	public String toJson10() {
		return GsonProvider.gson.toJson(this);
	}

	@Override
	public void fromJson10(String j) {
		// Copies only scheme, assertion text and extensions, so decodeAssertion must run again
		// afterward.
		AuthenticatorSignAssertion sign = GsonProvider.gson.fromJson(j, this.getClass());
		this.assertionScheme = sign.getAssertionScheme();
		this.assertion = sign.getAssertion();
		this.exts = sign.getExts();
	}

	@Override
	public void validate() throws InvalidException {
		ObjectCheck o = new ObjectCheck(this.getClass().getName());

		o.setObj((Object) assertionScheme);
		o.validateNotNull();
		o.validateNotEmpty();
		// Rejects any scheme other than exactly "UAFV1TLV".
		o.validateEquals(assertionSchemeName);

		o.setObj((Object) assertion);
		o.validateNotNull();
		o.validateNotEmpty();
		// The 4096 limit applies to the base64url text length.
		o.validateMaxLength(assertionMaxSize);

	}

	public void setFchHash(byte[] fchHash) {
		this.fchHash = fchHash;

	}

	public void setCachedTrHashList(byte[][] cachedTRHashList) {
		this.cachedTRHashList = cachedTRHashList;

	}

	public void setPublicKeyFormat(short publicKeyType) {
		this.publicKeyFormat = publicKeyType;
	}

	/**
	 * Returns the signature bytes; like the other getters that read authAssertion, it throws
	 * NullPointerException when called before a successful decode.
	 */
	public byte[] getSignatureBytes() {
		return authAssertion.getSignature();
	}

	/**
	 * Returns the sign counter from the decoded assertion.
	 */
	public int getCounterValue() {
		return authAssertion.getSignCounter();
	}


	public short getAlgorithmId() {
		return authAssertion.getSignatureAlgAndEncoding();
	}

	private boolean containsHash(byte[][] list, byte[] hash) {
		for (int i = 0; i < list.length; i++) {
			if (bytesEqual(list[i], hash))
				return true;
		}
		return false;
	}

	private boolean bytesEqual(byte[] array, byte[] array2) {
		if (array.length != array2.length)
			return false;
		for (int i = 0; i < array.length; i++) {
			if (array[i] != array2[i])
				return false;
		}
		return true;
	}

	/**
	 * Any decoding exception yields false, and authAssertion keeps its previous value because it
	 * is assigned only on success.
	 */
	public boolean decodeAssertion() {
		try {
			byte[] enc = Base64URLHelper.decode(assertion);
			AuthAssertionDecoder ad = new AuthAssertionDecoder();
			authAssertion = ad.decode(enc);
			return true;
		} catch (Exception e) {
			return false;
		}
	} 
}
