/*
 * Decodes a registration assertion from a byte array laid out as nested tag-length-value elements:
 * a 2-byte little-endian tag, a 2-byte length, then that many value bytes. decode checks the outer
 * tag, then repeatedly calls parseElement, which dispatches on the tag to a per-tag method. Each
 * per-tag method copies its value into the shared RegAssertion and returns the bytes it used
 * (length + 4). Composite tags recurse back into parseElement, passing their own tag as the parent
 * so leaves can check where they appear. The shared tagTable records which tags were seen; it
 * rejects duplicates during parsing and checks required tags once parsing ends.
 */
package com.priretec.fido.uaf.auth.assertion;

import com.priretec.fido.uaf.auth.common.AuthException;
import com.priretec.fido.uaf.auth.common.Tags;
import com.priretec.fido.uaf.auth.crypto.SignatureVerifier;
import com.priretec.fido.uaf.protocol.AttestationCertificateChain;
import com.priretec.fido.uaf.util.TLVHelper;

import lombok.SneakyThrows;

import java.util.ArrayList;
import java.util.Hashtable;

/**
 * Holds per-decode state in tagTable, which decode re-creates on every call: one instance can
 * decode several inputs in turn, but overlapping decode calls on the same instance would share
 * that table.
 */
public class RegAssertionDecoder {
	
	/**
	 * Tag values compared against the 2-byte little-endian tag at the start of each element.
	 */
	private static final short TAG_420 = 420;
	private static final short TAG_421 = 421;
	private static final short TAG_4516 = 4516;
	private static final short TAG_11781 = 11781;
	private static final short TAG_11782 = 11782;
	private static final short TAG_11785 = 11785;
	private static final short TAG_11786 = 11786;
	private static final short TAG_11787 = 11787;
	private static final short TAG_11788 = 11788;
	private static final short TAG_11789 = 11789;
	private static final short TAG_11790 = 11790;
	private static final short TAG_11795 = 11795;
	private static final short TAG_11796 = 11796;
	private static final short TAG_15873 = 15873;
	private static final short TAG_15875 = 15875;
	private static final short TAG_15879 = 15879;
	private static final short TAG_15880 = 15880;
	private static final short TAG_15889 = 15889;
	private static final short TAG_15890 = 15890;
	
	/**
	 * Exact value length required for tag 11787; any other length is rejected.
	 */
	private static final int AAID_SIZE = 9;
	/**
	 * Field widths in bits; code divides them by 8 to get byte counts, so SIZE_16 / 8 is 2 and
	 * SIZE_8 / 8 is 1.
	 */
	private static final int SIZE_8 = 8;
	private static final int SIZE_16 = 16;
	
	// Tracks which tags have already been parsed.
	private Hashtable<Short, Boolean> tagTable;
	
	/**
	 * Copies the value of tag 11788 into the public key; it is only accepted directly inside group
	 * 15875 and only once per decode.
	 */
	private int parseField11788(RegAssertion regAsm, byte[] data, int pos, short parentTag) throws AuthException {
		
		int index;
		short length;
		
		// Compares against Boolean.TRUE by identity, which works because the table only ever
		// stores the Boolean.TRUE and Boolean.FALSE constants.
		if (tagTable.get(TAG_11788) == Boolean.TRUE) {
			throw new AuthException(SignatureVerifier.decodeString("")); //$NON-NLS-1$
		}
		
		if (parentTag != TAG_15875) {
			throw new AuthException(AttestationCertificateChain.decodeString("")); //$NON-NLS-1$
		}
		
		index = pos;
		// The length sits 2 bytes after the tag and the value starts 4 bytes after it; for length
		// 65 the method returns 69, which moves the caller to the next sibling.
		length = TLVHelper.readLeShortChecked(data, index + 2);
		regAsm.setPublicKey(TLVHelper.copyRange(data, index + 4, length));
		
		tagTable.put(TAG_11788, Boolean.TRUE);
		
		return (length + 4);
		
	}
	
	/**
	 * Same pattern as parseField11788, but the value becomes the final challenge.
	 */
	private int parseField11786(RegAssertion regAsm, byte[] data, int pos, short parentTag) throws AuthException {
		
		int index;
		short length;
		
		if (tagTable.get(TAG_11786) == Boolean.TRUE) {
			throw new AuthException(AttestationCertificateChain.decodeString(""));
		}
		
		if (parentTag != TAG_15875) {
			throw new AuthException(SignatureVerifier.decodeString(""));
		}
		
		index = pos;
		length = TLVHelper.readLeShortChecked(data, index + 2);
		regAsm.setFinalChallenge(TLVHelper.copyRange(data, index + 4, length));
		
		tagTable.put(TAG_11786, Boolean.TRUE);
		
		return (length + 4);
		
	}
	
	/**
	 * Reads two little-endian 4-byte integers from an 8-byte value: the sign counter at offset +4
	 * and the registration counter at offset +8.
	 */
	private int parseIntPair11789(RegAssertion regAsm, byte[] data, int pos, short parentTag) throws AuthException {
		
		int index;
		int length;
		
		if (tagTable.get(TAG_11789) == Boolean.TRUE) {
			throw new AuthException(SignatureVerifier.decodeString(""));
		}
		
		if (parentTag != TAG_15875) {
			throw new AuthException(AttestationCertificateChain.decodeString(""));
		}
		
		index = pos;
		length = TLVHelper.readLeShortChecked(data, index + 2);
		
		// A fixed length of 8 guarantees that both 4-byte reads stay inside this element's value.
		if (length != 8) {
			throw new AuthException(SignatureVerifier.decodeString(""));
		}
		
		regAsm.setSignCounter(Integer.valueOf(TLVHelper.readLeIntAt(data, index + 4)));
		regAsm.setRegCounter(Integer.valueOf(TLVHelper.readLeIntAt(data, index + 8)));
		
		tagTable.put(TAG_11789, Boolean.TRUE);
		
		return (length + 4);
	}
	/**
	 * Parses the children of group 15890 with this tag as their parent; unlike the 15875, 15879
	 * and 15880 groups, it places no restriction on its own parent.
	 */
	private int parseGroup15890(RegAssertion regAsm, byte[] data, int pos, short parentTag) throws AuthException {
		
		int index;
		int length;
		int consumed;
		
		if (tagTable.get(TAG_15890) == Boolean.TRUE) {
			throw new AuthException(AttestationCertificateChain.decodeString("")); //$NON-NLS-1$
		}
		
		index = pos;
		length = TLVHelper.readLeShortChecked(data, index + 2);
		
		consumed = 0;
		
		// The do-while parses at least one child even when the declared length is 0, and each
		// child's returned size moves the read position forward.
		do {
				
			consumed += parseElement(regAsm, data, index + 4 + consumed, TAG_15890);
				
		} while (consumed < length);
		
		// If the sizes of the children overshoot the declared length, for example three children
		// of 10 bytes each inside a group declaring 25, consumed ends at 30 and the group is
		// rejected.
		if (consumed != length) {
			throw new AuthException(SignatureVerifier.decodeString(""));
		}
		
		tagTable.put(TAG_15890, Boolean.TRUE);
		
		return (length + 4);
	}
	
	/**
	 * Records an optional value under group 4516 as the bio id; it is not checked by validateTags.
	 */
	private int parseOptional421(RegAssertion regAsm, byte[] data, int pos, short parentTag) throws AuthException {
		
		int index;
		
		short length;
		
		byte[] value;
		
		if (parentTag != TAG_4516) {
			throw new AuthException(SignatureVerifier.decodeString(""));
		}
		
		index = pos;
		length = TLVHelper.readLeShortChecked(data, index + 2);
		value = TLVHelper.copyRange(data, index + 4, length);
		
		// A repeated 421 is not an error: its bytes are still skipped, but only the first value is
		// kept.
		if (tagTable.get(TAG_421) == Boolean.TRUE) {
			return length + 4;
		}
		
		regAsm.setBioId(value);
		tagTable.put(TAG_421, Boolean.TRUE);
		
		return length + 4;
		
	}
	
	/**
	 * Parses group 15875, which must sit directly under the top-level tag, and is the only parent
	 * its leaf fields (keys, challenge, counters, AAID, header) accept.
	 */
	private int parseGroup15875(RegAssertion regAsm, byte[] data, int pos, short parentTag) throws AuthException {
		
		int index;
		int length;
		int consumed;
		int offset;
		
		if (tagTable.get(TAG_15875) == Boolean.TRUE) {
			throw new AuthException(AttestationCertificateChain.decodeString("")); //$NON-NLS-1$
		}
		
		if (parentTag != TAG_15873) {
			throw new AuthException(SignatureVerifier.decodeString("")); //$NON-NLS-1$
		}
		
		index = pos;
		length = TLVHelper.readLeShortChecked(data, index + 2);
		
		consumed = 0;
		
		do {
				
			consumed += parseElement(regAsm, data, index + 4 + consumed, TAG_15875);
				
		} while (consumed < length);
		
		if (consumed != length) {
			throw new AuthException(AttestationCertificateChain.decodeString("")); //$NON-NLS-1$
		}
		
		tagTable.put(TAG_15875, Boolean.TRUE);
		
		offset = length + 4;
		
		// Stores the whole element, including its own 4-byte tag and length header, as key
		// registration data; copying from pos with length + 4 bytes covers exactly that span.
		regAsm.setKeyRegData(TLVHelper.copyRange(data, pos, offset));
		
		return offset;
		
	}
	/**
	 * Parses group 15880, the alternative to 15879 that sets attestationBasicFull to false.
	 */
	private int parseGroup15880(RegAssertion regAsm, byte[] data, int pos, short parentTag) throws AuthException {
		
		int index;
		int length;
		int consumed;
		
		// 15879 and 15880 exclude each other: whichever appears second makes the parse fail, so
		// only one attestation kind can be recorded.
		if (tagTable.get(TAG_15879) == Boolean.TRUE) {
			throw new AuthException(AttestationCertificateChain.decodeString("")); //$NON-NLS-1$
		}
		
		if (tagTable.get(TAG_15880) == Boolean.TRUE) {
			throw new AuthException(SignatureVerifier.decodeString(""));
		}
		
		if (parentTag != TAG_15873) {
			throw new AuthException(AttestationCertificateChain.decodeString("")); //$NON-NLS-1$
		}
		
		index = pos;
		length = TLVHelper.readLeShortChecked(data, index + 2);
		
		consumed = 0;
		
		do {
				
			consumed += parseElement(regAsm, data, index + 4 + consumed, TAG_15880);
				
		} while (consumed < length);
		
		if (consumed != length) {
			throw new AuthException(SignatureVerifier.decodeString(""));
		}
		
		// The flag and the table entry are set only after all children parsed and the length
		// matched, so a failed child leaves 15880 unmarked.
		regAsm.setAttestationBasicFull(false);
		tagTable.put(TAG_15880, Boolean.TRUE);
		
		return (length + 4);
		
	}
	/**
	 * Parses group 11796 with this tag as parent; it carries no parent restriction and records
	 * nothing itself beyond the seen flag.
	 */
	private int parseGroup11796(RegAssertion regAsm, byte[] data, int pos, short parentTag) throws AuthException {
		
		int index;
		int length;
		int consumed;
		
		if (tagTable.get(TAG_11796) == Boolean.TRUE) {
			throw new AuthException(AttestationCertificateChain.decodeString(""));
		}
		
		index = pos;
		length = TLVHelper.readLeShortChecked(data, index + 2);
		
		consumed = 0;
		
		do {
				
			consumed += parseElement(regAsm, data, index + 4 + consumed, TAG_11796);
				
		} while (consumed < length);
		
		if (consumed != length) {
			throw new AuthException(SignatureVerifier.decodeString(""));
		}
		
		tagTable.put(TAG_11796, Boolean.TRUE);
		
		return (length + 4);
	}
	// TAG_11781(0x2E05)
	private int parseRepeatedList11781(RegAssertion regAsm, byte[] data, int pos, short parentTag) throws AuthException {
		
		// Gathers a run of adjacent 11781 elements into one certificate array; it only accepts a
		// run directly under group 15879, and only one run per decode.
		ArrayList<byte[]> certList;
		
		int index;
		int certCount;
		
		short dataLen;
		
		byte[] attestCert;
		byte[][] attestCerts;
		
		if (tagTable.get(TAG_11781) == Boolean.TRUE) {
			throw new AuthException(AttestationCertificateChain.decodeString(""));
		}
		
		if (parentTag != TAG_15879) {
			throw new AuthException(SignatureVerifier.decodeString("")); //$NON-NLS-1$
		}
		
		index = pos;
		certCount = 0;
		
		certList = new ArrayList<>();
		
		// Keeps reading while the next element also has tag 11781 and the end of the whole input
		// has not been reached.
		do {
				
			dataLen = TLVHelper.readLeShortChecked(data, index + 2);
			attestCert = TLVHelper.copyRange(data, index + 4, dataLen);
			
			certCount++;
			certList.add(attestCert);
			
			// Each certificate advances the index by its length plus its 4-byte header.
			index += dataLen + 4;
			
		} while ((index != data.length) && (TLVHelper.readLeShort(data, index) == TAG_11781));
		
		// The list is copied into an array sized by the count of certificates read.
		attestCerts = new byte[certCount][];
		certList.toArray(attestCerts);
		regAsm.setCertificates(attestCerts);
		
		tagTable.put(TAG_11781, Boolean.TRUE);
		
		// Returns the bytes of the whole run; two certificates of 300 and 500 bytes return 304 +
		// 504 = 808.
		return (index - pos);
		
	}
	
	/**
	 * Reads the tag at pos, dispatches on it and returns the bytes used. Leaf tags are handled in
	 * the first switch and composite tags in the second, as classified by Tags.isComposite.
	 */
	private int parseElement(RegAssertion regAsm, byte[] data, int pos, short parentTag) throws AuthException {
		
		int index;
		short tag;
		short dataLen;
		
		index = pos;
		tag = TLVHelper.readLeShort(data, index);
				
		if (Tags.isComposite(tag) == false) {
			
			switch (tag) {
			
				case TAG_11785: {
					
					return parseField11785(regAsm, data, pos, parentTag);
					
				}
				case TAG_11788: {
					
					return parseField11788(regAsm, data, pos, parentTag);
					
				}
				case TAG_11786: {
					
					return parseField11786(regAsm, data, pos, parentTag);
					
				}
				case TAG_11787: {
					
					return parseField11787(regAsm, data, pos, parentTag);
					
				}
				case TAG_11790: {
					
					return parseStructured11790(regAsm, data, pos, parentTag);
					
				}
				case TAG_11789: {
					
					return parseIntPair11789(regAsm, data, pos, parentTag);
					
				}
				// Tag 11795 is read past without recording anything or touching tagTable.
				case TAG_11795: {
					// Skip TAG_11795
					dataLen = TLVHelper.readLeShortChecked(data, index + 2);
					
					return (dataLen + 4);
					
				}
				case TAG_11782: {
					
					return parseField11782(regAsm, data, pos, parentTag);
					
				}
				// index equals pos here, so this is the same position the other cases pass.
				case TAG_11781: {
					
					return parseRepeatedList11781(regAsm, data, index, parentTag);
					
				}
				case TAG_11796: {
					
					return parseGroup11796(regAsm, data, index, parentTag);
					
				}
				case TAG_420: {
					// Skip TAG_420
					dataLen = TLVHelper.readLeShortChecked(data, index + 2);
					
					return (dataLen + 4);
					
				}
				case TAG_421: {
					
					return parseOptional421(regAsm, data, pos, parentTag);
					
				}
				// Any other leaf tag is passed to skipUnknownTag, which either skips it or rejects
				// it.
				default: {
					
					dataLen = TLVHelper.readLeShortChecked(data, index + 2);
					
					return skipUnknownTag(tag, dataLen);
					
				}
					
			}
			
		}
		
		// Composite tags, each of which parses its own children by calling back into parseElement.
		switch (tag) {
		
			case TAG_15875: {
				
				return parseGroup15875(regAsm, data, pos, parentTag);
			}
			case TAG_4516: {
				
				return parseGroup4516(regAsm, data, pos, parentTag);
			}
			case TAG_15880: {
				
				return parseGroup15880(regAsm, data, pos, parentTag);
			}
			case TAG_15879: {
				
				return parseGroup15879(regAsm, data, pos, parentTag);
			}
			// Tag 15889 is always rejected wherever it appears.
			case TAG_15889: {
				
				throw new AuthException(AttestationCertificateChain.decodeString(""));
			}
			case TAG_15890: {
				
				return parseGroup15890(regAsm, data, pos, parentTag);
			}
			
		} // End of switch(tag)
		
		// Unknown composite tag.
		
		dataLen = TLVHelper.readLeShortChecked(data, index + 2);
		
		return skipUnknownTag(tag, dataLen);
	}
	/**
	 * Copies the value of tag 11785 into the key id; it is only accepted directly inside group
	 * 15875 and only once.
	 */
	private int parseField11785(RegAssertion regAsm, byte[] data, int pos, short parentTag) throws AuthException {
		
		int index;
		short length;
		
		if (tagTable.get(TAG_11785) == Boolean.TRUE) {
			throw new AuthException(AttestationCertificateChain.decodeString(""));
		}
		
		if (parentTag != TAG_15875) {
			throw new AuthException(SignatureVerifier.decodeString("")); //$NON-NLS-1$
		}
		
		index = pos;
		length = TLVHelper.readLeShortChecked(data, index + 2);
		
		regAsm.setKeyId(TLVHelper.copyRange(data, index + 4, length));
		
		tagTable.put(TAG_11785, Boolean.TRUE);
		
		return (length + 4);
		
	}
	/**
	 * Rejects any tag that Tags.isCritical reports, putting the tag number in the message;
	 * otherwise it returns dataLen + 4 so the caller steps over the element.
	 */
	private int skipUnknownTag(short tag, short dataLen) throws AuthException {
		
		if (Tags.isCritical(tag)) {
			throw new AuthException(AttestationCertificateChain.decodeString("") + tag + SignatureVerifier.decodeString("")); //$NON-NLS-1$
		}
		
		return (dataLen + 4);
	}
	/**
	 * Copies the value of tag 11787 into the AAID after checking that it is exactly AAID_SIZE
	 * bytes, so a 9-byte value returns 13.
	 */
	private int parseField11787(RegAssertion regAsm, byte[] data, int pos, short parentTag) throws AuthException {
		
		int index;
		short length;
		
		if (tagTable.get(TAG_11787) == Boolean.TRUE) {
			throw new AuthException(AttestationCertificateChain.decodeString(""));
		}
		
		if (parentTag != TAG_15875) {
			throw new AuthException(SignatureVerifier.decodeString(""));
		}
		
		index = pos;
		length = TLVHelper.readLeShortChecked(data, index + 2);
		
		if (length != AAID_SIZE) {
			throw new AuthException(AttestationCertificateChain.decodeString(""));
		}
		
		regAsm.setAAID(TLVHelper.copyRange(data, index + 4, length));
		
		tagTable.put(TAG_11787, Boolean.TRUE);
		
		return (length + 4);
		
	}
	/**
	 * Runs after the whole input is parsed and fails if any of the eight required tags is missing,
	 * or if exactly one of 15879 or 15880 was not seen.
	 */
	private void validateTags() throws AuthException {
		
		if (tagTable.get(TAG_15875) != Boolean.TRUE) {
			throw new AuthException(SignatureVerifier.decodeString("")); //$NON-NLS-1$
		}
		
		if (tagTable.get(TAG_11787) != Boolean.TRUE) {
			throw new AuthException(AttestationCertificateChain.decodeString(""));
		}
		
		if (tagTable.get(TAG_11790) != Boolean.TRUE) {
			throw new AuthException(SignatureVerifier.decodeString("")); //$NON-NLS-1$
		}
		
		if (tagTable.get(TAG_11786) != Boolean.TRUE) {
			throw new AuthException(AttestationCertificateChain.decodeString(""));
		}
		
		if (tagTable.get(TAG_11785) != Boolean.TRUE) {
			throw new AuthException(SignatureVerifier.decodeString("")); //$NON-NLS-1$
		}
		
		if (tagTable.get(TAG_11789) != Boolean.TRUE) {
			throw new AuthException(AttestationCertificateChain.decodeString(""));
		}
		
		if (tagTable.get(TAG_11788) != Boolean.TRUE) {
			throw new AuthException(SignatureVerifier.decodeString("")); //$NON-NLS-1$
		}
		
		if (tagTable.get(TAG_11782) != Boolean.TRUE) {
			throw new AuthException(AttestationCertificateChain.decodeString(""));
		}
		
		// Requires at least one attestation group; the parse methods already make sure both cannot
		// appear.
		if ((tagTable.get(TAG_15879) != Boolean.TRUE) && (tagTable.get(TAG_15880) != Boolean.TRUE)) {
			throw new AuthException(SignatureVerifier.decodeString("")); //$NON-NLS-1$
		}
		
		// A 15879 group must have delivered certificates, while a 15880 group must have none.
		if (tagTable.get(TAG_15879) == Boolean.TRUE) {
			
			if (tagTable.get(TAG_11781) != Boolean.TRUE) {
				throw new AuthException(AttestationCertificateChain.decodeString(""));
			}
		}
		else if (tagTable.get(TAG_15880) == Boolean.TRUE) {
			
			if (tagTable.get(TAG_11781) == Boolean.TRUE) {
				throw new AuthException(SignatureVerifier.decodeString("")); //$NON-NLS-1$
			}
		}
		
	}
	/**
	 * Splits a 7-byte value into fixed fields: the authenticator version, the authentication mode,
	 * the signature algorithm and the public key algorithm.
	 */
	private int parseStructured11790(RegAssertion regAsm, byte[] data, int pos, short parentTag) throws AuthException {
		
		int index;
		int length;
		
		if (tagTable.get(TAG_11790) == Boolean.TRUE) {
			throw new AuthException(SignatureVerifier.decodeString("")); //$NON-NLS-1$
		}
		
		if (parentTag != TAG_15875) {
			throw new AuthException(AttestationCertificateChain.decodeString("")); //$NON-NLS-1$
		}
		
		index = pos;
		
		length = TLVHelper.readLeShortChecked(data, index + 2);
		
		// 16 + 8 + 16 + 16 = 56 bits, which is 7 bytes, so the check below requires a length of
		// exactly 7.
		int expectedLength = SIZE_16+SIZE_8+SIZE_16+SIZE_16;

		if (length != expectedLength / 8)
			throw new AuthException(SignatureVerifier.decodeString("")); //$NON-NLS-1$
		
		// The fields start after the 4-byte header: the version at pos+4, the mode at pos+6, the
		// signature algorithm at pos+7 and the public key algorithm at pos+9.
		int structured = pos + 2 + 2;
		
		regAsm.setAuthenticatorVersion(Short.valueOf(TLVHelper.readLeShortAt(data, structured)));
		structured += SIZE_16 / 8;
		
		regAsm.setAuthenticationMode(Byte.valueOf(data[structured]));
		structured += SIZE_8 / 8;
		
		regAsm.setSignatureAlgAndEncoding(Short.valueOf(TLVHelper.readLeShortAt(data, structured)));
		structured += SIZE_16 / 8;
		
		regAsm.setPublicKeyAlgAndEncoding(Short.valueOf(TLVHelper.readLeShortAt(data, structured)));
		
		tagTable.put(TAG_11790, Boolean.TRUE);
		
		return (length + 4);
		
	}
	/**
	 * Resets every tracked tag to FALSE at the start of each decode, so no seen flag carries over
	 * from an earlier input.
	 */
	private void initTagTable() {
		
		tagTable = new Hashtable<>();
		
		tagTable.put(TAG_15875, Boolean.FALSE);
		tagTable.put(TAG_11787, Boolean.FALSE);
		tagTable.put(TAG_11790, Boolean.FALSE);
		tagTable.put(TAG_11786, Boolean.FALSE);
		tagTable.put(TAG_11785, Boolean.FALSE);
		tagTable.put(TAG_11789, Boolean.FALSE);
		tagTable.put(TAG_11788, Boolean.FALSE);
		
		tagTable.put(TAG_15879, Boolean.FALSE);
		tagTable.put(TAG_11782, Boolean.FALSE);
		tagTable.put(TAG_11781, Boolean.FALSE);
		tagTable.put(TAG_15880, Boolean.FALSE);
		tagTable.put(TAG_15890, Boolean.FALSE);
		tagTable.put(TAG_11796, Boolean.FALSE);
		tagTable.put(TAG_4516, Boolean.FALSE);
		tagTable.put(TAG_421, Boolean.FALSE);
	}
	// TAG_11782(0x2E06, Signature)
	private int parseField11782(RegAssertion regAsm, byte[] data, int pos, short parentTag) throws AuthException {
		
		// Tag 11782 is the only leaf accepted under either attestation group, 15879 or 15880.
		int index;
		short length;
		
		if (tagTable.get(TAG_11782) == Boolean.TRUE) {
			throw new AuthException(SignatureVerifier.decodeString("")); //$NON-NLS-1$
		}
		
		// Rejects the signature anywhere except directly inside one of the two attestation groups.
		if ((parentTag != TAG_15879) && (parentTag != TAG_15880)) {
			throw new AuthException(AttestationCertificateChain.decodeString(""));
		}
		
		index = pos;
		length = TLVHelper.readLeShortChecked(data, index + 2);
		
		regAsm.setSignature(TLVHelper.copyRange(data, index + 4, length));
		
		tagTable.put(TAG_11782, Boolean.TRUE);
		
		return (length + 4);
		
	}
	/**
	 * Parses group 15879 under the top-level tag. Its children may include the signature and the
	 * certificate run, and it sets attestationBasicFull to true.
	 */
	private int parseGroup15879(RegAssertion regAsm, byte[] data, int pos, short parentTag) throws AuthException {
		
		int index;
		int length;
		int consumed;
		
		if (tagTable.get(TAG_15880) == Boolean.TRUE) {
			throw new AuthException(SignatureVerifier.decodeString("")); //$NON-NLS-1$
		}
		
		if (tagTable.get(TAG_15879) == Boolean.TRUE) {
			throw new AuthException(AttestationCertificateChain.decodeString(""));
		}
		
		if (parentTag != TAG_15873) {
			throw new AuthException(SignatureVerifier.decodeString("")); //$NON-NLS-1$
		}
		
		index = pos;
		length = TLVHelper.readLeShortChecked(data, index + 2);
		
		consumed = 0;
		
		do {	
			consumed += parseElement(regAsm, data, index + 4 + consumed, TAG_15879);
		} while(consumed < length);
		
		if (consumed != length) {
			throw new AuthException(AttestationCertificateChain.decodeString("")); //$NON-NLS-1$
		}
		
		// The flag is set only after all children parsed and the length matched.
		regAsm.setAttestationBasicFull(true);
		tagTable.put(TAG_15879, Boolean.TRUE);
		
		return (length + 4);
		
	}
	// TAG_4516(0x11A4)
	private int parseGroup4516(RegAssertion regAsm, byte[] data, int pos, short parentTag) throws AuthException {
		
		// Parses group 4516, the only parent that tag 421 accepts; group 4516 itself may appear
		// under any parent.
		int index;
		int length;
		int consumed;
		
		if (tagTable.get(TAG_4516) == Boolean.TRUE) {
			throw new AuthException(AttestationCertificateChain.decodeString("")); //$NON-NLS-1$
		}
		
		index = pos;
		length = TLVHelper.readLeShortChecked(data, index + 2);
		
		consumed = 0;
		
		do {
				
			consumed += parseElement(regAsm, data, index + 4 + consumed, TAG_4516);
				
		} while (consumed < length);
		
		if (consumed != length) {
			throw new AuthException(SignatureVerifier.decodeString(""));
		}
		
		tagTable.put(TAG_4516, Boolean.TRUE);
		
		return (length + 4);
		
	}
	@SneakyThrows
	public RegAssertion decode(byte[] data) {
		
		RegAssertion regData = null;
		
		int index;
		int length;
		int consumed;
		int elementLen;
		
		index = 0;
		consumed = 0;
		
		// Parse UAF Registration Assertion Value.
		regData = new RegAssertion();
		
		// Get TAG_15873 value.
		if (TLVHelper.readLeShort(data, index) != TAG_15873) {
			// The input must start with tag 15873, otherwise the decode fails before the tag table
			// is reset.
			throw new AuthException(SignatureVerifier.decodeString(""));
		}
		
		// Recursively parse UAF Registration Assertion Value.
		// Init Tag Hash table.
		initTagTable();
		// Get TAG_15873.
		length = TLVHelper.readLeShortChecked(data, index + SIZE_16 / 8); // Skip Tag.
		// Moves the index past the 2-byte tag and 2-byte length of the outer element, so children
		// start at offset 4.
		index += SIZE_16 / 8 + SIZE_16 / 8;
		
		do {
			
			// Children of the outer element parse with 15873 as their parent, the only parent that
			// groups 15875, 15879 and 15880 accept.
			elementLen = parseElement(regData, data, index, TAG_15873); // Always passing TAG_15873 as this is the top
																// level tag.
			consumed += elementLen;
			index += elementLen;
			
		} while (consumed < length);
		
		// The top-level children must add up to exactly the outer length; a shortfall cannot occur
		// because the loop keeps going while consumed is smaller.
		if (consumed != length) {
			throw new AuthException(AttestationCertificateChain.decodeString(""));
		}
		
		// Required-tag checks come last because the tags can appear in any order and nested at
		// different depths.
		validateTags();
		
		return regData;
		
	}

}
