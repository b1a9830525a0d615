/*
 * Supplies the cryptographic helpers the authenticator uses: symmetric encrypt and decrypt under a
 * caller-supplied key with an IV from deriveIv, random key and byte generation through
 * SecureRandom, X.509 parsing, message digests and a Base64URL-encoded HMAC. Every method is
 * static and the class keeps no state. Each method catches the checked library exception it can
 * hit, prints the stack trace and throws an AuthException with code 0 instead.
 */
package com.priretec.fido.uaf.auth.crypto;

import android.util.Base64;

import com.priretec.fido.uaf.application.SendUAFResponse;
import com.priretec.fido.uaf.auth.common.AuthException;
import com.priretec.fido.uaf.processor.AuthPubKey;
import com.priretec.fido.uaf.util.Base64URLHelper;

import java.io.ByteArrayInputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class CryptoHelper {

  // decrypt
  public static byte[] decrypt(byte[] sk, byte[] ciphertext) throws AuthException {
    // Key
    SecretKeySpec key = new SecretKeySpec(sk, 0, sk.length, "AES");
    
    // ENC
    byte[] ENC =deriveIv();
    // decrypt recomputes the IV through the same deriveIv call that encrypt uses instead of
    // reading one from the ciphertext. So only the raw cipher output has to pass between the two
    // methods.
    IvParameterSpec iv = new IvParameterSpec(ENC);
    
    
    byte[] plain = null;
    try {
      Cipher c = Cipher.getInstance(AuthPubKey.decode(""));
      c.init(Cipher.DECRYPT_MODE, key, iv);
      plain = c.doFinal(ciphertext);
      
    } catch (Exception ex) {
      // Any failure from getInstance, init or doFinal ends up here and is turned into an
      // AuthException built from a message string, so its code stays 0.
      ex.printStackTrace();
      throw new AuthException(SendUAFResponse.decode(""));
    }
    return plain;
  }

  public static byte[] generateKey() throws AuthException {
    
    // Thirty-two random bytes give a 256-bit AES key. The spec only wraps them, and getEncoded
    // returns the same 32 byte values.
    byte[] keyBytes = new byte[32];
    fillRandom(keyBytes);
    
    SecretKeySpec key = new SecretKeySpec(keyBytes, "AES");
    
    return key.getEncoded();
  }

  // encrypt
  public static byte[] encrypt(byte[] sk, byte[] plainText) throws AuthException {
    // Key
    SecretKeySpec key = new SecretKeySpec(sk, 0, sk.length, "AES");

    // IV
    byte[] ENC = deriveIv();
    IvParameterSpec iv = new IvParameterSpec(ENC);

    // Encrypt plainText
    byte[] ciphertext = null;
    try {
      Cipher c = Cipher.getInstance(SendUAFResponse.decode(""));
      c.init(Cipher.ENCRYPT_MODE, key, iv);
      ciphertext = c.doFinal(plainText);
    } catch (Exception ex) {
      ex.printStackTrace();
      // As in decrypt, every cipher failure is reported through the message-only constructor, with
      // code 0.
      throw new AuthException(AuthPubKey.decode(""));
    }
    return ciphertext;
  }

  // IV = base64-decoded constant XORed with the hex hash of another constant
  private static byte[] deriveIv() {

    String hash = hashHex(SendUAFResponse.decode(""));
    byte[] IV = Base64.decode(AuthPubKey.decode("").getBytes(), Base64.DEFAULT);
    IV=xor(new String(IV), hash);

    return IV;
  }

  private static byte[] xor(String data, String key) {
    // XOR data & key
    byte[] thedata = data.getBytes();
    byte[] thekey = key.getBytes();

    // Key bytes repeat cyclically. With a 3-byte key, data byte 4 uses key byte 1, since 4 % 3 is
    // 1. The key must not be empty, because i % 0 throws ArithmeticException.
    for (int i = 0; i < thedata.length; i++) {
      thedata[i] ^= thekey[i % thekey.length];
    }
    
    return thedata;
  }

  private static String hashHex(String key) {
    // String to bytes
    byte[] bytes = key.getBytes();

    // Hash
    MessageDigest digest = null;
    try {
      digest = MessageDigest.getInstance(SendUAFResponse.decode(""));
    } catch (NoSuchAlgorithmException e) {
      throw new RuntimeException(e);
    }
    byte[] hashbytes = digest.digest(bytes);
    
    // String to hex
    BigInteger bigInt = new BigInteger(1, hashbytes);
    // toString(16) writes the digest as an unsigned number with no leading zeros. A digest
    // beginning with the bytes 00 0f therefore yields text beginning with f, shorter than two
    // characters per byte.
    String hex = bigInt.toString(16);

    // Check length
    while(hex.length() < 32 ) {
       hex = "" + hex;
    }
    
    // Hashed string (hex)
    return hex;
  }
  
  /**
   * Fills the caller's array in place, whatever its length; an empty array is left unchanged.
   */
  public static void fillRandom(byte[] random) throws AuthException {
    SecureRandom rand;
    try {
      rand = SecureRandom.getInstance("");
    } catch (NoSuchAlgorithmException e) {
      e.printStackTrace();
      throw new AuthException(SendUAFResponse.decode(""));
    }
    rand.nextBytes(random);
  }


  /**
   * Uses the same generator lookup as fillRandom, but allocates and returns a new 32-byte array.
   */
  public static byte[] randomBytes() throws AuthException {
    SecureRandom rand;
    try {
      rand = SecureRandom.getInstance("");
      byte[] randomBytes = new byte[32];
      rand.nextBytes(randomBytes);
      return randomBytes;

    } catch (NoSuchAlgorithmException e) {
      e.printStackTrace();
      throw new AuthException(AuthPubKey.decode(""));
    }
  }

  public static X509Certificate parseCertificate(byte[] der) throws AuthException {
    
    try {
      CertificateFactory factory = CertificateFactory.getInstance("");
      // A malformed encoding raises CertificateException, which becomes an AuthException. The cast
      // assumes the factory produces X.509 certificates.
      X509Certificate cert = (X509Certificate) factory.generateCertificate(new ByteArrayInputStream(der));
      
      return cert;
      
    } catch (CertificateException ex) {
      ex.printStackTrace();
      throw new AuthException(AuthPubKey.decode(""));
    }
  }

  public static byte[] hash(byte[] data) throws AuthException {
    byte[] hash = null;
    try {
      // A new digester is created on each call, so concurrent calls share no state. The whole
      // input goes through one update before digest.
      MessageDigest digester = MessageDigest.getInstance("");
      
      digester.update(data);
      hash = digester.digest();
      return hash;
      
    } catch (NoSuchAlgorithmException e) {
      e.printStackTrace();
      throw new AuthException(SendUAFResponse.decode(""));
    }
      
  }


  public static String hmacBase64Url(String data, String key) throws AuthException {
    // Get an hmac key from the raw key bytes
    try {
      // The key bytes come from the named charset, while the data bytes below use the platform
      // default charset. An unknown charset, algorithm or key falls into the same catch and
      // becomes an AuthException.
      SecretKeySpec signingKey = new SecretKeySpec(key.getBytes(""), "");
      
      // Get an hmac Mac instance and initialize with the signing key
      Mac mac = Mac.getInstance("");
      mac.init(signingKey);
      
      // Compute the hmac on input data bytes
      byte[] rawHmac = mac.doFinal(data.getBytes());
      
      // Base64URL-encode the hmac
      return Base64URLHelper.encodeToString(rawHmac);      
    } catch (Exception ex) {
      ex.printStackTrace();
      throw new AuthException(AuthPubKey.decode(""));
    }
  }
  
}
