/*
 * Keeps one AES key derived from a passphrase and uses it to turn strings into Base64 ciphertext
 * and back. setKey must run before encrypt or decrypt, because both read the shared key field it
 * fills. Each method reports any failure by returning null rather than throwing.
 */
package app.util3;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES 규약에 따른 AES 암호 구현.
 */
@SuppressWarnings({"deprecation", "WeakerAccess", "SameParameterValue"})
public final class AesCipher {

    // Null until setKey succeeds; a failed setKey leaves any earlier key in place.
    private SecretKeySpec key;

    public void setKey(String keydata) {
        try {
            byte[] key_bytes;
            key_bytes = keydata.getBytes("UTF-8");
            MessageDigest sha = MessageDigest.getInstance("SHA-1");
            key_bytes = sha.digest(key_bytes);
            // A SHA-1 digest is 20 bytes, so copyOf keeps the first 16 and yields a 128-bit AES
            // key.
            key_bytes = Arrays.copyOf(key_bytes, 16);
            key = new SecretKeySpec(key_bytes, "AES");
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
            log.Logger.printStackTrace(e);
        }
    }

    @Deprecated
    public String encrypt(String strToEncrypt) {
        String ret;
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, this.key);
            // The ciphertext is Base64-encoded with DEFAULT flags, so the returned text can
            // contain line breaks.
            ret = Base64.encodeToString(cipher.doFinal(strToEncrypt.getBytes("UTF-8")), Base64.DEFAULT);
        } catch (Exception e) {
            log.Logger.d("Error while encrypting: " + e.toString());
            // Also reached when setKey was never called (null key) or the input is null.
            return null;
        }
        return ret;
    }

    @Deprecated
    public String decrypt(String strToDecrypt) {
        String ret;
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5PADDING");
            cipher.init(Cipher.DECRYPT_MODE, this.key);
            // The input is Base64-decoded first, and the padding is stripped by doFinal before the
            // bytes become a String.
            ret = new String(cipher.doFinal(Base64.decode(strToDecrypt, Base64.DEFAULT)));
        } catch (Exception e) {
            log.Logger.d("Error while decrypting: " + e.toString());
            return null;
        }

        return ret;
    }
}
