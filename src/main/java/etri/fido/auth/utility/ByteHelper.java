/*
 * Byte-array helpers for hex rendering, copying, concatenation and sub-range extraction. Every
 * copy helper returns a newly allocated array rather than the argument itself, and a null source
 * generally yields null. Merging several arrays folds left through mergeTwoByteArray, reallocating
 * the growing result once per added array.
 */
package etri.fido.auth.utility;

import etri.fido.auth.crypto.SignatureVerifier;

public class ByteHelper {
    /**
     * Convert byte[] to String.
     *
     * @param b byte[]
     * @return String
     */
    public static String byteArrayToHexString(byte[] b) {
        // hexChar is a 16-entry lookup table indexed by a nibble value from 0 to 15, filled from
        // decodeString.
        String[] hexChar;
        // Null or zero-length input returns null, not an empty string.
        if (b != null && b.length > 0)
            hexChar = new String[]{
                    SignatureVerifier.decodeString(""), SignatureVerifier.decodeString(""), SignatureVerifier.decodeString(""),
                    SignatureVerifier.decodeString(""), SignatureVerifier.decodeString(""), SignatureVerifier.decodeString(""),
                    SignatureVerifier.decodeString(""), SignatureVerifier.decodeString(""), SignatureVerifier.decodeString(""),
                    SignatureVerifier.decodeString(""), SignatureVerifier.decodeString(""), SignatureVerifier.decodeString(""),
                    SignatureVerifier.decodeString(""), SignatureVerifier.decodeString(""), SignatureVerifier.decodeString(""),
                    SignatureVerifier.decodeString("")
            };
        else
            return null;

        // Each byte adds two table entries to the result.
        StringBuffer buf = new StringBuffer(b.length * 2);

        for (int i = 0; i < b.length; i++) {
            // Masking, shifting and a final & 0xF keep the index in 0–15 even for negative bytes;
            // e.g. (byte)0xAB: & 0xF0 gives -96, >>> 4 and the byte cast give -6, and & 0xF gives
            // 10, while the low nibble on the next line gives 11.
            buf.append(hexChar[(byte) (((byte) ((byte) (b[i] & 0xF0)) >>> 4) & 0xF)]);
            buf.append(hexChar[(byte) (b[i] & 0xF)]);
        }
        return new String(buf);
    }

    /**
     * Returns a fresh array of the same length, so later writes to either array don't affect the
     * other.
     */
    public static byte[] copyByteArray(byte[] src) {
        if (src == null)
            return null;
        int len = src.length;
        byte[] ret = new byte[len];
        System.arraycopy(src, 0, ret, 0, len);
        return ret;
    }

    /**
     * The first array must be non-null, since its length is read directly; later null elements add
     * nothing, because mergeTwoByteArray treats null as empty. For example, merging {1}, {2,3} and
     * null gives {1,2,3}.
     */
    public static byte[] mergeMultipleByteArray(byte[]... arrays) {
        if (arrays == null)
            return null;
        if (arrays.length == 1) {
            byte[] copy = new byte[arrays[0].length];
            System.arraycopy(arrays[0], 0, copy, 0, arrays[0].length);
            return copy;
        }
        byte[] merge = new byte[arrays[0].length];
        System.arraycopy(arrays[0], 0, merge, 0, arrays[0].length);
        // Each step allocates a new array holding everything merged so far, so total copying grows
        // with the number of arrays.
        for (int i = 1; i < arrays.length; i++) {
            merge = mergeTwoByteArray(merge, arrays[i]);
        }
        return merge;
    }

    /**
     * A null argument counts as empty, and the other array is copied; only when both are null is
     * the result null. Otherwise array1's bytes come first.
     */
    public static byte[] mergeTwoByteArray(byte[] array1, byte[] array2) {
        byte[] ret;
        if (array1 == null && array2 == null)
            return null;
        if (array1 == null) {
            ret = new byte[array2.length];
            System.arraycopy(array2, 0, ret, 0, array2.length);
            return ret;
        }
        if (array2 == null) {
            ret = new byte[array1.length];
            System.arraycopy(array1, 0, ret, 0, array1.length);
            return ret;
        }

        ret = new byte[array1.length + array2.length];
        System.arraycopy(array1, 0, ret, 0, array1.length);
        System.arraycopy(array2, 0, ret, array1.length, array2.length);
        return ret;
    }

    /**
     * A range running past the end returns null instead of throwing; e.g. a length-4 source with
     * pos 2 and len 3 needs 5 bytes, so it returns null.
     */
    public static byte[] copyByteArray(byte[] src, int pos, int len) {
        if (src == null)
            return null;
        if (src.length < pos + len) // invalid request
            return null;
        byte[] ret = new byte[len];
        System.arraycopy(src, pos, ret, 0, len);
        return ret;
    }

    public static byte[] LongToByteArray(long n) {
        byte[] b = new byte[0];

        return b;
    }
}
