/*
 * Parses a byte array of nested tag-length-value records into an AuthAssertion, and rejects
 * malformed or incomplete input with AuthException. The public decode checks the outer header,
 * then loops over its children through the private decode. That method bounds-checks each header
 * and dispatches by tag, either to decodeSigned_Data, which recurses into its own children, or
 * through decodeOptionalTag to a per-field decoder. Each field decoder checks the enclosing tag
 * passed as depth, refuses a second occurrence using the shared tagTable, stores its value and
 * returns the bytes it consumed, header included. After the loop, verifyTagTable and the
 * authentication mode rules decide whether the result is complete.
 */
package etri.fido.auth.assertion;

import etri.fido.auth.common.AuthException;
import etri.fido.auth.common.Tags;
import etri.fido.auth.crypto.SignatureVerifier;
import etri.fido.auth.utility.TLVHelper;

import java.util.Hashtable;

public class AuthAssertionDecoder {
	/**
	 * Maps each tracked tag to whether it has been seen in the current decode, and is rebuilt by
	 * initTagTable at the start of every public decode. Every tag looked up here must be seeded
	 * there, because a missing key would unbox null and throw NullPointerException.
	 */
	private Hashtable<Short, Boolean> tagTable;

	/**
	 * Accepts the field only directly inside the 15876 container and only with a declared length
	 * of 9. The value starts after the 4-byte header, so the return is 9 + 4 = 13.
	 */
	private int decodeAAID(AuthAssertion assertion, byte[] assertBytes,
			int idx, short depth) throws AuthException {
		Boolean prevFound = tagTable.get((short) 11787);
		if (prevFound) {
			throw new AuthException(SignatureVerifier
					.decodeString("")); //$NON-NLS-1$
		}
		if (depth != 15876) {
			throw new AuthException(SignatureVerifier
					.decodeString("")); //$NON-NLS-1$
		}

		int length = TLVHelper.getLength(assertBytes, idx + 2);
		if (length != 9) {
			throw new AuthException(SignatureVerifier
					.decodeString("")); //$NON-NLS-1$
		}
		assertion.setAAID(TLVHelper.getValue(assertBytes, idx + 4, length));
		tagTable.put((short) 11787, true);
		return length + 4;
	}

	/**
	 * The declared length must be 5 to match the fixed layout read below: a 2-byte version, a
	 * 1-byte mode and a 2-byte algorithm value, read in that order as idx advances past the
	 * header.
	 */
	private int decodeAssertion_Info(AuthAssertion assertion,
			byte[] assertBytes, int idx, short depth) throws AuthException {
		Boolean prevFound = tagTable.get((short) 11790);
		if (prevFound) {
			throw new AuthException(SignatureVerifier
					.decodeString("")); //$NON-NLS-1$
		}
		if (depth != 15876) {
			throw new AuthException(SignatureVerifier
					.decodeString("")); //$NON-NLS-1$
		}

		int length = TLVHelper.getLength(assertBytes, idx + 2);
		if (length != 5) {
			throw new AuthException(SignatureVerifier
					.decodeString("")); //$NON-NLS-1$
		}
		idx += 4;
		assertion.setAuthenticatorVersion(TLVHelper
				.getShortValue(assertBytes, idx));
		idx += 2;
		assertion.setAuthenticationMode(assertBytes[idx]);
		idx++;

		assertion.setSignatureAlgAndEncoding(TLVHelper.getShortValue(
				assertBytes, idx));
		tagTable.put((short) 11790, true);
		return length + 4;
	}

	/**
	 * The value has variable length and is not restricted here; the private decode has already
	 * checked that it fits in the buffer.
	 */
	private int decodeAuthnr_Nonce(AuthAssertion assertion,
			byte[] assertBytes, int idx, short depth) throws AuthException {
		Boolean prevFound = tagTable.get((short) 11791);
		if (prevFound) {
			throw new AuthException(SignatureVerifier
					.decodeString("")); //$NON-NLS-1$
		}
		if (depth != 15876) {
			throw new AuthException(SignatureVerifier
					.decodeString("")); //$NON-NLS-1$
		}

		short length = TLVHelper.getLength(assertBytes, idx + 2);
		assertion.setAuthnrNonce(TLVHelper.getValue(assertBytes, idx + 4,
				length));
		tagTable.put((short) 11791, true);
		return length + 4;
	}

	/**
	 * Requires exactly 4 value bytes, which are read as one int sign counter.
	 */
	private int decodeCounters(AuthAssertion assertion, byte[] assertBytes,
			int idx, short depth) throws AuthException {
		Boolean prevFound = tagTable.get((short) 11789);
		if (prevFound) {
			throw new AuthException(SignatureVerifier
					.decodeString("")); //$NON-NLS-1$
		}
		if (depth != 15876) {
			throw new AuthException(SignatureVerifier
					.decodeString("")); //$NON-NLS-1$
		}

		short length = TLVHelper.getLength(assertBytes, idx + 2);
		if (length != 4) {
			throw new AuthException(SignatureVerifier
					.decodeString("")); //$NON-NLS-1$
		}

		assertion.setSignCounter(TLVHelper.getIntValue(assertBytes, idx + 4));
		tagTable.put((short) 11789, true);
		return length + 4;
	}

	private int decodeFinal_Challenge(AuthAssertion assertion,
			byte[] assertBytes, int idx, short depth) throws AuthException {
		Boolean prevFound = tagTable.get((short) 11786);
		if (prevFound) {
			throw new AuthException(SignatureVerifier
					.decodeString("")); //$NON-NLS-1$
		}
		if (depth != 15876) {
			throw new AuthException(SignatureVerifier
					.decodeString("")); //$NON-NLS-1$
		}

		short length = TLVHelper.getLength(assertBytes, idx + 2);
		assertion.setFinalChallenge(TLVHelper.getValue(assertBytes, idx + 4,
				length));
		tagTable.put((short) 11786, true);
		return length + 4;
	}

	private int decodeKeyId(AuthAssertion assertion, byte[] assertBytes,
			int idx, short depth) throws AuthException {
		Boolean prevFound = tagTable.get((short) 11785);
		if (prevFound) {
			throw new AuthException(SignatureVerifier
					.decodeString("")); //$NON-NLS-1$
		}
		if (depth != 15876) {
			throw new AuthException(SignatureVerifier
					.decodeString("")); //$NON-NLS-1$
		}

		short length = TLVHelper.getLength(assertBytes, idx + 2);
		assertion.setKeyId(TLVHelper.getValue(assertBytes, idx + 4, length));
		tagTable.put((short) 11785, true);
		return length + 4;
	}

	/**
	 * Unlike the fields inside the signed container, this one must sit directly in the outer 15874
	 * record, beside the 15876 container.
	 */
	private int decodeSignature(AuthAssertion assertion, byte[] assertBytes,
			int idx, short depth) throws AuthException {
		Boolean prevFound = tagTable.get((short) 11782);
		if (prevFound) {
			throw new AuthException(SignatureVerifier
					.decodeString("")); //$NON-NLS-1$
		}
		if (depth != 15874) {
			throw new AuthException(SignatureVerifier
					.decodeString("")); //$NON-NLS-1$
		}

		short length = TLVHelper.getLength(assertBytes, idx + 2);
		assertion.setSignature(TLVHelper.getValue(assertBytes, idx + 4, length));
		tagTable.put((short) 11782, true);
		return length + 4;
	}

	/**
	 * Decodes the children of the 15876 container recursively, passing 15876 as their depth so the
	 * field decoders accept them. The do-while runs at least once, so even a zero-length container
	 * reads one child header.
	 */
	private int decodeSigned_Data(AuthAssertion assertion, byte[] assertBytes,
			int idx, short depth) throws AuthException {
		Boolean prevFound = tagTable.get((short) 15876);
		if (prevFound) {
			throw new AuthException(SignatureVerifier
					.decodeString("")); //$NON-NLS-1$
		}
		if (depth != 15874) {
			throw new AuthException(SignatureVerifier
					.decodeString("")); //$NON-NLS-1$
		}

		int length = TLVHelper.getLength(assertBytes, idx + 2);
		int calcedLength = 0;
		idx += 4;
		do {
			int nestedLength = decode(assertion, assertBytes, idx,
					(short) 15876);
			calcedLength += nestedLength;
			idx += nestedLength;
		} while (calcedLength < length);
		// A last child that runs past the declared end makes the summed length larger than the
		// declared one, and the record fails here.
		if (calcedLength != length) {
			throw new AuthException(SignatureVerifier
					.decodeString("")); //$NON-NLS-1$
		}
		tagTable.put((short) 15876, true);
		// After the loop, idx points just past the container, and subtracting the length plus the
		// 4-byte header lands back on the container's own tag. The stored signed data is therefore
		// the full record, header included: a container at 4 with length 60 ends at 68, and 68 -
		// 64 = 4.
		length += 4;
		assertion
				.setSignedData(TLVHelper.getValue(assertBytes, idx - length, length));

		return length;
	}

	private int decodeTR_Content_Hash(AuthAssertion assertion,
			byte[] assertBytes, int idx, short depth) throws AuthException {
		Boolean prevFound = tagTable.get((short) 11792);
		if (prevFound) {
			throw new AuthException(SignatureVerifier
					.decodeString("")); //$NON-NLS-1$
		}
		if (depth != 15876) {
			throw new AuthException(SignatureVerifier
					.decodeString("")); //$NON-NLS-1$
		}

		short length = TLVHelper.getLength(assertBytes, idx + 2);
		assertion.setTrContentHash(TLVHelper
				.getValue(assertBytes, idx + 4, length));

		tagTable.put((short) 11792, true);
		return length + 4;
	}

	/**
	 * Skips a tag that no decoder handles by returning its length plus the header, unless Tags
	 * reports it critical; in that case the tag value goes into the error message.
	 */
	private int decodeUnknwonTag(short tag, short length) throws AuthException {
		if (Tags.isCriticalTag(tag)) {
			throw new AuthException(new StringBuilder(SignatureVerifier
					.decodeString("")).append(tag) //$NON-NLS-1$
					.append(SignatureVerifier.decodeString(""))
							.toString()); //$NON-NLS-1$
		}
		return length + 4;
	}

	private void initTagTable() {
		tagTable = new Hashtable<Short, Boolean>();
		tagTable.put(Short.valueOf((short) 15876), false);
		tagTable.put((short) 11787, false);
		tagTable.put((short) 11790, false);
		tagTable.put((short) 11791, false);
		tagTable.put((short) 11786, false);
		tagTable.put((short) 11785, false);
		tagTable.put((short) 11792, false);
		tagTable.put((short) 11789, false);
		tagTable.put((short) 11782, false);
	}

	/**
	 * Requires every tracked tag except the one handled by decodeTR_Content_Hash, which the public
	 * decode checks against the authentication mode instead.
	 */
	private void verifyTagTable() throws AuthException {
		if (!tagTable.get((short) 15876)) {
			throw new AuthException(SignatureVerifier
					.decodeString("")); //$NON-NLS-1$
		}
		if (!tagTable.get((short) 11787)) {
			throw new AuthException(SignatureVerifier
					.decodeString("")); //$NON-NLS-1$
		}
		if (!tagTable.get((short) 11790)) {
			throw new AuthException(SignatureVerifier
					.decodeString("")); //$NON-NLS-1$
		}
		if (!tagTable.get((short) 11791)) {
			throw new AuthException(SignatureVerifier
					.decodeString("")); //$NON-NLS-1$
		}
		if (!tagTable.get((short) 11786)) {
			throw new AuthException(SignatureVerifier
					.decodeString("")); //$NON-NLS-1$
		}
		if (!tagTable.get((short) 11785)) {
			throw new AuthException(SignatureVerifier
					.decodeString("")); //$NON-NLS-1$
		}
		if (!tagTable.get((short) 11789)) {
			throw new AuthException(SignatureVerifier
					.decodeString("")); //$NON-NLS-1$
		}
		if (!tagTable.get((short) 11782)) {
			throw new AuthException(SignatureVerifier
					.decodeString("")); //$NON-NLS-1$
		}
	}

	/**
	 * Returns the decoded assertion or throws. Failures, AuthException included, leave unchanged
	 * through sneakyThrow, even though the signature declares no checked exception.
	 */
	public AuthAssertion decode(byte[] assertBytes) {
		try {
			AuthAssertion assertion = new AuthAssertion();

			int length;
			int decodedLength = 0;
			int idx = 0;

			/* check signed_assertion struct */
			if (TLVHelper.getTag(assertBytes, idx) != 15874) {
				throw new AuthException(SignatureVerifier
						.decodeString("")); //$NON-NLS-1$
			}

			/* Initialize TagTable */
			initTagTable();

			/* std_tlv_tag_length struct check */
			idx += 2;
			// The outer length must fit in the bytes after the 4-byte header, and the loop then
			// consumes children until their summed sizes reach it.
			length = TLVHelper.getLength(assertBytes, idx);
			idx += 2;
			if (length < 0 || length > assertBytes.length - idx) {
				throw new AuthException(SignatureVerifier
						.decodeString("")); //$NON-NLS-1$
			}

			do {
				int prevDecodedLength = decode(assertion, assertBytes, idx,
						(short) 15874);
				decodedLength += prevDecodedLength;
				idx += prevDecodedLength;

			} while (decodedLength < length);

			// The sizes must add up exactly; a child that overshoots the outer length fails here
			// rather than being silently accepted.
			if (decodedLength != length) {
				throw new AuthException(SignatureVerifier
						.decodeString("")); //$NON-NLS-1$
			}

			try {
				verifyTagTable();
			} catch (AuthException ae) {
				throw ae;
			}

			// Mode 1 forbids a transaction content hash and mode 2 requires one; other modes are
			// not checked here.
			if (assertion.getAuthenticationMode() == 1
					&& assertion.getTrContentHash() != null) {
				throw new AuthException(SignatureVerifier
						.decodeString("")); //$NON-NLS-1$
			}

			if (assertion.getAuthenticationMode() == 2
					&& assertion.getTrContentHash() == null) {
				throw new AuthException(SignatureVerifier
						.decodeString("")); //$NON-NLS-1$
			}

			return assertion;
		} catch (Throwable t) {
			throw sneakyThrow(t);
		}
	}

	/**
	 * Validates one record header at idx and dispatches it by tag. depth is the enclosing record's
	 * tag, passed on so each field decoder can check where it appears, and the return is the
	 * record's total size, header included.
	 */
	private int decode(AuthAssertion assertion, byte[] assertBytes, int idx,
			short depth) throws AuthException {

		// At least 4 bytes must remain for the tag and length, and the declared length must fit in
		// what follows them, so the decoders read values without leaving the array.
		if (idx < 0 || idx > assertBytes.length - 4) {
			throw new AuthException(SignatureVerifier
					.decodeString("")); //$NON-NLS-1$
		}
		short tag = TLVHelper.getTag(assertBytes, idx);
		int declaredLength = TLVHelper.getLength(assertBytes, idx + 2);
		if (declaredLength < 0
				|| declaredLength > assertBytes.length - idx - 4) {
			throw new AuthException(SignatureVerifier
					.decodeString("")); //$NON-NLS-1$
		}
		int ret;
		if (Tags.isCompositeTag(tag)) {
			switch (tag) {
			case 15876:
				ret = decodeSigned_Data(assertion, assertBytes, idx, depth);
				break;
			// Composite tag 15889 is rejected outright, while 15890 is skipped whole without its
			// contents being examined.
			case 15889:
				throw new AuthException(SignatureVerifier
						.decodeString("")); //$NON-NLS-1$
			case 15890:
				ret = TLVHelper.getLength(assertBytes, idx + 2) + 4;
				break;
			default:
				ret = decodeUnknwonTag(tag,
						TLVHelper.getLength(assertBytes, idx + 2));
			}
		} else {
			ret = decodeOptionalTag(assertion, assertBytes, idx, tag, depth);
		}

		return ret;
	}

	/**
	 * Routes a non-composite tag to its field decoder; any other tag goes to decodeUnknwonTag.
	 */
	private int decodeOptionalTag(AuthAssertion assertion, byte[] assertBytes,
			int idx, short tag, short depth) throws AuthException {
		int ret;

		switch (tag) {
		case 11787:
			ret = decodeAAID(assertion, assertBytes, idx, depth);
			break;
		case 11790:
			ret = decodeAssertion_Info(assertion, assertBytes, idx, depth);
			break;
		case 11791:
			ret = decodeAuthnr_Nonce(assertion, assertBytes, idx, depth);
			break;
		case 11786:
			ret = decodeFinal_Challenge(assertion, assertBytes, idx, depth);
			break;
		case 11785:
			ret = decodeKeyId(assertion, assertBytes, idx, depth);
			break;
		case 11792:
			ret = decodeTR_Content_Hash(assertion, assertBytes, idx, depth);
			break;
		case 11789:
			ret = decodeCounters(assertion, assertBytes, idx, depth);
			break;
		case 11782:
			ret = decodeSignature(assertion, assertBytes, idx, depth);
			break;
		default:
			ret = decodeUnknwonTag(tag,
					TLVHelper.getLength(assertBytes, idx + 2));
		}

		return ret;
	}

	/* rethrows a checked exception without declaring it */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(
			Throwable thrown) throws T {
		// The cast to T is unchecked and erased, so the original Throwable is thrown as is. The
		// RuntimeException return type lets callers write throw sneakyThrow(t), so the compiler
		// sees that path end.
		throw (T) thrown;
	}
}
