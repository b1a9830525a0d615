/*
 * Protects an authentication key by splitting it between device-encrypted storage and a signed
 * hash, and later rebuilds it. The key is stored in a SQLite handler under an alias. registerKey
 * encrypts the key under a random key, then splits the random key and the ciphertext into two
 * halves: sessionKey, which updateEntry stores, and hashedKey, which computeKeyHash signs.
 * restoreKey joins the stored half with a payload taken from the hash seed, rebuilds the random
 * key and decrypts. One shared instance carries the alias, pending key and both halves between
 * calls, so registerKey must come before computeKeyHash and updateEntry. The other methods delete
 * rows and log the stored certificates.
 */
package com.dalleria.touchen.onepass.sdk.tokenmanager.biotoken;

import android.content.Context;
import android.util.Base64;

import com.priretec.fido.client.process.ErrorLogHelper;
import com.priretec.fido.uaf.application.StatusCode;
import com.priretec.fido.uaf.auth.crypto.SignatureVerifier;
import com.priretec.fido.uaf.util.Base64URLHelper;
import com.dalleria.common.context.data.AdditionalCertInfoContext;
import com.dalleria.common.error.OPException;
import com.dalleria.common.logger.OPLoggerManager;
import com.dalleria.common.logger.OnePassLogger;
import com.dalleria.common.util.OPByteUtils;
import com.dalleria.ksw.RSKSWCertificate;
import com.dalleria.ksw.RSKSWException;
import com.dalleria.ksw.RSKSWLibrary;
import com.dalleria.ksw.RSKSWUtils;
import com.dalleria.touchen.onepass.biocertmanager.OPBioSQLiteOpenHandler;
import com.dalleria.touchen.onepass.sdk.common.RaonUtil;
import com.dalleria.touchen.onepass.sdk.common.KeyGenerator2;
import com.dalleria.touchen.onepass.sdk.common.AppInfo;
import com.dalleria.touchen.onepass.sdk.device.DeviceInfo2;
import com.dalleria.touchen.onepass.sdk.tokenmanager.CipherHelper;
import com.dalleria.touchen.onepass.sdk.tokenmanager.TokenCrypto;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.security.PublicKey;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.security.interfaces.RSAPublicKey;
import java.util.Arrays;

import lombok.SneakyThrows;

/**
 * State lives in instance fields between calls, so the same object must receive registerKey before
 * computeKeyHash reads hashedKey and before updateEntry reads sessionKey.
 */
public class OPBioAuthKeyManager {

    /**
     * Opens a new SQLite handler and TokenCrypto on each call; the shared instance keeps the
     * context given by the first getInstance caller.
     */
    private Context context;
    /**
     * Sixteen bytes built by verifyKey: the first 8 bytes of the random key, then the first 8
     * bytes of the wrapped key. computeKeyHash appends them after a length byte.
     */
    private byte[] hashedKey = null;
    /**
     * TokenCrypto ciphertext of the random key's second half followed by the wrapped key from its
     * 9th byte onward; updateEntry writes it Base64URL-encoded and then clears it.
     */
    private byte[] sessionKey = null;
    /**
     * Row key for the select, update, certificate and private-key lookups; it is also hashed with
     * userId in extractPayload.
     */
    private String alias = null;
    /**
     * Holds the auth key encrypted by TokenCrypto, not the raw bytes; takePendingKey decrypts it
     * and clears the field.
     */
    private byte[] pendingKey = null;
    /**
     * Read only by getCertificate, and only when log writing is on; if unset, the resulting
     * exception is caught and logged there.
     */
    private AdditionalCertInfoContext certInfo;
    /**
     * TokenCrypto ciphertext whose plaintext is a 32-byte digest, a length byte and a payload;
     * restoreKey reads it through extractPayload.
     */
    private byte[] hashSeed;
    /**
     * Appended to the alias before hashing in extractPayload, so it must match the value the
     * seed's digest was built from.
     */
    private String userId;

    private String keyName;

    /**
     * shared instance
     */
    private static OPBioAuthKeyManager instance = null;

    /**
     * hash length
     */
    public final static int HASH_LENGTH = 0x20;

    /**
     * block length
     */
    public final static int BLOCK_LENGTH = 0x10;

    private static final String LOG_TAG = "OPBioAuthKeyManager";

    /**
     * value one
     */
    public final static int VALUE_ONE = 1;

    /**
     * null value
     */
    public final static String NULL_VALUE = "null";

    /**
     * bio alias
     */
    private static final String BIO_ALIAS = "onepassaliasBio";

    /**
     * value two
     */
    public final static int VALUE_TWO = 2;

    /**
     * charset name
     */
    public final static String CHARSET_NAME = "UTF-8";

    /**
     * empty bytes
     */
    public static final byte[] EMPTY_BYTES = {};

    /**
     * constructor
     *
     * @param auth_context context
     */
    public OPBioAuthKeyManager(Context auth_context) {
        // A manager built directly here shares no state with the one returned by getInstance.
        context = auth_context;
    }

    /**
     * release manager
     */
    public static void Release() {
        // reset clears the alias, the pending key and keyName, so the next getInstance builds a
        // new manager.
        if (instance != null) {
            instance.reset();
            instance = null;
        }
    }

    /**
     * get instance
     *
     * @param auth_context context
     * @return OPBioAuthKeyManager
     */
    public static OPBioAuthKeyManager getInstance(Context auth_context) {
        // Lazy creation: later calls return the same object and ignore their context argument.
        if (instance == null) {
            instance = new OPBioAuthKeyManager(auth_context);
        }

        return instance;
    }

    /**
     * set alias
     *
     * @param alias String
     */
    public void setAlias(String alias) {
        OnePassLogger.d(LOG_TAG, StatusCode.h(""), SignatureVerifier.h(""));
        OnePassLogger.i(LOG_TAG, StatusCode.h(""), SignatureVerifier.h("") + alias);

        // Every later lookup and hash uses this field; registerKey sets it from its
        // privatekey_info argument.
        this.alias = alias;
        OnePassLogger.d(LOG_TAG, StatusCode.h(""), SignatureVerifier.h(""));
    }

    /**
     * delete key
     *
     * @param alias alias name
     */
    public void deleteKey(String alias) {
        OnePassLogger.d(LOG_TAG, StatusCode.h(""), SignatureVerifier.h(""));
        OnePassLogger.i(LOG_TAG, StatusCode.h(""), SignatureVerifier.h("") + alias);

        // A null or empty alias returns without touching the database.
        if (alias == null || alias.isEmpty()) {
            OnePassLogger.w(LOG_TAG, StatusCode.h(""), SignatureVerifier.h(""));
            OnePassLogger.d(LOG_TAG, StatusCode.h(""), SignatureVerifier.h(""));
            return;
        }

        OPBioSQLiteOpenHandler db_handler = new OPBioSQLiteOpenHandler(context);
        // An alias equal to the StatusCode.h sentinel removes every row; any other alias removes
        // only its own row. The parameter shadows the field, so the stored alias is left
        // unchanged.
        if (StatusCode.h("").equals(alias))  db_handler.deleteAll();
        else db_handler.delete(alias);

        // Only logs the remaining certificates when log writing is enabled; it changes no state.
        loadCertificates();
        OnePassLogger.d(LOG_TAG, SignatureVerifier.h(""), StatusCode.h(""));
    }

    /**
     * get alias
     *
     * @return String
     */
    public String getAlias() {
        OnePassLogger.d(LOG_TAG, StatusCode.h(""), SignatureVerifier.h(""));

        // Only warns: a null or empty alias is still returned, and callers pass it on to the
        // database and to hashing.
        if (alias == null || alias.isEmpty()) {
            OnePassLogger.w(LOG_TAG, StatusCode.h(""), SignatureVerifier.h(""));
        }
        OnePassLogger.d(LOG_TAG, StatusCode.h(""), SignatureVerifier.h(""));
        return alias;
    }

    /**
     * get encrypted privatekey
     *
     * @return byte[]
     */
    public byte[] getEncryptedPrivateKey() {
        OnePassLogger.d(LOG_TAG, StatusCode.h(""), SignatureVerifier.h(""));

        OPBioSQLiteOpenHandler db_handler = new OPBioSQLiteOpenHandler(context);
        // Looks up the row of the current alias field, so setAlias or registerKey must have run
        // first.
        String enc_privatekey_str = db_handler.getEncPrivaekey(alias);
        byte[] ret = Base64URLHelper.decode(enc_privatekey_str);

        OnePassLogger.d(LOG_TAG, StatusCode.h(""), SignatureVerifier.h(""));
        return ret;
    }

    /**
     * register key
     *
     * @param privatekey_info String
     * @param auth_key        byte[]
     * @throws OPException if wrapping the key fails
     */
    @SneakyThrows
    public void registerKey(String privatekey_info, byte[] auth_key) {
        OnePassLogger.d(LOG_TAG, StatusCode.h(""), SignatureVerifier.h(""));
        OnePassLogger.i(LOG_TAG, StatusCode.h(""), SignatureVerifier.h("") + privatekey_info);

        byte[] unprotected_key;
        CipherHelper helper = new CipherHelper();

        // generate Random Key
        byte[] random_key;
        try {
            KeyGenerator2 generator = new KeyGenerator2();
            // Takes the first BLOCK_LENGTH (16) characters of the generated string as UTF-8. With
            // single-byte characters this gives a 16-byte key, whose two 8-byte halves are split
            // apart below. A generator failure becomes OPException 6095.
            random_key = generator.generate().substring(0, BLOCK_LENGTH).getBytes(CHARSET_NAME);
        } catch(Exception ex) {
            OnePassLogger.e(LOG_TAG, StatusCode.h(""), SignatureVerifier.h("") + ex.getMessage());
            throw new OPException(ex.getMessage(), 6095);
        }

        if (random_key == null) {
            OnePassLogger.e(LOG_TAG, StatusCode.h(""), SignatureVerifier.h(""));
            throw new OPException(StatusCode.h(""), 6052);
        }

        // Encrypt for Wrapped Authentication Key
        unprotected_key = helper.encrypt(auth_key, random_key);

        // A null ciphertext aborts with 6051 before alias or pending key are touched.
        if (unprotected_key == null) {
            OnePassLogger.e(LOG_TAG, SignatureVerifier.h(""), StatusCode.h(""));
            throw new OPException(SignatureVerifier.h(""), 6051);
        }

        // Alias and pending key are set before the split, so they remain set if a later step
        // throws. setPendingKey keeps auth_key encrypted for takePendingKey.
        setAlias(privatekey_info);
        setPendingKey(auth_key);

        // unwrapAuthKey builds sessionKey from random_key bytes 8 to 15 and the ciphertext from
        // byte 8 on. verifyKey then builds hashedKey from random_key bytes 0 to 7 and ciphertext
        // bytes 0 to 7. Example: a 48-byte ciphertext yields a 48-byte plaintext for sessionKey
        // and a 16-byte hashedKey.
        if(!unwrapAuthKey(null, unprotected_key, random_key)) {
            OnePassLogger.e(LOG_TAG, StatusCode.h(""), SignatureVerifier.h(""));
            throw new OPException(StatusCode.h(""), 6053);
        }

        // verifyKey returns false here only for null or empty inputs, because concatBytes returns
        // an array or throws.
        if(!verifyKey(null, unprotected_key, random_key)) {
            OnePassLogger.e(LOG_TAG, SignatureVerifier.h(""), StatusCode.h(""));
            throw new OPException(SignatureVerifier.h(""), 6054);
        }
        OnePassLogger.d(LOG_TAG, StatusCode.h(""), SignatureVerifier.h(""));
    }

    /**
     * restore key
     *
     * @return byte[]
     * @throws OPException if restoring the key fails
     */
    @SneakyThrows
    public byte[] restoreKey() {
        OnePassLogger.d(LOG_TAG, StatusCode.h(""), SignatureVerifier.h(""));

        OPBioSQLiteOpenHandler db_handler = new OPBioSQLiteOpenHandler(context);
        // The row holds the Base64URL form of the sessionKey that updateEntry wrote for this
        // alias.
        String key_data = db_handler.select(getAlias());

        byte[] restored_key = null;
        try {
            // Requires setHashSeed and setUserId first. The seed's digest must equal SHA-256 of
            // alias plus userId (otherwise 6040), and the returned payload is Base64URL text.
            String hash_data = extractPayload(hashSeed, userId);
            TokenCrypto crypto = new TokenCrypto(context, true);
            // An empty row value throws 6072. A null one raises NullPointerException, which the
            // generic catch turns into 6044.
            if(key_data.isEmpty()) {
                OnePassLogger.e(LOG_TAG, StatusCode.h(""), SignatureVerifier.h(""));
                OnePassLogger.d(LOG_TAG, StatusCode.h(""), SignatureVerifier.h(""));
                throw new OPException(StatusCode.h(""), 6072);
            }

            byte[] decoded_key = crypto.decrypt(Base64URLHelper.decode(key_data));
            byte[] decoded_hash = Base64URLHelper.decode(hash_data);
            // Sized for a 16-byte payload, where key_array ends up the same length as decoded_key.
            // Example: 48 + 16 - 16 = 48 bytes.
            byte[] key_array = new byte[decoded_key.length + decoded_hash.length - BLOCK_LENGTH];
            // The register-time random key is rebuilt only when the payload has the hashedKey
            // layout. Its first 8 bytes are random_key[0..8], and decoded_key's first 8 bytes are
            // random_key[8..16].
            byte[] wrapping_key = new byte[BLOCK_LENGTH];

            // the first 8 bytes of both parts form the wrapping key, the rest is the wrapped data
            System.arraycopy(decoded_hash, 0, wrapping_key, 0x00, 0x08);
            System.arraycopy(decoded_key, 0, wrapping_key, 0x08, 0x08);
            // Payload bytes 8 to 15 are the first 8 ciphertext bytes, and decoded_key from byte 8
            // is the rest of the ciphertext, so key_array is the full wrapped key again.
            System.arraycopy(decoded_hash, 0x08, key_array, 0x00, 0x08);
            System.arraycopy(decoded_key, 0x08, key_array, 0x08, decoded_key.length - 0x08);

            CipherHelper helper = new CipherHelper();

            // Decrypting with the rebuilt random key returns the auth_key that registerKey
            // wrapped.
            restored_key = helper.decrypt(key_array, wrapping_key);

        } catch (OPException ex) {
            OnePassLogger.e(LOG_TAG, SignatureVerifier.h(""), StatusCode.h("") + ex.getMessage());
            OnePassLogger.d(LOG_TAG, SignatureVerifier.h(""), StatusCode.h(""));
            throw ex;
        } catch (Exception ex) {
            OnePassLogger.e(LOG_TAG, SignatureVerifier.h(""), StatusCode.h("") + ex.getMessage());
            OnePassLogger.d(LOG_TAG, SignatureVerifier.h(""), StatusCode.h(""));
            throw new OPException(ex.getMessage(), 6044);
        }
        OnePassLogger.d(LOG_TAG, SignatureVerifier.h(""), StatusCode.h(""));
        return restored_key;
    }

    /**
     * unwrap the authentication key into the session key
     *
     * @param key  RSAPublicKey
     * @param data byte[]
     * @param hash byte[]
     * @return true if the session key was created
     */
    private boolean unwrapAuthKey(RSAPublicKey key, byte[] data, byte[] hash) throws OPException {
        OnePassLogger.d(LOG_TAG, StatusCode.h(""), SignatureVerifier.h(""));

        // Empty input returns false, which registerKey turns into OPException 6053.
        if (data == null || data.length <= 0) {
            OnePassLogger.w(LOG_TAG, StatusCode.h(""), SignatureVerifier.h(""));
            OnePassLogger.d(LOG_TAG, StatusCode.h(""), SignatureVerifier.h(""));
            return false;
        }

        if (hash == null || hash.length <= 0) {
            OnePassLogger.w(LOG_TAG, StatusCode.h(""), SignatureVerifier.h(""));
            OnePassLogger.d(LOG_TAG, StatusCode.h(""), SignatureVerifier.h(""));
            return false;
        }

        // hash must hold at least 16 bytes and data at least 8. A shorter hash makes arraycopy
        // throw, and data under 8 bytes gives a negative array size.
        byte[] arr_hash = new byte[BLOCK_LENGTH / 2];
        byte[] tmp = new byte[data.length - BLOCK_LENGTH / 2];

        System.arraycopy(hash, BLOCK_LENGTH / 2, arr_hash, 0, BLOCK_LENGTH / 2);
        System.arraycopy(data, BLOCK_LENGTH / 2, tmp, 0, data.length - BLOCK_LENGTH / 2);

        data = null;
        // concatBytes places its third argument first, so data becomes hash bytes 8 to 15 followed
        // by data from byte 8. Example: 48-byte data gives 8 + 40 = 48 bytes.
        data = concatBytes(null, tmp, arr_hash);

        TokenCrypto token_crypto = new TokenCrypto(context, true);
        // The previous sessionKey array goes to initByteArray before the field points at the new
        // ciphertext.
        OPByteUtils.initByteArray(sessionKey);
        // restoreKey decrypts this with a TokenCrypto built the same way, (context, true).
        sessionKey = token_crypto.encrypt(data);

        if (sessionKey == null) {
            OnePassLogger.w(LOG_TAG, StatusCode.h(""), SignatureVerifier.h(""));
            OnePassLogger.d(LOG_TAG, StatusCode.h(""), SignatureVerifier.h(""));
            return false;
        }
        OnePassLogger.d(LOG_TAG, StatusCode.h(""), SignatureVerifier.h(""));
        return true;
    }

    /**
     * concat bytes
     *
     * @param key  RSAPublicKey
     * @param data byte[]
     * @param hash byte[]
     * @return byte[]
     */
    public byte[] concatBytes(RSAPublicKey key, byte[] data, byte[] hash) {
        OnePassLogger.d(LOG_TAG, StatusCode.h(""), SignatureVerifier.h(""));

        // The result is hash followed by data, whatever the parameter names say. Example: hash of
        // 8 bytes and data of 40 give hash in 0 to 7 and data in 8 to 47. Null arrays throw
        // NullPointerException.
        byte[] arr_concat = new byte[data.length + hash.length];
        Arrays.fill(arr_concat, (byte) 0x0);
        System.arraycopy(hash, 0x00, arr_concat, 0x00, hash.length);
        System.arraycopy(data, 0x00, arr_concat, hash.length, data.length);

        OnePassLogger.d(LOG_TAG, StatusCode.h(""), SignatureVerifier.h(""));
        return arr_concat;
    }

    /**
     * Compares nothing: it sets hashedKey to the first 8 bytes of hash followed by the first 8
     * bytes of data. It returns false only for null or empty input. Either array shorter than 8
     * bytes makes arraycopy throw.
     */
    private boolean verifyKey(RSAPublicKey key, byte[] data, byte[] hash) {
        OnePassLogger.d(LOG_TAG, SignatureVerifier.h(""), StatusCode.h(""));

        if (data == null || data.length <= 0) {
            OnePassLogger.w(LOG_TAG, SignatureVerifier.h(""), StatusCode.h(""));
            OnePassLogger.d(LOG_TAG, SignatureVerifier.h(""), StatusCode.h(""));
            return false;
        }

        if (hash == null || hash.length <= 0) {
            OnePassLogger.w(LOG_TAG, SignatureVerifier.h(""), StatusCode.h(""));
            OnePassLogger.d(LOG_TAG, SignatureVerifier.h(""), StatusCode.h(""));
            return false;
        }

        byte[] arr_hash = new byte[BLOCK_LENGTH / 2];
        byte[] tmp = new byte[BLOCK_LENGTH / 2];

        System.arraycopy(hash, 0, arr_hash, 0, BLOCK_LENGTH / 2);
        System.arraycopy(data, 0, tmp, 0, BLOCK_LENGTH / 2);

        hashedKey = null;
        hashedKey = concatBytes(null, tmp, arr_hash);

        if (hashedKey == null) {
            OnePassLogger.w(LOG_TAG, SignatureVerifier.h(""), StatusCode.h(""));
            OnePassLogger.d(LOG_TAG, SignatureVerifier.h(""), StatusCode.h(""));
            return false;
        }
        OnePassLogger.d(LOG_TAG, SignatureVerifier.h(""), StatusCode.h(""));
        return true;
    }

    /**
     * Keeps the caller's array reference as given; it must be TokenCrypto ciphertext that
     * extractPayload can decrypt.
     */
    public void setHashSeed(byte[] hash_seed) {
        hashSeed = hash_seed;
    }

    public void setUserId(String id) {
        userId = id;
    }

    /**
     * The field is cleared after one read, so each setPendingKey value is handed out once.
     */
    public byte[] takePendingKey() throws OPException {
        OnePassLogger.d(LOG_TAG, StatusCode.h(""), SignatureVerifier.h(""));

        TokenCrypto token_crypto = new TokenCrypto(context, true);
        byte[] ret = token_crypto.decrypt(pendingKey);

        pendingKey = null;
        OnePassLogger.d(LOG_TAG, StatusCode.h(""), SignatureVerifier.h(""));
        return ret;
    }

    /**
     * Clears alias, pendingKey, keyName and the shared instance. sessionKey, hashedKey, hashSeed,
     * userId and certInfo stay on this object.
     */
    public void reset() {
        alias = null;
        pendingKey = null;
        instance = null;
        keyName = null;
    }

    /**
     * Hashes Base64URL(public key), the UTF-8 preauth key and the decoded transaction id with
     * SHA-256. It then signs digest, length byte and hashedKey with privatekey and returns the
     * signature as Base64URL, or null on any failure.
     */
    public String computeKeyHash(byte[] privatekey, String preauth_key_string, String transid_string) {
        OnePassLogger.d(LOG_TAG, StatusCode.h(""), SignatureVerifier.h(""));

        byte[] enc_hash;
        try {

            TokenCrypto crypto = new TokenCrypto(context, true);
            PublicKey pubkey = crypto.getPublicKey();

            // Without a device public key no hash is made, and null is returned.
            if (pubkey == null) {
                OnePassLogger.w(LOG_TAG, StatusCode.h(""), SignatureVerifier.h(""));
                OnePassLogger.d(LOG_TAG, StatusCode.h(""), SignatureVerifier.h(""));
                return null;
            }

            byte[] pub_key_bytes = pubkey.getEncoded();
            byte[] b64_pub_key_bytes = Base64URLHelper.encode(pub_key_bytes);
            byte[] preauth_bytes = preauth_key_string.getBytes(CHARSET_NAME);
            byte[] transid_bytes = Base64URLHelper.decode(transid_string);
            byte[] preauth_input = null;

            OnePassLogger.printHex(LOG_TAG, StatusCode.h(""), SignatureVerifier.h(""), pub_key_bytes);
            OnePassLogger.printHex(LOG_TAG, StatusCode.h(""), SignatureVerifier.h(""), preauth_bytes);
            OnePassLogger.printHex(LOG_TAG, StatusCode.h(""), SignatureVerifier.h(""), transid_bytes);

            // The three parts are laid end to end in that order. Example: lengths 300, 20 and 16
            // give a 336-byte input.
            preauth_input = new byte[b64_pub_key_bytes.length + preauth_bytes.length + transid_bytes.length];
            int offset = 0;
            System.arraycopy(b64_pub_key_bytes, 0x00, preauth_input, offset, b64_pub_key_bytes.length); offset += b64_pub_key_bytes.length;
            System.arraycopy(preauth_bytes, 0x00, preauth_input, offset, preauth_bytes.length);         offset += preauth_bytes.length;
            System.arraycopy(transid_bytes, 0x00, preauth_input, offset, transid_bytes.length);

            OnePassLogger.printHex(LOG_TAG, StatusCode.h(""), SignatureVerifier.h(""), preauth_input);

            byte[] hash_digest = RaonUtil.SHA256(preauth_input);

            // digest, then the length of the hashed key, then the hashed key
            byte[] hash_input = new byte[hash_digest.length + 0x01 + hashedKey.length];
            offset = 0;
            System.arraycopy(hash_digest, 0x00, hash_input, offset, hash_digest.length);    offset += hash_digest.length;
            // With a 16-byte hashedKey the buffer is 32 + 1 + 16 = 49 bytes, with length byte
            // 0x10. extractPayload parses this same layout from the seed. A null hashedKey
            // (registerKey not run) throws here and ends in the null return.
            hash_input[offset] = (byte)hashedKey.length;                                    offset++;
            System.arraycopy(hashedKey, 0x00, hash_input, offset, hashedKey.length);        offset += hashedKey.length;

            // The signature covers hash_input as built above, so changing its field order changes
            // every signature.
            enc_hash = TokenCrypto.sign(privatekey, hash_input);
            OnePassLogger.printHex(LOG_TAG, StatusCode.h(""), SignatureVerifier.h(""), hash_input);

        } catch (Exception ex) {
            OnePassLogger.e(LOG_TAG, StatusCode.h(""), SignatureVerifier.h("") + ex.getMessage());
            OnePassLogger.d(LOG_TAG, StatusCode.h(""), SignatureVerifier.h(""));
            return null;
        }

        OnePassLogger.d(LOG_TAG, StatusCode.h(""), SignatureVerifier.h(""));
        return Base64URLHelper.encodeToString(enc_hash);
    }

    /**
     * insert
     *
     * @param alias alias name
     */
    public void insertEntry(String alias) {
        OnePassLogger.d(LOG_TAG, StatusCode.h(""), SignatureVerifier.h(""));
        OnePassLogger.i(LOG_TAG, StatusCode.h(""), SignatureVerifier.h("") + alias);

        OPBioSQLiteOpenHandler db_handler = new OPBioSQLiteOpenHandler(context);
        // Delete then insert replaces any existing row for this alias. Seven columns get the
        // string "null" as placeholders beside the device model, OS version, device id and package
        // name.
        db_handler.delete(alias);
        db_handler.insert(alias, NULL_VALUE, NULL_VALUE, NULL_VALUE, NULL_VALUE, NULL_VALUE, NULL_VALUE, NULL_VALUE, DeviceInfo2.getModel(), DeviceInfo2.getOsVersion(), DeviceInfo2.getDeviceId(), AppInfo.getPackageName(context));

        OnePassLogger.d(LOG_TAG, StatusCode.h(""), SignatureVerifier.h(""));
    }

    /**
     * update
     *
     * @param alg         algorithm
     * @param key_length  key length
     * @param make_date   make date
     * @param modify_date modify date
     */
    public void updateEntry(String alg, String key_length, String make_date, String modify_date) {
        OnePassLogger.d(LOG_TAG, SignatureVerifier.h(""), StatusCode.h(""));
        OnePassLogger.i(LOG_TAG, SignatureVerifier.h(""), StatusCode.h("") + alg);
        OnePassLogger.i(LOG_TAG, SignatureVerifier.h(""), StatusCode.h("") + key_length);
        OnePassLogger.i(LOG_TAG, SignatureVerifier.h(""), StatusCode.h("") + make_date);
        OnePassLogger.i(LOG_TAG, SignatureVerifier.h(""), StatusCode.h("") + modify_date);

        OPBioSQLiteOpenHandler db_handler = new OPBioSQLiteOpenHandler(context);
        // Writes the Base64URL sessionKey and key details to the row of the alias field, not to a
        // passed alias. Clearing sessionKey afterwards means a second call without registerKey has
        // no key to write.
        db_handler.update(alias, Base64URLHelper.encodeToString(sessionKey), alg, key_length, make_date, modify_date);
        sessionKey = null;
        // Logs the certificates after the change, only when log writing is on.
        loadCertificates();

        OnePassLogger.d(LOG_TAG, SignatureVerifier.h(""), StatusCode.h(""));
    }

    /**
     * delete
     *
     * @param subject_dn subject dn
     * @param issuer_dn  issuer dn
     */
    public void deleteEntry(String subject_dn, String issuer_dn) {
        OnePassLogger.d(LOG_TAG, SignatureVerifier.h(""), StatusCode.h(""));
        OnePassLogger.i(LOG_TAG, SignatureVerifier.h(""), StatusCode.h("") + subject_dn);
        OnePassLogger.i(LOG_TAG, SignatureVerifier.h(""), StatusCode.h("") + issuer_dn);

        // An empty subject returns without deleting. The issuer is not checked here, unlike in
        // removeEntry.
        if (subject_dn == null || subject_dn.isEmpty()) {
            OnePassLogger.w(LOG_TAG, SignatureVerifier.h(""), StatusCode.h(""));
            OnePassLogger.d(LOG_TAG, SignatureVerifier.h(""), StatusCode.h(""));
            return;
        }

        OPBioSQLiteOpenHandler db_handler = new OPBioSQLiteOpenHandler(context);
        // A subject equal to the SignatureVerifier.h sentinel removes every row; otherwise rows
        // matching subject and issuer are removed.
        if (SignatureVerifier.h("").equals(subject_dn)) db_handler.deleteAll();
        else db_handler.delete(subject_dn, issuer_dn);
        loadCertificates();
        OnePassLogger.d(LOG_TAG, StatusCode.h(""), SignatureVerifier.h(""));
    }

    /**
     * remove entry
     *
     * @param subject_dn subject dn
     * @param issuer_dn  issuer dn
     * @param make_date  make date
     * @param modify_date modify date
     */
    public void removeEntry(String subject_dn, String issuer_dn, String make_date, String modify_date) {
        OnePassLogger.d(LOG_TAG, SignatureVerifier.h(""), StatusCode.h(""));
        OnePassLogger.i(LOG_TAG, SignatureVerifier.h(""), StatusCode.h("") + subject_dn);
        OnePassLogger.i(LOG_TAG, SignatureVerifier.h(""), StatusCode.h("") + issuer_dn);
        OnePassLogger.i(LOG_TAG, SignatureVerifier.h(""), StatusCode.h("") + make_date);
        OnePassLogger.i(LOG_TAG, SignatureVerifier.h(""), StatusCode.h("") + modify_date);

        // All four values must be non-empty, and any missing one returns silently with nothing
        // deleted.
        if (subject_dn == null || subject_dn.isEmpty()) {
            OnePassLogger.w(LOG_TAG, SignatureVerifier.h(""), StatusCode.h(""));
            OnePassLogger.d(LOG_TAG, SignatureVerifier.h(""), StatusCode.h(""));
            return;
        }

        if (issuer_dn == null || issuer_dn.isEmpty()) {
            OnePassLogger.w(LOG_TAG, SignatureVerifier.h(""), StatusCode.h(""));
            OnePassLogger.d(LOG_TAG, SignatureVerifier.h(""), StatusCode.h(""));
            return;
        }

        if (make_date == null || make_date.isEmpty()) {
            OnePassLogger.w(LOG_TAG, SignatureVerifier.h(""), StatusCode.h(""));
            OnePassLogger.d(LOG_TAG, SignatureVerifier.h(""), StatusCode.h(""));
            return;
        }

        if (modify_date == null || modify_date.isEmpty()) {
            OnePassLogger.w(LOG_TAG, SignatureVerifier.h(""), StatusCode.h(""));
            OnePassLogger.d(LOG_TAG, SignatureVerifier.h(""), StatusCode.h(""));
            return;
        }

        OPBioSQLiteOpenHandler db_handler = new OPBioSQLiteOpenHandler(context);
        // The same sentinel subject clears every row; otherwise deletion is narrowed by subject,
        // issuer and both dates.
        if (SignatureVerifier.h("").equals(subject_dn)) db_handler.deleteAll();
        else db_handler.delete(subject_dn, issuer_dn, make_date, modify_date);
        loadCertificates();
        OnePassLogger.d(LOG_TAG, StatusCode.h(""), SignatureVerifier.h(""));
    }

    /**
     * extract payload
     *
     * @param hash_seed hash seed
     * @param uid  uid
     * @return String
     * @throws OPException if encrypt/decrypt data is failed
     */
    private String extractPayload(byte[] hash_seed, String uid) throws OPException {
        OnePassLogger.d(LOG_TAG, SignatureVerifier.h(""), StatusCode.h(""));
        OnePassLogger.i(LOG_TAG, SignatureVerifier.h(""), StatusCode.h("") + uid);

        String ret = "";
        try {

            TokenCrypto crypto = new TokenCrypto(context, true);
            // The decrypted seed is laid out as a 32-byte digest, one length byte at index 32, and
            // the payload from index 33.
            byte[] seed = crypto.decrypt(hash_seed);

            // Java string concatenation turns a null alias or uid into the text "null", so no
            // exception is thrown here.
            byte[] hash_digest = RaonUtil.SHA256((getAlias() + uid).getBytes("UTF-8"));

            byte[] hash = new byte[HASH_LENGTH];
            // A seed shorter than 32 bytes makes arraycopy throw, which becomes 6039.
            System.arraycopy(seed, 0x00, hash, 0x00, HASH_LENGTH);

            OnePassLogger.printHex(LOG_TAG, SignatureVerifier.h(""), StatusCode.h(""), hash_digest);
            OnePassLogger.printHex(LOG_TAG, SignatureVerifier.h(""), StatusCode.h(""), hash);

            // A digest that does not match alias plus uid means the seed belongs to another alias
            // or user. It throws 6040, which the first catch rethrows unchanged.
            if (!Arrays.equals(hash, hash_digest)) {
                OnePassLogger.e(LOG_TAG, SignatureVerifier.h(""), StatusCode.h(""));
                OnePassLogger.d(LOG_TAG, SignatureVerifier.h(""), StatusCode.h(""));
                throw new OPException(SignatureVerifier.h(""), 6040);
            }

            // after the hash: one length byte, then the payload
            byte len = 0x00;
            // The length is a signed byte: 0x10 copies 16 bytes from index 33 to 48. Values above
            // 127 read as negative and fail as 6039.
            len = seed[HASH_LENGTH];
            byte[] payload = new byte[len];
            System.arraycopy(seed, HASH_LENGTH + VALUE_ONE, payload, 0x00, len);
            // Returned as Base64URL text, which restoreKey decodes back to bytes.
            ret = Base64URLHelper.encodeToString(payload);

            OnePassLogger.i(LOG_TAG, StatusCode.h(""), SignatureVerifier.h("") + len);
            OnePassLogger.i(LOG_TAG, StatusCode.h(""), SignatureVerifier.h("") + ret);

        } catch (OPException ex) {
            OnePassLogger.e(LOG_TAG, StatusCode.h(""), SignatureVerifier.h("") + ex.getMessage());
            OnePassLogger.d(LOG_TAG, StatusCode.h(""), SignatureVerifier.h(""));
            throw ex;
        } catch (Exception ex) {
            OnePassLogger.e(LOG_TAG, StatusCode.h(""), SignatureVerifier.h("") + ex.getMessage());
            OnePassLogger.d(LOG_TAG, StatusCode.h(""), SignatureVerifier.h(""));
            throw new OPException(ex.getMessage(), 6039);
        }

        OnePassLogger.d(LOG_TAG, StatusCode.h(""), SignatureVerifier.h(""));
        return ret;
    }

    /**
     * set cert info
     *
     * @param context_cert certificate
     */
    public void setCertInfo(AdditionalCertInfoContext context_cert) {
        certInfo = context_cert;
    }

    /**
     * get certificate
     *
     * @return byte[]
     */
    public byte[] getCertificate() {
        OnePassLogger.d(LOG_TAG, StatusCode.h(""), SignatureVerifier.h(""));

        byte[] certificate = null;
        OPBioSQLiteOpenHandler db_handler = new OPBioSQLiteOpenHandler(context);

        try {
            // Logs every stored certificate first, then decodes the one stored for the alias
            // field.
            loadCertificates();
            certificate = Base64URLHelper.decode(db_handler.getCertficate(alias));
            // When logging is on, both the transfer certificate from certInfo (standard Base64,
            // NO_WRAP) and the stored one are logged. Any failure is logged, and whatever was
            // decoded so far is returned, possibly null.
            if (OPLoggerManager.GetIsWritableLog()) {
                OnePassLogger.i(LOG_TAG, StatusCode.h(""), SignatureVerifier.h(""));
                byte[] transfer_certificate = Base64.decode(certInfo.getCertificate(), Base64.NO_WRAP);
                logCertificate(transfer_certificate, context);

                OnePassLogger.i(LOG_TAG, StatusCode.h(""), SignatureVerifier.h(""));
                logCertificate(certificate, context);
            }
        } catch (Exception ex) {
            ErrorLogHelper.logException(ex, new StringBuilder().insert(0, SignatureVerifier.h("")), LOG_TAG, StatusCode.h(""));
        }
        OnePassLogger.d(LOG_TAG, StatusCode.h(""), SignatureVerifier.h(""));
        return certificate;
    }

    /**
     * set pending key
     *
     * @param key byte[]
     * @throws OPException if encrypt/decrypt data is failed
     */
    public void setPendingKey(byte[] key) throws OPException {
        OnePassLogger.d(LOG_TAG, SignatureVerifier.h(""), StatusCode.h(""));

        // A null key clears any earlier pending key instead of encrypting.
        if (key == null) {
            pendingKey = null;
            OnePassLogger.w(LOG_TAG, SignatureVerifier.h(""), StatusCode.h(""));
            OnePassLogger.d(LOG_TAG, SignatureVerifier.h(""), StatusCode.h(""));
            return;
        }

        TokenCrypto token_crypto = new TokenCrypto(context, true);
        // Only the TokenCrypto ciphertext is kept, and takePendingKey reverses it.
        pendingKey = token_crypto.encrypt(key);

        OnePassLogger.d(LOG_TAG, SignatureVerifier.h(""), StatusCode.h(""));
    }

    /**
     * log all stored certificates when log writing is enabled
     */
    private void loadCertificates() {
        OnePassLogger.d(LOG_TAG, StatusCode.h(""), SignatureVerifier.h(""));

        // With logging off it returns at once, without opening the database.
        if (!OPLoggerManager.GetIsWritableLog()) {
            OnePassLogger.w(LOG_TAG, StatusCode.h(""), SignatureVerifier.h(""));
            OnePassLogger.d(LOG_TAG, StatusCode.h(""), SignatureVerifier.h(""));
            return;
        }

        OPBioSQLiteOpenHandler db_handler = new OPBioSQLiteOpenHandler(context);
        byte[] certificate = null;
        String[] certs = db_handler.getAllCertificateList();

        int len = 0x00;

        // A null list means nothing to log.
        if (certs == null) {
            OnePassLogger.w(LOG_TAG, StatusCode.h(""), SignatureVerifier.h(""));
            OnePassLogger.d(LOG_TAG, StatusCode.h(""), SignatureVerifier.h(""));
            return;
        }

        try {
            len = certs.length;
            OnePassLogger.i(LOG_TAG, StatusCode.h(""), SignatureVerifier.h("") + len);
            // Null entries are skipped. A decode exception ends the loop for the remaining
            // entries, since the try surrounds the whole loop.
            for (String cert : certs) {
                if (cert != null) {
                    certificate = Base64URLHelper.decode(cert);
                    logCertificate(certificate, context);
                }
            }

        } catch (Exception ex) {
            ErrorLogHelper.logException(ex, new StringBuilder().insert(0, SignatureVerifier.h("")), LOG_TAG, StatusCode.h(""));
        }
        OnePassLogger.d(LOG_TAG, StatusCode.h(""), SignatureVerifier.h(""));
    }

    /**
     * log certificate
     *
     * @param cert byte[]
     * @param context context
     */
    public static void logCertificate(byte[] cert, Context context) {

        try {
            // Returns early unless logging is enabled, so callers need not check first.
            if (!OPLoggerManager.GetIsWritableLog()) return;

            // The native library is initialised with the application context before each
            // certificate wrapper is built.
            RSKSWLibrary.initJniLib(context.getApplicationContext());
            RSKSWCertificate rsks_certificate = new RSKSWCertificate(cert, null);
            OnePassLogger.i(LOG_TAG, StatusCode.h(""), SignatureVerifier.h("") +
                    rsks_certificate.getSubjectDn() +
                    StatusCode.h("") + rsks_certificate.getPolicy() +
                    SignatureVerifier.h("") + rsks_certificate.getIssuerOrg() +
                    StatusCode.h("") + rsks_certificate.getNotAfterDate() +
                    SignatureVerifier.h("") + rsks_certificate.getSerialNumber());

            // Parses the same bytes with the platform CertificateFactory and logs the full
            // X509Certificate text.
            CertificateFactory factory = CertificateFactory.getInstance(StatusCode.h(""));
            InputStream input_stream = new ByteArrayInputStream(cert);
            X509Certificate certificate = (X509Certificate) factory.generateCertificate(input_stream);
            OnePassLogger.i(LOG_TAG, SignatureVerifier.h(""), certificate.toString());
        } catch (RSKSWException exs) {
            OnePassLogger.e(LOG_TAG, StatusCode.h(""), SignatureVerifier.h("") + exs.getMessage());
            OnePassLogger.e(LOG_TAG, StatusCode.h(""), SignatureVerifier.h("") + exs.errorCode);
            OnePassLogger.d(LOG_TAG, StatusCode.h(""), SignatureVerifier.h(""));
        } catch (Exception e) {
            ErrorLogHelper.logException(e, new StringBuilder().insert(0, SignatureVerifier.h("")), LOG_TAG, StatusCode.h(""));
        }
    }

    /**
     * Returns null for null input or when encoding fails; otherwise it is the result of
     * RSKSWUtils.encode with the fixed mode argument 4.
     */
    public static String encodeToString(byte[] value) {

        String ret = null;

        try {
            if (value == null) {
                OnePassLogger.i(LOG_TAG, SignatureVerifier.h(""), StatusCode.h(""));
                return ret;
            }

            ret = RSKSWUtils.encode(value, 4);

        } catch (Exception e) {
            ErrorLogHelper.logException(e, new StringBuilder().insert(0, StatusCode.h("")), LOG_TAG, SignatureVerifier.h(""));
        }

        return ret;
    }
}
