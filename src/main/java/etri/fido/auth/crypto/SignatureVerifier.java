/*
 * Verifies the signature on a registration or authentication assertion. It first gets a public
 * key: from the first attestation certificate when the assertion uses basic-full attestation, or
 * otherwise from key bytes decoded by CryptoHelper. It then takes the signed bytes and the
 * signature. A signature algorithm code from 1 to 6 picks the SignatureChecker routine: secp256r1
 * ECDSA, RSA-PSS or secp256k1 ECDSA, each in raw or DER form. Any other code raises AuthException.
 * decodeString is a public character-mapping helper that the utility classes also call when
 * building strings.
 */
package etri.fido.auth.crypto;

import etri.fido.auth.assertion.AuthAssertion;
import etri.fido.auth.assertion.RegAssertion;
import etri.fido.auth.common.AuthException;

import java.security.PublicKey;
import java.security.cert.X509Certificate;

public class SignatureVerifier {
    public static boolean verifySignature(RegAssertion data) throws AuthException {
        // get key
        PublicKey key;
        // With basic-full attestation the key comes from the certificate chain, and only its first
        // entry (index 0) is used, so a null chain is rejected before indexing.
        if (data.isAttestationBasicFull()) {
            byte[][] x509certs = data.getCertificates();
            if (x509certs == null)
                throw new AuthException();
            X509Certificate x509cert0 = CryptoHelper.getX509Certificate(x509certs[0]);
            key = x509cert0.getPublicKey();
        } else {
            // Without that attestation, the assertion's own key bytes are decoded using both its
            // key-encoding code and its signature code.
            key = CryptoHelper.getPublicKeyfromBytes(data.getPublicKey(), data.getPublicKeyAlgAndEncoding(), data.getSignatureAlgAndEncoding());
        }
        // get message and signature
        byte[] message;
        byte[] signature;
        // The signed message is the assertion's KRD bytes as returned, verified against the
        // signature taken on the next line.
        message = data.getKRD();
        signature = data.getSignature();
        //verify
        switch (data.getSignatureAlgAndEncoding()) {
            case 1:
                return SignatureChecker.verifySecp256r1EcdsaRaw(message, signature, key);
            case 2:
                return SignatureChecker.verifySecp256r1EcdsaDer(message, signature, key);
            case 3:
                return SignatureChecker.verifyRsaPssRaw(message, signature, key);
            case 4:
                return SignatureChecker.verifyRsaPssDer(message, signature, key);
            case 5:
                return SignatureChecker.verifySecp256k1EcdsaRaw(message, signature, key);
            case 6:
                return SignatureChecker.verifySecp256k1EcdsaDer(message, signature, key);
            // Unknown codes, such as 0 or 7, throw instead of returning false, so callers can tell
            // an unsupported algorithm from a signature that fails to verify.
            default:
                throw new AuthException(decodeString(""));
        }

    }

    /**
     * The key here comes from the caller as bytes plus key and signature codes rather than from
     * the assertion, and the message is the assertion's signed data; sigalg both decodes the key
     * and picks the checker.
     */
    public static boolean verifySignature(AuthAssertion data, byte[] key, short keyalg, short sigalg) throws AuthException {
        // get message and signature
        byte[] message = data.getSignedData();
        byte[] signature = data.getSignature();
        // get key
        PublicKey pubkey = CryptoHelper.getPublicKeyfromBytes(key, keyalg, sigalg);

        //verify
        switch (sigalg) {
            case 1:
                return SignatureChecker.verifySecp256r1EcdsaRaw(message, signature, pubkey);
            case 2:
                return SignatureChecker.verifySecp256r1EcdsaDer(message, signature, pubkey);
            case 3:
                return SignatureChecker.verifyRsaPssRaw(message, signature, pubkey);
            case 4:
                return SignatureChecker.verifyRsaPssDer(message, signature, pubkey);
            case 5:
                return SignatureChecker.verifySecp256k1EcdsaRaw(message, signature, pubkey);
            case 6:
                return SignatureChecker.verifySecp256k1EcdsaDer(message, signature, pubkey);
            default:
                throw new AuthException(decodeString(""));
        }
    }

    /**
     * Maps each character by XOR with one of two constants, picked by the character's distance
     * from the end of the string, not from its start. For example, in a three-character string
     * indexes 2 and 0 use 0x1c and index 1 uses 0x68. The output has the same length as the input,
     * and an empty input gives an empty string.
     */
    public static String decodeString(String str) {
        char ret[] = new char[str.length()];
        int j = str.length() - 1;
        // XOR characters from the end, alternating between two keys
        while (j >= 0) {
            ret[j] = (char) (str.charAt(j) ^ 0x1c);
            j--;
            // Odd-length input ends right after a 0x1c step; this check keeps the loop from
            // reading index -1.
            if (j < 0)
                break;
            ret[j] = (char) (str.charAt(j) ^ 0x68);
            j--;
        }
        return new String(ret);
    }
}
