/*
 * Static JCA helpers for the authenticator: wrap-key encryption, random bytes, digests and HMAC,
 * key pair creation, key and format conversion, signing and verification, and PEM and X.509
 * handling. Each algorithm-specific call is chosen by a short algorithm number: 1–2 go to
 * Secp256r1KeyHelper, 3–4 to RsaPssKeyHelper and 5–6 to Secp256k1KeyHelper. In sign and verify,
 * odd numbers pick the Raw variant of UafSignatureHelper and even numbers pick the Der variant.
 * Checked failures are printed and rethrown as AuthException.
 */
package etri.fido.auth.crypto;

import etri.fido.auth.common.AuthException;
import etri.fido.auth.utility.ByteHelper;
import etri.fido.utility.Base64URLHelper;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.StringWriter;
import java.security.KeyPair;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.Security;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import lombok.SneakyThrows;

import org.spongycastle.jce.provider.BouncyCastleProvider;
import org.spongycastle.openssl.jcajce.JcaPEMWriter;

public class CryptoHelper {

	static {
		// Runs once when the class loads, so the spongycastle provider is installed before any
		// method here looks up an algorithm; addProvider makes no change if a provider with that
		// name is already installed.
		Security.addProvider(new BouncyCastleProvider());
	}

	/**
	 * The AES key is built from the whole wrapKey, so its length must be a valid AES key size,
	 * such as the 32 bytes from generateWrapKey. The IV comes from the same expression as in
	 * encryptwithWrapKey, which lets data encrypted there decrypt here. A wrong key, bad padding
	 * or bad length surfaces only as AuthException, with the cause printed.
	 */
	public static byte[] decryptwithWrapKey(byte[] wrapKey, byte[] encrypted) throws AuthException {
		SecretKeySpec secKey = new SecretKeySpec(wrapKey, 0, wrapKey.length, "AES");
		byte[] iv = SignatureVerifier.decodeString("").getBytes();
		IvParameterSpec ivParamSpec = new IvParameterSpec(iv);

		try {
			Cipher cipher = Cipher.getInstance(SignatureVerifier.decodeString(""));
			cipher.init(Cipher.DECRYPT_MODE, secKey, ivParamSpec);
			return cipher.doFinal(encrypted);
		} catch (Exception e) {
			e.printStackTrace();
			throw new AuthException(SignatureVerifier.decodeString(""));
		}
	}

	@SneakyThrows
	public static byte[] encryptwithWrapKey(byte[] wrapKey, byte[] data) {
		SecretKeySpec secKey = new SecretKeySpec(wrapKey, 0, wrapKey.length, "AES");
		byte[] iv = SignatureVerifier.decodeString("").getBytes();

		try {
			IvParameterSpec ivParamSpec = new IvParameterSpec(iv);
			Cipher cipher = Cipher.getInstance(SignatureVerifier.decodeString(""));
			cipher.init(Cipher.ENCRYPT_MODE, secKey, ivParamSpec);
			return cipher.doFinal(data);
		} catch (Exception e) {
			e.printStackTrace();
			throw new AuthException(SignatureVerifier.decodeString(""));
		}
	}

	/**
	 * Hashes user_id, app_name and aaid_or_origin joined in that order. The same three inputs
	 * always give the same handle, and swapping any two of them gives a different one.
	 */
	public static byte[] generateKeyHandle(byte[] user_id, byte[] app_name, byte[] aaid_or_origin, byte[] App_key)
			throws AuthException {
		try {
			MessageDigest md = MessageDigest.getInstance("");
			md.update(ByteHelper.mergeMultipleByteArray(user_id, app_name, aaid_or_origin));
			return md.digest();
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
			throw new AuthException(SignatureVerifier.decodeString(""));
		}
	}

	/**
	 * Returns the helper's key pair for the given algorithm number. For any other number it throws
	 * an AuthException with code 0 and an empty message.
	 */
	public static KeyPair generateKeyPair(short uPV_Algorithm) throws AuthException {
		switch (uPV_Algorithm) {
		case 1:
		case 2: {
			return Secp256r1KeyHelper.generateKeyPair();
		}
		case 3:
		case 4: {
			return RsaPssKeyHelper.generateKeyPair();
		}
		case 5:
		case 6: {
			return Secp256k1KeyHelper.generateKeyPair();
		}
		}
		throw new AuthException();
	}

	@SneakyThrows
	public static void generateRandom(byte[] data) {
		SecureRandom secRandom;
		try {
			secRandom = SecureRandom.getInstance("");
			secRandom.nextBytes(data);
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
			throw new AuthException(SignatureVerifier.decodeString(""));
		}
	}

	/**
	 * Returns a new 32-byte array on each call, filled from the same kind of SecureRandom lookup
	 * as generateRandom.
	 */
	public static byte[] generateUserVerificationToken() throws AuthException {
		byte[] userVerificationToken = new byte[32];
		SecureRandom secRandom;
		try {
			secRandom = SecureRandom.getInstance("");
			secRandom.nextBytes(userVerificationToken);
			return userVerificationToken;
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
			throw new AuthException(SignatureVerifier.decodeString(""));
		}
	}

	/**
	 * Makes 32 random bytes; getEncoded on the SecretKeySpec gives those bytes back, which is a
	 * length that encryptwithWrapKey and decryptwithWrapKey accept as an AES key.
	 */
	public static byte[] generateWrapKey() {
		byte[] key = new byte[32];
		generateRandom(key);
		SecretKeySpec keySpec = new SecretKeySpec(key, "AES");
		return keySpec.getEncoded();
	}

	/**
	 * JcaPEMWriter buffers its output, and close in the finally block flushes it into the
	 * StringWriter. Because of that, the string is read only after the finally block runs. An
	 * error during close is only printed.
	 */
	public static String getPEMString(PublicKey publicKey) throws AuthException {
		StringWriter stringWriter = new StringWriter();
		JcaPEMWriter pemWriter = new JcaPEMWriter(stringWriter);
		try {
			pemWriter.writeObject(publicKey);
		} catch (IOException e) {
			e.printStackTrace();
			throw new AuthException(SignatureVerifier.decodeString(""));
		} finally {
			try {
				pemWriter.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return stringWriter.toString();
	}

	/**
	 * Chooses the key helper by the same number groups as generateKeyPair. Any other number
	 * throws.
	 */
	public static PrivateKey getPrivateKeyfromBytes(byte[] privateKey, short uPV_Algorithm) throws AuthException {
		switch (uPV_Algorithm) {
		case 1:
		case 2:
			return Secp256r1KeyHelper.getPrivateKey(privateKey);
		case 3:
		case 4:
			return RsaPssKeyHelper.getPrivateKey(privateKey);
		case 5:
		case 6:
			return Secp256k1KeyHelper.getPrivateKey(privateKey);
		}
		throw new AuthException(SignatureVerifier.decodeString(""));
	}

	/**
	 * Format 256 (for the elliptic curve groups) or 258 (for the RSA group) gives the helper's raw
	 * form of the encoded key. Format 257 or 259 gives getEncoded unchanged. For example,
	 * algorithm 5 with format 257 returns publicKey.getEncoded(). A format that doesn't belong to
	 * the group, such as algorithm 3 with 256, throws, and so does an unknown algorithm.
	 */
	public static byte[] getPublicKeyBytesfromPublicKey(PublicKey publicKey,
														short uPV_PublicKeyRepresentationFormat, short uPV_Algorithm) throws AuthException {
		switch (uPV_Algorithm) {
		case 1:
		case 2:
			if (uPV_PublicKeyRepresentationFormat == 256) {
				return Secp256r1KeyHelper.getRawPublicKey(publicKey.getEncoded());
			} else if (uPV_PublicKeyRepresentationFormat == 257) {
				return publicKey.getEncoded();
			} else {
				throw new AuthException(SignatureVerifier.decodeString(""));
			}
		case 3:
		case 4:
			if (uPV_PublicKeyRepresentationFormat == 258) {
				return RsaPssKeyHelper.getRawPublicKey(publicKey.getEncoded());
			} else if (uPV_PublicKeyRepresentationFormat == 259) {
				return publicKey.getEncoded();
			} else {
				throw new AuthException(SignatureVerifier.decodeString(""));
			}
		case 5:
		case 6:
			if (uPV_PublicKeyRepresentationFormat == 256) {
				return Secp256k1KeyHelper.getRawPublicKey(publicKey.getEncoded());
			} else if (uPV_PublicKeyRepresentationFormat == 257) {
				return publicKey.getEncoded();
			} else {
				throw new AuthException(SignatureVerifier.decodeString(""));
			}
		}
		throw new AuthException(SignatureVerifier.decodeString(""));
	}

	/**
	 * Reverse of getPublicKeyBytesfromPublicKey. Raw input (256 or 258) is rebuilt directly.
	 * Encoded input (257 or 259) is first reduced with getRawPublicKey and then rebuilt, so both
	 * formats go through getPublicKeyfromRaw. Whatever their names, the three locals each hold
	 * that raw intermediate.
	 */
	public static PublicKey getPublicKeyfromBytes(byte[] publicKey,
			short uPV_PublicKeyRepresentationFormat, short uPV_Algorithm) throws AuthException {
		byte[] compressedPublicKey;
		byte[] uncompressedPublicKey;
		byte[] rawPublicKey;
		switch (uPV_Algorithm) {
		case 1:
		case 2:
			if (uPV_PublicKeyRepresentationFormat == 256) {
				return Secp256r1KeyHelper.getPublicKeyfromRaw(publicKey);
			} else if (uPV_PublicKeyRepresentationFormat == 257) {
				rawPublicKey = Secp256r1KeyHelper.getRawPublicKey(publicKey);
				return Secp256r1KeyHelper.getPublicKeyfromRaw(rawPublicKey);
			} else {
				throw new AuthException(SignatureVerifier.decodeString(""));
			}
		case 3:
		case 4:
			if (uPV_PublicKeyRepresentationFormat == 258) {
				return RsaPssKeyHelper.getPublicKeyfromRaw(publicKey);
			} else if (uPV_PublicKeyRepresentationFormat == 259) {
				compressedPublicKey = RsaPssKeyHelper.getRawPublicKey(publicKey);
				return RsaPssKeyHelper.getPublicKeyfromRaw(compressedPublicKey);
			} else {
				throw new AuthException(SignatureVerifier.decodeString(""));
			}
		case 5:
		case 6:
			if (uPV_PublicKeyRepresentationFormat == 256) {
				return Secp256k1KeyHelper.getPublicKeyfromRaw(publicKey);
			} else if (uPV_PublicKeyRepresentationFormat == 257) {
				uncompressedPublicKey = Secp256k1KeyHelper.getRawPublicKey(publicKey);
				return Secp256k1KeyHelper.getPublicKeyfromRaw(uncompressedPublicKey);
			} else {
				throw new AuthException(SignatureVerifier.decodeString(""));
			}
		}
		throw new AuthException(SignatureVerifier.decodeString(""));
	}

	/**
	 * Parses exactly one certificate from the bytes. Malformed input becomes AuthException.
	 */
	public static X509Certificate getX509Certificate(byte[] x509_certificate) throws AuthException {
		try {
			CertificateFactory certFactory = CertificateFactory.getInstance("");
			return (X509Certificate) certFactory.generateCertificate(new ByteArrayInputStream(x509_certificate));
		} catch (CertificateException e) {
			e.printStackTrace();
			throw new AuthException(SignatureVerifier.decodeString(""));
		}
	}

	/**
	 * Makes a single update over the whole array, then the digest; which algorithm runs is fixed
	 * by the name passed to getInstance.
	 */
	public static byte[] hashWithSHA256(byte[] data) throws AuthException {
		try {
			MessageDigest md = MessageDigest.getInstance("");
			md.update(data);
			return md.digest();
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
			throw new AuthException(SignatureVerifier.decodeString(""));
		}
	}

	/**
	 * The secret is turned into bytes with the charset named by decodeString, but data uses the
	 * platform default charset, so non-ASCII input can differ between platforms. The raw MAC is
	 * returned through Base64URLHelper. Any failure, including an unknown charset, becomes
	 * AuthException.
	 */
	public static String hmacWithSHA256(String data, String secret) throws AuthException {
		try {
			SecretKeySpec signingKey = new SecretKeySpec(secret.getBytes(SignatureVerifier.decodeString("")), "");
			Mac mac = Mac.getInstance("");
			mac.init(signingKey);
			byte[] rawHmac = mac.doFinal(data.getBytes());
			return Base64URLHelper.encodeToString(rawHmac);
		} catch (Exception e) {
			e.printStackTrace();
			throw new AuthException(SignatureVerifier.decodeString(""));
		}
	}

	/**
	 * The number picks both the curve or RSA and the signature encoding: 1, 3 and 5 give Raw
	 * output and 2, 4 and 6 give Der output.
	 */
	public static byte[] sign(PrivateKey uPV_PrivateKey, byte[] message, short uPV_Algorithm)
			throws AuthException {
		switch (uPV_Algorithm) {
		case 1:
			return UafSignatureHelper.signSecp256r1Raw(message, uPV_PrivateKey);
		case 2:
			return UafSignatureHelper.signSecp256r1Der(message, uPV_PrivateKey);
		case 3:
			return UafSignatureHelper.signRsaPssRaw(message, uPV_PrivateKey);
		case 4:
			return UafSignatureHelper.signRsaPssDer(message, uPV_PrivateKey);
		case 5:
			return UafSignatureHelper.signSecp256k1Raw(message, uPV_PrivateKey);
		case 6:
			return UafSignatureHelper.signSecp256k1Der(message, uPV_PrivateKey);
		default:
			throw new AuthException(SignatureVerifier.decodeString(""));
		}
	}

	/**
	 * The algorithm number must match the one used in sign, or the Raw/Der encoding and key type
	 * will not line up; the helper's boolean result is returned as is.
	 */
	public static boolean verify(byte[] message, byte[] signature, PublicKey publicKey, short uPV_Algorithm)
			throws AuthException {
		switch (uPV_Algorithm) {
		case 1:
			return UafSignatureHelper.verifySecp256r1Raw(message, signature, publicKey);
		case 2:
			return UafSignatureHelper.verifySecp256r1Der(message, signature, publicKey);
		case 3:
			return UafSignatureHelper.verifyRsaPssRaw(message, signature, publicKey);
		case 4:
			return UafSignatureHelper.verifyRsaPssDer(message, signature, publicKey);
		case 5:
			return UafSignatureHelper.verifySecp256k1Raw(message, signature, publicKey);
		case 6:
			return UafSignatureHelper.verifySecp256k1Der(message, signature, publicKey);
		default:
			throw new AuthException(SignatureVerifier.decodeString(""));
		}
	}
	
	/**
	 * Same buffered write, close and read order as the PublicKey overload.
	 */
	public static String getPEMString(X509Certificate cert) throws AuthException {
		StringWriter stringWriter = new StringWriter();
		JcaPEMWriter pemWriter = new JcaPEMWriter(stringWriter);
		try {
			pemWriter.writeObject(cert);
		} catch (IOException e) {
			e.printStackTrace();
			throw new AuthException(SignatureVerifier.decodeString(""));
		} finally {
			try {
				pemWriter.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return stringWriter.toString();
	}

}
