/*
 * Holds the fields of a registration assertion and serializes them into a nested tag-length-value
 * byte layout, with little-endian tags and lengths written through TLVHelper. toBytes is the main
 * entry point. It sizes the output with getTotalLength, which chains getAuthDataLength (running
 * validate) with either getAttestationLength or getSignatureLength. It then writes an outer header
 * and appends encodeAuthenticatorData followed by encodeAttestationCerts or encodeSignatureOnly.
 * The attestationBasicFull flag picks that trailing block here and in getTlvTag; all fields are
 * filled through setters beforehand, and matches compares two instances field by field.
 */
package com.priretec.fido.uaf.auth.assertion;

import com.priretec.fido.uaf.application.DiscoveryData;
import com.priretec.fido.uaf.application.SendUAFResponse;
import com.priretec.fido.uaf.auth.common.AuthException;
import com.priretec.fido.uaf.util.FIDODebug;
import com.priretec.fido.uaf.util.TLVHelper;

import java.util.Arrays;

public class RegAssertion {
    private Short authenticatorVersion;
    private Byte authenticationMode;
    /**
     * Must be exactly 9 bytes; validate enforces this, and the fixed 28 in getAuthDataLength
     * counts those 9 bytes.
     */
    private byte[] AAID;
    private Short signatureAlgAndEncoding;
    private Short publicKeyAlgAndEncoding;
    private byte[] finalChallenge;
    private byte[] keyId;
    /**
     * Written together with regCounter in one 8-byte TLV, sign counter first, each as a 4-byte
     * little-endian int.
     */
    private Integer signCounter;
    private Integer regCounter;
    private byte[] publicKey;
    /**
     * Selects the trailing block of the encoding: true writes the signature plus certificates,
     * false writes the signature alone.
     */
    private boolean attestationBasicFull;
    private byte[] signature;
    /**
     * Read only when attestationBasicFull is true; each entry becomes its own TLV after the
     * signature, and a null entry makes sizing throw.
     */
    private byte[][] certificates;
    /**
     * Kept only through its getter and setter; it is not encoded, not compared by matches and not
     * printed by toString.
     */
    private byte[] bioId;
    /**
     * Set only from inside the package; it appears in toString but not in the encoding or in
     * matches.
     */
    private byte[] keyRegData;

    /**
     * Returns false at the first differing field, in the order below, and false for a null
     * argument; bioId and keyRegData are not compared, so assertions differing only there still
     * match.
     */
    public boolean matches(RegAssertion assertion) {
        if (assertion == null) {
            return false;
        } else {
            if (!FIDODebug.equalsBytes(this.AAID, assertion.getAAID())) {
                return false;
            } else if (!FIDODebug.equalsShort(this.authenticatorVersion, assertion.getAuthenticatorVersion())) {
                return false;
            } else if (!FIDODebug.equalsByte(this.authenticationMode, assertion.getAuthenticationMode())) {
                return false;
            } else if (!FIDODebug.equalsShort(this.signatureAlgAndEncoding, assertion.getSignatureAlgAndEncoding())) {
                return false;
            } else if (!FIDODebug.equalsShort(this.publicKeyAlgAndEncoding, assertion.getPublicKeyAlgAndEncoding())) {
                return false;
            } else if (!FIDODebug.equalsBytes(this.finalChallenge, assertion.getFinalChallenge())) {
                return false;
            } else if (!FIDODebug.equalsBytes(this.keyId, assertion.getKeyId())) {
                return false;
            } else if (!FIDODebug.equalsInteger(this.signCounter, assertion.getSignCounter())) {
                return false;
            } else if (!FIDODebug.equalsInteger(this.regCounter, assertion.getRegCounter())) {
                return false;
            } else if (!FIDODebug.equalsBytes(this.publicKey, assertion.getPublicKey())) {
                return false;
            } else if (this.isAttestationBasicFull() != assertion.isAttestationBasicFull()) {
                return false;
            } else if (!FIDODebug.equalsBytes(this.signature, assertion.getSignature())) {
                return false;
            } else {
                return FIDODebug.equalsByteArrays(this.certificates, assertion.getCertificates());
            }
        }
    }

    /**
     * Sums the bytes encodeAuthenticatorData writes after its own 4-byte header; validate runs
     * first, so every array read here is non-null. The 28 covers the AAID TLV (4 + 9), the 11-byte
     * version, mode and algorithm TLV, and the challenge header. Example: a 32-byte challenge,
     * 32-byte keyId and 65-byte public key give 32 + 32 + 65 + 48 = 177.
     */
    private short getAuthDataLength() throws AuthException {
        this.validate();
        // TLV headers, the 9-byte AAID and the fixed-size fields take 48 bytes besides the variable parts
        return (short) (this.finalChallenge.length + 28 + 2 + 2 + this.keyId.length + 2 + 2 + 4 + 4 + 2 + 2
                + this.publicKey.length);
    }

    /**
     * Validate that all required fields are at least initialized.
     *
     * @throws AuthException if field is not initialized, with the details.
     */
    private void validate() throws AuthException {
        // Checks run in field order and the first missing one throws; signature and certificates
        // are checked later, by getSignatureLength and getAttestationLength.
        if (this.AAID == null || this.AAID.length != 9) {
            throw new AuthException(SendUAFResponse.decodeString(""));
        } else if (this.authenticatorVersion == null) {
            throw new AuthException(DiscoveryData.decodeString(""));
        } else if (this.authenticationMode == null) {
            throw new AuthException(SendUAFResponse.decodeString(""));
        } else if (this.signatureAlgAndEncoding == null) {
            throw new AuthException(DiscoveryData.decodeString(""));
        } else if (this.publicKeyAlgAndEncoding == null) {
            throw new AuthException(SendUAFResponse.decodeString(""));
        } else if (this.finalChallenge == null) {
            throw new AuthException(DiscoveryData.decodeString(""));
        } else if (this.keyId == null) {
            throw new AuthException(SendUAFResponse.decodeString(""));
        } else if (this.signCounter == null) {
            throw new AuthException(DiscoveryData.decodeString(""));
        } else if (this.regCounter == null) {
            throw new AuthException(SendUAFResponse.decodeString(""));
        } else if (this.publicKey == null) {
            throw new AuthException(DiscoveryData.decodeString(""));
        }
    }

    /**
     * Size of the inner signature TLV, its 4 header bytes plus the signature; the 4-byte header of
     * the enclosing block is added by callers.
     */
    private short getSignatureLength() throws AuthException {
        if (this.signature == null) {
            throw new AuthException(SendUAFResponse.decodeString(""));
        } else {
            return (short) (4 + this.signature.length);
        }
    }

    /**
     * Size of the attestation block content: the signature TLV plus, for each certificate, a
     * 4-byte header and its bytes. Example: a 72-byte signature with certificates of 500 and 600
     * bytes gives 76 + 504 + 604 = 1184; an empty certificates array leaves just the 76.
     */
    private short getAttestationLength() throws AuthException {
        if (this.signature == null) {
            throw new AuthException(DiscoveryData.decodeString(""));
        } else if (this.certificates == null) {
            throw new AuthException(SendUAFResponse.decodeString(""));
        } else {
            short s = (short) (4 + this.signature.length);

            for (int i = 0; i < this.certificates.length; ++i) {
                if (this.certificates[i] == null) {
                    throw new AuthException(DiscoveryData.decodeString(""));
                }

                // The sum is held in a short, and compound assignment casts back, so totals past
                // 32767 wrap around.
                s += 4;
                s += this.certificates[i].length;
            }

            return s;
        }
    }

    /**
     * Content length of the outer assertion: authenticator data with its 4-byte header, then the
     * chosen trailing block with its 4-byte header. Example: 177 bytes of authenticator data and a
     * 72-byte signature without attestation give 4 + 177 + 4 + 76 = 261.
     */
    private short getTotalLength() throws AuthException {
        short sum = 4;
        sum += this.getAuthDataLength();
        sum += 4;
        sum += (short) (this.isAttestationBasicFull() ?
                this.getAttestationLength() :
                this.getSignatureLength());
        return sum;
    }

    /**
     * Adds the outer 4-byte tag-and-length header, so it equals the length of the toBytes result;
     * the example above yields 265.
     */
    public short getEncodedLength() throws AuthException {
        short totalLength = this.getTotalLength();
        return (short) (4 + totalLength);
    }

    public byte[] toBytes() throws AuthException {
        short totalLength = this.getTotalLength();
        byte[] encoded = new byte[totalLength + 4];
        int offset = 0;
        // The outer header is tag 15873 followed by the content length from getTotalLength.
        TLVHelper.writeLeShortAt((short) 15873, encoded, offset);
        offset += 2;
        TLVHelper.writeLeShortChecked(totalLength, encoded, offset);
        offset += 2;
        // Each sub-encoder recomputes its own length and allocates its own array; the results are
        // copied in sequence after the header.
        byte[] authenticatorData = this.encodeAuthenticatorData();
        TLVHelper.copyInto(authenticatorData, encoded, offset);
        offset += authenticatorData.length;
        byte[] attestation;
        if (this.isAttestationBasicFull()) {
            attestation = this.encodeAttestationCerts();
        } else {
            attestation = this.encodeSignatureOnly();
        }

        TLVHelper.copyInto(attestation, encoded, offset);
        offset += attestation.length;
        // Confirms the bytes written add up exactly to the precomputed size, so a disagreement
        // between the length methods and the encoders throws rather than returning a partly filled
        // array.
        if (offset != encoded.length) {
            throw new AuthException(SendUAFResponse.decodeString(""));
        } else {
            return encoded;
        }
    }

    /**
     * Writes tag 15879 with the attestation length, the signature as a tag 11782 TLV, then each
     * certificate as a tag 11781 TLV in array order. getAttestationLength runs first and throws on
     * a null signature, certificate array or entry before any is read; the result is 4 +
     * getAttestationLength() bytes.
     */
    public byte[] encodeAttestationCerts() throws AuthException {
        short attestationLength = this.getAttestationLength();
        byte[] encoded = new byte[4 + attestationLength];
        int offset = 0;
        TLVHelper.writeLeShortAt((short) 15879, encoded, offset);
        offset += 2;
        TLVHelper.writeLeShortChecked(attestationLength, encoded, offset);
        offset += 2;
        TLVHelper.writeLeShortAt((short) 11782, encoded, offset);
        offset += 2;
        TLVHelper.writeLeShortChecked((short) this.signature.length, encoded, offset);
        offset += 2;
        TLVHelper.copyInto(this.signature, encoded, offset);
        offset += this.signature.length;

        for (int i = 0; i < this.certificates.length; ++i) {

            TLVHelper.writeLeShortAt((short) 11781, encoded, offset);
            offset += 2;
            TLVHelper.writeLeShortChecked((short) this.certificates[i].length, encoded, offset);
            offset += 2;
            TLVHelper.copyInto(this.certificates[i], encoded, offset);
            offset += this.certificates[i].length;
        }

        return encoded;
    }

    /**
     * Writes tag 15880 and its length, then the same tag 11782 signature TLV that
     * encodeAttestationCerts uses, with no certificates; the result is 8 + signature.length bytes.
     */
    public byte[] encodeSignatureOnly() throws AuthException {
        short signatureLength = this.getSignatureLength();
        byte[] encoded = new byte[4 + signatureLength];
        int offset = 0;
        TLVHelper.writeLeShortAt((short) 15880, encoded, offset);
        offset += 2;
        TLVHelper.writeLeShortChecked(signatureLength, encoded, offset);
        offset += 2;
        TLVHelper.writeLeShortAt((short) 11782, encoded, offset);
        offset += 2;
        TLVHelper.writeLeShortChecked((short) this.signature.length, encoded, offset);
        offset += 2;
        TLVHelper.copyInto(this.signature, encoded, offset);
        return encoded;
    }

    /**
     * Writes tag 15875 and its length, then these TLVs in order: AAID (11787), a 7-byte block
     * (11790), final challenge (11786), keyId (11785), both counters (11789) and the public key
     * (11788). getAuthDataLength runs validate first, so the boxed fields unboxed below are
     * non-null.
     */
    public byte[] encodeAuthenticatorData() throws AuthException {
        short authDataLength = this.getAuthDataLength();
        byte[] encoded = new byte[4 + authDataLength];
        int offset = 0;
        TLVHelper.writeLeShortAt((short) 15875, encoded, offset);
        offset += 2;
        TLVHelper.writeLeShortChecked(authDataLength, encoded, offset);
        offset += 2;
        TLVHelper.writeLeShortAt((short) 11787, encoded, offset);
        offset += 2;
        TLVHelper.writeLeShortChecked((short) this.AAID.length, encoded, offset);
        offset += 2;
        TLVHelper.copyInto(this.AAID, encoded, offset);
        offset += this.AAID.length;
        TLVHelper.writeLeShortAt((short) 11790, encoded, offset);
        offset += 2;
        // The 7 bytes are the version (2), the mode (1) and both algorithm-and-encoding values (2
        // each), written back to back below with no headers of their own.
        TLVHelper.writeLeShortChecked((short) 7, encoded, offset);
        offset += 2;
        TLVHelper.writeLeShort(this.authenticatorVersion.shortValue(), encoded, offset);
        offset += 2;
        encoded[offset] = this.authenticationMode.byteValue();
        ++offset;
        TLVHelper.writeLeShort(this.signatureAlgAndEncoding.shortValue(), encoded, offset);
        offset += 2;
        TLVHelper.writeLeShort(this.publicKeyAlgAndEncoding, encoded, offset);
        offset += 2;
        TLVHelper.writeLeShortAt((short) 11786, encoded, offset);
        offset += 2;
        TLVHelper.writeLeShortChecked((short) this.finalChallenge.length, encoded, offset);
        offset += 2;
        TLVHelper.copyInto(this.finalChallenge, encoded, offset);
        offset += this.finalChallenge.length;
        TLVHelper.writeLeShortAt((short) 11785, encoded, offset);
        offset += 2;
        TLVHelper.writeLeShortChecked((short) this.keyId.length, encoded, offset);
        offset += 2;
        TLVHelper.copyInto(this.keyId, encoded, offset);
        offset += this.keyId.length;
        TLVHelper.writeLeShortAt((short) 11789, encoded, offset);
        offset += 2;
        // Fixed length 8 covers the two 4-byte counters that follow.
        TLVHelper.writeLeShortChecked((short) 8, encoded, offset);
        offset += 2;
        TLVHelper.writeLeInt(this.signCounter.intValue(), encoded, offset);
        offset += 4;
        TLVHelper.writeLeInt(this.regCounter.intValue(), encoded, offset);
        offset += 4;
        TLVHelper.writeLeShortAt((short) 11788, encoded, offset);
        offset += 2;
        TLVHelper.writeLeShortChecked((short) this.publicKey.length, encoded, offset);
        offset += 2;
        TLVHelper.copyInto(this.publicKey, encoded, offset);
        return encoded;
    }

    @Override
    public String toString() {
        // Interleaves decodeString results with the field values; keyRegData is included but bioId
        // is not.
        return DiscoveryData.decodeString("") + Arrays.toString(this.AAID) + SendUAFResponse.decodeString("") + this.authenticatorVersion + DiscoveryData.decodeString("") + this.authenticationMode + SendUAFResponse.decodeString("") + this.signatureAlgAndEncoding + DiscoveryData.decodeString("") + this.publicKeyAlgAndEncoding + SendUAFResponse.decodeString("") + Arrays.toString(this.finalChallenge) + DiscoveryData.decodeString("") + Arrays.toString(this.keyId) + SendUAFResponse.decodeString("") + this.signCounter + DiscoveryData.decodeString("") + this.regCounter + SendUAFResponse.decodeString("") + Arrays.toString(this.publicKey) + DiscoveryData.decodeString("") + this.attestationBasicFull + SendUAFResponse.decodeString("") + Arrays.toString(this.signature) + DiscoveryData.decodeString("") + Arrays.toString(this.certificates) + SendUAFResponse.decodeString("") + Arrays.toString(this.keyRegData) + DiscoveryData.decodeString("");
    }

    /**
     * Returns the stored array itself, so a caller that changes it changes this assertion.
     */
    public byte[] getKeyRegData() {
        return this.keyRegData;
    }

    public byte[] getFinalChallenge() {
        return this.finalChallenge;
    }

    public byte[] getSignature() {
        return this.signature;
    }

    public void setFinalChallenge(byte[] finalChallenge) {
        this.finalChallenge = finalChallenge;
    }

    public byte[] getKeyId() {
        return this.keyId;
    }

    public byte[] getPublicKey() {
        return this.publicKey;
    }

    public void setBioId(byte[] bioId) {
        this.bioId = bioId;
    }

    public Short getPublicKeyAlgAndEncoding() {
        return this.publicKeyAlgAndEncoding;
    }

    public Integer getSignCounter() {
        return this.signCounter;
    }

    /**
     * Package-private, so only code in this package can set keyRegData.
     */
    void setKeyRegData(byte[] keyRegData) {
        this.keyRegData = keyRegData;
    }

    public void setRegCounter(Integer regCounter) {
        this.regCounter = regCounter;
    }

    /**
     * Returns the tag that toBytes puts on the trailing block, 15879 with full attestation and
     * 15880 otherwise, matching encodeAttestationCerts and encodeSignatureOnly.
     */
    public short getTlvTag() {
        return this.isAttestationBasicFull() ? (short) 15879 : (short) 15880;
    }

    public void setSignatureAlgAndEncoding(Short signatureAlgAndEncoding) {
        this.signatureAlgAndEncoding = signatureAlgAndEncoding;
    }

    public Short getSignatureAlgAndEncoding() {
        return this.signatureAlgAndEncoding;
    }

    public byte[] getBioId() {
        return this.bioId;
    }

    public void setAuthenticatorVersion(Short authenticatorVersion) {
        this.authenticatorVersion = authenticatorVersion;
    }

    /**
     * Stores the caller's array as given, with no length check; the 9-byte rule is applied only
     * when validate runs during encoding.
     */
    public void setAAID(byte[] AAID) {
        this.AAID = AAID;
    }

    public void setKeyId(byte[] keyId) {
        this.keyId = keyId;
    }

    public void setSignature(byte[] signature) {
        this.signature = signature;
    }

    public byte[] getAAID() {
        return this.AAID;
    }

    public Byte getAuthenticationMode() {
        return this.authenticationMode;
    }

    public Short getAuthenticatorVersion() {
        return this.authenticatorVersion;
    }

    public byte[][] getCertificates() {
        return this.certificates;
    }

    public Integer getRegCounter() {
        return this.regCounter;
    }

    public boolean isAttestationBasicFull() {
        return this.attestationBasicFull;
    }

    public void setAttestationBasicFull(boolean attestationBasicFull) {
        this.attestationBasicFull = attestationBasicFull;
    }

    public void setAuthenticationMode(Byte authenticationMode) {
        this.authenticationMode = authenticationMode;
    }

    public void setCertificates(byte[][] certificates) {
        this.certificates = certificates;
    }

    public void setPublicKey(byte[] publicKey) {
        this.publicKey = publicKey;
    }

    public void setPublicKeyAlgAndEncoding(Short publicKeyAlgAndEncoding) {
        this.publicKeyAlgAndEncoding = publicKeyAlgAndEncoding;
    }

    public void setSignCounter(Integer signCounter) {
        this.signCounter = signCounter;
    }
}
