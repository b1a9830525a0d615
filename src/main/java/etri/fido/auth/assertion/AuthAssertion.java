/*
 * Holds the fields of an authentication assertion and serializes them into nested tag-length-value
 * records, each with a 2-byte tag and a 2-byte length before its value. encode first sizes the
 * output through calcVSize_AuthAssertion. That method calls calcVSize_SignedData, which validates
 * the fields with checkFieldExistence. encode then allocates an exact buffer, writes the outer
 * 0x3E02 header, embeds the 0x3E04 record built by encode_SignedData and appends the 0x2E06
 * signature record. Both encoders compare the final write offset with the buffer length and throw
 * AuthException on a mismatch. Fields must be set through the setters before encoding.
 */
package etri.fido.auth.assertion;

import etri.fido.auth.common.AuthException;
import etri.fido.auth.crypto.CryptoConst;
import etri.fido.auth.crypto.SignatureVerifier;
import etri.fido.auth.utility.TLVHelper;
import etri.fido.utility.FIDODebug;

import java.util.Arrays;

public class AuthAssertion {
    
    /**
     * Must be exactly 9 bytes; checkFieldExistence rejects any other length.
     */
    private byte[] aaid;
    private byte[] keyId;
    private byte[] signature;

    /**
     * Set only through setSignedData and read only by getSignedData and toString. The encoders
     * build their own signed-data bytes from the other fields.
     */
    private byte[] signedData;
    
    private Short authenticatorVersion;
    private Byte authenticationMode;
    private Short signatureAlgAndEncoding;
    private byte[] authnrNonce;
    private byte[] finalChallenge;
    /**
     * Optional at the field check. When it is null, encode_SignedData still writes an empty 0x2E10
     * record.
     */
    private byte[] trContentHash;
    private Integer signCounter;
    
    
    /**
     * Value size of the outer record: the SignedData value plus its 4-byte header, plus the
     * signature plus its 4-byte header. The field checks inside calcVSize_SignedData run before
     * the signature null check. Example: a signed-data value of 118 and a 64-byte signature give
     * 122 + 68 = 190.
     */
    private short calcVSize_AuthAssertion() throws AuthException {
        
        short len = (short) 0;
        
        len += (short) (calcVSize_SignedData() + (4));
        if (signature == null) {
            throw new AuthException(CryptoConst.decodeString(""));
        } else {
            len += (short) (signature.length + (2 + 2));
        }
        
        return len;
    }
    
    
    /**
     * The SignedData value size is always 46 fixed bytes plus the lengths of authnrNonce,
     * finalChallenge, trContentHash (0 when null) and keyId. The 26 covers the 13-byte AAID record
     * (9 + 4), the 9-byte version/mode/algorithm record (5 + 4) and the nonce's 4-byte header. The
     * later 2 + 2 pairs are headers, and the final 4 is the counter value. Example: nonce 8,
     * challenge 32, no hash and keyId 32 give 72 + 46 = 118.
     */
    private short calcVSize_SignedData() {
        
        try {

            try {
                checkFieldExistence();

            } catch (AuthException ae) {
                throw ae;
            }
            
            // Mode 1 must come without trContentHash and mode 2 with it; any other mode accepts
            // either.
            if (authenticationMode == (byte) 1 && trContentHash != null) {
                throw new AuthException(SignatureVerifier.decodeString(""));
                
            } else if (authenticationMode == (byte) 2 && trContentHash == null) {
                throw new AuthException(CryptoConst.decodeString(""));
            }
            int trContentHashLen = 0;
            if (trContentHash != null) {
                trContentHashLen = trContentHash.length;
            } else {
                trContentHashLen = 0;
            }
            
            // sum of the encoded sizes of the signed-data TLVs
            short len = (short) (authnrNonce.length + 26 + 2 + 2 + finalChallenge.length + 2 + 2
                    + trContentHashLen + 2 + 2 + keyId.length + 2 + 2 + 4);
            
            return len;
            
        } catch (Throwable t) {
            // Any exception, including AuthException from the checks, is rethrown unchanged.
            // Callers such as calcVSize_AuthAssertion and encode_SignedData therefore receive the
            // checked AuthException even though this method declares none, and the throw keyword
            // itself is never reached.
            throw sneakyThrow(t);
        }        
        
    }
    
    
    /**
     * Throws AuthException for the first missing field, checked in a fixed order. trContentHash
     * and signature are not checked here.
     */
    private void checkFieldExistence() throws AuthException {
        
        if (aaid == null || aaid.length != 9) {
            throw new AuthException(SignatureVerifier.decodeString(""));
        }
        if (authenticatorVersion == null) {
            throw new AuthException(CryptoConst.decodeString(""));
        }
        if (authenticationMode == null) {
            throw new AuthException(SignatureVerifier.decodeString(""));
        }
        if (signatureAlgAndEncoding == null) {
            throw new AuthException(CryptoConst.decodeString(""));
        }
        if (authnrNonce == null) {
            throw new AuthException(SignatureVerifier.decodeString(""));
        }
        if (finalChallenge == null) {
            throw new AuthException(CryptoConst.decodeString(""));
        }
        if (keyId == null) {
            throw new AuthException(SignatureVerifier.decodeString(""));
        }
        if (signCounter == null) {
            throw new AuthException(CryptoConst.decodeString(""));
        }
    }
    
    
    /**
     * Adds the 4-byte outer header to the value size; with the 190-byte value from the example
     * above the result is 194.
     */
    public short calcTLVSize() throws AuthException {
        return (short) (calcVSize_AuthAssertion() + (2 + 2));
    }
    
    
    /**
     * The buffer is sized in advance, so each write position comes from idx alone. Each idx += 2
     * inside a call both moves past the previous 2-byte field and gives the position of the next
     * one.
     */
    public byte[] encode() throws AuthException {
        
        short tlvSz, vSz;
        
        vSz = calcVSize_AuthAssertion();
        tlvSz = (short) (vSz + (2 + 2));
        
        byte[] temp = new byte[tlvSz];
        int idx = 0;
        
        // Layout: tag at offset 0, length at 2, the SignedData record from offset 4, then the
        // signature record.
        TLVHelper.setTag((short) 0x3E02, temp, idx);
        TLVHelper.setLength(vSz, temp, idx += 2);
        
        
        {
            byte[] signedData = encode_SignedData();
            TLVHelper.setValue(signedData, temp, idx += 2);
            
            idx += signedData.length;
            
            // SignedData Encoded
            
            // signature
            {
                
                // The signature record follows the signed data directly, with its own 4-byte
                // header.
                TLVHelper.setTag((short) 0x2E06, temp, idx);
                TLVHelper.setLength((short) signature.length, temp, idx += 2);
                TLVHelper.setValue(signature, temp, idx += 2);
                idx += signature.length;
            }
        }
        
        // idx must land exactly on the end of the buffer; any difference between the precomputed
        // size and the bytes written is reported as AuthException.
        if (temp.length != idx) {
            throw new AuthException(SignatureVerifier.decodeString(""));
        }
        
        return temp;
    }

    
    /**
     * Returns the complete 0x3E04 record, header included, which encode embeds as it is. The inner
     * records come in a fixed order: 0x2E0B AAID, 0x2E0E version/mode/algorithm, 0x2E0F nonce,
     * 0x2E0A challenge, 0x2E10 content hash, 0x2E09 key id and 0x2E0D counter.
     */
    public byte[] encode_SignedData() throws AuthException {

        short tlvSz, vSz;
        
        //1 value 길이를 구한다 aaid; signedData; 
        vSz = calcVSize_SignedData();
        tlvSz = (short) (vSz + (2 + 2));        
        byte[] temp = new byte[tlvSz];
        int idx = 0;
        
        short implicitTag = 0x3E04;
        
        
        //set tag
        TLVHelper.setTag(implicitTag, temp, idx);
        
        // value size를 세팅함
        TLVHelper.setLength((short) vSz, temp, idx += (2));

        //implicit tag
        implicitTag = 0x2e0b;

        TLVHelper.setTag(implicitTag, temp, idx += 2);
        TLVHelper.setLength((short) aaid.length, temp,idx+=(2));
        TLVHelper.setValue(aaid, temp,idx+=(2));
        idx+=(aaid.length);
        
        implicitTag = 0x2E0E;

        TLVHelper.setTag(implicitTag, temp, idx);
        // The 5-byte value packs version (2 bytes), mode (1 byte) and algorithm/encoding (2 bytes)
        // back to back, with no headers between them.
        TLVHelper.setLength((short) 5, temp, idx += (2));
        
        TLVHelper.setShortValue(authenticatorVersion, temp, idx += (2));
        idx += 2;
        
        // Unboxes the Byte; checkFieldExistence has already rejected null.
        temp[idx] = authenticationMode;
        idx += 1;
        
        TLVHelper.setShortValue(signatureAlgAndEncoding, temp, idx);
        idx += 2;

        implicitTag = 0x2E0F;

        TLVHelper.setTag(implicitTag, temp, idx);
        TLVHelper.setLength((short) authnrNonce.length, temp, idx += (2));
        TLVHelper.setValue(authnrNonce, temp, idx += (2));
        idx +=  (authnrNonce.length);        
        
        
        implicitTag = 0x2E0A;

        TLVHelper.setTag(implicitTag, temp, idx);
        TLVHelper.setLength((short) finalChallenge.length, temp, idx += (2));
        TLVHelper.setValue(finalChallenge, temp, idx += (2));
        idx += (finalChallenge.length);        


        implicitTag = 0x2E10;

        TLVHelper.setTag(implicitTag, temp, idx);
        // Here idx stays at the tag position and the offsets are added inline; the next block
        // moves idx past the header and any value. A null hash still produces a record whose
        // length is 0.
        if (trContentHash == null) {
            TLVHelper.setLength((short) 0, temp, idx + (2)); 
        }
        else {
            TLVHelper.setLength((short) trContentHash.length, temp, idx + (2));
            TLVHelper.setValue(trContentHash, temp, idx + (4));
        }
        
        if (trContentHash == null) {
        	idx += (4);
        }
        else {
            idx += (trContentHash.length + 4);
        }

        implicitTag = 0x2E09;

        TLVHelper.setTag(implicitTag, temp, idx);
        TLVHelper.setLength((short) keyId.length, temp, idx += (2));
        TLVHelper.setValue(keyId, temp, idx += (2));
        idx += (keyId.length);

        implicitTag = 0x2E0D;

        TLVHelper.setTag(implicitTag, temp, idx);
        TLVHelper.setLength((short) 4, temp, idx += (2));
        TLVHelper.setIntValue(signCounter, temp, idx += (2));
        
        // After the counter write, idx points at the start of the counter value, so adding its 4
        // bytes must reach the end of the buffer.
        if (idx+4 != temp.length) {
            throw new AuthException(CryptoConst.decodeString(""));
        }
        
        return temp;
        
    }
    
    
    /**
     * Compares every field except signedData, using FIDODebug.equal for each pair, and returns
     * false for null.
     */
    public boolean equal(AuthAssertion other) {
        if (other == null) return false;
        
        if (!FIDODebug.equal(aaid, other.getAAID())) return false;
        // getAuthenticationMode returns a primitive, so the value is boxed again here to match the
        // stored Byte.
        if (!FIDODebug.equal(authenticationMode, Byte.valueOf(other.getAuthenticationMode()))) return false;
        if (!FIDODebug.equal(authenticatorVersion, other.getAuthenticatorVersion())) return false;
        if (!FIDODebug.equal(authnrNonce, other.getAuthnrNonce())) return false;
        if (!FIDODebug.equal(finalChallenge, other.getFinalChallenge())) return false;
        if (!FIDODebug.equal(keyId, other.getKeyId())) return false;
        if (!FIDODebug.equal(signature, other.getSignature())) return false;
        if (!FIDODebug.equal(signatureAlgAndEncoding, other.getSignatureAlgAndEncoding())) return false;
        if (!FIDODebug.equal(signCounter, other.getSignCounter())) return false;
        if (!FIDODebug.equal(trContentHash, other.getTrContentHash())) return false;
        
        return true;
    }
    
    
    /**
     * Package-private, and the only way to set signedData.
     */
    void setSignedData(byte[] signedData) {
        this.signedData = signedData;
    }
    
    
    public byte[] getAAID() {
        return aaid;
    }

    /**
     * Unboxes the stored Byte, so this throws NullPointerException while no mode has been set.
     */
    public byte getAuthenticationMode() {
        return authenticationMode;
    }

    public Short getAuthenticatorVersion() {
        return authenticatorVersion;
    }

    public byte[] getAuthnrNonce() {
        return authnrNonce;
    }

    public byte[] getFinalChallenge() {
        return finalChallenge;
    }

    public byte[] getKeyId() {
        return keyId;
    }

    public Integer getSignCounter() {
        return signCounter;
    }

    public byte[] getSignature() {
        return signature;
    }

    public Short getSignatureAlgAndEncoding() {
        return signatureAlgAndEncoding;
    }

    public byte[] getSignedData() {
        return signedData;
    }

    public byte[] getTrContentHash() {
        return trContentHash;
    }

    public void setAAID(byte[] aaid) {
        this.aaid = aaid;
    }

    public void setAuthenticationMode(Byte authenticationMode) {
        this.authenticationMode = authenticationMode;
    }

    public void setAuthenticatorVersion(Short authenticatorVersion) {
        this.authenticatorVersion = authenticatorVersion;
    }

    public void setAuthnrNonce(byte[] authnrNonce) {
        this.authnrNonce = authnrNonce;
    }

    public void setFinalChallenge(byte[] finalChallenge) {
        this.finalChallenge = finalChallenge;
    }

    public void setKeyId(byte[] keyId) {
        this.keyId = keyId;
    }

    public void setSignCounter(Integer signCounter) {
        this.signCounter = signCounter;
    }

    public void setSignature(byte[] signature) {
        this.signature = signature;
    }

    public void setSignatureAlgAndEncoding(Short signatureAlgAndEncoding) {
        this.signatureAlgAndEncoding = signatureAlgAndEncoding;
    }

    public void setTrContentHash(byte[] trContentHash) {
        this.trContentHash = trContentHash;
    }
    
    @Override
    public String toString() {
        // Arrays.toString prints the contents of each array, and null fields print as null.
        return new StringBuilder(SignatureVerifier.decodeString(""))
                .append(Arrays.toString(aaid))
                .append(CryptoConst.decodeString(""))
                .append(authenticatorVersion)
                .append(SignatureVerifier.decodeString(""))
                .append(authenticationMode)
                .append(CryptoConst.decodeString(""))
                .append(signatureAlgAndEncoding)
                .append(SignatureVerifier.decodeString(""))
                .append(Arrays.toString(authnrNonce))
                .append(CryptoConst.decodeString(""))
                .append(Arrays.toString(finalChallenge))
                .append(SignatureVerifier.decodeString(""))
                .append(Arrays.toString(trContentHash))
                .append(CryptoConst.decodeString(""))
                .append(Arrays.toString(keyId))
                .append(SignatureVerifier.decodeString(""))
                .append(signCounter)
                .append(CryptoConst.decodeString(""))
                .append(Arrays.toString(signature))
                .append(SignatureVerifier.decodeString(""))
                .append(Arrays.toString(signedData))
                .append(CryptoConst.decodeString(""))
                .toString();
    }

    // Rethrows a checked exception from a method that does not declare it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
