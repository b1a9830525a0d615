/*
 * Hex digest helpers. digestHex hashes a string's ISO-8859-1 bytes with the named algorithm and
 * renders them as lowercase hex. Each public wrapper catches any failure, logs it and returns
 * null.
 */
package app.ad.id;

import log.Logger;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class HashUtils {
    /**
     * Returns two hex digits per digest byte, 40 for SHA-1 and 64 for SHA-256. p.length() matches
     * the byte count because ISO-8859-1 uses one byte per char.
     */
    private static String digestHex(String digestAlgorithm, String p) throws NoSuchAlgorithmException, UnsupportedEncodingException {
        MessageDigest mdEnc = MessageDigest.getInstance(digestAlgorithm);
        mdEnc.update(p.getBytes("iso-8859-1"), 0, p.length());
        byte[] digest = mdEnc.digest();
        StringBuffer buf = new StringBuffer();
        int halfbyte = 0;
        while (halfbyte < digest.length) {
            int two_halfs = 0;
            int i = (digest[halfbyte] >>> 4) & 15;
            // Two lowercase hex digits per byte: high nibble, then low nibble.
            while (true) {
                if (i >= 0 && i <= 9) {
                    buf.append((char) (i + 48));
                } else {
                    buf.append((char) ((i - 10) + 97));
                }
                int lowNibble = digest[halfbyte] & 15;
                i = lowNibble;
                // two_halfs counts the digits written for the current byte, and after the second
                // the loop moves to the next byte, so 0x0F yields '0' then 'f'.
                two_halfs++;
                if (two_halfs > 1) {
                    halfbyte++;
                    break;
                }
            }
        }
        return buf.toString();
    }

    public static String getMd5(String p) {
        try {
            return digestHex("SHA-1", p);
        } catch (Exception e) {
            Logger.printStackTrace(e);
            return null;
        }
    }

    public static String getSha1(String p) {
        try {
            return digestHex("SHA-1", p);
        } catch (Exception e) {
            Logger.printStackTrace(e);
            return null;
        }
    }

    /**
     * Returns null instead of throwing when hashing fails.
     */
    public static String getSha256(String p) {
        try {
            return digestHex("SHA-256", p);
        } catch (Exception e) {
            Logger.printStackTrace(e);
            return null;
        }
    }
}
