/*
 * Builds the tag-length-value byte encoding of a registration assertion from fields set one by one
 * through setters. Each element is a 2-byte tag, a 2-byte length and the value. The calcVSize
 * methods first check that fields are present and add up value sizes; the encode methods then
 * allocate exactly that many bytes and fill them. encode nests the key registration data element
 * and one attestation element inside an outer element. The attestationBasicFull flag chooses the
 * attestation form. The flag controls which fields must be set: the full form needs a signature
 * and certificates, the surrogate form only a signature.
 */
package etri.fido.auth.assertion;

import etri.fido.auth.common.AuthException;
import etri.fido.auth.crypto.CryptoConst;
import etri.fido.auth.crypto.SignatureVerifier;
import etri.fido.auth.utility.TLVHelper;
import etri.fido.utility.FIDODebug;

import java.util.Arrays;

import lombok.SneakyThrows;

/**
 * Fields are boxed or arrays so that null can mean "not set yet"; checkKRDFieldExistence and the
 * attestation size methods reject nulls before anything is encoded.
 */
public class RegAssertion {
	private byte[] aaid = null;
	private Short authenticatorVersion = null;
	private Byte authenticationMode = null;
	private Short signatureAlgAndEncoding = null;
	private Short publicKeyAlgAndEncoding = null;
	private byte[] finalChallenge = null;
	private byte[] keyId = null;
	private Integer signCounter = null;
	private Integer regCounter = null;
	private byte[] publicKey = null;
	
	/**
	 * Chooses between the full and the surrogate attestation element, both when sizing and when
	 * encoding; getAttestationType reports the matching outer tag.
	 */
	private boolean attestationBasicFull = false;
	private byte[] signature = null;
	private byte[][] certificates = null;
	/**
	 * Only set through the package-private setKRD and read back by getKRD and toString; encode
	 * builds its key registration bytes fresh and does not use this field.
	 */
	private byte[] krd = null;
	
	public RegAssertion() {}
	
	/**
	 * Value size of the full attestation element: one nested signature element plus one nested
	 * element per certificate, each adding 4 header bytes. For example, a 72-byte signature and
	 * certificates of 500 and 300 bytes give 76 + 504 + 304 = 884.
	 */
	private short calcVSize_AttestationBasicFull() throws AuthException {
		if (signature == null) throw new AuthException(CryptoConst.decodeString(""));
		if (certificates == null) throw new AuthException(SignatureVerifier.decodeString(""));
		
		short sumSize = 0;
		
		sumSize += 4 + signature.length; // EC_SIG
		
		// A null entry anywhere in the array throws, so encode_AttestationBasicFull can rely on
		// every certificate being non-null.
		for (int i=0; i<certificates.length; i++) { // vsize(certs_full)
			sumSize += 4; // tag + length
			if (certificates[i] == null) throw new AuthException(CryptoConst.decodeString(""));
			sumSize += certificates[i].length;
		}
		
		return sumSize;
	}
	
	/**
	 * Surrogate form carries only the signature, so a 72-byte signature gives a value size of 76.
	 */
	private short calcVSize_AttestationBasicSurrogate() throws AuthException {
		if (signature == null) throw new AuthException(SignatureVerifier.decodeString(""));
		
		short sumSize = 0;
		sumSize += 4 + signature.length; // EC_SIG
		
		return sumSize;
	}
	
	/**
	 * SneakyThrows lets the AuthException from checkKRDFieldExistence propagate although the
	 * method declares no exception. For a 9-byte aaid, 32-byte challenge, 32-byte key id and
	 * 65-byte public key the sum is 13 + 11 + 36 + 36 + 12 + 69 = 177.
	 */
	@SneakyThrows
	private short calcVSize_KRD() {
		checkKRDFieldExistence();
		
		short sumSize = 0;
				
		sumSize += 4 + aaid.length; // aaid
		// The header element holds 7 value bytes in a fixed layout, matching the length written in
		// encode_KRD.
		sumSize += 4 + 2 + 1 + 2 + 2; // header info (authenc version: 2, mode: 1, signature algencoeing: 2, public key algencoding: 2)
		sumSize += 4 + finalChallenge.length; // challenge
		sumSize += 4 + keyId.length; // key id
		// A single element holds both counters, 4 bytes each, so its value is always 8 bytes.
		sumSize += 4 + 8; // counters (signature, registration)
		sumSize += 4 + publicKey.length; // public key
		
		return sumSize;
  }
	
	/**
	 * Value size of the outer element, counting each child with its own 4-byte header, since
	 * encode_KRD and the attestation encoders return complete elements. With the example sizes
	 * above: 181 for the key registration element plus 80 for a surrogate attestation element with
	 * a 72-byte signature gives 261.
	 */
	private short calcVSize_RegAssertion() throws AuthException {
		short krdSize = calcVSize_KRD();
		krdSize += 4;
		
		short attSize = 0;
		
		if (attestationBasicFull) {
			attSize = calcVSize_AttestationBasicFull();
		} else {
			attSize = calcVSize_AttestationBasicSurrogate();
		}
		// Adds the attestation element's own tag and length header, which its calcVSize method
		// leaves out.
		attSize += 4;
		
		return (short) (krdSize + attSize);
	}
	
	/**
	 * Every key registration field must be set, and the aaid must be exactly 9 bytes; any other
	 * length throws before sizing or encoding.
	 */
	@SneakyThrows
	private void checkKRDFieldExistence() {
		if (aaid == null || aaid.length != 9) throw new AuthException(CryptoConst.decodeString(""));
		if (authenticatorVersion == null) throw new AuthException(SignatureVerifier.decodeString(""));
		if (authenticationMode == null) throw new AuthException(CryptoConst.decodeString(""));
		if (signatureAlgAndEncoding == null) throw new AuthException(SignatureVerifier.decodeString(""));
		if (publicKeyAlgAndEncoding == null) throw new AuthException(CryptoConst.decodeString(""));
		if (finalChallenge == null) throw new AuthException(SignatureVerifier.decodeString(""));
		if (keyId == null) throw new AuthException(CryptoConst.decodeString(""));
		if (signCounter == null) throw new AuthException(SignatureVerifier.decodeString(""));
		if (regCounter == null) throw new AuthException(CryptoConst.decodeString(""));
		if (publicKey == null) throw new AuthException(SignatureVerifier.decodeString(""));	
	}
	
	/**
	 * Full encoded length, including the outer 4-byte header; 261 in the example above gives 265.
	 */
	public short calcTLVSize() throws AuthException {
		return (short) (calcVSize_RegAssertion() + 4);
	}
	
	/**
	 * The buffer is sized from calcVSize_RegAssertion, so the size methods and encoders must agree
	 * byte for byte.
	 */
	public byte[] encode() throws AuthException {
		short vsize = calcVSize_RegAssertion();
		int tlvsize = vsize + 4;
		byte[] buf = new byte[tlvsize];
		
		TLVHelper.setTag((short) 15873, buf, 0); // tag
		TLVHelper.setLength(vsize, buf, 2); // length
		int offset = 4;
		// encode_KRD returns its element with its own header, so the whole array is copied and the
		// offset moves by its full length.
		byte[] bValue = encode_KRD();
		TLVHelper.setValue(bValue, buf, offset); // krd
		offset += bValue.length;
		
		if (attestationBasicFull) {
			bValue = encode_AttestationBasicFull();
		} else {
			bValue = encode_AttestationBasicSurrogate();
		}
		TLVHelper.setValue(bValue, buf, offset);
		offset += bValue.length;
		
		// Throws if the bytes written differ from the precomputed size, which catches any drift
		// between the size methods and the encoders.
		if (offset != buf.length) throw new AuthException(SignatureVerifier.decodeString(""));
		return buf;
	}
	
	/**
	 * Writes the outer attestation tag and length, then the signature element, then one element
	 * per certificate in array order; every certificate shares the same tag. The null checks in
	 * calcVSize_AttestationBasicFull run first, so the loop below does not meet nulls.
	 */
	public byte[] encode_AttestationBasicFull() throws AuthException {
	  short vsize = calcVSize_AttestationBasicFull();
	  int tlvsize = vsize + 4;
	  byte[] buf = new byte[tlvsize];
	  
	  TLVHelper.setTag((short) 15879, buf, 0);
	  TLVHelper.setLength(vsize, buf, 2);
	  
	  int curOffset = 4;
	  TLVHelper.setTag((short) 11782, buf, curOffset); // signature
	  curOffset += 2;
	  TLVHelper.setLength((short) signature.length, buf, curOffset);
	  curOffset += 2;
	  TLVHelper.setValue(signature, buf, curOffset);
	  curOffset += signature.length;
	  
	  for (int i=0; i<certificates.length; i++) { // vsize(certs_full)
	      TLVHelper.setTag((short) 11781, buf, curOffset); // certs
	      curOffset += 2;
	      TLVHelper.setLength((short) certificates[i].length, buf, curOffset);
	      curOffset += 2;
	      TLVHelper.setValue(certificates[i], buf, curOffset);
	      curOffset += certificates[i].length;
	  }
	  
	  return buf;
	}
	
	/**
	 * Same layout as the full form without the certificate elements; the buffer ends right after
	 * the signature, so no further offset is needed.
	 */
	public byte[] encode_AttestationBasicSurrogate() throws AuthException {
		short vsize = calcVSize_AttestationBasicSurrogate();
		int tlvsize = vsize + 4;
		byte[] buf = new byte[tlvsize];
		
		TLVHelper.setTag((short) 15880, buf, 0);
		TLVHelper.setLength(vsize, buf, 2);
	   
		int curOffset = 4;
		TLVHelper.setTag((short) 11782, buf, curOffset); // signature
		curOffset += 2;
		TLVHelper.setLength((short) signature.length, buf, curOffset);
		curOffset += 2;
		TLVHelper.setValue(signature, buf, curOffset);
		
		return buf;
		
	}
	
	/**
	 * Writes the elements in a fixed order: aaid, header, challenge, key id, counters, public key.
	 * calcVSize_KRD runs first and throws if any field is missing, so the unboxing below cannot
	 * hit null.
	 */
	public byte[] encode_KRD() throws AuthException {
		short vsize = calcVSize_KRD();
		int tlvsize = vsize + 4;
		byte[] buf = new byte[tlvsize];
		
		TLVHelper.setTag((short) 15875, buf, 0); // tag
		TLVHelper.setLength(vsize, buf, 2); // vsize
		
		int curOffset = 4;
		
		TLVHelper.setTag((short) 11787, buf, curOffset);
		curOffset += 2;
		TLVHelper.setLength((short) aaid.length, buf, curOffset); // aaid
		curOffset += 2;
		TLVHelper.setValue(aaid, buf, curOffset);
		curOffset += aaid.length;
		
		TLVHelper.setTag((short) 11790, buf, curOffset);
		curOffset += 2;
		// Value layout is version (2 bytes), mode (1 byte), then the two algorithm-and-encoding
		// shorts (2 bytes each).
		TLVHelper.setLength((short) 7, buf, curOffset); // version (2) + mode (1) + signature alg (2) + public key alg (2)
		curOffset += 2;
		TLVHelper.setShortValue((short) authenticatorVersion, buf, curOffset); // authenticator version
		curOffset += 2;
		buf[curOffset] = (byte)authenticationMode.byteValue(); // authentication mode
		curOffset++;
		TLVHelper.setShortValue(signatureAlgAndEncoding, buf, curOffset); // signature alg and encoding
		curOffset += 2;
		TLVHelper.setShortValue(publicKeyAlgAndEncoding, buf, curOffset); // public key alg and encoding
		curOffset += 2;
		
		TLVHelper.setTag((short) 11786, buf, curOffset); // challenge
		curOffset += 2;
		TLVHelper.setLength((short) finalChallenge.length, buf, curOffset);
		curOffset += 2;
		TLVHelper.setValue(finalChallenge, buf, curOffset);
		curOffset += finalChallenge.length;
		
		TLVHelper.setTag((short) 11785, buf, curOffset); // key id
		curOffset += 2;
		TLVHelper.setLength((short) keyId.length, buf, curOffset);
		curOffset += 2;
		TLVHelper.setValue(keyId, buf, curOffset);
		curOffset += keyId.length;
		
		// The signature counter is written before the registration counter inside one 8-byte
		// value.
		TLVHelper.setTag((short) 11789, buf, curOffset); // sign counter
		curOffset += 2;
		TLVHelper.setLength((short) 8, buf, curOffset); // vsize
		curOffset += 2;
		TLVHelper.setIntValue(signCounter.intValue(), buf, curOffset); // signature counter
		curOffset += 4;
		TLVHelper.setIntValue(regCounter.intValue(), buf, curOffset); // registration connter
		curOffset += 4;
		
		TLVHelper.setTag((short) 11788, buf, curOffset); // public key
		curOffset += 2;
		TLVHelper.setLength((short) publicKey.length, buf, curOffset);
		curOffset += 2;
		TLVHelper.setValue(publicKey, buf, curOffset);
		curOffset += publicKey.length;
		
		return buf;
	}
	
	/**
	 * Compares every field but krd, in order, returning false at the first difference; field
	 * comparison is delegated to FIDODebug.equal.
	 */
	public boolean equal(RegAssertion reg) {
		if (reg == null) return false;
		if (!FIDODebug.equal(aaid, reg.getAAID())) return false;
		if (!FIDODebug.equal(authenticatorVersion, reg.getAuthenticatorVersion())) return false;
		if (!FIDODebug.equal(authenticationMode, reg.getAuthenticationMode())) return false;
		if (!FIDODebug.equal(signatureAlgAndEncoding, reg.getSignatureAlgAndEncoding())) return false;
		if (!FIDODebug.equal(publicKeyAlgAndEncoding, reg.getPublicKeyAlgAndEncoding())) return false;
		if (!FIDODebug.equal(finalChallenge, reg.getFinalChallenge())) return false;
		if (!FIDODebug.equal(keyId, reg.getKeyId())) return false;
		if (!FIDODebug.equal(signCounter, reg.getSignCounter())) return false;
		if (!FIDODebug.equal(regCounter, reg.getRegCounter())) return false;
		if (!FIDODebug.equal(publicKey, reg.getPublicKey())) return false;
		if (isAttestationBasicFull() != reg.isAttestationBasicFull()) return false;
		if (!FIDODebug.equal(signature, reg.getSignature())) return false;
		if (!FIDODebug.equal(certificates, reg.getCertificates())) return false;
		return true;
	}
	
	/**
	 * Package-private so that only code in this package can attach the raw key registration bytes.
	 */
	void setKRD(byte[] krd) {this.krd = krd;}
	
	public byte[] getAAID() {return aaid;}
	/**
	 * Returns the same tag that encode uses for the attestation element chosen by
	 * attestationBasicFull.
	 */
	public short getAttestationType() {return (isAttestationBasicFull() ? (short) 15879 : (short) 15880);}
	public Byte getAuthenticationMode() {return authenticationMode;}
	public Short getAuthenticatorVersion() {return authenticatorVersion;}
	public byte[][] getCertificates() {return certificates;}
	public byte[] getFinalChallenge() {return finalChallenge;}
	public byte[] getKRD() {return krd;}
	public byte[] getKeyId() {return keyId;}
	public byte[] getPublicKey() {return publicKey;}
	public Short getPublicKeyAlgAndEncoding() {return publicKeyAlgAndEncoding;}
	public Integer getRegCounter() {return regCounter;}
	public Integer getSignCounter() {return signCounter;}
	public byte[] getSignature() {return signature;}
	public Short getSignatureAlgAndEncoding() {return signatureAlgAndEncoding;}
	public boolean isAttestationBasicFull() {return attestationBasicFull;}
	public void setAAID(byte[] aaid) {this.aaid = aaid;}
	public void setAttestationBasicFull(boolean attestationBasicFull) {this.attestationBasicFull = attestationBasicFull;}
	public void setAuthenticationMode(Byte authenticationMode) {this.authenticationMode = authenticationMode;}
	public void setAuthenticatorVersion(Short authenticatorVersion) {this.authenticatorVersion = authenticatorVersion;}
	public void setCertificates(byte[][] certificates) {this.certificates = certificates;}
	public void setFinalChallenge(byte[] finalChallenge) {this.finalChallenge = finalChallenge;}
	public void setKeyId(byte[] keyId) {this.keyId = keyId;}
	public void setPublicKey(byte[] publicKey) {this.publicKey = publicKey;}
	public void setPublicKeyAlgAndEncoding(Short publicKeyAlgAndEncoding) {this.publicKeyAlgAndEncoding = publicKeyAlgAndEncoding;}
	public void setRegCounter(Integer regCounter) {this.regCounter = regCounter;}
	public void setSignCounter(Integer signCounter) {this.signCounter = signCounter;}
	public void setSignature(byte[] signature) {this.signature = signature;}
	public void setSignatureAlgAndEncoding(Short signatureAlgAndEncoding) {this.signatureAlgAndEncoding = signatureAlgAndEncoding;}

	@Override
	public String toString() {
		// Two decoded strings are used in turn as separators between the field values, which are
		// printed in declaration order with arrays shown through Arrays.toString.
		String dStr = CryptoConst.decodeString("");
		String eStr = SignatureVerifier.decodeString("");
		String retStr = new StringBuilder(dStr).append(Arrays.toString(aaid)).append(eStr)
				.append(authenticatorVersion).append(dStr).append(authenticationMode).append(eStr)
				.append(signatureAlgAndEncoding).append(dStr).append(publicKeyAlgAndEncoding).append(eStr)
				.append(Arrays.toString(finalChallenge)).append(dStr).append(Arrays.toString(keyId)).append(eStr)
				.append(signCounter).append(dStr).append(regCounter).append(eStr)
				.append(Arrays.toString(publicKey)).append(dStr).append(attestationBasicFull).append(eStr)
				.append(Arrays.toString(signature)).append(dStr).append(Arrays.toString(certificates)).append(eStr)
				.append(Arrays.toString(krd)).append(dStr).toString();
		return retStr;
	}
}
