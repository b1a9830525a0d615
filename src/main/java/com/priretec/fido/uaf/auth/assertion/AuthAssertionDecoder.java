/*
 * Parses a little-endian TLV byte buffer into an AuthAssertion. decode checks the outer tag and
 * then walks its children through decodeElement, which sends each tag either to a field decoder or
 * to a group decoder that recurses back into decodeElement for that group's children. Every
 * element starts with a 2-byte tag and a 2-byte length, so each decoder returns the length plus 4,
 * and each caller advances by that count until it has consumed exactly the declared length. The
 * shared tagTable, rebuilt at the start of decode, records which tags have been seen: most
 * decoders reject a second occurrence, and checkRequiredTags then demands the mandatory tags.
 */
package com.priretec.fido.uaf.auth.assertion;

import com.priretec.fido.uaf.auth.common.AuthException;
import com.priretec.fido.uaf.auth.common.Tags;
import com.priretec.fido.uaf.protocol.AttestationCertificateChain;
import com.priretec.fido.uaf.protocol.Operation;
import com.priretec.fido.uaf.util.TLVHelper;

import java.util.Hashtable;

/**
 * Instances are not stateless: tagTable is replaced at the start of every decode call and is read
 * and updated by each decoder during that call.
 */
public class AuthAssertionDecoder {

    // Marks which tags have already been decoded in the current assertion.
    private Hashtable<Short, Boolean> tagTable;

    /**
     * Stores the key ID. The element must sit directly inside the 15876 group and may appear only
     * once. For example, a length of 32 at offset 10 copies data[14..45] and returns 36.
     */
    private int decodeRawField(AuthAssertion assertion, byte[] data, int offset, short parentTag) throws AuthException {
        if (tagTable.get((short) 11785).booleanValue()) {
            throw new AuthException(Operation.xorChars(""));
        }
        if (parentTag != 15876) {
            throw new AuthException(AttestationCertificateChain.decodeString(""));
        }
        // The length follows the 2-byte tag, and the value starts 4 bytes past offset.
        short size = TLVHelper.readLeShortChecked(data, offset + 2);
        assertion.setKeyId(TLVHelper.copyRange(data, offset + 4, size));
        tagTable.put((short) 11785, Boolean.TRUE);
        return size + 4;
    }

    /**
     * Stores the sign counter, whose value must be exactly 4 bytes read as a little-endian int, so
     * a valid element always returns 8.
     */
    private int decodeIntegerField(AuthAssertion assertion, byte[] data, int offset, short parentTag) throws AuthException {
        if (tagTable.get((short) 11789).booleanValue()) {
            throw new AuthException(AttestationCertificateChain.decodeString(""));
        }
        if (parentTag != 15876) {
            throw new AuthException(Operation.xorChars(""));
        }
        short size = TLVHelper.readLeShortChecked(data, offset + 2);
        if (size != 4) {
            throw new AuthException(AttestationCertificateChain.decodeString(""));
        }
        assertion.setSignCounter(Integer.valueOf(TLVHelper.readLeIntAt(data, offset + 4)));
        tagTable.put((short) 11789, Boolean.TRUE);
        return size + 4;
    }

    /**
     * Stores the transaction content hash. checkRequiredTags does not require it, but decode
     * accepts or rejects its presence depending on the authentication mode.
     */
    private int decodeAuxField(AuthAssertion assertion, byte[] data, int offset, short parentTag) throws AuthException {
        if (tagTable.get((short) 11792).booleanValue()) {
            throw new AuthException(Operation.xorChars(""));
        }
        if (parentTag != 15876) {
            throw new AuthException(AttestationCertificateChain.decodeString(""));
        }
        short size = TLVHelper.readLeShortChecked(data, offset + 2);
        assertion.setTrContentHash(TLVHelper.copyRange(data, offset + 4, size));
        tagTable.put((short) 11792, Boolean.TRUE);
        return size + 4;
    }

    /**
     * Decodes children with 11796 as their parent until the bytes consumed reach the declared
     * size. Because the loop is do-while, at least one child is read even when size is 0, and that
     * child's 4 or more bytes then fail the equality check.
     */
    private int decodeNestedGroup(AuthAssertion assertion, byte[] data, int offset, short parentTag) throws AuthException {
        int consumed;
        if (tagTable.get((short) 11796).booleanValue()) {
            throw new AuthException(AttestationCertificateChain.decodeString(""));
        }
        int size = TLVHelper.readLeShortChecked(data, offset + 2);
        int total = 0;
        int cur_offset = offset + 4;
        do {
            consumed = decodeElement(assertion, data, cur_offset, (short) 11796);
            total += consumed;
            cur_offset += consumed;
        } while (total < size);
        // An overshoot means the last child ran past the group's end. For example, size 10 with
        // two 6-byte children gives a total of 12 and throws.
        if (total != size) {
            throw new AuthException(Operation.xorChars(""));
        }
        tagTable.put((short) 11796, Boolean.TRUE);
        return size + 4;
    }

    /**
     * Unpacks a fixed 5-byte value: a 2-byte authenticator version at +0, a 1-byte authentication
     * mode at +2 and a 2-byte signature algorithm and encoding at +3, all relative to the value
     * start.
     */
    private int decodeCompoundField(AuthAssertion assertion, byte[] data, int offset, short parentTag) throws AuthException {
        if (tagTable.get((short) 11790).booleanValue()) {
            throw new AuthException(AttestationCertificateChain.decodeString(""));
        }
        if (parentTag != 15876) {
            throw new AuthException(Operation.xorChars(""));
        }
        int size = TLVHelper.readLeShortChecked(data, offset + 2);
        if (size != 5) {
            throw new AuthException(AttestationCertificateChain.decodeString(""));
        }
        int cur_offset = offset + 4;
        assertion.setAuthenticatorVersion(Short.valueOf(TLVHelper.readLeShortAt(data, cur_offset)));
        assertion.setAuthenticationMode(Byte.valueOf(data[cur_offset + 2]));
        assertion.setSignatureAlgAndEncoding(Short.valueOf(TLVHelper.readLeShortAt(data, cur_offset + 3)));
        tagTable.put((short) 11790, Boolean.TRUE);
        return size + 4;
    }

    /**
     * Stores the final challenge bytes, with no fixed length. The element must be inside 15876 and
     * may appear only once.
     */
    private int decodeBlockField(AuthAssertion assertion, byte[] data, int offset, short parentTag) throws AuthException {
        if (tagTable.get((short) 11786).booleanValue()) {
            throw new AuthException(Operation.xorChars(""));
        }
        if (parentTag != 15876) {
            throw new AuthException(AttestationCertificateChain.decodeString(""));
        }
        short size = TLVHelper.readLeShortChecked(data, offset + 2);
        assertion.setFinalChallenge(TLVHelper.copyRange(data, offset + 4, size));
        tagTable.put((short) 11786, Boolean.TRUE);
        return size + 4;
    }

    /**
     * Stores the authenticator nonce under the same parent and single-occurrence rules as the
     * other 15876 children.
     */
    private int decodeDigestField(AuthAssertion assertion, byte[] data, int offset, short parentTag) throws AuthException {
        if (tagTable.get((short) 11791).booleanValue()) {
            throw new AuthException(Operation.xorChars(""));
        }
        if (parentTag != 15876) {
            throw new AuthException(AttestationCertificateChain.decodeString(""));
        }
        short size = TLVHelper.readLeShortChecked(data, offset + 2);
        assertion.setAuthnrNonce(TLVHelper.copyRange(data, offset + 4, size));
        tagTable.put((short) 11791, Boolean.TRUE);
        return size + 4;
    }

    /**
     * Stores the signature. Unlike the other leaves, it must sit directly under the outer 15874
     * element, as a sibling of the 15876 signed-data group.
     */
    private int decodeLabelField(AuthAssertion assertion, byte[] data, int offset, short parentTag) throws AuthException {
        if (tagTable.get((short) 11782).booleanValue()) {
            throw new AuthException(Operation.xorChars(""));
        }
        if (parentTag != 15874) {
            throw new AuthException(AttestationCertificateChain.decodeString(""));
        }
        short size = TLVHelper.readLeShortChecked(data, offset + 2);
        assertion.setSignature(TLVHelper.copyRange(data, offset + 4, size));
        tagTable.put((short) 11782, Boolean.TRUE);
        return size + 4;
    }

    /**
     * Accepted only inside a 4516 group, which passes 4516 as the parent. Repeats are not
     * rejected.
     */
    private int decodeOptionalField(AuthAssertion assertion, byte[] data, int offset, short parentTag) throws AuthException {
        if (parentTag != 4516) {
            throw new AuthException(Operation.xorChars(""));
        }
        int size = TLVHelper.readLeShortChecked(data, offset + 2);
        // The value is copied before the duplicate check, so every occurrence still has its length
        // read and its full size consumed.
        byte[] bio_id = TLVHelper.copyRange(data, offset + 4, size);
        // Only the first occurrence is kept; later ones are skipped.
        if (!tagTable.get((short) 421).booleanValue()) {
            assertion.setBioId(bio_id);
            tagTable.put((short) 421, Boolean.TRUE);
        }
        return size + 4;
    }

    /**
     * Groups children with 4516 as their parent, which is the parent decodeOptionalField requires.
     * The group is marked seen only after all its children decode and their sizes sum exactly to
     * the declared length.
     */
    private int decodeGroupA(AuthAssertion assertion, byte[] data, int offset, short parentTag) throws AuthException {
        int consumed;
        if (tagTable.get((short) 4516).booleanValue()) {
            throw new AuthException(Operation.xorChars(""));
        }
        int size = TLVHelper.readLeShortChecked(data, offset + 2);
        int total = 0;
        int cur_offset = offset + 4;
        do {
            consumed = decodeElement(assertion, data, cur_offset, (short) 4516);
            total += consumed;
            cur_offset += consumed;
        } while (total < size);
        if (total != size) {
            throw new AuthException(AttestationCertificateChain.decodeString(""));
        }
        tagTable.put((short) 4516, Boolean.TRUE);
        return size + 4;
    }

    /**
     * Decodes children with 15890 as their parent, so any field decoder that insists on 15876,
     * 15874 or 4516 rejects them. Group A uses the same loop and exact-size rule.
     */
    private int decodeGroupB(AuthAssertion assertion, byte[] data, int offset, short parentTag) throws AuthException {
        int consumed;
        if (tagTable.get((short) 15890).booleanValue()) {
            throw new AuthException(Operation.xorChars(""));
        }
        int size = TLVHelper.readLeShortChecked(data, offset + 2);
        int total = 0;
        int cur_offset = offset + 4;
        do {
            consumed = decodeElement(assertion, data, cur_offset, (short) 15890);
            total += consumed;
            cur_offset += consumed;
        } while (total < size);
        if (total != size) {
            throw new AuthException(AttestationCertificateChain.decodeString(""));
        }
        tagTable.put((short) 15890, Boolean.TRUE);
        return size + 4;
    }

    /**
     * Stores the AAID, whose value must be exactly 9 bytes, so a valid element returns 13.
     */
    private int decodeTimestampField(AuthAssertion assertion, byte[] data, int offset, short parentTag) throws AuthException {
        if (tagTable.get((short) 11787).booleanValue()) {
            throw new AuthException(Operation.xorChars(""));
        }
        if (parentTag != 15876) {
            throw new AuthException(AttestationCertificateChain.decodeString(""));
        }
        int size = TLVHelper.readLeShortChecked(data, offset + 2);
        if (size != 9) {
            throw new AuthException(Operation.xorChars(""));
        }
        assertion.setAAID(TLVHelper.copyRange(data, offset + 4, size));
        tagTable.put((short) 11787, Boolean.TRUE);
        return size + 4;
    }

    // Dispatches one TLV element by its tag and returns the number of bytes it occupies.
    private int decodeElement(AuthAssertion assertion, byte[] data, int offset, short parentTag) throws AuthException {
        // The tag is read with the plain reader, while every length in this class is read with the
        // checked variant.
        short tag = TLVHelper.readLeShort(data, offset);
        int consumed;
        // Tags.isComposite decides which switch handles the tag. Leaf tags and group tags are
        // dispatched separately, and each switch has its own default.
        if (!Tags.isComposite(tag)) {
            switch (tag) {
                // These two tags are stepped over by their length without storing anything or
                // touching tagTable.
                case 420:
                case 11795:
                    short tl_len = TLVHelper.readLeShortChecked(data, offset + 2);
                    consumed = tl_len + 4;
                    break;
                case 421:
                    consumed = decodeOptionalField(assertion, data, offset, parentTag);
                    break;
                case 11782:
                    consumed = decodeLabelField(assertion, data, offset, parentTag);
                    break;
                case 11796:
                    consumed = decodeNestedGroup(assertion, data, offset, parentTag);
                    break;
                case 11785:
                    consumed = decodeRawField(assertion, data, offset, parentTag);
                    break;
                case 11786:
                    consumed = decodeBlockField(assertion, data, offset, parentTag);
                    break;
                case 11787:
                    consumed = decodeTimestampField(assertion, data, offset, parentTag);
                    break;
                case 11789:
                    consumed = decodeIntegerField(assertion, data, offset, parentTag);
                    break;
                case 11790:
                    consumed = decodeCompoundField(assertion, data, offset, parentTag);
                    break;
                case 11791:
                    consumed = decodeDigestField(assertion, data, offset, parentTag);
                    break;
                case 11792:
                    consumed = decodeAuxField(assertion, data, offset, parentTag);
                    break;
                // Leaf tags not listed above are skipped, or rejected, by skipUnknownTag.
                default:
                    consumed = skipUnknownTag(tag, TLVHelper.readLeShortChecked(data, offset + 2));
                    break;
            }
        } else {
            switch (tag) {
                case 4516:
                    consumed = decodeGroupA(assertion, data, offset, parentTag);
                    break;
                case 15876:
                    consumed = decodeGroupC(assertion, data, offset, parentTag);
                    break;
                // This group tag is refused wherever it appears, before its length is read.
                case 15889:
                    throw new AuthException(Operation.xorChars(""));
                case 15890:
                    consumed = decodeGroupB(assertion, data, offset, parentTag);
                    break;
                default:
                    consumed = skipUnknownTag(tag, TLVHelper.readLeShortChecked(data, offset + 2));
                    break;
            }
        }
        return consumed;
    }

    /**
     * Decodes the signed-data group, which must sit directly under the outer 15874 element. Its
     * children receive 15876 as their parent, which most field decoders require.
     */
    private int decodeGroupC(AuthAssertion assertion, byte[] data, int offset, short parentTag) throws AuthException {
        int consumed;
        if (tagTable.get((short) 15876).booleanValue()) {
            throw new AuthException(AttestationCertificateChain.decodeString(""));
        }
        if (parentTag != 15874) {
            throw new AuthException(Operation.xorChars(""));
        }
        int size = TLVHelper.readLeShortChecked(data, offset + 2);
        int total = 0;
        int cur_offset = offset + 4;
        do {
            consumed = decodeElement(assertion, data, cur_offset, (short) 15876);
            total += consumed;
            cur_offset += consumed;
        } while (total < size);
        if (total != size) {
            throw new AuthException(AttestationCertificateChain.decodeString(""));
        }
        tagTable.put((short) 15876, Boolean.TRUE);
        // The signed data keeps its own tag and length header.
        assertion.setSignedData(TLVHelper.copyRange(data, offset, size + 4));
        return size + 4;
    }

    /**
     * Requires eight tags: 15876, 11787, 11790, 11791, 11786, 11785, 11789 and 11782. Tags 11792,
     * 15890, 11796, 4516 and 421 may be absent. The order of the checks decides which missing tag
     * is reported first.
     */
    private void checkRequiredTags() throws AuthException {
        if (!tagTable.get((short) 15876).booleanValue()) {
            throw new AuthException(AttestationCertificateChain.decodeString(""));
        }
        if (!tagTable.get((short) 11787).booleanValue()) {
            throw new AuthException(Operation.xorChars(""));
        }
        if (!tagTable.get((short) 11790).booleanValue()) {
            throw new AuthException(AttestationCertificateChain.decodeString(""));
        }
        if (!tagTable.get((short) 11791).booleanValue()) {
            throw new AuthException(Operation.xorChars(""));
        }
        if (!tagTable.get((short) 11786).booleanValue()) {
            throw new AuthException(AttestationCertificateChain.decodeString(""));
        }
        if (!tagTable.get((short) 11785).booleanValue()) {
            throw new AuthException(Operation.xorChars(""));
        }
        if (!tagTable.get((short) 11789).booleanValue()) {
            throw new AuthException(AttestationCertificateChain.decodeString(""));
        }
        if (!tagTable.get((short) 11782).booleanValue()) {
            throw new AuthException(Operation.xorChars(""));
        }
    }

    /**
     * Returns a populated assertion only when the buffer starts with tag 15874, its children
     * exactly fill the declared length, all required tags are present and the mode rules hold. Any
     * other input raises an exception.
     */
    public AuthAssertion decode(byte[] buff) {
        try {
            int consumed;
            AuthAssertion assertion = new AuthAssertion();
            int total = 0;
            if (TLVHelper.readLeShort(buff, 0) == 15874) {
                // This must run before any decoder, because each decoder calls booleanValue on
                // tagTable lookups that are expected to be present.
                initTagTable();
                short size = TLVHelper.readLeShortChecked(buff, 2);
                // Children begin right after the outer 4-byte tag and length header.
                int offset = 4;
                do {
                    consumed = decodeElement(assertion, buff, offset, (short) 15874);
                    total += consumed;
                    offset += consumed;
                } while (total < size);
                if (total != size) {
                    throw new AuthException(AttestationCertificateChain.decodeString(""));
                }
                try {
                    checkRequiredTags();
                    // Mode 1 forbids a transaction content hash and mode 2 requires one. Other
                    // mode values are not checked here.
                    if (assertion.getAuthenticationMode() == 1 && assertion.getTrContentHash() != null) {
                        throw new AuthException(Operation.xorChars(""));
                    }
                    if (assertion.getAuthenticationMode() == 2 && assertion.getTrContentHash() == null) {
                        throw new AuthException(AttestationCertificateChain.decodeString(""));
                    }
                    return assertion;
                } catch (AuthException e) {
                    throw e;
                }
            }
            // This is reached only when the first tag is not 15874.
            throw new AuthException(Operation.xorChars(""));
        } catch (Throwable t) {
            // Every throwable, AuthException included, is rethrown unchanged, so decode declares
            // no checked exceptions but callers can still receive an AuthException.
            throw sneakyThrow(t);
        }
    }

    /**
     * An unknown tag that Tags.isCritical flags ends decoding, with the tag number in the message.
     * Any other unknown tag is skipped by its length plus the 4-byte header.
     */
    private int skipUnknownTag(short tag, short size) throws AuthException {
        if (Tags.isCritical(tag)) {
            throw new AuthException(new StringBuilder().insert(0, Operation.xorChars("")).append((int) tag).append(AttestationCertificateChain.decodeString("")).toString());
        }
        return size + 4;
    }

    /**
     * Seeds every tag that a decoder or checkRequiredTags looks up with FALSE. A key missing here
     * would make get return null, and its booleanValue call would throw a NullPointerException.
     * Tags 420 and 11795 are never looked up, so they have no entry.
     */
    private void initTagTable() {
        this.tagTable = new Hashtable<>();
        this.tagTable.put(Short.valueOf((short) 15876), Boolean.FALSE);
        this.tagTable.put(Short.valueOf((short) 11787), Boolean.FALSE);
        this.tagTable.put(Short.valueOf((short) 11790), Boolean.FALSE);
        this.tagTable.put(Short.valueOf((short) 11791), Boolean.FALSE);
        this.tagTable.put(Short.valueOf((short) 11786), Boolean.FALSE);
        this.tagTable.put(Short.valueOf((short) 11785), Boolean.FALSE);
        this.tagTable.put(Short.valueOf((short) 11792), Boolean.FALSE);
        this.tagTable.put(Short.valueOf((short) 11789), Boolean.FALSE);
        this.tagTable.put(Short.valueOf((short) 11782), Boolean.FALSE);
        this.tagTable.put(Short.valueOf((short) 15890), Boolean.FALSE);
        this.tagTable.put(Short.valueOf((short) 11796), Boolean.FALSE);
        this.tagTable.put(Short.valueOf((short) 4516), Boolean.FALSE);
        this.tagTable.put(Short.valueOf((short) 421), Boolean.FALSE);
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable propagates as it is. The
        // method never returns normally; its return type exists only so callers can write throw
        // sneakyThrow(t).
        throw (T) thrown;
    }
}
