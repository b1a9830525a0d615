/*
 * Holds one registration assertion in its JSON form, a scheme name, base64url assertion text,
 * display descriptors and extensions, together with its decoded contents. decodeAssertion turns
 * the text into a RegAssertion, and the getters that follow read binary fields from it, mostly as
 * base64url or decimal strings. Those getters need a prior successful decodeAssertion, since
 * regAssertion is otherwise null. validate checks only the JSON fields.
 */
package com.priretec.fido.uaf.protocol;

import com.priretec.fido.uaf.auth.assertion.RegAssertion;
import com.priretec.fido.uaf.auth.assertion.RegAssertionDecoder;
import com.priretec.fido.uaf.exception.InvalidException;
import com.priretec.fido.uaf.metadata.DisplayPNGCharacteristicsDescriptor;
import com.priretec.fido.uaf.util.Base64URLHelper;
import com.priretec.fido.uaf.util.ObjectCheck;
import com.dalleria.touchen.onepass.sdk.common.GsonProvider;

public class AuthenticatorRegistrationAssertion implements UAFObject {

	private String assertionScheme;

	private String assertion;

	private DisplayPNGCharacteristicsDescriptor[] tcDisplayPNGCharacteristics;

	/**
	 * Transient, so Java serialization skips it; it is filled only by decodeAssertion.
	 */
	private transient RegAssertion regAssertion;
	private transient byte[] fchHash;
	private Extension[] exts;

	/**
	 * Limits the length of the base64url text in validate, not the size of the decoded bytes.
	 */
	private final int assertionMaxSize = 4096;
	private final int highRegCounter = 1000;

	/**
	 * Returns the authenticator version as a decimal string; like the other regAssertion getters,
	 * it throws NullPointerException before decoding.
	 */
	public String getRegDataString() {
		return String.valueOf(regAssertion.getAuthenticatorVersion());
	}

	public void setAssertion(String assertion) {
		this.assertion = assertion;
	}

	public String getAssertion() {
		return assertion;
	}

	/**
	 * Returns the decoded public key as base64url.
	 */
	public String getEncodedSignatureData() {
		return Base64URLHelper.encodeToString(regAssertion.getPublicKey());
	}

	/**
	 * Re-encodes the decoded certificate bytes through AttestationCertificateChain and returns its
	 * JSON.
	 */
	public String getAttestationCertChainJson() {
		byte[][] attestationCertificateBytes = regAssertion
				.getCertificates();

		AttestationCertificateChain acc = new AttestationCertificateChain(
				attestationCertificateBytes);
		return acc.toJson();
	}

	public String getAssertionScheme() {
		return assertionScheme;
	}

	public String getEncodedKeyData() {
		return Base64URLHelper.encodeToString(regAssertion.getKeyId());
	}

	public void setAssertionScheme(String assertionScheme) {
		this.assertionScheme = assertionScheme;
	}

	/**
	 * On any exception it returns false, and regAssertion keeps its previous value because the
	 * assignment happens only after decoding succeeds.
	 */
	public boolean decodeAssertion() {
		try {
			byte[] enc = Base64URLHelper.decode(assertion);
			RegAssertionDecoder rd = new RegAssertionDecoder();
			regAssertion = rd.decode(enc);
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * Turns the AAID bytes into a String using the platform default charset.
	 */
	public String getDataString() {
		return new String(regAssertion.getAAID());
	}

	/**
	 * Returns null when no descriptors are set; otherwise it wraps the array and serializes that
	 * wrapper.
	 */
	public String getTcDisplayPngString() {
		if (tcDisplayPNGCharacteristics == null) {
			return null;
		}
		DisplayPNGCharacteristicsDescriptors d = new DisplayPNGCharacteristicsDescriptors();
		d.setDisplayPNGCharacteristicsDescriptors(tcDisplayPNGCharacteristics);
		return d.toJson();
	}

	public short getVersionCode() {
		return regAssertion.getTlvTag();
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
	 * Returns the sign counter from the decoded assertion, while getCounterValue returns its
	 * registration counter.
	 */
	public int getRegCounter() {
		return regAssertion.getSignCounter();
	}

	public short getAttestationType() {
		return regAssertion.getSignatureAlgAndEncoding();
	}

	@Override
	public void validate() throws InvalidException {
		ObjectCheck o = new ObjectCheck(this.getClass().getName());

		o.setObj((Object) assertionScheme);
		o.validateNotNull();
		o.validateNotEmpty();
		// The scheme must exactly equal "UAFV1TLV"; nothing else is accepted.
		o.validateEquals("UAFV1TLV");

		o.setObj((Object) assertion);
		o.validateNotNull();
		o.validateNotEmpty();
		o.validateMaxLength(assertionMaxSize);
	}

	public DisplayPNGCharacteristicsDescriptor[] getTcDisplayPNGCharacteristics() {
		return tcDisplayPNGCharacteristics;
	}

	public void setTcDisplayPNGCharacteristics(
			DisplayPNGCharacteristicsDescriptor[] c) {
		this.tcDisplayPNGCharacteristics = c;
	}

	/**
	 * Returns the bio ID bytes from the decoded assertion.
	 */
	public byte[] getRawAssertionBytes() {
		return regAssertion.getBioId();
	}

	public int getCounterValue() {
		return regAssertion.getRegCounter();
	}

	public short getAuthenticatorType() {
		return regAssertion.getPublicKeyAlgAndEncoding();
	}

	public byte[][] getAttestationCertBytes() {
		return regAssertion.getCertificates();
	}

	public Extension[] getExts() {
		return exts;
	}

	public void setExts(Extension[] exts) {
		this.exts = exts;
	}
	
	public void setFchHash(byte[] h) {
		this.fchHash = h;
	}

	@Override
	public String toJson10() {
		return GsonProvider.gson.toJson(this);
	}

	@Override
	public void fromJson10(String j) {
		// Copies only the four JSON-carried fields; the decoded state is untouched, so call
		// decodeAssertion again after parsing.
		AuthenticatorRegistrationAssertion resp = GsonProvider.gson.fromJson(j,
				this.getClass());
		this.assertionScheme = resp.getAssertionScheme();
		this.assertion = resp.getAssertion();
		this.tcDisplayPNGCharacteristics = resp
				.getTcDisplayPNGCharacteristics();
		this.exts = resp.getExts();
	}
}
