/*
 * Holds the fields of one authentication assertion and serializes them into nested
 * type-length-value records. encodeAssertion checks the fields through authDataLength and writes
 * the signed-data record. encodeSignature wraps that record and the signature in an outer record,
 * and getTotalLength reports the outer record's size in advance. Both encoders compute lengths
 * before writing any bytes, then check that the write position ends exactly at the buffer end.
 * matches compares two assertions field by field.
 */
package com.priretec.fido.uaf.auth.assertion;

import androidx.appcompat.widget.a_2;

import com.priretec.fido.uaf.application.DiscoveryData;
import com.priretec.fido.uaf.auth.common.AuthException;
import com.priretec.fido.uaf.auth.crypto.SignatureVerifier;
import com.priretec.fido.uaf.util.FIDODebug;
import com.priretec.fido.uaf.util.TLVHelper;

import java.util.Arrays;

public class AuthAssertion {
    /**
     * Must be exactly 9 bytes; checkRequiredFields rejects null or any other length.
     */
    private byte[] AAID;
    private Short authenticatorVersion;
    /**
     * Mode 1 forbids a transaction content hash and mode 2 requires one; authDataLength enforces
     * both rules.
     */
    private Byte authenticationMode;
    private Short signatureAlgAndEncoding;
    /**
     * Optional. When it is null, the encoder still writes this record, with length 0.
     */
    private byte[] trContentHash;
    private byte[] bioId;
    private byte[] authnrNonce;
    private byte[] finalChallenge;
    private byte[] keyId;
    private Integer signCounter;
    private byte[] signature;
    /**
     * Neither encoder reads this field; it appears only in toString and in its accessors.
     */
    private byte[] signedData;

    public byte[] encodeAssertion() throws AuthException {
        short assertionLength = authDataLength();

        // The extra 4 bytes hold the outer record's type and length, which come before the body.
        int bufferSize = assertionLength + 4;

        byte[] buf = new byte[bufferSize];

        int bufIndex = 0;
        //write type
        TLVHelper.writeLeShortAt((short) 15876, buf, bufIndex);
        bufIndex += 2;
        //write length
        TLVHelper.writeLeShortChecked(assertionLength, buf, bufIndex);
        bufIndex += 2;
        //write aaid
        TLVHelper.writeLeShortAt((short) 11787, buf, bufIndex);
        bufIndex += 2;
        TLVHelper.writeLeShortChecked((short) AAID.length, buf, bufIndex);
        bufIndex += 2;
        TLVHelper.copyInto(AAID, buf, bufIndex);
        bufIndex += AAID.length;

        //write auth version
        TLVHelper.writeLeShortAt((short) 11790, buf, bufIndex);
        bufIndex += 2;
        // length covers version, mode and algorithm
        TLVHelper.writeLeShortChecked((short) 5, buf, bufIndex);
        bufIndex += 2;
        // Version takes 2 bytes, then 1 mode byte and 2 algorithm bytes follow, making up the 5
        // declared above.
        TLVHelper.writeLeShort(authenticatorVersion, buf, bufIndex);
        bufIndex += 2;

        //write auth mode
        buf[bufIndex] = authenticationMode;
        bufIndex += 1;
        //write signature algorithm and encoding
        TLVHelper.writeLeShort(signatureAlgAndEncoding, buf, bufIndex);
        bufIndex += 2;

        //write authnr nonce
        TLVHelper.writeLeShortAt((short) 11791, buf, bufIndex);
        bufIndex += 2;
        TLVHelper.writeLeShortChecked((short) authnrNonce.length, buf, bufIndex);
        bufIndex += 2;
        TLVHelper.copyInto(authnrNonce, buf, bufIndex);
        bufIndex += authnrNonce.length;

        //write final challenge
        TLVHelper.writeLeShortAt((short) 11786, buf, bufIndex);
        bufIndex += 2;
        TLVHelper.writeLeShortChecked((short) finalChallenge.length, buf, bufIndex);
        bufIndex += 2;
        TLVHelper.copyInto(finalChallenge, buf, bufIndex);
        bufIndex += finalChallenge.length;


        //write transaction content hash
        TLVHelper.writeLeShortAt((short) 11792, buf, bufIndex);
        bufIndex += 2;

        // A null hash still gets a record, with length 0 and no value bytes, so the records keep
        // the same order and count either way.
        if (trContentHash == null) {
            TLVHelper.writeLeShortChecked((short) 0, buf, bufIndex);
            bufIndex += 2;
        } else {
            TLVHelper.writeLeShortChecked((short) trContentHash.length, buf, bufIndex);
            bufIndex += 2;
            TLVHelper.copyInto(trContentHash, buf, bufIndex);
            bufIndex += trContentHash.length;
        }

        //write keyId
        TLVHelper.writeLeShortAt((short) 11785, buf, bufIndex);
        bufIndex += 2;
        TLVHelper.writeLeShortChecked((short) keyId.length, buf, bufIndex);
        bufIndex += 2;
        TLVHelper.copyInto(keyId, buf, bufIndex);
        bufIndex += keyId.length;

        //write sign counter
        TLVHelper.writeLeShortAt((short) 11789, buf, bufIndex);
        bufIndex += 2;
        // The counter always takes 4 bytes, whatever its value.
        TLVHelper.writeLeShortChecked((short) 4, buf, bufIndex);
        bufIndex += 2;
        TLVHelper.writeLeInt(signCounter, buf, bufIndex);
        bufIndex += 4;

        // Catches any mismatch between the length authDataLength predicted and the bytes actually
        // written.
        if (bufIndex != bufferSize) {
            throw new AuthException(SignatureVerifier.decode(""));
        }
        return buf;

    }

    /**
     * The fixed parts of the body total 46 bytes: seven 4-byte headers, the 9-byte AAID, the
     * 5-byte version block and the 4-byte counter. The nonce, challenge, hash and keyId lengths
     * are added to that. encodeAssertion throws unless the sum returned here equals the bytes it
     * writes. The cast to short wraps totals above 32767.
     */
    private short authDataLength() throws AuthException {
        checkRequiredFields();

        // Modes other than 1 and 2 pass whether or not a hash is set.
        if(authenticationMode == 1 && trContentHash != null){
            throw new AuthException(DiscoveryData.decode(""));
        }
        if (authenticationMode == 2 && trContentHash == null){
            throw new AuthException(SignatureVerifier.decode(""));
        }

        int trHashLength = 0;
        if(trContentHash!=null){
            trHashLength = trContentHash.length;
        }

        return (short) (a_2.a(authnrNonce.length, 26, 2, 2) + finalChallenge.length + 2 + 2 + trHashLength + 2 + 2
                + keyId.length + 2 + 2 + 4);
    }

    /**
     * Checks only fields that encodeAssertion writes. signature, bioId and signedData are not
     * required here; signatureTlvLength checks signature separately.
     */
    private void checkRequiredFields() throws AuthException {
        if (AAID == null || AAID.length != 9) {
            throw new AuthException(DiscoveryData.decode(""));
        }
        if (authenticatorVersion == null) {
            throw new AuthException(SignatureVerifier.decode(""));
        }
        if (authenticationMode == null) {
            throw new AuthException(DiscoveryData.decode(""));
        }
        if (signatureAlgAndEncoding == null) {
            throw new AuthException(SignatureVerifier.decode(""));
        }
        if (authnrNonce == null) {
            throw new AuthException(DiscoveryData.decode(""));
        }
        if (finalChallenge == null) {
            throw new AuthException(SignatureVerifier.decode(""));
        }
        if (keyId == null) {
            throw new AuthException(DiscoveryData.decode(""));
        }
        if (signCounter == null) {
            throw new AuthException(SignatureVerifier.decode(""));
        }
    }

    private short signatureTlvLength() throws AuthException {
        // Counts the signed-data record and the signature record, each with its 4-byte header. For
        // example, a 100-byte body and a 72-byte signature give 104 + 76 = 180.
        short assertionTlvLength = (short) (authDataLength() + 4);
        if (signature == null) {
            throw new AuthException(DiscoveryData.decode(""));
        }
        return (short) (assertionTlvLength + (short) (signature.length + 4));
    }

    public byte[] getAuthnrNonce() {
        return authnrNonce;
    }

    public short getTotalLength() throws AuthException {
        short signatureTlvLength = signatureTlvLength();
        // Adds the outermost 4-byte header, so the example total of 180 becomes 184, the size of
        // encodeSignature's buffer.
        return (short) (signatureTlvLength + 4);
    }

    public byte[] getTrContentHash() {
        return trContentHash;
    }

    public byte[] getFinalChallenge() {
       return finalChallenge;
    }

    public byte[] getSignature() {
        return signature;
    }

    public byte[] encodeSignature() throws AuthException {
        // Computing this first checks every field and the signature before any buffer is
        // allocated.
        short signatureTlvLen = signatureTlvLength();
        int bufSize = signatureTlvLen + 4;
        byte[] buf = new byte[bufSize];

        int bufIndex = 0;

        //write type
        TLVHelper.writeLeShortAt((short) 15874, buf, bufIndex);
        bufIndex += 2;

        //write length
        TLVHelper.writeLeShortChecked(signatureTlvLen, buf, bufIndex);
        bufIndex += 2;

        //write encoded assertion
        byte[] dadBuf = encodeAssertion();
        TLVHelper.copyInto(dadBuf,buf,bufIndex);
        bufIndex += dadBuf.length;

        //write signature
        TLVHelper.writeLeShortAt((short) 11782, buf, bufIndex);
        bufIndex += 2;

        TLVHelper.writeLeShortChecked((short) signature.length, buf, bufIndex);
        bufIndex += 2;

        TLVHelper.copyInto(signature, buf, bufIndex);
        bufIndex += signature.length;

        if(bufIndex != buf.length){
            throw new AuthException(SignatureVerifier.decode(""));
        }

        return buf;
    }

    public byte[] getBioId() {
        return bioId;
    }

    @Override
    public String toString() {
        // Arrays.toString renders an unset array as null, and string concatenation shows a null
        // version, mode or counter as null, so this also works on a partly filled assertion.
        String decodeStr = "";
        decodeStr += DiscoveryData.decode("") + Arrays.toString(AAID) + SignatureVerifier.decode("");
        decodeStr += authenticatorVersion + DiscoveryData.decode("");
        decodeStr += authenticationMode + SignatureVerifier.decode("");
        decodeStr += signatureAlgAndEncoding + DiscoveryData.decode("");
        decodeStr += Arrays.toString(authnrNonce) + SignatureVerifier.decode("");
        decodeStr += Arrays.toString(finalChallenge) + DiscoveryData.decode("");
        decodeStr += Arrays.toString(trContentHash) + SignatureVerifier.decode("");
        decodeStr += Arrays.toString(keyId) + DiscoveryData.decode("");
        decodeStr += signCounter + SignatureVerifier.decode("");
        decodeStr += Arrays.toString(signature) + DiscoveryData.decode("");
        decodeStr += Arrays.toString(signedData) + SignatureVerifier.decode("");
        return decodeStr;
    }

    public void setKeyId(byte[] keyId) {
        this.keyId = keyId;
    }

    public Short getAuthenticatorVersion() {
        return authenticatorVersion;
    }

    public void setBioId(byte[] bioId){
        this.bioId = bioId;
    }

    public void setAAID(byte[] AAID) {
        this.AAID = AAID;
    }

    public byte[] getSignedData() {
        return signedData;
    }

    public void setAuthenticatorVersion(Short authenticatorVersion) {
        this.authenticatorVersion = authenticatorVersion;
    }

    /**
     * Package-private, so only classes in this package can set the signed data.
     */
    void setSignedData(byte[] signedData){
        this.signedData = signedData;
    }

    public byte[] getAAID() {
        return AAID;
    }

    public void setSignature(byte[] signature) {
        this.signature = signature;
    }

    public void setTrContentHash(byte[] trContentHash) {
        this.trContentHash = trContentHash;
    }

    /**
     * Returns true only when every compared field agrees; bioId and signedData are not compared.
     * The argument's authentication mode must be set, because getAuthenticationMode unboxes it.
     */
    public boolean matches(AuthAssertion authAssertion) {

        if (authAssertion == null) {
            return false;
        }

        if(!FIDODebug.equalsBytes( AAID,authAssertion.getAAID())){
            return false;
        }

        if(!FIDODebug.equalsByte(authenticationMode,Byte.valueOf(authAssertion.getAuthenticationMode()))){
            return false;
        }

        if(!FIDODebug.equalsShort(authenticatorVersion,authAssertion.getAuthenticatorVersion())){
            return false;
        }

        if(!FIDODebug.equalsBytes(authnrNonce ,authAssertion.getAuthnrNonce())){
            return false;
        }

        if(!FIDODebug.equalsBytes(finalChallenge,authAssertion.getFinalChallenge())){
            return false;
        }

        if(!FIDODebug.equalsBytes(keyId ,authAssertion.getKeyId())){
            return false;
        }
        if(!FIDODebug.equalsBytes(signature,authAssertion.getSignature())){
            return false;
        }
        if(!FIDODebug.equalsShort(signatureAlgAndEncoding,authAssertion.getSignatureAlgAndEncoding())){
            return false;
        }
        if(!FIDODebug.equalsInteger(signCounter,authAssertion.getSignCounter())){
            return false;
        }
        if(!FIDODebug.equalsBytes(trContentHash ,authAssertion.getTrContentHash())){
            return false;
        }
        return true;
    }

    public void setAuthnrNonce(byte[] authnrNonce) {
        this.authnrNonce = authnrNonce;
    }

    /**
     * Unboxes the stored Byte, so calling this before setAuthenticationMode throws
     * NullPointerException.
     */
    public byte getAuthenticationMode() {
        return authenticationMode;
    }

    public byte[] getKeyId() {
        return keyId;
    }

    public Short getSignatureAlgAndEncoding() {
        return signatureAlgAndEncoding;
    }

    public Integer getSignCounter() {
        return signCounter;
    }

    public void setAuthenticationMode(Byte authenticationMode) {
        this.authenticationMode = authenticationMode;
    }

    public void setFinalChallenge(byte[] finalChallenge) {
        this.finalChallenge = finalChallenge;
    }

    public void setSignatureAlgAndEncoding(Short signatureAlgAndEncoding) {
        this.signatureAlgAndEncoding = signatureAlgAndEncoding;
    }

    public void setSignCounter(Integer signCounter) {
        this.signCounter = signCounter;
    }
}
