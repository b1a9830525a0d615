/*
 * Holds an attestation certificate chain as base64url strings. The constructor encodes each raw
 * certificate byte array, and getCertBytes decodes them back in the same order. Conversion to and
 * from JSON goes through the shared GsonProvider instance.
 */
package com.priretec.fido.uaf.protocol;

import com.priretec.fido.uaf.util.Base64URLHelper;
import com.dalleria.touchen.onepass.sdk.common.GsonProvider;

public class AttestationCertificateChain {

	private String[] attCerts;

	public AttestationCertificateChain(byte[][] certBytes) {
		attCerts = new String[certBytes.length];
		for (int i = 0; i < certBytes.length; i++) {
			attCerts[i] = Base64URLHelper.encodeToString(certBytes[i]);
		}
	}

	/**
	 * Builds and returns a separate object from the JSON; the fields of the instance it is called
	 * on stay unchanged.
	 */
	public AttestationCertificateChain fromJson(String json) {
		return GsonProvider.gson.fromJson(json, AttestationCertificateChain.class);
	}

	public String[] getAttCerts() {
		return attCerts;
	}

	/**
	 * Decodes each string into its own byte array, keeping the same index order as attCerts.
	 */
	public byte[][] getCertBytes() {
		byte[][] rt = new byte[attCerts.length][];
		for (int i = 0; i < attCerts.length; i++) {
			rt[i] = Base64URLHelper.decode(attCerts[i]);
		}
		return rt;
	}

	public String toJson() {
		return GsonProvider.gson.toJson(this);
	}

	/**
	 * XORs characters with two alternating byte keys, walking from the end: the last character
	 * uses b, the one before it uses a, and so on, because each pass lowers i twice. For length 3,
	 * index 2 uses b, index 1 uses a and index 0 uses b.
	 */
	public static String xorDecode(String input) {
		byte a = 0x23;
		byte b = 0x6a;
		int length = input.length();
		char[] output = new char[length];
		for (int i = length - 1; i >= 0; i--) { // 뒤에서부터 해석
			char src = input.charAt(i);
			output[i] = (char) (src ^ b);
			if (--i < 0)
				break;
			src = input.charAt(i);
			output[i] = (char) (src ^ a);
		}
		return new String(output);
	}
}
